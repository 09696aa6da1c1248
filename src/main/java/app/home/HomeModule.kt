package app.home

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** View models of the home screen. */
object HomeModule {
    val module = module {
        viewModel { HomeViewModel(get(), get(), get(), get()) }
    }
}
