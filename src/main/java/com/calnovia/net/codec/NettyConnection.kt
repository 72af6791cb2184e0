/*
 * connect must run before send and close. send on an unconnected or closed instance does nothing.
 * connect creates a one-thread event loop and blocks until the TCP connect finishes, throwing if
 * it fails. Each new channel gets optional TLS first, then the frame decoder and message encoder,
 * then whatever the configurer adds, so the configurer's handlers sit after the codec. close waits
 * for the channel to close, then shuts the loop down and clears both fields, so the instance can
 * connect again.
 */
package com.calnovia.net.codec

import com.calnovia.net.channel.Connection
import com.calnovia.net.channel.PipelineConfigurer
import com.calnovia.net.message.Message2
import io.netty.bootstrap.Bootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.ssl.SslContextBuilder

/**
 * TCP connection whose pipeline frames outgoing Message2 with MessageEncoder and hands each
 * incoming frame body (ByteArray) from LengthFieldFrameDecoder to the handlers the configurer adds.
 */
class NettyConnection(private val host: String, private val port: Int,
                      private val options: ConnectionOptions?, private val configurer: PipelineConfigurer) : Connection {
    private var group: NioEventLoopGroup? = null
    private var channel: Channel? = null

    override fun connect() {
        // Created on each connect and released in close.
        val group = NioEventLoopGroup(1)
        this.group = group
        val bootstrap = Bootstrap().group(group).channel(NioSocketChannel::class.java)
                .handler(object : ChannelInitializer<SocketChannel>() {
                    override fun initChannel(ch: SocketChannel) {
                        val pipeline = ch.pipeline()
                        if (options?.secure == true) {
                            // TLS goes first so the codec sees decrypted bytes. The SSL context is
                            // rebuilt for every channel, and host and port are handed to the SSL
                            // engine as the peer.
                            pipeline.addLast(SslContextBuilder.forClient().build().newHandler(ch.alloc(), host, port))
                        }
                        pipeline.addLast(LengthFieldFrameDecoder(), MessageEncoder())
                        configurer.configure(pipeline)
                    }
                })
        // Applied only when options exist. timeoutMillis is narrowed with toInt, so a Long above
        // Int.MAX_VALUE wraps.
        options?.let { bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, it.timeoutMillis.toInt()) }
        // sync rethrows a connect failure, in which case channel stays null while group has
        // already been created.
        channel = bootstrap.connect(host, port).sync().channel()
    }

    override fun send(message: Message2) {
        // The future returned by writeAndFlush is dropped, so a write failure does not reach the
        // caller.
        channel?.writeAndFlush(message)
    }

    override fun close() {
        // Waits for the close without reacting to interrupts, then shuts the loop down through
        // ExecutorUtils.
        channel?.close()?.syncUninterruptibly()
        channel = null
        group?.let { ExecutorUtils.shutdownQuietly(it) }
        group = null
    }
}
