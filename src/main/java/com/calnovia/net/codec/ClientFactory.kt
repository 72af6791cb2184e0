/*
 * Entry point that creates a new connection builder on every call.
 */
package com.calnovia.net.codec

import com.calnovia.net.channel.ConnectionBuilder

object ClientFactory {
    fun newClient(): ConnectionBuilder {
        return ConnectionBuilderImpl()
    }
}
