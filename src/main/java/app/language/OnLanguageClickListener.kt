/*
 * Receives the chosen language; LanguageAdapter stores its view model as this type.
 */
package app.language

interface OnLanguageClickListener {
    fun onLanguageSelected(language: String)
}
