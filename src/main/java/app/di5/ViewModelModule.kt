/*
 * Koin module supplying PollsRepository as a factory and PollsViewModel, both resolving
 * constructor arguments from the graph.
 */
package app.di5

import app.diary.viewmodel.PollsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import polls.PollsRepository

object ViewModelModule {

    val viewModelModule = module {
        factory { PollsRepository(get(), get(), get()) }
        viewModel { PollsViewModel(get(), get()) }
    }
}
