/*
 * Resets the state to a new instance with errorNotData false; every other field takes its default.
 */
package workout.viewmodel

internal class CloseDialogErrorAction(
    private val viewModel: AddOrReplaceExerciseViewModel
) {
    operator fun invoke() {
        viewModel._state.value = AddOrReplaceExerciseViewModel.AddOrReplaceExerciseState(
            errorNotData = false
        )
    }
}
