package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served): a place, its coordinates and its
 * address as one text and by parts.
 */
public class BDLocation {

    private double longitude;
    private double latitude;
    private final Address address = new Address();

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getProvince() {
        return address.province;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getStreet() {
        return address.street;
    }
}
