package app.common.utils

import java.util.Base64

/** The form in which the change-password request carries the passwords: Base64 of their UTF-8 text. */
object PasswordEncoding {
    fun encode(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray(Charsets.UTF_8))
}
