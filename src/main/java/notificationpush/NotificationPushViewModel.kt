/*
 * ViewModel that holds a notification push repository and defines no logic of its own.
 */
package notificationpush

import androidx.lifecycle.ViewModel
import app.repository.NotificationPushRepositoryImpl

class NotificationPushViewModel(val repository: NotificationPushRepositoryImpl) : ViewModel()
