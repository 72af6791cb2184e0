package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's Address (not served): an address by parts.
 */
public class Address {
    public String address;
    public String province;
    public String city;
    public String district;
    public String street;

    @Override
    public String toString() {
        return address;
    }
}
