/*
 * Lets a caller shape a Netty channel pipeline and react to input-shutdown events, which may
 * arrive as null.
 */
package com.calnovia.net.channel

import io.netty.channel.ChannelPipeline
import io.netty.channel.socket.ChannelInputShutdownEvent

interface PipelineConfigurer {
    fun handleEvent(event: ChannelInputShutdownEvent?)
    fun configure(pipeline: ChannelPipeline): ChannelPipeline

    /**
     * Default that ignores every event and returns the pipeline unchanged.
     */
    object NoOp : PipelineConfigurer {
        override fun handleEvent(event: ChannelInputShutdownEvent?) {
        }

        override fun configure(pipeline: ChannelPipeline): ChannelPipeline = pipeline
    }
}
