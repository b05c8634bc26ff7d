package app.util

import java.security.SecureRandom

/**
 * Makes the one-time secret that a transfer step carries in its address.
 */
object CryptoHelper {
    private val random = SecureRandom()

    fun generateToken(): String? {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }
}
