package com.obvonor.chat.shopdetails;

/**
 * One named value of the shop's service configuration.
 */
public class SPServiceConfig {

    private String name;
    private String value;

    public String getName() { return name; }
    public String getValue() { return value; }
}
