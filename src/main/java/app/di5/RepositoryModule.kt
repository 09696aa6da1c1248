/*
 * Declares a Koin module that builds the home repositories and the diary, diet and DalvoTix view
 * models. Repositories are factories, so each injection gets a new instance holding the Android
 * context. View models are scoped to their owner by Koin's viewModel DSL. Every get() is resolved
 * by type from the loaded graph, so each constructor's dependencies must be defined in some loaded
 * module, or creation fails at injection.
 */
package app.di5

import app.centers.DietTodayViewModel
import app.dalvotix.viewmodel.DalvoTixDetailsViewModel
import app.dalvotix.viewmodel.DalvoTixViewModel
import app.repository.AdsRepository
import app.diary.viewmodel.AccessChatDiaryViewModel
import app.diary.viewmodel.LastWeightViewModel
import app.diary.viewmodel.MainDiaryViewModel
import app.diary.viewmodel.ShopDiaryViewModel
import app.diary.viewmodel.StateHolderViewModel
import app.diary.viewmodel.TrainingPlanViewModel
import app.diary.viewmodel.YourAssistantViewModel
import app.diary.viewmodel.YourDiaryViewModel
import app.home.repository.AssistantProgressRepository
import app.home.repository.CurrentWeightRepository
import app.home.repository.ScheduleTaskRepository
import app.home.repository.WorkoutResumeRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object RepositoryModule {

    val repositoryModule = module {
        factory { AssistantProgressRepository(androidContext(), get(), get()) }
        factory { ScheduleTaskRepository(androidContext(), get(), get()) }
        factory { WorkoutResumeRepository(androidContext(), get(), get()) }
        factory { CurrentWeightRepository(androidContext(), get(), get()) }
        viewModel { StateHolderViewModel() }
        viewModel { YourAssistantViewModel(get(), get(), get()) }
        viewModel { DietTodayViewModel(get(), get()) }
        viewModel { LastWeightViewModel(get()) }
        viewModel { TrainingPlanViewModel(get(), get()) }
        viewModel { YourDiaryViewModel(get()) }

        viewModel { AccessChatDiaryViewModel(get()) }

        viewModel { ShopDiaryViewModel(get()) }
        // MainDiaryViewModel takes seven graph-resolved dependencies, so changing its constructor
        // requires matching this get() count.
        viewModel { MainDiaryViewModel(get(), get(), get(), get(), get(), get(), get()) }
        // The diary's blocking ad (its view model waits on the list with the diary), and the DalvoTix
        // list and details.
        factory { AdsRepository(androidContext(), get()) }
        viewModel { DalvoTixViewModel(get(), get(), get()) }
        viewModel { DalvoTixDetailsViewModel(get()) }
    }
}
