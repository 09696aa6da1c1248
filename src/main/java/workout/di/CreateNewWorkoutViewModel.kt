package workout.di

import di.BookingWorkoutSaveableManagerDefinition
import di.ExercisesBankSettingsDefinition
import di.PreferencesStorageDefinition
import di.SuperSerieUseCaseDefinition
import di.WorkoutSaveableManagerDefinition
import di.WorkoutV2RepositoryDefinition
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
        factory { ExercisesBankCache(get()) }
        factory(definition = ExercisesBankSettingsDefinition)
        factory { ExercisesBankRepository(get(), get(), get(), get()) }
        factory(definition = SuperSerieUseCaseDefinition)
        factory(definition = PreferencesStorageDefinition)
        factory(definition = WorkoutSaveableManagerDefinition)
        factory(definition = BookingWorkoutSaveableManagerDefinition)
    }
}
