package com.obvonor.chat.shop_addsite;

/**
 * One region of getRegionList: a province has parent id 0, a city its province's id, a county its
 * city's id.
 */
public class CityBean {
    private int id;
    private int parent_id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
