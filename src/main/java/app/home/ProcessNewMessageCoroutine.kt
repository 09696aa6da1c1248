package app.home

import com.zalnerix.common.entities.uimodel.notifications.ParseNotification

/**
 * Processes the notification through the conversation repository
 * and publishes the result to [HomeViewModel.newMessageResult]
 *
 * @param notification: [ParseNotification] with data to process
 */
suspend fun HomeViewModel.processNewMessageCoroutine(
    notification: ParseNotification
) {
    // Setting value needs the main thread, and nothing here switches dispatcher, so callers must
    // suspend from a main-thread context.
    newMessageResult.value = conversationActiveRepository.processNotification(
        notification = notification
    )
}
