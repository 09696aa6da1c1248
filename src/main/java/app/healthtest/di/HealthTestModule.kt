package app.healthtest.di

import app.api2.HealthTestApi
import app.healthtest.HealthTestRepository
import app.healthtest.viewmodel.CooperTestViewModel
import app.healthtest.viewmodel.ProgressProfileViewModel
import app.healthtest.viewmodel.StrengthTestViewModel
import app.healthtest.viewmodel.VO2TestViewModel
import app.preferences.InfoMessagePreferences
import android.content.Context
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** Health tests: the member's test results from the server and the screens' view models. */
object HealthTestModule {
    val module = module {
        single { InfoMessagePreferences(get<Context>()) }
        factory<HealthTestApi> { get<Retrofit>().create(HealthTestApi::class.java) }
        factory { HealthTestRepository(get<Context>(), get(), get()) }
        viewModel { ProgressProfileViewModel(get()) }
        viewModel { CooperTestViewModel(get(), get(), get()) }
        viewModel { VO2TestViewModel(get(), get()) }
        viewModel { StrengthTestViewModel(get(), get(), get()) }
    }
}
