package calvadex

/**
 * Thumb height choices: [value] divides the list height, so the thumb is a third of the list at
 * MEDIUM and a larger value gives a shorter thumb.
 */
enum class ThumbHeight(val value: Float) {
    X_LARGE(1.5f),
    LARGE(2f),
    MEDIUM(3f),
    SMALL(4f),
    X_SMALL(5f)
}
