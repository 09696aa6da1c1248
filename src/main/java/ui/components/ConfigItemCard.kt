package ui.components

/**
 * Display data for one config card; nullable texts are optional and each hides or blanks its own
 * slot. infoPercentage defaults to an empty string, unlike its sibling fields, which default to null.
 */
data class ConfigItemCard(
    val photo: Any? = "https://assets.example/tasks/no-photo.jpg",
    val title: String,
    val subtitle: String? = null,
    val infoAction: String? = null,
    val infoCount: String? = null,
    val infoPercentage: String? = "",
    val isEnablePercentage: Boolean = false,
    val isEnablePhoto: Boolean = false,
    val percent: Float = 0.0f
)
