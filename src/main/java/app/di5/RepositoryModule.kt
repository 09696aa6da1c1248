package app.di5

import app.centers.DietTodayViewModel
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
        factory { AssistantProgressRepository(androidContext()) }
        factory { ScheduleTaskRepository(androidContext()) }
        factory { WorkoutResumeRepository(androidContext()) }
        factory { CurrentWeightRepository() }
        viewModel { StateHolderViewModel(androidContext(), get(), get(),get(), get(), get()) }
        viewModel { YourAssistantViewModel(get(), get()) }
        viewModel { DietTodayViewModel(get(),androidContext()) }
        viewModel { LastWeightViewModel(get(), androidContext()) }
        viewModel { TrainingPlanViewModel(get(), androidContext()) }
        viewModel { YourDiaryViewModel(get(), androidContext()) }

        viewModel { AccessChatDiaryViewModel(androidContext(), get()) }

        viewModel { ShopDiaryViewModel(androidContext(), get()) }
        viewModel { MainDiaryViewModel(get(), androidContext(), get(), get(), get()) }
    }
}
