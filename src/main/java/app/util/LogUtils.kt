package app.util

/**
 * Empty body; calling it has no effect.
 */
fun init() {
}

fun debug(message: String, vararg args: Any?) {
    // The spread passes each element as a separate vararg rather than one array.
    q.a.a.a(message, *args)
}

fun info(message: String, vararg args: Any?) {
    q.a.a.b(message, *args)
}

fun error(message: String, vararg args: Any?) {
    q.a.a.c(message, *args)
}
