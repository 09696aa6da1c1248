package ui.components

/**
 * Display data for one config card; nullable texts are optional and each hides or blanks its own
 * slot.
 */
data class ConfigItemCard(
    val photo: String,
    val title: String,
    val subtitle: String?,
    val infoAction: String?,
    val infoCount: String?,
    val infoPercentage: String?,
    val isEnablePercentage: Boolean,
    val isEnablePhoto: Boolean,
    val percent: Float,
)
