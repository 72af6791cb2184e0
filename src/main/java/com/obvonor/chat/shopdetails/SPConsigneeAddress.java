/*
 * Stores one address as plain fields: names, phone and address text, coordinates kept as strings,
 * and province, city and district as int ids. It is Serializable, so a whole address can go
 * through Java serialization, and it does no validation of any value.
 */
package com.obvonor.chat.shopdetails;

/**
 * A delivery address.
 */
public class SPConsigneeAddress implements java.io.Serializable {
    private String address_id;
    private String consignee;
    private String mobile;
    private String address;
    private String specific_address;
    /**
     * Stays a String whichever setter fills it, so callers compare it as text.
     */
    private String is_default;
    private String zipcode;
    private String location;
    /**
     * Longitude and latitude are strings, so any map or distance step must parse them first; both
     * stay null until set.
     */
    private String longitude;
    private String latitude;
    /**
     * The three region ids are ints, so an address never given them reads 0 rather than null.
     */
    private int province;
    private int city;
    private int district;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpecific_address() {
        return specific_address;
    }

    public void setSpecific_address(String specific_address) {
        this.specific_address = specific_address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    /**
     * Int overload of the setter: setIs_default(1) stores "1" and setIs_default(0) stores "0", so
     * both setters leave the same String form.
     */
    public void setIs_default(int is_default) {
        this.is_default = String.valueOf(is_default);
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getDistrict() {
        return district;
    }

    public void setDistrict(int district) {
        this.district = district;
    }
}
