/*
 * Declares a connection's lifecycle: connect, send a Message2, then close.
 */
package com.calnovia.net.channel

import com.calnovia.net.message.Message2

interface Connection {
    fun connect()
    fun send(message: Message2)
    fun close()
}
