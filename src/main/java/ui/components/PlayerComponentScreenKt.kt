/*
 * Hosts a PlayerExerciseComponent view inside Compose and drives it from remembered state. The
 * view comes from PlayerExerciseComponentFactory. The update block loads the preview and video
 * once, guarded by isInitialized, and then applies the latest lifecycle event each time it runs.
 * onRelease releases the player when the view leaves composition.
 */
package ui.components

import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import com.proyecto.zapopanalcubo.R
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent
import compose.effects.OnLifecycleEvent

@Composable
fun PlayerComponent(
    config: PlayerComponentConfig
) {
    var isInitialized by remember { mutableStateOf(false) }
    // Holds the last mapped lifecycle event; because update reads this state, each change reruns
    // update on the existing view.
    var lifecycleEvent by remember { mutableStateOf<PlayerLifecycleEvent?>(null) }
    OnLifecycleEvent { event ->
        lifecycleEvent = when (event) {
            Lifecycle.Event.ON_PAUSE -> PlayerLifecycleEvent.PAUSE
            Lifecycle.Event.ON_DESTROY -> PlayerLifecycleEvent.STOP
            else -> null
        }
    }

    AndroidView(
        factory = PlayerExerciseComponentFactory,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.size_video_workout)),
        update = { playerComponent: PlayerExerciseComponent ->
            if (!isInitialized) {
                playerComponent.loadPreview(config.image.urlCustom, config.image.urlBasic)
                // Video is set up if either URL is non-blank. For example, a null urlCustom and a
                // urlBasic of " " both count as blank, so the play button is hidden instead.
                if (!config.video.urlCustom.isNullOrBlank() || !config.video.urlBasic.isNullOrBlank()) {
                    playerComponent.initialize(config.video.urlCustom, config.video.urlBasic)
                } else {
                    playerComponent.playButton.visibility = View.GONE
                }
                isInitialized = true
            }

            when (lifecycleEvent) {
                PlayerLifecycleEvent.PAUSE -> playerComponent.player.playWhenReady = false
                PlayerLifecycleEvent.STOP -> playerComponent.releasePlayer()
                null -> Unit
            }
        },
        onRelease = { playerComponent: PlayerExerciseComponent -> playerComponent.player.release() }
    )
}
