package com.obvonor.chat.shopdetails;

/**
 * A shipment's tracking.
 */
public class Logistics {
}
