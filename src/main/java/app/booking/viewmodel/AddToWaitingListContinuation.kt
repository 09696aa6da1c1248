/*
 * Asks the waiting-list repository, on the IO dispatcher, to add the member to the waiting list of
 * the given schedule. It then posts the outcome to the receiver's waitingListLiveData from
 * viewModelScope, as a pair of a success flag and a message. Success always posts true with an
 * empty message.
 */
package app.booking.viewmodel

import androidx.lifecycle.viewModelScope
import app.booking.WaitingListEvent
import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.booking.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun TimetableBookingViewModel.addToWaitingList(waitingParams: WaitingListEvent.WaitingListOption, schedule: Schedule) {
    viewModelScope.launch {
        val addToWaitingList = withContext(Dispatchers.IO) {
            waitingListRepository.addToWaitingList(waitingParams, schedule.id)
        }
        when (addToWaitingList) {
            is Resource.Success -> {
                waitingListLiveData.value = Pair(true, "")
            }
            is Resource.Failure -> {
                // Stays empty unless the failure data is an ErrorData with code 1030, whose
                // message is then passed on; any other failure posts false with an empty message.
                var errorMsg = ""
                when (val errorData = addToWaitingList.data){
                    is ErrorData -> {
                        when (errorData.code){
                            1030 -> errorMsg = errorData.message
                            else -> { }
                        }
                    }
                }
                waitingListLiveData.value = Pair(false, errorMsg)
            }
        }
    }
}
