/*
 * Outcome that CheckDietActionCoroutine reports to its onDietResult callback.
 */
package app.diary.viewmodel

enum class DietAction {
    GENERATE_DIET,
    DIET,
    NOTHING
}
