/*
 * Saves the reordered super-serie by copying the adapter's visible exercise order into the view
 * model's super-serie and returning it with RESULT_OK.
 */
package com.zalnerix.workout.activities

import android.app.Activity
import android.content.Intent

import com.zalnerix.common.entities.uimodel.workout.workoutlist.WorkoutExerciseItem

internal class ReorderableSuperSerieSaveAction(private val reorderableSuperSerieActivity: ReorderableSuperSerieActivity) :
    () -> Unit {
    override fun invoke() {
        val intent = Intent()
        val viewModel = reorderableSuperSerieActivity.viewModel
        val exercises = reorderableSuperSerieActivity.adapter.visibleItems as ArrayList<WorkoutExerciseItem>
        val superSerieActual = viewModel.superSerie
        // This mutates the view model's object in place before it is parcelled into the result
        // under "SUPER_SERIE_ORDERED".
        superSerieActual.exercises = exercises
        intent.putExtra("SUPER_SERIE_ORDERED", superSerieActual)
        reorderableSuperSerieActivity.setResult(Activity.RESULT_OK, intent)
        reorderableSuperSerieActivity.finish()
    }
}
