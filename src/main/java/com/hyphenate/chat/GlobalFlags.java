/*
 * Holds one package-visible static flag, initialized, which starts false.
 */
package com.hyphenate.chat;

class GlobalFlags {

    static boolean initialized = false;

}
