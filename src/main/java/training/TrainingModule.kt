/*
 * Koin definitions for the training area. factory builds a new repository at every injection, and
 * viewModel ties each view model to the ViewModel store of the screen asking for it. Every untyped
 * get() is resolved by the constructor's parameter type from whatever modules are loaded with this
 * one. A type with no definition therefore fails when the object is first requested, not at
 * startup.
 */
package training

import android.content.Context
import app.calendar.viewmodel.CalendarViewModel
import app.calendar.viewmodel.RegisterActivityInCalendarViewModel
import app.obsalin.repository.ObsaLinRepository
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import repository.training.AddReplaceExerciseRepository
import repository.training.CalendarRepository
import repository.training.EditSeriesRepository
import repository.training.HistoricalSessionsRepository
import repository.training.TrainingRepository
import trainingsession.viewmodel.AddOrReplaceExerciseViewModel
import trainingsession.viewmodel.SessionsTrainingViewModel
import viewmodels.AddExerciseCoroutine
import viewmodels.ObsaLinViewModel
import trainingsession.viewmodel.WorkoutSessionViewModel
import trainingsession.viewmodel.WorkoutDetailsViewModel
import viewmodel.HistoricalSessionsViewModel
import viewmodel.SelfTrainingViewModel
import viewmodel.TrainingSessionViewModel

/**
 * The training area's repositories and view models: sessions, series, the calendar and the
 * exercise library. Their Retrofit services come from ApiModule.
 */
object TrainingModule {
    val module = module {
        factory { TrainingRepository(get<Context>(), get(), get(), get()) }
        factory { CalendarRepository(get<Context>(), get(), get()) }
        factory { EditSeriesRepository(get<Context>(), get(), get()) }
        factory { HistoricalSessionsRepository(get<Context>(), get(), get()) }
        factory { AddReplaceExerciseRepository(get<Context>(), get(), get()) }
        factory { ObsaLinRepository(get<Context>(), get(), get(), get()) }

        viewModel { WorkoutSessionViewModel(get(), get()) }
        viewModel { SessionsTrainingViewModel(get(), get()) }
        viewModel { ObsaLinViewModel(get()) }
        viewModel { AddExerciseCoroutine(get()) }
        viewModel { SelfTrainingViewModel(get()) }
        viewModel { CalendarViewModel(get(), get()) }
        // There are two different CalendarViewModel classes, the imported one and the one in
        // package viewmodel. Each gets its own definition because Koin keys definitions by class.
        viewModel { viewmodel.CalendarViewModel(get(), get()) }
        viewModel { RegisterActivityInCalendarViewModel(get(), get()) }
        // This view model takes its elements at request time. The caller must pass an
        // ElementsToAddOrReplace as a Koin parameter, and requesting it without one fails.
        viewModel { (elements: ElementsToAddOrReplace) -> AddOrReplaceExerciseViewModel(elements, get()) }
        viewModel { WorkoutDetailsViewModel(get<Context>(), get(), get(), get()) }
        viewModel { TrainingSessionViewModel(get(), get(), get()) }
        viewModel { HistoricalSessionsViewModel(get()) }
    }
}
