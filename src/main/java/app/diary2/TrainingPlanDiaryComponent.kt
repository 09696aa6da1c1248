package app.diary2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.diary.viewmodel.TrainingPlanDataLoader
import app.diary.viewmodel.TrainingPlanViewModel
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.diary.databinding.ComponentTrainingPlanBinding
import diary.DiaryView
import kotlinx.coroutines.launch

/**
 * Diary card for the training plan; showItem must be called before clearDiary because clearDiary
 * reads the binding.
 */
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
            // INVISIBLE keeps the chart's space reserved so the layout does not jump when data
            // arrives.
            chart.card.visibility = View.INVISIBLE
            diaryItem.card.visibility = View.GONE

            with(trainingPlanViewModel) {
                // The guarded load runs only when no state is cached, but the load after observing
                // runs unconditionally, so an empty state starts two loads.
                if (resumeState.value == null) {
                    viewModelScope.launch {
                        TrainingPlanDataLoader(trainingPlanViewModel).load()
                    }
                }
            }

            // Observing an already set value delivers it at once to the observer.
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
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.TRAINING
}
