/*
 * Builds the exercise UI: two confirmation screens shown through ResultScreenFragment, a one-line
 * exercise summary, and the popup menu of exercise actions. Each dialog helper fills a ResultData
 * and sets it on a new fragment before show, so content and callback travel together.
 * buildExerciseDescription chooses which fields to print from idTypeWorkout and joins them with
 * appendSeparated. showExerciseMenu inflates the menu, sends clicks to
 * ExerciseMenuItemClickListener, pads the icons, then adjusts the delete and replace items by
 * saved state before showing the menu.
 */
package exercise

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import app.workout.callbacks.ExerciseEditorListener
import app.clicklisteners.ResultScreenFragment
import app.clicks.SessionsTrainingClickListener
import app.support.NumberFormatter
import app.support.TimeFormatter

val fallbackAction = SessionsTrainingClickListener(1)

/**
 * Puts a separator only between entries: an empty builder gets the bare value, so appending "A"
 * then "B" yields "A | B".
 */
fun appendSeparated(value: String, builder: StringBuilder) {
    if (builder.isEmpty()) {
        builder.append(value)
    } else {
        builder.append(" | $value")
    }
}

/**
 * Shows a three-button screen at error level asking why the exercise is cancelled; each button
 * carries one reason, and the choice goes to listener through listenerOption.
 */
fun Context.showCancelExerciseDialog(
    fm: FragmentManager,
    listener: ResultScreenFragment.IndexCallback
) {
    val data = ResultData().apply {
        title = getString(R.string.txt_ops)
        subtitle = getString(R.string.txt_tell_us_to_help)
        type = TypeResultScreen.TRIPLE_BUTTON_TEXT
        text1 = getString(R.string.txt_cancel_exercise_reason)
        textButton1 = getString(R.string.txt_its_very_difficult)
        textButton2 = getString(R.string.txt_understand_exercise)
        textButton3 = getString(R.string.txt_not_suitable_for_me)
        level = LevelResultScreen.ERROR
        listenerOption = listener
    }
    // resultData is set on the new fragment before show, and the tag identifies this instance in
    // fm.
    ResultScreenFragment().apply {
        resultData = data
    }.show(fm, "CANCEL_EXERCISE_DIALOG")
}

/**
 * Shows a two-button warning screen that confirms deletion; unlike the cancel dialog, the callback
 * goes into listener1.
 */
fun Context.showDeleteExerciseDialog(
    fm: FragmentManager,
    listener: ResultScreenFragment.ConfirmCallback
) {
    val data = ResultData().apply {
        title = getString(R.string.txt_warning)
        subtitle = getString(R.string.txt_going_to_delete_exercise)
        text1 = getString(R.string.txt_question_delete_exercise)
        type = TypeResultScreen.DOUBLE_BUTTON_TEXT
        textButton1 = getString(R.string.txt_yes_delete_exercise)
        textButton2 = getString(R.string.txt_no_cancel)
        level = LevelResultScreen.WARNING
        listener1 = listener
    }
    ResultScreenFragment().apply {
        resultData = data
    }.show(fm, "DELETE_EXERCISE_DIALOG")
}

/**
 * Fields are checked in a fixed order, so series come before repetitions and duration comes before
 * distance. The result is empty when nothing qualifies, for example a type 6 circuit exercise with
 * zero duration and zero distance.
 */
fun Context.buildExerciseDescription(
    exercise: Exercise,
    regionalConfig: RegionalConfigurationDataSettings
): String = buildString {
    when (exercise.idTypeWorkout) {
        5,
        7 -> {
            // Circuit exercises never show a series count, and a count of zero or less is skipped.
            if (!exercise.isCircuit && exercise.numberSerie > 0) {
                appendSeparated(getString(R.string.txt_series_label_count, exercise.numberSerie.toString()), this)
            }
            // Repetitions are text, so null, empty and the literal "0" are all skipped.
            if (!exercise.numberRepetition.isNullOrEmpty() && exercise.numberRepetition != "0") {
                appendSeparated(getString(R.string.txt_repetitions_label_count, exercise.numberRepetition), this)
            }
        }
        6 -> {
            if (!exercise.isCircuit && exercise.numberSerie > 0) {
                appendSeparated(getString(R.string.txt_series_label_count, exercise.numberSerie.toString()), this)
            }
            if (exercise.timeDuration > 0) {
                appendSeparated("${getString(R.string.txt_duration_label)} ${TimeFormatter.formatDuration(exercise.timeDuration)}", this)
            }
            if (exercise.distance > 0) {
                var distance: String
                // Any regional unit other than "cm" converts the distance to miles, so 5000 gives
                // 5000 / 1000 * 0.621371 = 3.106855, passed with 2 to NumberFormatter.round.
                if (regionalConfig.centimetersText != "cm"){
                    distance = String.format("%s ${regionalConfig.metersText}", NumberFormatter.round((exercise.distance.toDouble() / 1000) * 0.621371, 2))
                } else {
                    // With "cm" the raw distance is printed without conversion, followed by the
                    // metersText unit.
                    distance = String.format("%s ${regionalConfig.metersText}", exercise.distance)
                }
                appendSeparated("${getString(R.string.txt_distance_label)} $distance", this)
            }
        }
        else -> {
            // Every other workout type shows only the duration, and nothing at all when the
            // duration is zero.
            if (exercise.timeDuration > 0) {
                appendSeparated("${getString(R.string.txt_duration_label)} ${TimeFormatter.formatDuration(exercise.timeDuration)}", this)
            }
        }
    }
}

