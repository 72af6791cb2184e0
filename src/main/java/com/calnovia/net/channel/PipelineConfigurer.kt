package com.calnovia.net.channel

import d.a.c.b.g_2
import d.a.c.x

interface PipelineConfigurer {
    fun handleEvent(event: g_2?)
    fun configure(pipeline: x): x

    /**
     * Leaves the pipeline unchanged and ignores every event, including null.
     */
    object NoOp : PipelineConfigurer {
        override fun handleEvent(event: g_2?) {
        }

        override fun configure(pipeline: x): x = pipeline
    }
}
