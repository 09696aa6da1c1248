/*
 * Builds one Koin module with eight factory definitions and fifteen view model definitions. A
 * factory makes a new instance on every request, so no two consumers share a repository, cache or
 * session store through this module. View model entries are held by the requesting Android
 * ViewModelStoreOwner. Koin resolves each get() when the instance is injected, so the order of
 * declarations here does not matter. A type that has no definition fails only when it is first
 * injected.
 */
package workout.di

import di.AddOrReplaceExerciseViewModelDefinition
import di.BookingWorkoutSaveableManagerDefinition
import di.BookingWorkoutViewModelDefinition
import di.CreateNewWorkoutViewModelDefinition
import di.DetailExerciseEditableViewModelDefinition
import di.ExerciseHistoricalViewModelDefinition
import di.ExercisesBankSettingsDefinition
import di.FilterByViewModelDefinition
import di.PreferencesStorageDefinition
import di.PreviewSelfAssignedWorkoutViewModelDefinition
import di.ReorderableWorkoutViewModelDefinition
import di.SaveToMyWorkoutsViewModelDefinition
import di.SeeWorkoutViewModelDefinition
import di.SelfAssignedDetailExerciseViewModelDefinition
import di.SelfAssignedWorkoutsViewModelDefinition
import di.SuperSerieUseCaseDefinition
import di.SuperSerieViewModelDefinition
import di.TimeControlViewModelDefinition
import di.WorkoutDetailsInCalendarViewModelDefinition
import di.WorkoutSaveableManagerDefinition
import di.WorkoutV2RepositoryDefinition
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import preferences.ExercisesBankCache
import repository.workout.ExercisesBankRepository

/**
 * The workouts' Koin module (App starts it as `workout.di.CreateNewWorkoutViewModel.module`): their
 * repositories, the item-list use case, the on-device session stores and the view models.
 */
object CreateNewWorkoutViewModel {
    val module: Module = org.koin.dsl.module {
        factory(definition = WorkoutV2RepositoryDefinition)
        // The single get() is resolved by the constructor parameter's type when the cache is
        // requested.
        factory { ExercisesBankCache(get()) }
        factory(definition = ExercisesBankSettingsDefinition)
        // Each get() fills one constructor parameter by its type, so adding a parameter needs one
        // more get() here.
        factory { ExercisesBankRepository(get(), get(), get(), get()) }
        factory(definition = SuperSerieUseCaseDefinition)
        factory(definition = PreferencesStorageDefinition)
        // As a factory, each injection gets its own manager instance, so one consumer's manager is
        // not another's.
        factory(definition = WorkoutSaveableManagerDefinition)
        factory(definition = BookingWorkoutSaveableManagerDefinition)
        // viewModel ties each instance to its owner, so it outlives configuration changes and is
        // cleared along with the owner.
        viewModel(definition = SelfAssignedWorkoutsViewModelDefinition)
        viewModel(definition = CreateNewWorkoutViewModelDefinition)
        viewModel(definition = WorkoutDetailsInCalendarViewModelDefinition)
        viewModel(definition = FilterByViewModelDefinition)
        viewModel(definition = SuperSerieViewModelDefinition)
        viewModel(definition = DetailExerciseEditableViewModelDefinition)
        viewModel(definition = SaveToMyWorkoutsViewModelDefinition)
        viewModel(definition = SeeWorkoutViewModelDefinition)
        viewModel(definition = BookingWorkoutViewModelDefinition)
        viewModel(definition = AddOrReplaceExerciseViewModelDefinition)
        viewModel(definition = PreviewSelfAssignedWorkoutViewModelDefinition)
        viewModel(definition = SelfAssignedDetailExerciseViewModelDefinition)
        viewModel(definition = ReorderableWorkoutViewModelDefinition)
        viewModel(definition = ExerciseHistoricalViewModelDefinition)
        viewModel(definition = TimeControlViewModelDefinition)
    }
}
