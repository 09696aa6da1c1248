/*
 * Shows the member's recent diary activities as a horizontal list. showItem stores the lateinit
 * binding, hides the empty state, list and card, and wires the booking button. clearDiary then
 * observes diaryActivities and launches DiaryDataLoader. Each non-null emission reaches
 * showDiaryActivities, which hides the button and card and fills the recycler with a
 * DiaryActivityAdapter. SettingsRepository supplies the booking type, time zone data and regional
 * date settings.
 */
package app.diary2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.diary.DiaryActivityAdapter
import app.diary.viewmodel.DiaryDataLoader
import app.diary.viewmodel.YourDiaryViewModel
import com.zalnerix.common.entities.api.home.DiaryActivityData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingType
import com.zalnerix.diary.databinding.ComponentYourDiaryBinding
import app.repository.SettingsRepository
import app.ui.listeners2.DispatchClickListener
import diary.DiaryView
import kotlinx.coroutines.launch

class YourDiaryComponent(
    val lifecycleOwner: LifecycleOwner,
    val navController: NavController,
    val settingsRepository: SettingsRepository,
    val yourDiaryViewModel: YourDiaryViewModel,
) : DiaryView {

    private val diaryClickListener = View.OnClickListener { handleClick() }

    private lateinit var binding: ComponentYourDiaryBinding

    /**
     * Null emissions are dropped, so the last shown list stays on screen.
     */
    private val diaryObserver = Observer<DiaryActivityData?> { if (it != null) handleLastDiaryActivities(it) }

    override fun clearDiary() {
        // The observer is registered before the load starts, and the same observer with the same
        // owner is added only once even across repeated calls.
        yourDiaryViewModel.diaryActivities.observe(lifecycleOwner, diaryObserver)
        yourDiaryViewModel.viewModelScope.launch {
            DiaryDataLoader(yourDiaryViewModel).load()
        }
    }

    override fun <T> showItem(item: T) {
        binding = item as ComponentYourDiaryBinding
        with(binding) {
            emptyState.root.visibility = View.GONE
            // The booking button appears only when the centre's booking type matches the
            // ZALNERIX id; otherwise it keeps its layout visibility.
            if (settingsRepository.getCenterSettingAndPermission()
                    .centerSetting.bookingType == BookingType.ZALNERIX.id
            ) {
                bookingButton.visibility = View.VISIBLE
            }
            // The listener is attached whether or not the button was made visible, with code 13
            // and this component as target.
            bookingButton.setOnClickListener(DispatchClickListener(13, this@YourDiaryComponent))
            recycler.visibility = View.GONE
            card.cardView.visibility = View.GONE
        }
    }

    private fun handleClick() {
    }

    private fun handleLastDiaryActivities(data: DiaryActivityData) {
        with(binding) {
            showDiaryActivities(data)
        }

    }

    fun showDiaryActivities(data: DiaryActivityData) {
        with(binding) {
            // Once activities arrive, the booking button is hidden, even where showItem revealed
            // it.
            bookingButton.visibility = View.GONE
            card.cardView.visibility = View.GONE
            root.setOnClickListener(null)
            // Fixed size lets RecyclerView skip relayout of itself when adapter contents change.
            recycler.setHasFixedSize(true)

            // A new horizontal, non-reversed layout manager and a new adapter are built on every
            // emission, replacing the previous ones.
            recycler.layoutManager = LinearLayoutManager(
                root.context, LinearLayoutManager.HORIZONTAL, false
            )
            recycler.adapter =
                DiaryActivityAdapter(
                    data,
                    navController,
                    settingsRepository.getTimeZoneData(),
                    settingsRepository.getRegionalConfiguration().date
                )
            recycler.visibility = View.VISIBLE
        }
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.DIARY
}
