package com.calnovia.net.codec

import com.calnovia.net.message.Message2
import d.a.b.i_2
import d.a.c.m
import d.a.d.a.f_2

class MessageEncoder : f_2<Message2>() {

    @Throws(Exception::class)
    override fun a(ctx: m, msg: Message2, out: i_2) {
        var content: ByteArray

        try {
            content = msg.read()
            val length = content.size
            // The value 4 + length mirrors LengthFieldFrameDecoder subtracting four, so a 10-byte
            // body gives 14.
            out.w(4 + length)
            out.b(content)
            println("size=$length")
        } catch (e: Exception) {
            println(e.message)
        }

    }
}
