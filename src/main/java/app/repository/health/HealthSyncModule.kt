package app.repository.health

import app.preferences.DeviceIdPreference
import branodor.SyncDataFitStackData
import org.koin.dsl.module

/** What the Google Fit sync service needs: the registered device id, the sync repository and the day-by-day sync. */
object HealthSyncModule {
    val module = module {
        factory { DeviceIdPreference(get()) }
        factory { SyncDataFitRepository(get(), get(), get(), get()) }
        factory { SyncDataFitStackData(get(), get(), get()) }
    }
}
