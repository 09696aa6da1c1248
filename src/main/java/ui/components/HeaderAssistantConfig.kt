/*
 * Bundles the header's optional left and right icon resources, two wallet flags, an edit-photo
 * toggle and three click callbacks, each with a default so callers set only what differs.
 */
package ui.components

import androidx.annotation.DrawableRes

@Suppress("LongParameterList")
data class HeaderAssistantConfig(
    @DrawableRes val iconLeft: Int? = null,
    @DrawableRes val iconRight: Int? = null,
    val isWallet: Boolean = false,
    val walletActive: Boolean = false,
    val isEditPhotoEnabled: Boolean = false,
    val onClickLeftIcon: () -> Unit = EmptyClickAction,
    val onClickRightIcon: () -> Unit = EmptyAction,
    val onClickEditPhoto: () -> Unit = EditPhotoNoOpAction
)
