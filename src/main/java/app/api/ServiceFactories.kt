/*
 * Gives one generic Koin factory function that resolves a Retrofit from the scope and creates the
 * service interface from its Class token, then one singleton subclass per service. Each object
 * only fixes the token, so every service built here uses whatever Retrofit the scope resolves: its
 * base URL, client and converters. Each call creates a new service proxy. Several object names do
 * not match the interface they build, and three interfaces are imported under other names, so the
 * type argument, not the object's name, shows which service a factory yields.
 */
package app.api

import app.api2.CentersApi
import app.api2.ChangePasswordApi
import app.api2.ExternalAppApi
import app.api2.HealthPermissionApi
import app.api2.LopdPushApi
import app.api2.NotificationPushApi
import app.api2.PasswordApi
import app.api2.PersonalDataApi
import app.api2.RegisterTokenApi
import app.api2.ResetPasswordApi
import app.api2.ScheduleApi
import app.api2.StatusApi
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
import app.chat.api.VideoCallApi
import app.chat.api.VideoCallBookingApi
import app.network.api2.LanguageApi
import app.network.api2.PropertyPermissionApi
import app.network.api2.ResourceDeleteApi
import home.api.AssistantProgressService
import home.api.CurrentWeightService
import home.api.DiaryActivityService
import home.api.WorkoutResumeService
import loyalty.LoyaltyApi
import app.network.api.QrBodytonePostApi
import retrofit2.Retrofit
import rewards.api.RewardsApi
import routines.RoutinesApi
import app.shop.api.ShopApiService
import app.api.sync.SyncApi
import app.api.sync.WeightApi
import upload.api.Base64UploadApi
import wallet.WalletApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The service factories that ApiModule names and no other file holds: each builds its interface from the shared Retrofit.
abstract class RetrofitServiceFactory<T>(private val service: Class<T>) : Function2<Scope, ParametersHolder, T> {
    /**
     * The parameters are never read. If no Retrofit is registered in the graph, scope.get throws
     * and no service is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): T = scope.get<Retrofit>().create(service)
}

object CentersApiFactory : RetrofitServiceFactory<CentersApi>(CentersApi::class.java)
object ResetPasswordApiFactory : RetrofitServiceFactory<ResetPasswordApi>(ResetPasswordApi::class.java)
/**
 * This builds PasswordApi, which has no Temporary in its name.
 */
object TemporaryPasswordApiFactory : RetrofitServiceFactory<PasswordApi>(PasswordApi::class.java)
object LopdPushApiFactory : RetrofitServiceFactory<LopdPushApi>(LopdPushApi::class.java)
object PersonalDataApiFactory : RetrofitServiceFactory<PersonalDataApi>(PersonalDataApi::class.java)
object ChangePasswordApiFactory : RetrofitServiceFactory<ChangePasswordApi>(ChangePasswordApi::class.java)
object NotificationPushApiFactory : RetrofitServiceFactory<NotificationPushApi>(NotificationPushApi::class.java)
object StatusApiFactory : RetrofitServiceFactory<StatusApi>(StatusApi::class.java)
object LanguageApiFactory : RetrofitServiceFactory<LanguageApi>(LanguageApi::class.java)
/**
 * This builds AssistantProgressService from the home package.
 */
object AssistantDataApiFactory : RetrofitServiceFactory<AssistantProgressService>(AssistantProgressService::class.java)
/**
 * This builds DiaryActivityService, not a type named after schedule tasks.
 */
object GetScheduleTaskApiFactory : RetrofitServiceFactory<DiaryActivityService>(DiaryActivityService::class.java)
object WorkoutResumeApiFactory : RetrofitServiceFactory<WorkoutResumeService>(WorkoutResumeService::class.java)
object CurrentWeightApiFactory : RetrofitServiceFactory<CurrentWeightService>(CurrentWeightService::class.java)
object RegisterTokenApiFactory : RetrofitServiceFactory<RegisterTokenApi>(RegisterTokenApi::class.java)
/**
 * This builds SyncApi from app.api.sync.
 */
object SyncHealthApiFactory : RetrofitServiceFactory<SyncApi>(SyncApi::class.java)
object HealthGrantPermissionApiFactory : RetrofitServiceFactory<HealthPermissionApi>(HealthPermissionApi::class.java)
/**
 * This builds WeightApi from app.api.sync.
 */
object SendWeightMeasurementsApiFactory : RetrofitServiceFactory<WeightApi>(WeightApi::class.java)
object ReservationApiFactory : RetrofitServiceFactory<ReservationApi>(ReservationApi::class.java)
/**
 * BookingSlotApi is BookingPlacesApi under its import alias.
 */
object BookingSlotApiFactory : RetrofitServiceFactory<BookingSlotApi>(BookingSlotApi::class.java)
/**
 * BookingCancelApi is DeleteBookingApi under its import alias, the DELETE-with-body call.
 */
object BookingCancelApiFactory : RetrofitServiceFactory<BookingCancelApi>(BookingCancelApi::class.java)
object BookingDetailApiFactory : RetrofitServiceFactory<BookingDetailApi>(BookingDetailApi::class.java)
/**
 * BookingListApi is CalendarAppApi under its import alias, with its two GETs.
 */
object BookingListApiFactory : RetrofitServiceFactory<BookingListApi>(BookingListApi::class.java)
object BookingNotesApiFactory : RetrofitServiceFactory<BookingNotesApi>(BookingNotesApi::class.java)
object BookActivityApiFactory : RetrofitServiceFactory<BookActivityApi>(BookActivityApi::class.java)
object ReservationHistoryApiFactory : RetrofitServiceFactory<ReservationHistoryApi>(ReservationHistoryApi::class.java)
object ValidateAccessApiFactory : RetrofitServiceFactory<ValidateAccessApi>(ValidateAccessApi::class.java)
/**
 * This builds PropertyPermissionApi.
 */
object CheckProPermissionApiFactory : RetrofitServiceFactory<PropertyPermissionApi>(PropertyPermissionApi::class.java)
object LoyaltyApiFactory : RetrofitServiceFactory<LoyaltyApi>(LoyaltyApi::class.java)
object WalletApiFactory : RetrofitServiceFactory<WalletApi>(WalletApi::class.java)
/**
 * This builds ScheduleApi from app.api2.
 */
object TaskServiceApiFactory : RetrofitServiceFactory<ScheduleApi>(ScheduleApi::class.java)
object ExternalAppsApiFactory : RetrofitServiceFactory<ExternalAppApi>(ExternalAppApi::class.java)
object RoutinesApiFactory : RetrofitServiceFactory<RoutinesApi>(RoutinesApi::class.java)
object ShopApiServiceFactory : RetrofitServiceFactory<ShopApiService>(ShopApiService::class.java)
/**
 * This builds QrBodytonePostApi.
 */
object QrBodytoneApiFactory : RetrofitServiceFactory<QrBodytonePostApi>(QrBodytonePostApi::class.java)
object VideoCallApiFactory : RetrofitServiceFactory<VideoCallApi>(VideoCallApi::class.java)
object ResourceDeleteApiFactory : RetrofitServiceFactory<ResourceDeleteApi>(ResourceDeleteApi::class.java)
object WaitingListApiFactory : RetrofitServiceFactory<WaitingListApi>(WaitingListApi::class.java)
object RewardsApiFactory : RetrofitServiceFactory<RewardsApi>(RewardsApi::class.java)
/**
 * This builds VideoCallBookingApi.
 */
object ScheduledVideoCallApiFactory : RetrofitServiceFactory<VideoCallBookingApi>(VideoCallBookingApi::class.java)
/**
 * This builds Base64UploadApi from the upload package.
 */
object FaceRecognitionApiFactory : RetrofitServiceFactory<Base64UploadApi>(Base64UploadApi::class.java)
