/*
 * Holds the schedule task repository and the diaryActivities event used by DiaryDataLoader, which
 * posts null on Failure.
 */
package app.diary.viewmodel

import androidx.lifecycle.ViewModel
import app.home.repository.ScheduleTaskRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.home.DiaryActivityData

class YourDiaryViewModel(
    val getSheduleTaskRepository: ScheduleTaskRepository
) : ViewModel() {

    val diaryActivities = SingleLiveEvent<DiaryActivityData?>()

}