/**
 * RestrictedApi is suppressed because the icon handling below uses the AppCompat MenuBuilder.
 */
@SuppressLint("RestrictedApi")
fun showExerciseMenu(
    v: View,
    listener: ExerciseEditorListener,
    exercise: Exercise,
    index: Int,
    isWorkoutSaved: Boolean
) {
    val contextWrapper = ContextThemeWrapper(v.context, R.style.Body2_MenuItem)
    val popup = PopupMenu(contextWrapper, v)
    popup.menuInflater.inflate(R.menu.menu_exercise_actions, popup.menu)
    // The click listener gets the exercise and the saved flag; index is used only further down,
    // for the delete item's state.
    popup.setOnMenuItemClickListener(
        ExerciseMenuItemClickListener(listener, exercise, isWorkoutSaved)
    )
    // Show the item icons and pad them horizontally.
    if (popup.menu is MenuBuilder) {
        val menuHelper = popup.menu as MenuBuilder
        menuHelper.setOptionalIconsVisible(true)
        menuHelper.visibleItems.forEach {
            // Converts 4 dp to pixels for the display density, for example 8 px at a density of
            // 2.0; the value is recomputed for each visible item.
            val size = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                4f,
                v.context.resources.displayMetrics
            ).toInt()
            if (it.icon != null) {
                // Above API 21 a plain InsetDrawable is used; at 21 and below, InsetIconDrawable
                // supplies the padded width.
                if (Build.VERSION.SDK_INT > 21) {
                    it.icon = InsetDrawable(it.icon, size, 0, size, 0)
                } else {
                    val icon = it.icon
                    it.icon = InsetIconDrawable(icon, size)
                }
            }
        }
    }
    if (isWorkoutSaved) {
        val deleteItem = popup.menu.findItem(R.id.btn_delete_exercise)
        val minItemsNumber = 2
        // For a saved workout, delete is disabled for index 0 and 1 and enabled from 2 on; for
        // example, index 1 disables it and tints its icon gray.
        if (index < minItemsNumber) {
            deleteItem.isEnabled = false
            deleteItem.icon?.setTint(ContextCompat.getColor(v.context, R.color.gray))
        } else {
            deleteItem.isEnabled = true
            deleteItem.icon?.setTint(ContextCompat.getColor(v.context, R.color.gray_tint_icon))
        }
    } else {
        // Grey out the delete and replace items.
        val deleteItem = popup.menu.findItem(R.id.btn_delete_exercise)
        val replaceItem = popup.menu.findItem(R.id.btn_replace_exercise)
        // In this branch only the title color and icon tint change, and isEnabled is not touched.
        deleteItem.let { menuItem ->
            val spannableString = SpannableString(menuItem.title)
            // The span covers the whole title; a null title gives an empty range.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(v.context, R.color.gray)),
                0,
                menuItem.title?.length ?: 0,
                0
            )
            menuItem.title = spannableString
            menuItem.icon?.setTint(ContextCompat.getColor(v.context, R.color.gray))
        }
        replaceItem.let { menuItem ->
            val spannableString = SpannableString(menuItem.title)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(v.context, R.color.gray)),
                0,
                menuItem.title?.length ?: 0,
                0
            )
            menuItem.title = spannableString
            menuItem.icon?.setTint(ContextCompat.getColor(v.context, R.color.gray))
        }
    }
    popup.show()
}
