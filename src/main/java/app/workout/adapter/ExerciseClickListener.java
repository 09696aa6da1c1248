/*
 * On a row click, passes the exercise for that row to the adapter's actions callback.
 */
package app.workout.adapter;

import android.view.View;

import com.zalnerix.common.entities.api.training.Exercise;
import kotlin.jvm.internal.Intrinsics;


public final class ExerciseClickListener implements View.OnClickListener {
    public final WorkoutExercisesAdapter adapter;
    public final int position;

    public ExerciseClickListener(WorkoutExercisesAdapter workoutExercisesAdapter, int position) {
        this.adapter = workoutExercisesAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WorkoutExercisesAdapter workoutExercisesAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(workoutExercisesAdapter, "this$0");
        // The row position is one ahead of the listWorkout index, so position 1 reads element 0;
        // position 0 would ask for index -1 and throw.
        Exercise exercise = workoutExercisesAdapter.listWorkout.get(this.position - 1);
        Intrinsics.checkNotNullExpressionValue(exercise, "listWorkout[position - 1]");
        workoutExercisesAdapter.actions.onExerciseSelected(exercise);
    }
}
