/*
 * Queues a Runnable on Base.mainHandler, delayed when delay is nonzero; a null handler drops it.
 */
package app.util

import ir.mimelin.android.Base

fun post(runnable: Runnable, delay: Long = 0) {
    if (delay == 0L) Base.mainHandler?.post(runnable)
    else Base.mainHandler?.postDelayed(runnable, delay)
}
