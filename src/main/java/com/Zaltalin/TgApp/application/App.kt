package com.Zaltalin.TgApp.application

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Build
import com.parse.Parse
import com.proyecto.zapopanalcubo.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : MultiDexApplication() {

    /**
     * MultiDex.install runs here, in attachBaseContext, which comes before onCreate.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Koin starts before the rest of onCreate, so any injection after this point can resolve
        // from these modules.
        startKoin {
            androidContext(this@App)
            modules(
                listOf(

                    app.api.module,
                    // data.DataModule.module,  // exists nowhere; no definition is left for it
                    network.NetworkModule.module,

                    app.di.appModule,
                    // report.ReportModule.module,  // exists nowhere; no definition is left for it
                    // app.di5.AppModules.appModule,  // exists nowhere; no definition is left for it
                    app.di5.RepositoryModule.repositoryModule,
                    app.chat.di.ChatDiModules.chatModule,
                    rewards.di.RewardsModule.rewardsModule,
                    app.inject.fragments.fragmentModule,

                    app.inject.core.integrationModule,
                    core.CoreModule.module,
                    // session.SessionModule.module,  // exists nowhere; no definition is left for it
                    // profile.ProfileModule.module,  // exists nowhere; no definition is left for it
                    // placeselector.PlaceSelectorAdapter.module,  // exists nowhere; no definition is left for it
                    // maps.MapModule.module,  // exists nowhere; no definition is left for it
                    // confirmation.ConfirmationListener.module,  // exists nowhere; no definition is left for it
                    // sync.SyncModule.module,  // exists nowhere; no definition is left for it
                    // sync.ExtraModules.core,  // exists nowhere; no definition is left for it
                    // sync.ExtraModules.network,  // exists nowhere; no definition is left for it
                    // sync.ExtraModules.storage,  // exists nowhere; no definition is left for it
                    // sync.ExtraModules.cache,  // exists nowhere; no definition is left for it
                    // locale.LocaleModule.module,  // exists nowhere; no definition is left for it
                    // sync.ExtraModules.analytics,  // exists nowhere; no definition is left for it
                    // sync.ExtraModules.logging,  // exists nowhere; no definition is left for it
                    // sync.ExtraModules.push,  // exists nowhere; no definition is left for it
                    // sync.ExtraModules.sync,  // exists nowhere; no definition is left for it
                    // theme.ThemeModule.module,  // exists nowhere; no definition is left for it
                    app.di3.appModule,
                    app.injection.AccountSelectorKoinModule.module,
                    app.di4.appModule,
                    app.di5.ViewModelModule.viewModelModule,
                    app.viewmodel.di.viewModelModule,
                    di.ShopModule.module,  // the shop's repository and view models
                    app.chat.di.chatAreaModule,  // chat, video call and notification history

                    // datasync.SyncModule.module,  // exists nowhere; no definition is left for it
                    app.di2.AppModules.appModule,
                    // tracking.TrackingModule.module,  // exists nowhere; no definition is left for it
                    workout.di.CreateNewWorkoutViewModel.module,
                    training.TrainingModule.module,  // training sessions, calendar and exercise library
                    app.booking.di.BookingModule.module,  // timetable, bookings, diary and diet data
                    app.home.HomeModule.module,  // home and the centre's repositories
                    app.login.accountAreaModule,  // reset and new password
                    app.healthtest.di.HealthTestModule.module,  // health tests
                    app.facerecognition.faceRecognitionModule,  // face recognition
                    app.repository.health.HealthSyncModule.module,  // Google Fit sync of the home screen
                    app.questionnaire3.QuestionnaireModule.module,  // the induction form and the questionnaires
                )
            )
        }

        // Parse setup errors are printed and dropped, so the app still starts when Parse cannot be
        // configured.
        try {
            val config = Parse.Configuration.Builder(this)
                .applicationId(resources.getString(R.string.parse_app_id))
                .clientKey(resources.getString(R.string.parse_client_key))
                .server(resources.getString(R.string.parse_url_server, resources.getString(R.string.parse_app_id)))
                .build()

            Parse.initialize(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Notification channels exist only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager? = getSystemService(NotificationManager::class.java)
            // Deletes the old general channel; if the notification manager is null the exception
            // is swallowed.
            try {
                notificationManager!!.deleteNotificationChannel("zalnerix_general_channel")
            } catch (e: Exception) {
                //TODO: acá esperaríamos caer una excepción de tipo NullPointerException para notificationManager = null
            }

            if (notificationManager != null) {
                val name = getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_HIGH
                // Channel ids stay fixed once created; importance is only applied when the channel
                // is first made, so changing it here needs a new id.
                val mChannel = NotificationChannel("zalnerix_general_channel_01", name, importance)

                val nameChat = String.format("%s %s", getString(R.string.app_name), "Chat")
                val importanceChannelChat = NotificationManager.IMPORTANCE_MAX
                val mChannelChat = NotificationChannel("zalnerix_chat_channel_02", nameChat, importanceChannelChat)

                notificationManager.createNotificationChannels(listOf(mChannel, mChannelChat))
            }
        }

        // All three values go to the same "VERSION_PREFERENCES" file and are written again on
        // every start.
        val sp = applicationContext.getSharedPreferences("VERSION_PREFERENCES", MODE_PRIVATE)
        sp.edit().putString("mainVersionName", "4.9.43").apply()
        val spFlavorsModeName = applicationContext.getSharedPreferences("VERSION_PREFERENCES", MODE_PRIVATE)
        spFlavorsModeName.edit().putString("flavorsModeName", "prod").apply()
        val spIdEnvironment = applicationContext.getSharedPreferences("VERSION_PREFERENCES", MODE_PRIVATE)
        spIdEnvironment.edit().putString("idEnvironmentKey", "prod").apply()
    }
}
