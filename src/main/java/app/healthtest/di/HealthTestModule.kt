package app.healthtest.di

import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.BloodPressureViewModel
import app.healthtest.viewmodel.CooperTestViewModel
import app.healthtest.viewmodel.NutritionalAnalysisViewModel
import app.healthtest.viewmodel.ParQViewModel
import app.healthtest.viewmodel.ProgressProfileViewModel
import app.healthtest.viewmodel.StrengthTestViewModel
import app.healthtest.viewmodel.TracingViewModel
import app.healthtest.viewmodel.VO2TestViewModel
import app.healthtest.viewmodel.WeigingHistoryViewModel
import app.preferences.InfoMessagePreferences
import app.repository.health.ManualRegisterWeightRepository
import app.repository.health.SendWeightMeasurementsRepository
import app.weighing.ManualRegisterWeightViewModel
import app.weighing.BasculeViewModel
import app.repository.health.BasculeConfigBuilder
import app.preferences.PrefsStore
import app.weighing.WeightDetailsViewModel
import android.content.Context
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.FitQuestViewModel
import viewmodel.MeasurementsViewModel
import viewmodel.MicrofitViewModel
import viewmodel.RockportViewModel

/** Health tests and weighings: the member's test results from the server, the weighings to save and the screens' view models. */
object HealthTestModule {
    val module = module {
        single { InfoMessagePreferences(get<Context>()) }
        factory { HealthTestRepository(get<Context>(), get(), get()) }
        viewModel { ProgressProfileViewModel(get()) }
        viewModel { CooperTestViewModel(get(), get(), get()) }
        viewModel { VO2TestViewModel(get(), get()) }
        // The flexibility screen's (it asks for it under the name VO2TestViewModel).
        viewModel { app.healthtest.viewmodel.HealthTestViewModel(get(), get(), get()) }
        viewModel { StrengthTestViewModel(get(), get(), get()) }
        viewModel { RockportViewModel(get(), get()) }
        viewModel { ParQViewModel(get(), get()) }
        viewModel { NutritionalAnalysisViewModel(get(), get()) }
        viewModel { MicrofitViewModel(get(), get()) }
        viewModel { TracingViewModel(get(), get()) }
        viewModel { FitQuestViewModel() }
        viewModel { BloodPressureViewModel(get(), get()) }
        viewModel { MeasurementsViewModel(get(), get(), get()) }
        viewModel { WeigingHistoryViewModel(get(), get(), get()) }
        factory { ManualRegisterWeightRepository(get<Context>(), get(), get()) }
        factory { SendWeightMeasurementsRepository(get<Context>(), get(), get(), get()) }
        viewModel { ManualRegisterWeightViewModel(get(), get()) }
        // The scale weighing: the member's age, height and sex from the settings, for the body composition.
        factory { BasculeConfigBuilder(get<Context>(), get(), PrefsStore(get<Context>()), get()) }
        viewModel { BasculeViewModel(get()) }
        // The weighing whose details are shown comes as the definition's parameter.
        viewModel { params -> WeightDetailsViewModel(params.getOrNull(), get(), get()) }
    }
}
