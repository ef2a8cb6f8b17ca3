/*
 * Holds a fixed visibility code, 0 for shown and 1 for hidden, and hands it to a progress
 * visibility consumer only when run.
 */
package app.bottombar

import callbacks.ProgressVisibilityConsumer

/**
 * Hands a shown (0) or hidden (1) code to the progress bar's visibility consumer when run.
 */
class VisibilityRelay(private val consumer: ProgressVisibilityConsumer, private val code: Int) : Runnable {
    override fun run() {
        consumer.accept(code)
    }
}
