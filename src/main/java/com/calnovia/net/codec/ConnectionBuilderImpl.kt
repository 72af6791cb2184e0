/*
 * Fluent builder: each with-method stores its values and returns the same builder. build makes a
 * NettyConnection from whatever is set at that moment and does not connect. Unset fields fall back
 * to an empty host, port 0, no options and the NoOp configurer. Reusing the builder after build
 * affects only connections built later.
 */
package com.calnovia.net.codec

import com.calnovia.net.channel.Connection
import com.calnovia.net.channel.ConnectionBuilder
import com.calnovia.net.channel.PipelineConfigurer

class ConnectionBuilderImpl : ConnectionBuilder {
    private var host: String = ""
    private var port: Int = 0
    private var options: ConnectionOptions? = null
    private var pipeline: PipelineConfigurer = PipelineConfigurer.NoOp

    override fun withAddress(host: String, port: Int): ConnectionBuilder {
        this.host = host
        this.port = port
        return this
    }

    override fun withOptions(options: ConnectionOptions): ConnectionBuilder {
        this.options = options
        return this
    }

    override fun withPipeline(pipeline: PipelineConfigurer): ConnectionBuilder {
        this.pipeline = pipeline
        return this
    }

    override fun build(): Connection = NettyConnection(host, port, options, pipeline)
}
