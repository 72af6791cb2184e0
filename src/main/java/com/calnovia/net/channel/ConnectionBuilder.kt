/*
 * Chainable builder contract: each with-method returns a builder, and build turns the collected
 * settings into a Connection.
 */
package com.calnovia.net.channel

import com.calnovia.net.codec.ConnectionOptions

interface ConnectionBuilder {
    fun withAddress(host: String, port: Int): ConnectionBuilder
    fun withOptions(options: ConnectionOptions): ConnectionBuilder
    fun withPipeline(pipeline: PipelineConfigurer): ConnectionBuilder
    fun build(): Connection
}
