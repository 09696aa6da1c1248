package app.diet.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.repository.DietRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.Intake
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The diet of a day: its intakes, its summary, and the member changing a dish or marking an intake eaten. */
class DietViewModel(
    private val dietRepository: DietRepository,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    /** The day shown; null when it could not be loaded. */
    val dietData = SingleLiveEvent<DietViewData?>()
    /** The shown diet's intakes, after one of them changed. */
    val meals = MutableLiveData<List<Intake>>()
    /** The shown diet, for its summary (energy eaten and target, macronutrient split). */
    val calories = MutableLiveData<Diet>()
    /** True while a day is being loaded. */
    val state = MutableLiveData<Boolean>()
    val error = SingleLiveEvent<Throwable?>()
    /** True while an intake's validation is being saved. */
    val loading = MutableLiveData<Boolean>()

    /** The intakes the list shows; kept as one list, which the changes below update in place. */
    val intakes = ArrayList<Intake>()
    private var date: String? = null

    private fun show(day: DietViewData) {
        val menu = day.menuDiet ?: return
        date = menu.date
        val diet = if (day.dietPosition == 0) menu.workoutDiet else menu.restDiet
        intakes.clear()
        intakes.addAll(diet.intakes)
        calories.value = diet
        dietData.value = day
    }

    /** The day the diary's card handed in, kept as the repository's menu so its meals can be changed and ticked. */
    fun getDietDay(dietDay: DietViewData) {
        dietRepository.cachedMenuDiet = dietDay.menuDiet
        show(dietDay)
    }

    fun getDiet(date: String) = getDietCoroutine(date, true, null)

    /** The day [date] at [position] (0 the training day, 1 the rest day; null: the one the member followed). */
    fun getDietCoroutine(date: String, refresh: Boolean, position: Int?) {
        viewModelScope.launch {
            state.value = true
            val result = withContext(Dispatchers.IO) { dietRepository.requestMemberDietDay(date, refresh, position) }
            state.value = false
            when (result) {
                is Resource.Success -> (result.data as? DietViewData)?.takeIf { it.menuDiet != null }?.let { show(it) }
                    ?: run { dietData.value = null }
                is Resource.Failure -> error.value = result.error ?: Throwable()
            }
        }
    }

    /** Another dish for the intake at [position]: the server picks it and the row shows it. */
    fun changeItemClick(position: Int, isWorkout: Boolean) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { dietRepository.changeIntake(position, isWorkout) }
            when (result) {
                is Resource.Success -> {
                    if (position in intakes.indices) intakes[position] = result.data
                    meals.value = intakes
                }
                is Resource.Failure -> error.value = result.error ?: Throwable()
            }
        }
    }

    /** Marks the intake at [position] eaten or not, then reloads the day's diet for its summary. */
    fun changeValidation(position: Int, checked: Boolean, isWorkout: Boolean) {
        viewModelScope.launch {
            loading.value = true
            val saved = withContext(Dispatchers.IO) { dietRepository.validateIntake(position, checked, isWorkout) }
            val day = date
            if (saved is Resource.Success && day != null) {
                val updated = withContext(Dispatchers.IO) { dietRepository.getDietUpdated(if (isWorkout) 0 else 1, day) }
                if (updated is Resource.Success) {
                    val diet = updated.data as Diet
                    intakes.clear()
                    intakes.addAll(diet.intakes)
                    calories.value = diet
                    meals.value = intakes
                } else if (updated is Resource.Failure) {
                    error.value = updated.error ?: Throwable()
                }
            } else if (saved is Resource.Failure) {
                error.value = saved.error ?: Throwable()
            }
            loading.value = false
        }
    }

    /** Whether the member's acceptance of the diet's data-protection terms was saved. */
    val jobData = SingleLiveEvent<Boolean>()

    fun acceptLopd() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { dietRepository.acceptLOPD() }
            jobData.value = result is Resource.Success
        }
    }
}
