package com.zalnerix.training.trainingsession.fragment

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.training.series.EditSerie

/** What the add-or-replace detail screens show while their request runs and when it ends. */
sealed class TrainingSessionEvent {
    object ShowContentLoading : TrainingSessionEvent()
    object HideContentLoading : TrainingSessionEvent()
    object CloseScreen : TrainingSessionEvent()
    object ShowError : TrainingSessionEvent()
}

/** The ids a sport done in a session is saved under, and the serie (date, distance, duration) done. */
data class ExerciseParameters(
    val idSession: Int,
    val idSerie: Int,
    val idExercise: Int,
    val exercise: EditSerie
)

/** The events every training screen shows alike: a failed request shows the generic error message. */
fun Fragment.showBaseEventsUi(event: Any) {
    if (event == TrainingSessionEvent.ShowError || event == HistoricalSessionsEvent.ShowError) {
        Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
    }
}
