/*
 * Creates a PlayerExerciseComponent for a given context and serves as the AndroidView factory in
 * PlayerComponent.
 */
package ui.components

import android.content.Context
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent

object PlayerExerciseComponentFactory : (Context) -> PlayerExerciseComponent {
    override fun invoke(context: Context): PlayerExerciseComponent {
        return PlayerExerciseComponent(context, null)
    }
}
