/*
 * Receives Parse push broadcasts and turns their JSON payload into a ParseNotification with Gson.
 * It then branches on data.type. Types 1 and 7 send an in-app "there is a notification" broadcast
 * and post a general notification that reopens MainActivity with the push extras. Type 2 always
 * sends the full notification to in-app listeners, then posts a chat notification that opens
 * ConversationActivity, depending on the chat preferences. Both posting paths build on the shared
 * createNotificationBuilder.
 */
package com.Zaltalin.TgApp

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.proyecto.zapopanalcubo.R
import com.zalnerix.chat.ui.activities.ConversationActivity
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.preferences.ChatPreferences

class ParsePushBroadcastReceiver : BroadcastReceiver(), KoinComponent {

    private val parseDataKey = "com.parse.Data"

    /**
     * Resolved through Koin on first access and synchronized; only the type 2 branch reads it.
     */
    private val settingsLazy: Lazy<ChatPreferences> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ChatPreferences>() }

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {

            val jsonData = it.getStringExtra(parseDataKey)

            // Gson returns null for a null payload, so reading `.data` then throws. That failure,
            // and any malformed JSON, is captured by runCatching and discarded, so a bad broadcast
            // is dropped silently.
            runCatching {

                val notification = parseNotification(jsonData)

                // Any other type, including 4, is ignored here.
                when (notification.data.type) {

                    1, 7 -> {
                        context?.let {
                            // The flag broadcast goes out before the notification is posted, and
                            // it is sent even if posting later fails.
                            updateNumberNotifications(it)

                            showGeneralNotification(
                                type = notification.data.type,
                                id = notification.data.idPush,
                                context = it,
                                title = it.resources.getString(R.string.app_name),
                                body = notification.alert.body
                            )
                        }
                    }

                    2 -> {

                        context?.let {

                            // This UI broadcast is sent for every type 2 push, whether or not a
                            // notification follows.
                            sendBroadcastToUpdateUI(it, notification)

                            // A notification is shown if the global flag is on, or if the chat
                            // status is 2 and the push is for another conversation. Example: with
                            // the flag off, status 2 and active ID "A", a push whose
                            // identityOrigin is "A" is not shown, but one for "B" is.
                            if (settingsLazy.value.getShowChatNotification() ||
                                (settingsLazy.value.getChatStatus() == 2 &&
                                    settingsLazy.value.getActiveConversationId() != notification.data.identityOrigin)
                            ) {
                                showConversationNotification(it, notification)
                            }

                        }

                    }
                }
            }
        }
    }

    private fun parseNotification(jsonData: String?): ParseNotification {
        // Gson maps fields by reflection with no checks, so missing JSON fields arrive as null or
        // default values.
        return Gson().fromJson(jsonData, ParseNotification::class.java)
    }

    private fun sendBroadcastToUpdateUI(context: Context, notification: ParseNotification) {
        // setPackage limits delivery to receivers inside this app.
        context.sendBroadcast(
            Intent("com.Zaltalin.TgApp.NEW_MESSAGE")
                .setPackage(context.packageName)
                .putExtra("NEW_MESSAGE", notification)
        )
    }

    private fun updateNumberNotifications(context: Context) {
        context.sendBroadcast(
            Intent("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
                .setPackage(context.packageName)
                .putExtra("THERE_NOTIFICATIONS", true)
        )
    }

    /** Construye una notificación explícita No dependiente de  versiones de android */
    companion object {

        /**
         * Shared by both notification kinds; the large icon is decoded from resources again on
         * every call.
         */
        fun createNotificationBuilder(context: Context, channel: String): NotificationCompat.Builder =
            NotificationCompat.Builder(context, channel).apply {
                setSmallIcon(R.drawable.ic_launcher_notificaciones)
                setLargeIcon(BitmapDrawable(context.resources, BitmapFactory.decodeResource(context.resources, R.drawable.ic_small_icon)).bitmap)
                setDefaults(Notification.DEFAULT_ALL)
                // The notification is dismissed when tapped.
                setAutoCancel(true)
            }

        private fun showGeneralNotification(type: Int, id: Int, context: Context, title: String, body: String) {
            try {

                val intent = Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    // These three keys must match the ones MainActivity reads back.
                    putExtra("PUSH_TYPE_KEY", type)
                    putExtra("PUSH_MESSAGE", body)
                    putExtra("PUSH_ID", id)
                }

                // Each general notification gets its own request code, so tapping an older one
                // delivers the extras of its own push.
                val pendingIntent = PendingIntent.getActivity(
                    context, (1..Int.MAX_VALUE).random(), intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else PendingIntent.FLAG_UPDATE_CURRENT
                )

                createNotificationBuilder(context, "zalnerix_general_channel_01").apply {
                    setContentTitle(title)
                    setContentText(body)
                    setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    setContentIntent(pendingIntent)
                    priority = NotificationCompat.PRIORITY_HIGH
                }.run {
                    // A random ID posts each push as a separate entry instead of replacing the
                    // last one. If the manager is unavailable, nothing is posted.
                    ContextCompat.getSystemService(context, NotificationManager::class.java)
                        ?.notify((1..Int.MAX_VALUE).random(), build())
                }
            } catch (e: Exception) {
                // Failures are only logged; the receiver still returns normally.
                e.printStackTrace()
            }
        }

        private fun showConversationNotification(context: Context, notification: ParseNotification) {

            // Both identities are needed. Without them nothing is posted, although the UI
            // broadcast has already gone out.
            if (notification.data.identitySender != null && notification.data.identityOrigin != null) {
                // identityOrigin fills both providerStaffCode and idConversation.
                val conversation = ConversationActive(
                    providerName = notification.alert.title,
                    lastMessage = notification.alert.body,
                    providerStaffCode = notification.data.identityOrigin!!,
                    image = null,
                    staffCode = notification.data.identitySender!!,
                    unreadMessages = -1,
                    status = true,
                    idConversation = notification.data.identityOrigin!!
                ).let {
                    // bundleOf throws if the value is neither Parcelable nor Serializable; the
                    // outer runCatching then swallows that error.
                    bundleOf("conversation" to it, "staffcategory" to null)
                }

                val intent = Intent(context, ConversationActivity::class.java).apply { putExtras(conversation) }
                val pendingIntent =
                    PendingIntent.getActivity(
                        context, (1..Int.MAX_VALUE).random(), intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        else PendingIntent.FLAG_UPDATE_CURRENT
                    )

                createNotificationBuilder(context, "zalnerix_chat_channel_02").apply {
                    setContentTitle(notification.alert.title)
                    setContentText(notification.alert.body)
                    setStyle(NotificationCompat.BigTextStyle().bigText(notification.alert.body))
                    setContentIntent(pendingIntent)
                    // Chat pushes use PRIORITY_MAX, one level above the PRIORITY_HIGH used for
                    // general pushes.
                    priority = NotificationCompat.PRIORITY_MAX
                }.run {
                    ContextCompat.getSystemService(context, NotificationManager::class.java)
                        ?.notify((1..Int.MAX_VALUE).random(), build())
                }
            }
        }

    }

}
