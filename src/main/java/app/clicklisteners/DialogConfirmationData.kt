/*
 * Input for ConfirmationDialogFragment. A null cancelText or acceptText keeps that button's layout
 * text.
 */
package app.clicklisteners

data class DialogConfirmationData(
    val title: String,
    val message: String,
    val cancelText: String?,
    val acceptText: String? = null,
    val listener: ActionCallbacks? = null
)
