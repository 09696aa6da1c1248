/*
 * Holds the texts and listener that ObligationDialogFragment shows; acceptText must be passed even
 * when null.
 */
package app.clicklisteners

data class DialogObligationData(
    val title : String,
    val message : String,
    val cancelText : String? = null,
    val acceptText : String?,
    val listener : ObligationListener? = null

)
