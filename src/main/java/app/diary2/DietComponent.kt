package app.diary2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import app.centers.DietTodayViewModel
import app.clicklisteners.MultiClickListener
import app.repository.SettingsRepository
import com.zalnerix.diary.databinding.IncludeDiaryCardBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import diary.DiaryView
import app.diary.listeners.DietNavHandler
import com.zalnerix.diary.ui.MainDiaryFragment

/**
 * Diary card with today's diet: the calories eaten against the day's objective; a tap opens the
 * diet.
 */
class DietComponent(
    private val lifecycleOwner: LifecycleOwner,
    @JvmField val navController: NavController,
    private val dietTodayViewModel: DietTodayViewModel,
    // Handed in by the diary; the diet check reads the centre's settings through the diary's view model.
    @Suppress("UNUSED_PARAMETER") settingsRepository: SettingsRepository,
) : DiaryView {

    lateinit var binding: IncludeDiaryCardBinding

    private val dietObserver = Observer<DietTodayData?> { showDiet(it) }

    override fun clearDiary() {
        dietTodayViewModel.dietTodayData.observe(lifecycleOwner, dietObserver)
        dietTodayViewModel.requestDietToday()
    }

    override fun <T> showItem(item: T) {
        binding = item as IncludeDiaryCardBinding
        binding.title.text = binding.root.context.getString(R.string.txt_diary_diet_today)
    }

    private fun showDiet(data: DietTodayData?) {
        // No diet for today: the card stays without a score.
        binding.subtitle.text = binding.root.context.getString(
            R.string.txt_kcal_score, "${data?.kcalsCompleted ?: 0}/${data?.kcalsObjective ?: 0}"
        )
        binding.root.visibility = View.VISIBLE
        // Opens today's diet with the day just shown.
        if (data?.dietDay != null) binding.root.setOnClickListener(MultiClickListener(5, this, data))
        // No diet to show: the diary's diet check (CheckDietActionCoroutine) opens the data consent (6006) or the
        // diet form, when the centre lets members make their own.
        else (lifecycleOwner as? MainDiaryFragment)?.let { diary ->
            binding.root.setOnClickListener { diary.mainViewModel.checkDietAction(DietNavHandler(diary)) }
        }
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.DIET
}
