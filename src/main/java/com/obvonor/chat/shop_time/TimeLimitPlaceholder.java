/*
 * Declares an empty class with no fields or methods.
 */
package com.obvonor.chat.shop_time;

public class TimeLimitPlaceholder {

}
