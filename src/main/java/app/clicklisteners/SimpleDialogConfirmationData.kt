package app.clicklisteners

/** Content of a dialog that only tells the member something: the message and the text of its one button. */
data class SimpleDialogConfirmationData(
    val messageResource: String,
    val textButtonConfirmationResource: String
)
