package app.support

/**
 * The exercise bank's categories, each with the type code that the bank lists and the workout's
 * exercises carry (5 strength, 6 cardio, 7 mobility, 8 swimming).
 */
enum class ExerciseBankFilter(val id: Int) {
    STRENGTH(5),
    CARDIO(6),
    MOVILITY(7),
    SWIMMING(8),
}
