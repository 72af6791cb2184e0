package com.calnovia.net.codec

import d.a.b.i_2
import d.a.c.m
import d.a.d.a.a_2

class LengthFieldFrameDecoder : a_2() {
    @Throws(Exception::class)
    protected override fun a(ctx: m, input: i_2, out: MutableList<Any>) {
        try {
            if (!input.f()) {
                return
            }
            var readable = input.g()
            // Requires more than four, so a frame with an empty body is never emitted.
            if (readable > 4) {
                input.i()
                val dataLen = input.m()
                // the length prefix counts its own four bytes
                readable = dataLen - 4
                // Example: a prefix of 10 means a 6-byte body; a prefix of 4 or less never
                // produces output.
                if (readable > 0 && input.g() >= readable) {
                    val dst = ByteArray(readable)
                    input.a(dst)
                    out.add(dst)
                } else {
                    input.j()
                }
            }
        } catch (e: Exception) {
            println(e.message)
        }

    }
}
