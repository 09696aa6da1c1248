/*
 * Sets up the assistant card on the diary. showItem stores the lateinit binding and sets the
 * card's title and subtitle texts. clearDiary reads that binding, so it must run after showItem.
 * It shows the container and footer, hides the card view, observes progressState, and launches
 * AssistantDataLoader in the view model's scope, with each emission forwarded to
 * handleResumeState.
 */
package app.diary2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.diary.viewmodel.AssistantDataLoader
import app.diary.viewmodel.YourAssistantViewModel
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.diary.databinding.ComponentYourAssistantBinding
import diary.DiaryView
import kotlinx.coroutines.launch

class YourAssistantDiaryComponent(
    val lifecycle: LifecycleOwner,
    val navController: NavController,
    val yourAssistantViewModel: YourAssistantViewModel,
) : DiaryView {

    private lateinit var binding: ComponentYourAssistantBinding


    private val assistantObserver = Observer<Any?> { handleResumeState(it) }
    override fun clearDiary() {
        with(binding) {
            container.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the card's space in the layout.
            card.cardView.visibility = View.INVISIBLE
            footer.visibility = View.VISIBLE
            // Re-adding the same observer with the same owner is a LiveData no-op, so repeated
            // calls register it once but start a load each time.
            yourAssistantViewModel.progressState.observe(lifecycle, assistantObserver)
            yourAssistantViewModel.viewModelScope.launch {
                AssistantDataLoader(yourAssistantViewModel).load()
            }
        }
    }

    override fun <T> showItem(item: T) {
        // Any other binding type throws ClassCastException here.
        binding = item as ComponentYourAssistantBinding
        binding.run {
            card.title.text = root.context.getString(R.string.txt_you_completed)
            card.subtitle.text = root.context.getString(R.string.txt_you_have_finished)
        }
    }


    private fun handleResumeState(progressState: Any?) {
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.ASSISTANT
}
