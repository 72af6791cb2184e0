/*
 * Splits an inbound byte stream into frames, each led by a four-byte big-endian length that counts
 * itself, and passes each frame body on as a ByteArray.
 */
package com.calnovia.net.codec

import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.ByteToMessageDecoder

class LengthFieldFrameDecoder : ByteToMessageDecoder() {
    @Throws(Exception::class)
    protected override fun decode(ctx: ChannelHandlerContext, input: ByteBuf, out: MutableList<Any>) {
        try {
            if (!input.isReadable()) {
                return
            }
            var readable = input.readableBytes()
            // A lone four-byte prefix is left unread until more bytes arrive.
            if (readable > 4) {
                input.markReaderIndex()
                val dataLen = input.readInt()
                // the length prefix counts its own four bytes
                readable = dataLen - 4
                // Example: prefix 10 means a six-byte body, emitted only once six bytes follow the
                // prefix.
                if (readable > 0 && input.readableBytes() >= readable) {
                    val dst = ByteArray(readable)
                    input.readBytes(dst)
                    out.add(dst)
                } else if (readable > 0) {
                    // Rewinds to the prefix so the next call retries with more data.
                    input.resetReaderIndex()
                }
            }
        } catch (e: Exception) {
            println(e.message)
        }

    }
}
