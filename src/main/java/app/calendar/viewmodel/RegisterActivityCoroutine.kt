/*
 * Builds a calendar request that registers an activity and sends it to the view model's repository
 * on the IO dispatcher. Values come from the selected serie when there is one, otherwise from the
 * activity and the chosen day. After withContext returns, the outcome is written to sportSaved as
 * a success flag.
 */
package app.calendar.viewmodel

import app.common.result.Resource
import app.support.DateUtils
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun registerActivityCoroutine(
    dayMillis: Long,
    activity: Activity,
    serieSelected: EditSerie?,
    viewModel: RegisterActivityInCalendarViewModel,
    comment: String
) {
    // withContext returns the repository's Resource, so the request runs on IO and the flag below
    // is set only after it finishes.
    val resource = withContext(Dispatchers.IO) {
        val idActivity = activity.id
        // The serie's duration wins, and the activity's durationSeconds is used when there is no
        // serie or its duration is null.
        val duration = serieSelected?.duration ?: activity.durationSeconds
        // Without a serie the distance sent is 0.
        val kcal = serieSelected?.distance ?: 0
        // Without a serie date, use the selected day or the current UTC time
        val datePerformed = serieSelected?.datePerformed ?: run {
            // A dayMillis of 0 or below counts as no selected day.
            if (dayMillis > 0) {
                DateUtils.formatIsoUtc(dayMillis)
            } else {
                // The literal 'Z' is only correct because the zone is set to UTC on the next line,
                // and Locale.US keeps the digits in ASCII.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.format(Date())
            }
        }
        // Only idActivity is filled, so the request names the activity and not an exercise or
        // sport.
        val params = ParamsRegisterNewActivityOrSport(
            idExerciseDetail = null,
            idExercise = null,
            idActivity = idActivity,
            idSport = null,
            comment = comment,
            datePerformed = datePerformed,
            duration = duration,
            distance = kcal
        )
        viewModel.calendarRepository.registerNewActivityOrSport(params)
    }
    // Any Resource other than Success sets the flag to false.
    viewModel.sportSaved.value = (resource is Resource.Success)
}
