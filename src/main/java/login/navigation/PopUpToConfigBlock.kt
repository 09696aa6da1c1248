/*
 * Makes the pop to the config route inclusive, so that entry is removed too.
 */
package login.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToConfigBlock : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilderBlock: PopUpToBuilder) {
        popUpToBuilderBlock.inclusive = true
    }
}
