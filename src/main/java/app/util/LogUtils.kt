/*
 * Forwards debug, info and error messages with their format arguments to Timber; init does
 * nothing.
 */
package app.util

object LogUtils {

    fun init() {
    }

    fun debug(message: String, vararg args: Any?) {
        timber.log.Timber.d(message, *args)
    }

    fun info(message: String, vararg args: Any?) {
        timber.log.Timber.i(message, *args)
    }

    fun error(message: String, vararg args: Any?) {
        timber.log.Timber.e(message, *args)
    }
}
