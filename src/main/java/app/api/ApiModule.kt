/*
 * Registers with Koin the network stack and the API service interfaces the app resolves by type.
 * RetrofitProvider builds the one shared Retrofit from a Context and an OkHttpClient. Each API
 * factory then pulls that Retrofit from the scope and calls create on its interface, as the shown
 * HealthTestApiFactory, QrLifefitnessApiFactory and VirtualApiFactory do. Every entry except
 * Retrofit is a factory, so each get yields a new instance, while every Retrofit-built service
 * shares one client and base URL. Koin resolves definitions at get time, so the order of lines
 * here does not decide what is built first.
 */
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
import app.api.BookActivityApi
import app.api.DeleteBookingApi as BookingCancelApi
import booking.BookingDetailApi
import app.api.CalendarAppApi as BookingListApi
import booking.BookingNotesApi
import app.api.BookingPlacesApi as BookingSlotApi
import booking.ReservationApi
import app.api.ReservationHistoryApi
import booking.ValidateAccessApi
import booking.WaitingListApi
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
import org.koin.dsl.module
import okhttp3.logging.HttpLoggingInterceptor
import api.onboarding.OnboardingApi
import polls.PollsApi
import app.network.api.HeaderPostApi as QRLifefitnessApi
import app.network.api.QrBodytonePostApi
import app.register.RegisterApi
import retrofit2.Retrofit
import rewards.api.RewardsApi
import routines.RoutinesApi
import api.routine.ObsaLinApi
import app.shop.api.ShopApiService
import app.api.sync.SyncApi
import app.api.sync.WeightApi
import training.AddOrReplaceApi
import training.CalendarApi
import training.EditSeriesApi
import training.HistoricalSessionsApi
import training.TrainingApi
import upload.api.Base64UploadApi
import wallet.WalletApi
import app.workout.network.WorkoutApi

/**
 * Context is not declared in this module, yet RetrofitProvider asks for one, so the Koin setup
 * must supply it; without it the first resolution of Retrofit throws, not the loading of the
 * module.
 */
