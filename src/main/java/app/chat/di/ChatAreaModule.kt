package app.chat.di

import app.api.NotificationsHistoryApiFactory
import app.api.notifications.NotificationsApi
import app.api2.ScheduleApi
import app.chat.api.VideoCallApi
import app.chat.api.VideoCallBookingApi
import app.preferences.ChatPreferences
import app.repository.ChatRepository
import app.repository.ConversationActiveRepository
import app.repository.TaskServiceRepository
import chat.viewmodels.ConversationViewModel
import chat.viewmodels.MyChatViewModel
import chat.viewmodels.ProfessionalForNewChatViewModel
import chat.viewmodels.ScheduledVideoCallViewModel
import chat.viewmodels.TimerGetVideoCallViewModel
import chat.viewmodels.VideoCallGroupViewModel
import chat.viewmodels.VideoCallIncomingViewModel
import chat.viewmodels.VideoCallStatusViewModel
import notifications.NotificationsHistoryRepository
import notifications.history.NotificationsHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import videocall.ScheduledVideoCallRepository
import videocall.VideoCallRepository

/** Chat, video call and notification history definitions (the chat list keeps one conversation cache). */
val chatAreaModule = module {
    factory<VideoCallApi> { get<Retrofit>().create(VideoCallApi::class.java) }
    factory<NotificationsApi>(definition = NotificationsHistoryApiFactory)
    factory { ChatPreferences(get()) }
    factory { ChatRepository(get(), get()) }
    single { ConversationActiveRepository(get(), get(), get()) }
    factory { VideoCallRepository(get(), get()) }
    factory<VideoCallBookingApi> { get<Retrofit>().create(VideoCallBookingApi::class.java) }
    factory<ScheduleApi> { get<Retrofit>().create(ScheduleApi::class.java) }
    factory { ScheduledVideoCallRepository(get(), get()) }
    factory { TaskServiceRepository(get(), get(), get()) }
    factory { NotificationsHistoryRepository(get(), get()) }
    viewModel { MyChatViewModel(get(), get(), get(), get()) }
    viewModel { params -> ProfessionalForNewChatViewModel(params.get(), get()) }
    viewModel { params -> ConversationViewModel(params.get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TimerGetVideoCallViewModel(get()) }
    viewModel { ScheduledVideoCallViewModel(get(), get(), get(), get(), get()) }
    viewModel { VideoCallIncomingViewModel(get()) }
    viewModel { VideoCallStatusViewModel(get()) }
    viewModel { VideoCallGroupViewModel(get()) }
    viewModel { NotificationsHistoryViewModel(get(), get()) }
}
