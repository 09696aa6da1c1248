/*
 * Shows a diary card with the member's last weight. clearDiary starts observing currentWeight and
 * launches LastWeightRequestCoroutine, and its result arrives through the observer in showWeight.
 * showItem has to bind the card before any data arrives, because showWeight reads the lateinit
 * binding.
 */
package app.diary2

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.diary.viewmodel.LastWeightRequestCoroutine
import app.diary.viewmodel.LastWeightViewModel
import app.repository.SettingsRepository
import app.ui.listeners3.SwitchClickListener
import com.zalnerix.diary.databinding.IncludeDiaryCardBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import diary.DiaryView
import kotlinx.coroutines.launch

/**
 * Diary card with the member's last recorded weight; without one it offers to record it.
 */
class LastWeightComponent(
    private val lifecycleOwner: LifecycleOwner,
    @JvmField val navController: NavController,
    @JvmField val settingsRepository: SettingsRepository,
    private val lastWeightViewModel: LastWeightViewModel,
    @JvmField val fragmentManager: FragmentManager,
) : DiaryView {

    /**
     * This is set only in showItem. If weight data reaches showWeight first, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IncludeDiaryCardBinding

    private val weightObserver = Observer<CurrentWeightData?> { showWeight(it) }

    /**
     * Calling this again re-registers the same observer with the same owner, which LiveData
     * ignores. It does launch a new request each time.
     */
    override fun clearDiary() {
        lastWeightViewModel.currentWeight.observe(lifecycleOwner, weightObserver)
        // The coroutine's result is not returned here; it reaches the card through currentWeight
        // and weightObserver.
        lastWeightViewModel.viewModelScope.launch {
            LastWeightRequestCoroutine(lastWeightViewModel).execute()
        }
    }

    override fun <T> showItem(item: T) {
        binding = item as IncludeDiaryCardBinding
        binding.title.text = binding.root.context.getString(R.string.txt_weight)
        // Opens the weight record, or explains that the center has no scale service.
        binding.root.setOnClickListener(SwitchClickListener(6, this))
    }

    /**
     * For example, a weight of 72.5 shows the weight label followed by " 72.5". A null value shows
     * the prompt to record a weight instead.
     */
    private fun showWeight(data: CurrentWeightData?) {
        val context = binding.root.context
        binding.subtitle.text = if (data != null) {
            "%s %s".format(context.getString(R.string.txt_weight_label), data.weight)
        } else {
            context.getString(R.string.txt_record_my_weight)
        }
        // The card is made visible here, after the first result, whether or not a weight came
        // back.
        binding.root.visibility = View.VISIBLE
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.WEIGHT
}
