package core

import app.chat.ChatAuthRepository
import app.preferences.ParseDeviceTokenPreference
import app.repository.LogoutRepositoryImpl
import launch.viewmodel.LaunchViewModel
import org.koin.dsl.module

/**
 * The session's stores and repositories that app.di.appModule does not hold, and the launch screen's view model.
 */
object CoreModule {
    val module = module {
        factory { ParseDeviceTokenPreference(get()) }

        factory { ChatAuthRepository(get(), get()) }
        factory { LogoutRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }

        factory { LaunchViewModel(get(), get(), get(), get()) }
    }
}
