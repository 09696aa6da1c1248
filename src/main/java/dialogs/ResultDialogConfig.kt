package dialogs

/**
 * Texts and actions of a result dialog: up to three buttons, each shown only when its text is
 * given, and an optional close button.
 */
data class ResultDialogConfig(
    val title: String,
    val subtitle: String,
    val description: String,
    val info: String? = null,
    val primaryButtonText: String? = null,
    val primaryButton: () -> Unit = {},
    val secondaryButtonText: String? = null,
    val secondaryButton: () -> Unit = {},
    val tertiaryButtonText: String? = null,
    val tertiaryButton: () -> Unit = {},
    val showCloseButton: Boolean = false,
    val onClose: () -> Unit = {},
)
