/*
 * Shuts down an executor without letting any exception reach the caller.
 */
package com.calnovia.net.codec

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

object ExecutorUtils {
    fun shutdownQuietly(service: ExecutorService) {
        service.run {
            this.shutdown()
            try {
                // Waits at most one second for running tasks before forcing them to stop.
                if (!this.awaitTermination(1, TimeUnit.SECONDS)) {
                    this.shutdownNow()
                }
            } catch (ignored: Exception) {
                // Restores the interrupt flag; any other exception is simply swallowed.
                if (ignored is InterruptedException) Thread.currentThread().interrupt()
                return
            } finally {
                // Runs on every path, including the early return, so shutdownNow is always called.
                this.shutdownNow()
            }
        }
    }
}
