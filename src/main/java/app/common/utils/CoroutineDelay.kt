package app.common.utils

import java.security.MessageDigest

/** Digest for the passwords that the change-password request carries instead of their plain text. */
object CoroutineDelay {
    fun encode(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}
