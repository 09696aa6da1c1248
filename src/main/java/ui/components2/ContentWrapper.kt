package ui.components2

import androidx.compose.runtime.Composer

/**
 * Adapts a three-argument content lambda to the standard composable shape, storing its first
 * argument and flags.
 */
internal class ContentWrapper(
    val content: (Int, Composer, Int) -> Unit,
    val changedBits: Int,
    val flags: Int
) : (Composer, Int) -> Unit {
    /**
     * Mask 0xb keeps the changed and stability bits; value 2 means the parameters are known
     * unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when the inputs are unchanged and skipping is allowed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shifting flags right by 3 and masking 0x70 re-targets the changed bits to the slot
            // the content lambda expects.
            content(changedBits, composer, (flags shr 3) and 0x70)
        }
    }
}
