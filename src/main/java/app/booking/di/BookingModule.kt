/*
 * A Koin module for booking. It creates three favourite-activity Retrofit services inline,
 * registers the repositories and WaitingListEvent as factories, which gives a new instance on
 * every injection, and registers the screens' view models. Every dependency is taken with get(),
 * so Koin resolves each one by the type of its constructor parameter. The Retrofit, Context and
 * the other booking services must therefore be registered in another loaded module, or creation
 * fails when a screen first asks for the object.
 */
package app.booking.di

import app.api.AssignFavoriteActivitiesApi
import app.api.DeleteFavoriteActivitiesApi
import app.api.FavoriteActivitiesApi
import app.booking.AssignFavoriteActivitiesRepository
import app.diary.viewmodel.AdsViewModel
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import app.booking.WaitingListEvent
import app.booking.viewmodel.CalendarFilterViewModel
import app.booking.viewmodel.MyReservationsViewModel
import app.booking.viewmodel.SettingsViewModel
import app.booking.viewmodel.TimetableBookingViewModel
import booking.ValidateAccessRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The class timetable and bookings: the booking services, their repositories and the screens' view models.
 */
object BookingModule {
    val module = module {
        // These three services are built here from the shared Retrofit, not through the factory
        // objects.
        factory { get<Retrofit>().create(FavoriteActivitiesApi::class.java) }
        factory { get<Retrofit>().create(AssignFavoriteActivitiesApi::class.java) }
        factory { get<Retrofit>().create(DeleteFavoriteActivitiesApi::class.java) }

        factory { CalendarRepository(get(), get()) }
        factory { BookActivityRepository(get(), get()) }
        factory { BookingPlacesRepository(get(), get()) }
        factory { DeleteBookingRepository(get(), get()) }
        factory { FavoriteActivitiesRepository(get(), get()) }
        factory { AssignFavoriteActivitiesRepository(get(), get()) }
        factory { DeleteFavoriteActivitiesRepository(get(), get()) }
        factory { ReservationHistoryRepository(get(), get()) }
        factory { ValidateAccessRepository(get(), get()) }
        // WaitingListEvent needs a Context and a WaitingListApi.
        factory { WaitingListEvent(get(), get()) }

        viewModel { SettingsViewModel(get()) }
        viewModel { AdsViewModel(get()) }  // the diary's ad card
        // The calendar filter takes no dependencies.
        viewModel { CalendarFilterViewModel() }
        viewModel {
            // There are twelve get() calls, each resolved by the type of its position's parameter,
            // so adding a constructor parameter needs another get().
            TimetableBookingViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
        // The same pattern applies as for the timetable, with twelve dependencies resolved by
        // type.
        viewModel {
            MyReservationsViewModel(
                get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
            )
        }
    }
}
