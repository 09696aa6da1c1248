package app.training

import java.text.Normalizer

private val MARKS = Regex("\\p{Mn}+")

/** The text without accents or other combining marks, so a search for "sesion" finds "Sesión". */
fun normalizeForSearch(text: String?): String =
    Normalizer.normalize(text.orEmpty(), Normalizer.Form.NFD).replace(MARKS, "")
