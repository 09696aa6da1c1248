/*
 * Fetches today's diet summary and publishes it on dietTodayData. requestDietToday formats the
 * current date, queries DietRepository off the main thread, then maps the Resource to a full
 * DietTodayData, a code-only DietTodayData, or null.
 */
package app.centers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.DietRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DietTodayViewModel(
    private val dietRepository: DietRepository,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    // ------------------------------------------------------------------------
    // --------------------  LIVE EVENTS  ---------------------------
    // ------------------------------------------------------------------------

    val dietTodayData = SingleLiveEvent<DietTodayData?>()

    // ------------------------------------------------------------------------
    // --------------------  REQUEST DATA FROM REPOSITORIES  ---------------------------
    // ------------------------------------------------------------------------

    fun requestDietToday() {
        viewModelScope.launch {
            val resultDiet = withContext(Dispatchers.IO) {
                // Locale.US keeps ASCII digits on any device locale, and the day follows the
                // device's default time zone.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val calendar = Calendar.getInstance()
                val day = sdf.format(calendar.time)
                dietRepository.requestMemberDietDay(day, true, null)
            }
            if (resultDiet is Resource.Success) {
                val dataDiet = resultDiet.data
                if (dataDiet is DietViewData) {
                    if (dataDiet.menuDiet != null) {
                        // Position 0 selects the workout-day diet, and any other value, such as 1,
                        // selects the rest-day diet.
                        val workoutDiet = if (dataDiet.dietPosition == 0) {
                            dataDiet.menuDiet!!.workoutDiet
                        } else {
                            dataDiet.menuDiet!!.restDiet
                        }
                        // If the calorie values are floating-point, toInt drops the fraction, so
                        // 1850.9 becomes 1850. The menu passed along is the repository's
                        // cachedMenuDiet, read after the request returns.
                        dietTodayData.value = DietTodayData(
                            workoutDiet.kcalsCompleted.toInt(),
                            workoutDiet.kcalsObjetive.toInt(),
                            dataDiet.dietPosition,
                            dietRepository.cachedMenuDiet
                        )
                    } else {
                        dietTodayData.value = null
                    }
                } else {
                    dietTodayData.value = null
                }
            } else if (resultDiet is Resource.Failure) {
                // A Failure without ErrorData still emits null, while a result that is neither
                // Success nor Failure emits nothing.
                val data = resultDiet.data
                if (data is ErrorData) {
                    dietTodayData.value = DietTodayData(code = data.code)
                }
                else {
                    dietTodayData.value = null
                }
            }
        }
    }
}
