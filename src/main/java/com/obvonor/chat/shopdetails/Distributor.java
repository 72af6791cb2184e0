package com.obvonor.chat.shopdetails;

/**
 * A distributor.
 */
public class Distributor {
}
