/*
 * Builds a calendar request that registers a sport and sends it to the view model's repository on
 * the IO dispatcher. Values come from the selected serie when there is one, otherwise from
 * defaults and the chosen day. After withContext returns, the outcome is written to sportSaved as
 * a success flag.
 */
package app.calendar.viewmodel

import app.common.result.Resource
import app.support.DateUtils
import com.zalnerix.common.entities.api.training.addreplace.Sport
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.series.EditSerie
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun registerSportCoroutine(
    dayMillis: Long,
    sport: Sport,
    serieSelected: EditSerie?,
    viewModel: RegisterActivityInCalendarViewModel,
    comment: String
) {
    // withContext returns the repository's Resource, so the request runs on IO and the flag is set
    // only after it finishes.
    val resource = withContext(Dispatchers.IO) {
        val idSport = sport.id
        // Unlike activities, there is no fallback duration here, so it becomes 0 without a serie.
        val duration = serieSelected?.duration ?: 0
        val kcal = serieSelected?.distance ?: 0
        // Without a serie date, use the selected day or the current UTC time
        val datePerformed = serieSelected?.datePerformed ?: run {
            // A dayMillis of 0 or below counts as no selected day.
            if (dayMillis > 0) {
                DateUtils.formatIsoUtc(dayMillis)
            } else {
                // The literal 'Z' only holds because the zone is set to UTC on the next line.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.format(Date())
            }
        }
        // Only idSport is filled, so the request names the sport alone.
        val params = ParamsRegisterNewActivityOrSport(
            idExerciseDetail = null,
            idExercise = null,
            idActivity = null,
            idSport = idSport,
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
