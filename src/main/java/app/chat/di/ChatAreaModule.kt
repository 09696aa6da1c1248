/*
 * The Koin module for chat, video calls and notification history. It holds one shared
 * ConversationActiveRepository and creates new preferences and repository instances on each
 * lookup. Most view model arguments are resolved by type; two view models also take their first
 * argument from parameters supplied by the caller.
 */
package app.chat.di

import app.preferences.ChatPreferences
import app.repository.ConversationActiveRepository
import chat.viewmodels.ConversationViewModel
import chat.viewmodels.MyChatViewModel
import chat.viewmodels.ProfessionalForNewChatViewModel
import chat.viewmodels.ScheduledVideoCallViewModel
import chat.viewmodels.TimerGetVideoCallViewModel
import chat.viewmodels.VideoCallGroupViewModel
import chat.viewmodels.VideoCallIncomingViewModel
import chat.viewmodels.VideoCallStatusViewModel
import notifications.NotificationsHistoryRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import videocall.ScheduledVideoCallRepository
import videocall.VideoCallRepository

/** Chat, video call and notification history definitions (the chat list keeps one conversation cache). */
val chatAreaModule = module {
    // factory: every lookup creates a new ChatPreferences.
    factory { ChatPreferences(get()) }
    // single: every lookup in this Koin context returns the same instance, so all view models that
    // depend on it share it.
    single { ConversationActiveRepository(get(), get(), get()) }
    factory { VideoCallRepository(get(), get()) }
    factory { ScheduledVideoCallRepository(get(), get()) }
    factory { NotificationsHistoryRepository(get(), get()) }
    viewModel { MyChatViewModel(get(), get(), get(), get()) }
    // params.get() reads the first parameter passed with the viewModel request; requesting this
    // view model without that parameter fails at creation.
    viewModel { params -> ProfessionalForNewChatViewModel(params.get(), get()) }
    // The first argument comes from the caller's parameters; the other seven are resolved from the
    // module graph by type.
    viewModel { params -> ConversationViewModel(params.get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TimerGetVideoCallViewModel(get()) }
    viewModel { ScheduledVideoCallViewModel(get(), get(), get(), get(), get()) }
    viewModel { VideoCallIncomingViewModel(get()) }
    viewModel { VideoCallStatusViewModel(get()) }
    viewModel { VideoCallGroupViewModel(get()) }
}
