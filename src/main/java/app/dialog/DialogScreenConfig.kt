package app.dialog

/**
 * What the full-screen ResultDialog shows: the bar's back and close buttons, the header texts, the
 * description with an optional note, and up to three buttons (a null label leaves its button out).
 */
data class DialogScreenConfig(
    val title: String,
    val subtitle: String,
    val description: String,
    val note: String? = null,
    val isBack: Boolean = false,
    val onClickBack: () -> Unit = {},
    val isClose: Boolean = false,
    val onClickClose: () -> Unit = {},
    val buttonOne: String? = null,
    val onClickOne: () -> Unit = {},
    val buttonTwo: String? = null,
    val onClickTwo: () -> Unit = {},
    val buttonThree: String? = null,
    val onClickThree: () -> Unit = {},
)
