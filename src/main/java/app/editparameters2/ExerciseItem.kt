/*
 * Renders one exercise as a clickable card holding a coloured side band and an ExerciseCard, with
 * an optional scrim drawn over them. Taps on the card and on the inner ExerciseCard both go
 * through ExerciseClickAction, which runs primaryAction only when both flags are true and
 * otherwise the fallback, if any. Long presses skip that choice and call onClickMenuActions
 * directly.
 */
package app.editparameters2

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.workout.workoutlist.StateExercise
import app.exercise.ui.ClickableCard

/**
 * With the defaults both flags are false and fallbackAction is null, so a tap does nothing.
 * isDisabled both turns the card off and passes loading to ExerciseCard.
 */
@Composable
fun ExerciseItem(
    modifier: Modifier = Modifier,
    primaryEnabled: Boolean = false,
    secondaryEnabled: Boolean = false,
    isHighlighted: Boolean = false,
    photo: String,
    name: String,
    specifications: String,
    onClickMenuActions: () -> Unit,
    primaryAction: () -> Unit = NoOpAction,
    fallbackAction: (() -> Unit)? = null,
    exercise: StateExercise = StateExercise.PENDING,
    isElevated: Boolean = false,
    isDisabled: Boolean = false,
    showDivider: Boolean = true,
) {
    // Elevated items get 16.dp and others 3.dp before passing through animateDpAsState.
    val elevation = animateDpAsState(if (isElevated) 16.dp else 3.dp)

    // remember compares its keys by equality, so a caller passing new lambda instances on each
    // recomposition gets a new ExerciseClickAction each time.
    val clickActionCallback = remember(primaryEnabled, secondaryEnabled, primaryAction, fallbackAction) {
        ExerciseClickAction(
            primaryEnabled = primaryEnabled,
            secondaryEnabled = secondaryEnabled,
            primaryAction = primaryAction,
            fallbackAction = fallbackAction
        )
    }

    // Elevation is passed as the animated State, so a change in isElevated animates between 3.dp
    // and 16.dp.
    ClickableCard(
        modifier = modifier,
        enabled = !isDisabled,
        onClick = clickActionCallback,
        onLongClick = onClickMenuActions,
        cornerRadius = 5.dp,
        elevation = elevation,
    ) {
        // defaultMinSize sets only a lower bound, so taller content can still grow the box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = dimensionResource(R.dimen.workout_base_exercise_height))
                .background(colorResource(R.color.gray))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // fillMaxHeight stretches the 6.dp band to the Row's height.
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .fillMaxHeight()
                        .background(colorResource(id = R.color.exercise_band))
                )
                // Same keys and arguments as the outer callback, so both taps behave alike. For
                // example, primaryEnabled true and secondaryEnabled false sends both to the
                // fallback.
                val cardClickAction = remember(primaryEnabled, secondaryEnabled, primaryAction, fallbackAction) {
                    ExerciseClickAction(
                        primaryEnabled = primaryEnabled,
                        secondaryEnabled = secondaryEnabled,
                        primaryAction = primaryAction,
                        fallbackAction = fallbackAction
                    )
                }
                // selectionMode and isChecked are fixed to false here.
                ExerciseCard(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    photo = photo,
                    name = name,
                    specifications = specifications,
                    isLoading = isDisabled,
                    selectionMode = false,
                    isChecked = false,
                    highlighted = isHighlighted,
                    state = exercise,
                    onClick = cardClickAction,
                    onClickMenuActions = onClickMenuActions,
                )
            }
            // Placed last in the Box, so it draws over the Row. It shows exactly when
            // primaryEnabled is true and secondaryEnabled is false, the case where a tap falls
            // back.
            ScrimBox(Modifier.fillMaxSize(), visible = primaryEnabled && !secondaryEnabled)
        }
    }
}
