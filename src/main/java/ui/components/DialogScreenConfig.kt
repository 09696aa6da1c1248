/*
 * Holds the texts and click actions for a result dialog: a title, subtitle and description, plus
 * up to two optional labelled buttons whose click handlers are always set.
 */
package ui.components

data class DialogScreenConfig (
    val title: String,
    val subtitle: String,
    val descriptionText: String,
    val textButton1: String?,
    val textButton2: String?,
    val onClickButton1: () -> Unit,
    val onClickButton2: () -> Unit
) {
    /**
     * Single-button form: textButton2 becomes null so no second button is drawn, and
     * onClickButton2 is an empty lambda.
     */
    constructor(
        title: String,
        subtitle: String,
        descriptionText: String,
        textButton1: String?,
        onClickButton1: () -> Unit
    ) : this(
        title = title,
        subtitle = subtitle,
        descriptionText = descriptionText,
        textButton1 = textButton1,
        textButton2 = null,
        onClickButton1 = onClickButton1,
        onClickButton2 = {}
    )
}
