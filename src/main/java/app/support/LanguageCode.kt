package app.support

import java.util.Locale

/**
 * The two-letter code that the club's services take for a device language ("es", "en", ...);
 * a language they do not serve falls back to Spanish.
 */
fun String.toLanguageCode(): String {
    val code = lowercase(Locale.ROOT).substringBefore('-').substringBefore('_')
    return if (code in listOf("es", "en", "ca", "de", "eu", "fr", "gl", "it", "pt")) code else "es"
}
