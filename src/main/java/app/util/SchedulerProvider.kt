/*
 * Supplies the schedulers for reactive chains and a transformer that applies both at once. The
 * transformer subscribes upstream on the work scheduler and delivers results on the result
 * scheduler, and one object serves both Single and Observable chains. io and ui are open, so a
 * subclass can swap them, and getSchedulerTransformer picks up the swap.
 */
package app.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The presenters' schedulers: requests run on io, results come back on the main thread.
 */
open class SchedulerProvider @Inject constructor() {

    open fun io(): Scheduler = Schedulers.io()

    open fun ui(): Scheduler = AndroidSchedulers.mainThread()

    /**
     * Calls io() and ui() on each call, so overrides take effect.
     */
    fun <T> getSchedulerTransformer(): SchedulerTransformer<T> = SchedulerTransformer(io(), ui())

    /**
     * Same transformer as getSchedulerTransformer, under another name.
     */
    fun <T> schedulerTransformer(): SchedulerTransformer<T> = getSchedulerTransformer()

    /** Works with Single.compose and Observable.compose alike. */
    class SchedulerTransformer<T>(private val work: Scheduler, private val result: Scheduler) :
        SingleTransformer<T, T>, ObservableTransformer<T, T> {

        // subscribeOn decides where the upstream work runs; observeOn moves only the downstream
        // emissions.
        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.subscribeOn(work).observeOn(result)

        override fun apply(upstream: Observable<T>): ObservableSource<T> =
            upstream.subscribeOn(work).observeOn(result)
    }
}
