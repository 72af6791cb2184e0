/*
 * Holds one spec option as an item_id, spec_name, item, src and three String fields for chosen
 * count, price and remaining count, and orders instances by spec_name.
 */
package com.obvonor.chat.shopdetails;

import com.obvonor.chat.base.BaseBean;

import java.io.Serializable;

public class SPProductSpec extends BaseBean implements Serializable, Comparable<SPProductSpec> {

    private int item_id;
    private String spec_name;
    private String item;
    private String src;
    

    public String getSpecChooseCount() {
		return specChooseCount;
	}

	public void setSpecChooseCount(String specChooseCount) {
		this.specChooseCount = specChooseCount;
	}

	public String getSpecPrice() {
		return specPrice;
	}

	public void setSpecPrice(String specPrice) {
		this.specPrice = specPrice;
	}

	public String getSpecLeftCount() {
		return specLeftCount;
	}

	public void setSpecLeftCount(String specLeftCount) {
		this.specLeftCount = specLeftCount;
	}

	private String specChooseCount;
    private String specPrice;
    private String specLeftCount;

    /**
     * Compares with String.compareTo, so "Color" sorts before "Size" because 'C' precedes 'S'.
     * Equal names give 0, and a null spec_name on either side, or a null argument, throws
     * NullPointerException.
     */
    @Override
    public int compareTo(SPProductSpec another) {
        return spec_name.compareTo(another.spec_name);
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }
}
