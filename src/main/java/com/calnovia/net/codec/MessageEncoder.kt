/*
 * Turns each outgoing Message2 into a frame: a four-byte length that counts itself, then the bytes
 * from read.
 */
package com.calnovia.net.codec

import com.calnovia.net.message.Message2
import io.netty.buffer.ByteBuf
import io.netty.channel.ChannelHandlerContext
import io.netty.handler.codec.MessageToByteEncoder

class MessageEncoder : MessageToByteEncoder<Message2>() {

    @Throws(Exception::class)
    override fun encode(ctx: ChannelHandlerContext, msg: Message2, out: ByteBuf) {
        var content: ByteArray

        try {
            content = msg.read()
            val length = content.size
            // Example: a 20-byte body gets prefix 24, which LengthFieldFrameDecoder turns back
            // into 20 bytes.
            out.writeInt(4 + length)
            out.writeBytes(content)
            println("size=$length")
        } catch (e: Exception) {
            println(e.message)
            // Rethrows after logging so the write fails.
            throw e
        }

    }
}
