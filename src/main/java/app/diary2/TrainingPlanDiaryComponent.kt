/*
 * Drives the training plan card on the diary. showItem stores the lateinit binding and sets the
 * chart title; clearDiary reads that binding at once, so it must come later. clearDiary shows the
 * container, hides both cards, observes resumeState and starts TrainingPlanDataLoader. Each
 * emitted state goes through handleResumeState, which fills and reveals one card according to the
 * state's type.
 */
package app.diary2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.diary.viewmodel.TrainingPlanDataLoader
import app.diary.viewmodel.TrainingPlanViewModel
import app.listeners.ClickDispatcher
import app.ui.listeners2.DispatchClickListener
import app.ui.listeners3.ClickHandler
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.diary.databinding.ComponentTrainingPlanBinding
import diary.DiaryView
import kotlinx.coroutines.launch

class TrainingPlanDiaryComponent(
    private val lifecycle: LifecycleOwner,
    val navController: NavController,
    private val trainingPlanViewModel: TrainingPlanViewModel,
) : DiaryView {


    lateinit var binding: ComponentTrainingPlanBinding

    private val trainingPlanObserver = Observer<Any?> { handleResumeState(it) }

    override fun clearDiary() {
        with(binding) {
            container.visibility = View.VISIBLE
            // INVISIBLE keeps the chart's space in the layout, while GONE collapses the other
            // card; handleResumeState reveals whichever one the state calls for.
            chart.card.visibility = View.INVISIBLE
            diaryItem.card.visibility = View.GONE

            with(trainingPlanViewModel) {
                // When no state has been loaded yet, a load starts here, in addition to the
                // unconditional one launched below.
                if (resumeState.value == null) {
                    viewModelScope.launch {
                        TrainingPlanDataLoader(trainingPlanViewModel).load()
                    }
                }
            }

            // The observer is registered before the unconditional load, so a value already held
            // and every new result both reach handleResumeState.
            trainingPlanViewModel.resumeState.observe(lifecycle, trainingPlanObserver)
            trainingPlanViewModel.viewModelScope.launch {
                 TrainingPlanDataLoader(trainingPlanViewModel).load()
            }
        }
    }

    override fun <T> showItem(item: T) {
        binding = item as ComponentTrainingPlanBinding
        binding.chart.title.text = binding.root.context.getString(R.string.txt_completed)
    }

    private fun handleResumeState(data: Any?) {
        // The card opens the first commit's taps: a routine in progress its training sessions (ClickDispatcher 12), a
        // workout taken its workout (ClickHandler 4), and with neither the member starts one (DispatchClickListener 12).
        val context = binding.root.context
        // Only one card is set per state. ResumeLoaded fills the chart subtitle with nameWorkout
        // and leaves diaryItem GONE. ResumeV2Loaded fills diaryItem and leaves the chart
        // INVISIBLE. A null or any other value takes the else branch, which sets the two start
        // texts on diaryItem.
        when (data) {
            is TrainingPlanViewModel.ResumeState.ResumeLoaded -> with(binding.chart) {
                subtitle.text = data.resumeData.nameWorkout
                // The component itself is passed with the code, so the listener can reach its
                // navController.
                card.setOnClickListener(ClickDispatcher(12, this@TrainingPlanDiaryComponent))
                card.visibility = View.VISIBLE
            }
            is TrainingPlanViewModel.ResumeState.ResumeV2Loaded -> with(binding.diaryItem) {
                title.text = data.resumeV2Data.name
                subtitle.text = context.getString(R.string.txt_workout)
                card.setOnClickListener(ClickHandler(4, this@TrainingPlanDiaryComponent, data))
                card.visibility = View.VISIBLE
            }
            else -> with(binding.diaryItem) {
                title.text = context.getString(R.string.txt_start_today)
                subtitle.text = context.getString(R.string.btn_txt_start_workout)
                card.setOnClickListener(DispatchClickListener(12, this@TrainingPlanDiaryComponent))
                card.visibility = View.VISIBLE
            }
        }
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.TRAINING
}
