/*
 * Immutable pair of a secure flag and a timeout in milliseconds.
 */
package com.calnovia.net.codec

class ConnectionOptions(val secure:Boolean, val timeoutMillis:Long)
