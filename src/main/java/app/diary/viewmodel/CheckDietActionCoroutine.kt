/*
 * Asks the diet repository for today's member diet day on the IO dispatcher, then passes a
 * DietAction and optional DietViewData to onDietResult. A success with a menu yields DIET.
 * Otherwise the center permission canMemberCreateDiet decides between GENERATE_DIET and NOTHING.
 * Failures go through the same permission check, except error code 6006, which always yields
 * GENERATE_DIET.
 */
package app.diary.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckDietActionCoroutine(
    private val onDietResult: (DietAction, DietViewData?) -> Unit,
    private val viewModel: MainDiaryViewModel
) {

    suspend fun execute() {
        val result = withContext(Dispatchers.IO) {
            // Today's date in the device's default time zone, in yyyy-MM-dd form, as
            // the day to request.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
            viewModel.dietRepository.requestMemberDietDay(date, true, null)
        }

        when (result) {
            is Resource.Success -> {
                val viewData = result.data
                // The is-check also covers data that is not DietViewData, which is handled like a
                // missing menu.
                if (viewData is DietViewData && viewData.menuDiet != null) {
                    onDietResult(DietAction.DIET, viewData)
                } else {
                    if (viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberCreateDiet) {
                        onDietResult(DietAction.GENERATE_DIET, null)
                    } else {
                        onDietResult(DietAction.NOTHING, null)
                    }
                }
            }

            is Resource.Failure -> {
                if ((result.data is ErrorData) && result.data.code == 6006) {
                    val centerPermission = viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission
                    // isBlocked is true and isTmpBlocked mirrors the permission, so with error
                    // 6006 and the permission off, the callback still gets GENERATE_DIET.
                    onDietResult(DietAction.GENERATE_DIET, DietViewData(isBlocked = true, isTmpBlocked = centerPermission.canMemberCreateDiet))
                } else {
                    if (viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberCreateDiet) {
                        onDietResult(DietAction.GENERATE_DIET, DietViewData(isBlocked = false, isTmpBlocked = true))
                    } else {
                        onDietResult(DietAction.NOTHING, null)
                    }
                }
            }
        }
    }
}
