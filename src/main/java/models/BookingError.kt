package models

/** A booking the club refused: its code, message, and what the fee and credits dialogs add. */
data class BookingError(
    val code: Int,
    val message: String?,
    val detail: String? = null,
    val note: String? = null
) {
    val msg: String? get() = message
}
