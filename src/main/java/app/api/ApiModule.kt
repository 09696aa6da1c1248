package app.api

import app.api2.AdsApi
import app.api2.CentersApi
import app.api2.ChangePasswordApi
import app.api2.ContactDetailsApi
import app.api2.ExternalAppApi
import app.api2.HealthPermissionApi
import app.api2.HealthTestApi
import app.api2.LoginApi
import app.api2.LogoutApi
import app.api2.LopdPushApi
import app.api2.NotificationPushApi
import app.api2.OptionsMenuApi
import app.api2.PasswordApi
import app.api2.PersonalDataApi
import app.api2.RegisterTokenApi
import app.api2.ResetPasswordApi
import app.api2.ScheduleApi
import app.api2.SettingsApi
import app.api2.StatusApi
import api.VirtualApi
import booking.BookActivityApi
import booking.BookingCancelApi
import booking.BookingDetailApi
import booking.BookingListApi
import booking.BookingNotesApi
import booking.BookingSlotApi
import booking.ReservationApi
import booking.ReservationHistoryApi
import booking.ValidateAccessApi
import booking.WaitingListApi
import app.bridge.ComposeColorResolver
import app.chat.api.ChatApi
import app.chat.api.VideoCallApi
import app.chat.api.VideoCallBookingApi
import app.network.api2.LanguageApi
import app.network.api2.PropertyPermissionApi
import app.network.api2.ResourceDeleteApi
import diet.api.DietApi
import forms.FormApi
import forms.QuestionnaireApi
import home.api.AssistantProgressService
import home.api.CurrentWeightService
import home.api.DiaryActivityService
import home.api.WorkoutResumeService
import loyalty.LoyaltyApi
import app.network2.HeaderInterceptor
import app.api.notifications.NotificationsApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import api.onboarding.OnboardingApi
import polls.PollsApi
import qr.QRLifefitnessApi
import app.network.api.QrBodytonePostApi
import app.register.RegisterApi
import retrofit2.Retrofit
import rewards.RewardsApi
import routines.RoutinesApi
import obsalin.ObsaLinApi
import app.shop.api.ShopApiService
import app.api.sync.SyncApi
import app.api.sync.WeightApi
import training.AddOrReplaceApi
import training.CalendarApi
import training.EditSeriesApi
import training.HistoricalSessionsApi
import training.TrainingApi
import ui.FillModifier
import upload.api.Base64UploadApi
import wallet.WalletApi
import app.workout.network.WorkoutApi

/**
 * Builds the DI module that supplies the networking stack and every Retrofit service interface;
 * all definitions share the same root qualifier.
 */
