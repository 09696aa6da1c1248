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
import app.api.notifications.NotificationsApi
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The service factories that ApiModule names and no other file holds: each builds its interface from the shared Retrofit.

object CentersApiFactory : Function2<Scope, ParametersHolder, CentersApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CentersApi = scope.get<Retrofit>().create(CentersApi::class.java)
}

object ResetPasswordApiFactory : Function2<Scope, ParametersHolder, ResetPasswordApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetPasswordApi = scope.get<Retrofit>().create(ResetPasswordApi::class.java)
}

object TemporaryPasswordApiFactory : Function2<Scope, ParametersHolder, PasswordApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PasswordApi = scope.get<Retrofit>().create(PasswordApi::class.java)
}

object LopdPushApiFactory : Function2<Scope, ParametersHolder, LopdPushApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LopdPushApi = scope.get<Retrofit>().create(LopdPushApi::class.java)
}

object PersonalDataApiFactory : Function2<Scope, ParametersHolder, PersonalDataApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PersonalDataApi = scope.get<Retrofit>().create(PersonalDataApi::class.java)
}

object ChangePasswordApiFactory : Function2<Scope, ParametersHolder, ChangePasswordApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChangePasswordApi = scope.get<Retrofit>().create(ChangePasswordApi::class.java)
}

object NotificationPushApiFactory : Function2<Scope, ParametersHolder, NotificationPushApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationPushApi = scope.get<Retrofit>().create(NotificationPushApi::class.java)
}

object StatusApiFactory : Function2<Scope, ParametersHolder, StatusApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatusApi = scope.get<Retrofit>().create(StatusApi::class.java)
}

object LanguageApiFactory : Function2<Scope, ParametersHolder, LanguageApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LanguageApi = scope.get<Retrofit>().create(LanguageApi::class.java)
}

object AssistantDataApiFactory : Function2<Scope, ParametersHolder, AssistantProgressService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssistantProgressService = scope.get<Retrofit>().create(AssistantProgressService::class.java)
}

object GetScheduleTaskApiFactory : Function2<Scope, ParametersHolder, DiaryActivityService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DiaryActivityService = scope.get<Retrofit>().create(DiaryActivityService::class.java)
}

object WorkoutResumeApiFactory : Function2<Scope, ParametersHolder, WorkoutResumeService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WorkoutResumeService = scope.get<Retrofit>().create(WorkoutResumeService::class.java)
}

object CurrentWeightApiFactory : Function2<Scope, ParametersHolder, CurrentWeightService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrentWeightService = scope.get<Retrofit>().create(CurrentWeightService::class.java)
}

object RegisterTokenApiFactory : Function2<Scope, ParametersHolder, RegisterTokenApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RegisterTokenApi = scope.get<Retrofit>().create(RegisterTokenApi::class.java)
}

object SyncHealthApiFactory : Function2<Scope, ParametersHolder, SyncApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncApi = scope.get<Retrofit>().create(SyncApi::class.java)
}

object HealthGrantPermissionApiFactory : Function2<Scope, ParametersHolder, HealthPermissionApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HealthPermissionApi = scope.get<Retrofit>().create(HealthPermissionApi::class.java)
}

object SendWeightMeasurementsApiFactory : Function2<Scope, ParametersHolder, WeightApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeightApi = scope.get<Retrofit>().create(WeightApi::class.java)
}

object ReservationApiFactory : Function2<Scope, ParametersHolder, ReservationApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReservationApi = scope.get<Retrofit>().create(ReservationApi::class.java)
}

object BookingSlotApiFactory : Function2<Scope, ParametersHolder, BookingSlotApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingSlotApi = scope.get<Retrofit>().create(BookingSlotApi::class.java)
}

object BookingCancelApiFactory : Function2<Scope, ParametersHolder, BookingCancelApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingCancelApi = scope.get<Retrofit>().create(BookingCancelApi::class.java)
}

object BookingDetailApiFactory : Function2<Scope, ParametersHolder, BookingDetailApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingDetailApi = scope.get<Retrofit>().create(BookingDetailApi::class.java)
}

object BookingListApiFactory : Function2<Scope, ParametersHolder, BookingListApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingListApi = scope.get<Retrofit>().create(BookingListApi::class.java)
}

object BookingNotesApiFactory : Function2<Scope, ParametersHolder, BookingNotesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingNotesApi = scope.get<Retrofit>().create(BookingNotesApi::class.java)
}

object BookActivityApiFactory : Function2<Scope, ParametersHolder, BookActivityApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookActivityApi = scope.get<Retrofit>().create(BookActivityApi::class.java)
}

object ReservationHistoryApiFactory : Function2<Scope, ParametersHolder, ReservationHistoryApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReservationHistoryApi = scope.get<Retrofit>().create(ReservationHistoryApi::class.java)
}

object ValidateAccessApiFactory : Function2<Scope, ParametersHolder, ValidateAccessApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValidateAccessApi = scope.get<Retrofit>().create(ValidateAccessApi::class.java)
}

object CheckProPermissionApiFactory : Function2<Scope, ParametersHolder, PropertyPermissionApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PropertyPermissionApi = scope.get<Retrofit>().create(PropertyPermissionApi::class.java)
}

object LoyaltyApiFactory : Function2<Scope, ParametersHolder, LoyaltyApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoyaltyApi = scope.get<Retrofit>().create(LoyaltyApi::class.java)
}

object WalletApiFactory : Function2<Scope, ParametersHolder, WalletApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletApi = scope.get<Retrofit>().create(WalletApi::class.java)
}

object TaskServiceApiFactory : Function2<Scope, ParametersHolder, ScheduleApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScheduleApi = scope.get<Retrofit>().create(ScheduleApi::class.java)
}

object ExternalAppsApiFactory : Function2<Scope, ParametersHolder, ExternalAppApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExternalAppApi = scope.get<Retrofit>().create(ExternalAppApi::class.java)
}

object RoutinesApiFactory : Function2<Scope, ParametersHolder, RoutinesApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoutinesApi = scope.get<Retrofit>().create(RoutinesApi::class.java)
}

object ShopApiServiceFactory : Function2<Scope, ParametersHolder, ShopApiService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShopApiService = scope.get<Retrofit>().create(ShopApiService::class.java)
}

object QrBodytoneApiFactory : Function2<Scope, ParametersHolder, QrBodytonePostApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QrBodytonePostApi = scope.get<Retrofit>().create(QrBodytonePostApi::class.java)
}

object VideoCallApiFactory : Function2<Scope, ParametersHolder, VideoCallApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoCallApi = scope.get<Retrofit>().create(VideoCallApi::class.java)
}

object ResourceDeleteApiFactory : Function2<Scope, ParametersHolder, ResourceDeleteApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResourceDeleteApi = scope.get<Retrofit>().create(ResourceDeleteApi::class.java)
}

object WaitingListApiFactory : Function2<Scope, ParametersHolder, WaitingListApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WaitingListApi = scope.get<Retrofit>().create(WaitingListApi::class.java)
}

object RewardsApiFactory : Function2<Scope, ParametersHolder, RewardsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RewardsApi = scope.get<Retrofit>().create(RewardsApi::class.java)
}

object ScheduledVideoCallApiFactory : Function2<Scope, ParametersHolder, VideoCallBookingApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoCallBookingApi = scope.get<Retrofit>().create(VideoCallBookingApi::class.java)
}

object FaceRecognitionApiFactory : Function2<Scope, ParametersHolder, Base64UploadApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Base64UploadApi = scope.get<Retrofit>().create(Base64UploadApi::class.java)
}
