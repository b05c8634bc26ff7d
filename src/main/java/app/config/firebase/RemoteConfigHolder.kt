/*
 * Declares an empty singleton used as a receiver for remote-config extension functions.
 */
package app.config.firebase

object RemoteConfigHolder