val module = ComposeColorResolver.module { moduleDef ->
    val rootQualifier = bu.a_2.c

    // Header interceptor definition, registered through the same wrapping calls used for the
    // service entries below.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                HeaderInterceptor::class,
                ServiceFactory,
                2
            )
        )
    )
    // The shared OkHttp client; RetrofitProvider fetches it from the scope, so this entry must
    // stay registered for Retrofit to build.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                OkHttpClient::class,
                OkHttpClientFactory,
                2
            )
        )
    )
    // Logging interceptor definition, registered like the other interceptor.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                HttpLoggingInterceptor::class,
                HttpLoggingInterceptorFactory,
                2
            )
        )
    )
    // Retrofit is the only definition built with wt.c_2 and kind 1 instead of wt.a_2 and kind 2,
    // so it is kept apart from the service entries.
    val retrofitInstanceFactory = wt.c_2(
        vt.a_2(
            rootQualifier,
            Retrofit::class,
            RetrofitProvider,
            1
        )
    )
    // The Retrofit definition is added to the module like every other entry.
    moduleDef.a(retrofitInstanceFactory)
    // When the module flag is set, the Retrofit definition is also put in the module's extra
    // collection; no other entry in this module is.
    if (moduleDef.a) {
        moduleDef.c.add(retrofitInstanceFactory)
    }
    // From here on each service factory asks the scope for Retrofit and calls create on it, so
    // every entry below depends on the Retrofit definition above.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                LoginApi::class,
                LoginApiFactory,
                2
            )
        )
    )
    // Same Retrofit-backed pattern: interface class, factory object and kind 2.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                SettingsApi::class,
                SettingsApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                CentersApi::class,
                CentersApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ResetPasswordApi::class,
                ResetPasswordApiFactory,
                2
            )
        )
    )
    // PasswordApi is bound to TemporaryPasswordApiFactory; the factory name differs from the
    // interface, so search by interface when tracing.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                PasswordApi::class,
                TemporaryPasswordApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                LopdPushApi::class,
                LopdPushApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                PersonalDataApi::class,
                PersonalDataApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ChangePasswordApi::class,
                ChangePasswordApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                NotificationPushApi::class,
                NotificationPushApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                StatusApi::class,
                StatusApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                LanguageApi::class,
                LanguageApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                LogoutApi::class,
                LogoutApiFactory,
                2
            )
        )
    )
    // The home services are bound to factories with other names: AssistantProgressService to
    // AssistantDataApiFactory, DiaryActivityService to GetScheduleTaskApiFactory.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                AssistantProgressService::class,
                AssistantDataApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                DiaryActivityService::class,
                GetScheduleTaskApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                WorkoutResumeService::class,
                WorkoutResumeApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                CurrentWeightService::class,
                CurrentWeightApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                RegisterTokenApi::class,
                RegisterTokenApiFactory,
                2
            )
        )
    )
    // SyncApi is bound to SyncHealthApiFactory and WeightApi to SendWeightMeasurementsApiFactory;
    // the key is always the interface class.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                SyncApi::class,
                SyncHealthApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                HealthPermissionApi::class,
                HealthGrantPermissionApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                WeightApi::class,
                SendWeightMeasurementsApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                HealthTestApi::class,
                HealthTestApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                VirtualApi::class,
                VirtualApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                AdsApi::class,
                AdsApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                OptionsMenuApi::class,
                OptionsMenuApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ContactDetailsApi::class,
                ContactDetailsCenterApiFactory,
                2
            )
        )
    )
    // FormApi is built by InductionQuestionnaireApiFactory and OnboardingApi by
    // BraveVanApiFactory, while QuestionnaireApi further down has its own factory.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                FormApi::class,
                InductionQuestionnaireApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                OnboardingApi::class,
                BraveVanApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                DietApi::class,
                DietApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                QuestionnaireApi::class,
                QuestionnaireApiFactory,
                2
            )
        )
    )
    // The booking group uses one factory per interface; registering the same interface class twice
    // would give two definitions for one key.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ReservationApi::class,
                ReservationApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                BookingSlotApi::class,
                BookingSlotApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                BookingCancelApi::class,
                BookingCancelApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                BookingDetailApi::class,
                BookingDetailApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                BookingListApi::class,
                BookingListApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                BookingNotesApi::class,
                BookingNotesApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                BookActivityApi::class,
                BookActivityApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ReservationHistoryApi::class,
                ReservationHistoryApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ValidateAccessApi::class,
                ValidateAccessApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                TrainingApi::class,
                TrainingApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ObsaLinApi::class,
                ObsaLinApiFactory,
                2
            )
        )
    )
    // PropertyPermissionApi is built by CheckProPermissionApiFactory.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                PropertyPermissionApi::class,
                CheckProPermissionApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                LoyaltyApi::class,
                LoyaltyApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                WalletApi::class,
                WalletApiFactory,
                2
            )
        )
    )
    // ScheduleApi is built by TaskServiceApiFactory and ExternalAppApi by ExternalAppsApiFactory.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ScheduleApi::class,
                TaskServiceApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ExternalAppApi::class,
                ExternalAppsApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                QRLifefitnessApi::class,
                QrLifefitnessApiFactory,
                2
            )
        )
    )
    // RegisterApi is built by SignUpApiFactory.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                RegisterApi::class,
                SignUpApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                PollsApi::class,
                PollsApiFactory,
                2
            )
        )
    )
    // NotificationsApi is built by NotificationsHistoryApiFactory.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                NotificationsApi::class,
                NotificationsHistoryApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                EditSeriesApi::class,
                EditSeriesApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                HistoricalSessionsApi::class,
                HistoricalSessionsApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                AddOrReplaceApi::class,
                AddOrReplaceApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                CalendarApi::class,
                CalendarApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                RoutinesApi::class,
                RoutinesApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ShopApiService::class,
                ShopApiServiceFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ChatApi::class,
                ChatApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                QrBodytonePostApi::class,
                QrBodytoneApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                VideoCallApi::class,
                VideoCallApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                ResourceDeleteApi::class,
                ResourceDeleteApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                WaitingListApi::class,
                WaitingListApiFactory,
                2
            )
        )
    )
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                RewardsApi::class,
                RewardsApiFactory,
                2
            )
        )
    )
    // VideoCallBookingApi is built by ScheduledVideoCallApiFactory.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                VideoCallBookingApi::class,
                ScheduledVideoCallApiFactory,
                2
            )
        )
    )
    // Base64UploadApi is built by FaceRecognitionApiFactory.
    moduleDef.a(
        wt.a_2(
            vt.a_2(
                rootQualifier,
                Base64UploadApi::class,
                FaceRecognitionApiFactory,
                2
            )
        )
    )
    // WorkoutApi is the only service registered through FillModifier.registerFactory instead of
    // moduleDef.a, using the same qualifier and kind 2.
    FillModifier.registerFactory(
        vt.a_2(
            rootQualifier,
            WorkoutApi::class,
            WorkoutV2ApiFactory,
            2
        ), moduleDef
    )

}
