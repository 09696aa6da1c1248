package exercise

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.clicklisteners.ResultScreenFragment

/** The exercise dialogs of ExerciseDialogs.kt, for callers that pass the context as an argument. */
object ExerciseDialogs {
    fun showDeleteExerciseDialog(context: Context, fm: FragmentManager, listener: ResultScreenFragment.ConfirmCallback) =
        context.showDeleteExerciseDialog(fm, listener)

    /** The exercise's options: the three reasons to set it aside; the callback gets the chosen one's index. */
    fun showExerciseOptionsDialog(context: Context, fm: FragmentManager, listener: ResultScreenFragment.IndexCallback) =
        context.showCancelExerciseDialog(fm, listener)
}
