/*
 * Holds the title, message, accept text and listener that ConfirmationSingleButtonDialog shows and
 * calls.
 */
package app.clicklisteners

data class SingleButtonDialogData(
    val title  : String,
    val message: String,
    val acceptText : String?,
    val listener : ConfirmationListener?
) {
    /**
     * Prints under the label DialogConfirmationDataSingleButton instead of the class name.
     */
    override fun toString(): String =
        "DialogConfirmationDataSingleButton(title=$title, message=$message, acceptText=$acceptText, listener=$listener)"
}
