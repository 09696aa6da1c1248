/*
 * Header row for an exercise in the series editor. The static bindExerciseItem fills it in one
 * pass: back button, toolbar title as plain text or a reformatted date, execution type for some
 * workout types, an underlined history label, exercise name, the video player and a machine-brand
 * badge chosen by platform code. videoLoaded lives on the holder so the player is set up only once
 * per holder however often it is rebound.
 */
package app.editseries

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.items.WorkoutDetailsHeaderBinding
import app.clicks.MultiActionClickListener
import app.support.DateUtils
import app.workout.callbacks.SerieEditListener
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import com.zalnerix.commonfunctions.ui.PlayerExerciseComponent
import androidx.core.content.ContextCompat
import android.widget.ImageView
import java.util.NoSuchElementException

class ExerciseItemHolder(
    val binding: WorkoutDetailsHeaderBinding,
    val compact: Boolean,
    var videoLoaded: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
        const val ZERO = 0
        fun bindExerciseItem(
            holder: ExerciseItemHolder,
            title: String,
            exercise: Exercise,
            actions: SerieEditListener,
            extDate: Boolean,
            date: String?,
            timeZoneData: TimeZoneData,
            regionalConfig: RegionalConfigurationDataSettings,
            series: Array<HistoricalSession> = emptyArray(),
            executions: Array<Execution> = emptyArray(),
            clickHistory: Boolean = false
        ) {
            with(holder.binding) {
                ivBack.setOnClickListener(MultiActionClickListener(4, actions))
                with(titleToolbar) {
                    // With extDate set, the date string is parsed and reformatted with the
                    // regional date pattern and the IANA zone; a null date reaches the parser as
                    // an empty string.
                    if (!extDate) {
                        setText(title)
                    } else {
                        setText(
                            DateUtils.formatDate(
                                DateUtils.parseDateInZone(date ?: ""),
                                regionalConfig.date,
                                timeZoneData.getTimeZoneByIana()
                            )
                        )
                    }
                }

                when {
                    // Only workout types 5, 6 and 7 show the execution row. With sessions present,
                    // the name comes from the execution whose id matches the first session's, or
                    // is blank if none matches; without sessions, the exercise's own execution
                    // text is used. Other types leave the row as the layout has it.
                    exercise.idTypeWorkout == 6 || exercise.idTypeWorkout == 7 || exercise.idTypeWorkout == 5 -> {
                        val executionName =
                            if (series.isNotEmpty()) executions.find { it.id == series[0].idExecutionsExercise }?.name
                                ?: "" else exercise.execution
                        tvExecutionType.text = executionName
                        itemExecutionType.visibility = View.VISIBLE
                    }
                }

                val historical = holder.itemView.context.getString(R.string.txt_historical)
                val underlined = SpannableString(historical)
                underlined.setSpan(UnderlineSpan(), 0, historical.length, 0)
                tvHistorical.apply {
                    setText(underlined)
                }
                // Hides the history button when set; false does not make it visible again.
                if (clickHistory) {
                    btnHistoricalSessions.visibility = View.GONE
                }
                tvWorkoutDetailsTitle.text = exercise.exercise
                // Later binds skip the preview and video setup once this flag is true.
                if (!holder.videoLoaded) {
                    with(playerComponent as PlayerExerciseComponent) {
                        loadPreview(exercise.urlExerciseImageAlternative, exercise.urlExercise)
                        initialize(exercise.urlExerciseVideoAlternative, exercise.urlExerciseVideo)
                    }
                    holder.videoLoaded = true
                }
                // The first session's platform wins over the exercise's own when sessions exist.
                val platform = if (series.isNotEmpty()) series[0].platform
                else exercise.platform

                // Only these platform codes get a machine badge; each maps to a brand drawable in
                // the when below.
                val platforms = listOf(11, 14, 15, 16, 17, 18, 28)
                if (platform in platforms)
                    try {
                        itemMachineInfo.visibility = View.VISIBLE
                        // first() throws NoSuchElementException when roomMachineInfo is empty, and
                        // the catch turns that into a hidden machine row. For example, platform 16
                        // with one machine shows its name and the matrix icon; platform 16 with
                        // none hides the row.
                        tvMachineName.text = exercise.roomMachineInfo.first().machineName
                        (ivMachineIcon as ImageView).setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context, when (platform) {
                                    11 -> R.drawable.bodytone
                                    17 -> R.drawable.bh
                                    28 -> R.drawable.fittrack
                                    14 -> R.drawable.lifefitness
                                    16 -> R.drawable.matrix
                                    15 -> R.drawable.mywellness
                                    18 -> R.drawable.preva
                                    else -> R.drawable.circle_gray
                                }
                            )
                        )

                    } catch (e: NoSuchElementException) {
                        itemMachineInfo.visibility = View.GONE
                    } else itemMachineInfo.visibility = View.GONE
            }
        }
    }

}
