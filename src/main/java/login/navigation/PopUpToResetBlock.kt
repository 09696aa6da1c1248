/*
 * Makes the pop to the reset route inclusive, so that entry is removed too.
 */
package login.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToResetBlock : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilderBlock: PopUpToBuilder) {
        popUpToBuilderBlock.inclusive = true
    }
}
