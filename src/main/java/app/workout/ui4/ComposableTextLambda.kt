/*
 * Stores a section title's text and flags so SectionTitle can be passed as a (Composer, Int)
 * content function.
 */
package app.workout.ui4

import androidx.compose.runtime.Composer

internal class ComposableTextLambda(
    private val text: String,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes the stored flags with the lowest bit set in place of the changed argument; for
     * example, flags 6 become 7.
     */
    override fun invoke(composer: Composer, changed: Int) {
        SectionTitle(
            text = text,
            composer = composer,
            changed = flags or 1
        )
    }
}
