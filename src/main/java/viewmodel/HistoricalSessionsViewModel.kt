package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.result.Resource
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsEvent
import kotlinx.coroutines.launch
import repository.training.HistoricalSessionsRepository

/**
 * The member's past sessions of one exercise: historicalSessions gets the months that hold it;
 * uiState tells the screen to open one session or that loading failed.
 */
class HistoricalSessionsViewModel(private val repository: HistoricalSessionsRepository) : ViewModel() {
    val uiState: SingleLiveEvent<HistoricalSessionsEvent> = SingleLiveEvent()
    val historicalSessions: MutableLiveData<HistoricalSessionsList?> = MutableLiveData()
    private var targetHeader = 0

    /** Loads the first page of past sessions and keeps those done under the exercise's workout header. */
    fun loadHistorySessions(idWorkoutHeader: Int, idExercise: Int) {
        targetHeader = idWorkoutHeader
        viewModelScope.launch {
            val result = repository.getHistoricalSessions(FIRST_PAGE, PAGE_SIZE)
            if (result is Resource.Success) {
                val months = HistoricalSessionsList()
                result.data.forEach { month ->
                    val sessions = month.sessions.filter { it.idWorkoutHeader == idWorkoutHeader }
                    if (sessions.isNotEmpty()) months.add(month.copy(sessions = ArrayList(sessions)))
                }
                historicalSessions.value = months
            } else {
                historicalSessions.value = null
                uiState.value = HistoricalSessionsEvent.ShowError
            }
        }
    }

    /** Opens the training detail of one past session (the series of [sessions] done that day, the first one's day). */
    fun openSession(sessions: ArrayList<HistoricalSession>) {
        val session = sessions.first()
        uiState.value = HistoricalSessionsEvent.OpenDetailTraining(session.idWorkoutHeader, targetHeader, session.dateCompleted, sessions)
    }

    private companion object {
        const val FIRST_PAGE = 0
        const val PAGE_SIZE = 50
    }
}
