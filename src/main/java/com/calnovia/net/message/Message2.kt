/*
 * Base message that turns itself into JSON bytes through the shared Gson and parses such bytes
 * back into its own runtime class.
 */
package com.calnovia.net.message

import java.io.Serializable

abstract class Message2 : Serializable {

    open fun write(bytes: ByteArray): Serializable = fromBytes(bytes)

    override fun toString(): String {
        return GsonHelper.gson.toJson(this)
    }

    open fun read(): ByteArray {
        val body = GsonHelper.gson.toJson(this)
        return body.toByteArray()
    }

    open fun fromBytes(message: ByteArray): Message2 {
        // Kotlin decodes as UTF-8, matching toByteArray in read.
        val str = String(message)
        return GsonHelper.gson.fromJson(str, this.javaClass)
    }

}