val module = module {

    // Header interceptor definition, registered as a factory like the service entries below.
    factory<HeaderInterceptor>(definition = HeaderInterceptorFactory)
    // As a factory, each get builds a fresh OkHttpClient. Retrofit, being single, captures
    // whichever client is resolved when it is first created and keeps it for as long as the Koin
    // container lives.
    factory<OkHttpClient>(definition = OkHttpClientFactory)
    // Also a factory, so each consumer that asks for the logging interceptor receives its own
    // instance.
    factory<HttpLoggingInterceptor>(definition = HttpLoggingInterceptorFactory)
    // Retrofit is the only single definition; every other entry is a factory.
    single<Retrofit>(definition = RetrofitProvider)
    factory<LoginApi>(definition = LoginApiFactory)
    // Same Retrofit-backed pattern: interface class and factory object.
    factory<SettingsApi>(definition = SettingsApiFactory)
    factory<CentersApi>(definition = CentersApiFactory)
    factory<ResetPasswordApi>(definition = ResetPasswordApiFactory)
    // The bound type and the factory name differ here and in several entries below, so find a
    // service's builder by the type argument, not by matching names.
    factory<PasswordApi>(definition = TemporaryPasswordApiFactory)
    factory<LopdPushApi>(definition = LopdPushApiFactory)
    factory<PersonalDataApi>(definition = PersonalDataApiFactory)
    factory<ChangePasswordApi>(definition = ChangePasswordApiFactory)
    factory<NotificationPushApi>(definition = NotificationPushApiFactory)
    factory<StatusApi>(definition = StatusApiFactory)
    factory<LanguageApi>(definition = LanguageApiFactory)
    factory<LogoutApi>(definition = LogoutApiFactory)
    factory<AssistantProgressService>(definition = AssistantDataApiFactory)
    factory<DiaryActivityService>(definition = GetScheduleTaskApiFactory)
    factory<WorkoutResumeService>(definition = WorkoutResumeApiFactory)
    factory<CurrentWeightService>(definition = CurrentWeightApiFactory)
    factory<RegisterTokenApi>(definition = RegisterTokenApiFactory)
    factory<SyncApi>(definition = SyncHealthApiFactory)
    factory<HealthPermissionApi>(definition = HealthGrantPermissionApiFactory)
    factory<WeightApi>(definition = SendWeightMeasurementsApiFactory)
    factory<HealthTestApi>(definition = HealthTestApiFactory)
    factory<VirtualApi>(definition = VirtualApiFactory)
    factory<AdsApi>(definition = AdsApiFactory)
    factory<OptionsMenuApi>(definition = OptionsMenuApiFactory)
    factory<ContactDetailsApi>(definition = ContactDetailsCenterApiFactory)
    // FormApi is built by InductionQuestionnaireApiFactory and OnboardingApi by
    // BraveVanApiFactory, while QuestionnaireApi further down has its own factory.
    factory<FormApi>(definition = InductionQuestionnaireApiFactory)
    factory<OnboardingApi>(definition = BraveVanApiFactory)
    factory<DietApi>(definition = DietApiFactory)
    factory<QuestionnaireApi>(definition = QuestionnaireApiFactory)
    factory<ReservationApi>(definition = ReservationApiFactory)
    // BookingSlotApi, BookingCancelApi, BookingListApi and QRLifefitnessApi are import aliases, so
    // these definitions are keyed on BookingPlacesApi, DeleteBookingApi, CalendarAppApi and
    // HeaderPostApi; injecting by the real class name resolves the same definition.
    factory<BookingSlotApi>(definition = BookingSlotApiFactory)
    factory<BookingCancelApi>(definition = BookingCancelApiFactory)
    factory<BookingDetailApi>(definition = BookingDetailApiFactory)
    factory<BookingListApi>(definition = BookingListApiFactory)
    factory<BookingNotesApi>(definition = BookingNotesApiFactory)
    factory<BookActivityApi>(definition = BookActivityApiFactory)
    factory<ReservationHistoryApi>(definition = ReservationHistoryApiFactory)
    factory<ValidateAccessApi>(definition = ValidateAccessApiFactory)
    factory<TrainingApi>(definition = TrainingApiFactory)
    factory<ObsaLinApi>(definition = ObsaLinApiFactory)
    factory<PropertyPermissionApi>(definition = CheckProPermissionApiFactory)
    factory<LoyaltyApi>(definition = LoyaltyApiFactory)
    factory<WalletApi>(definition = WalletApiFactory)
    factory<ScheduleApi>(definition = TaskServiceApiFactory)
    factory<ExternalAppApi>(definition = ExternalAppsApiFactory)
    factory<QRLifefitnessApi>(definition = QrLifefitnessApiFactory)
    factory<RegisterApi>(definition = SignUpApiFactory)
    factory<PollsApi>(definition = PollsApiFactory)
    factory<NotificationsApi>(definition = NotificationsHistoryApiFactory)
    factory<EditSeriesApi>(definition = EditSeriesApiFactory)
    factory<HistoricalSessionsApi>(definition = HistoricalSessionsApiFactory)
    factory<AddOrReplaceApi>(definition = AddOrReplaceApiFactory)
    // This training CalendarApi is a different type from the aliased BookingListApi, so the two
    // calendar bindings do not collide; each type in this module is bound exactly once.
    factory<CalendarApi>(definition = CalendarApiFactory)
    factory<RoutinesApi>(definition = RoutinesApiFactory)
    factory<ShopApiService>(definition = ShopApiServiceFactory)
    factory<ChatApi>(definition = ChatApiFactory)
    // Definitions are built only on demand, so a broken service interface surfaces when a consumer
    // first resolves or calls it, not when the module is loaded.
    factory<QrBodytonePostApi>(definition = QrBodytoneApiFactory)
    factory<VideoCallApi>(definition = VideoCallApiFactory)
    factory<ResourceDeleteApi>(definition = ResourceDeleteApiFactory)
    factory<WaitingListApi>(definition = WaitingListApiFactory)
    factory<RewardsApi>(definition = RewardsApiFactory)
    factory<VideoCallBookingApi>(definition = ScheduledVideoCallApiFactory)
    factory<Base64UploadApi>(definition = FaceRecognitionApiFactory)
    // WorkoutApi is built by WorkoutV2ApiFactory.
    factory<WorkoutApi>(definition = WorkoutV2ApiFactory)

}
