/*
 * Asks the access repository, on the IO dispatcher, whether the user may enter a schedule, and
 * turns the answer into a ValidateAccessInfo on the view model's LiveData. Success, and a failure
 * whose first error carries one particular code, both yield code 200 along with the schedule's
 * streaming URL and optional workout. A second error code is passed through unchanged, and every
 * other case yields 400. Only the first entry of the error list is ever examined.
 */
package app.booking.viewmodel

import app.common.result.Resource
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.booking.Schedule
import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import com.zalnerix.common.entities.uimodel.timetablebooking.ValidateAccessInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ValidateAccessJob(private val viewModel: TimetableBookingViewModel, private val schedule: Schedule) {

    companion object {
        /**
         * Both constants are compared only against the code of the first error in a failure
         * payload.
         */
        private const val VIDEO_STREAMING_IS_ON = 7008
        private const val STREAMING_IS_ON = 7033
    }

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            viewModel.accessRepository.validateAccess(
                idSchedule = schedule.id
            )
        }

        when(result) {
            is Resource.Success -> {
                val urlToStreaming = schedule.bookingInfo.urlStreaming
                // A workout reference is built only when the booking info carries a workout id,
                // and otherwise stays null.
                val accessToWorkout = schedule.bookingInfo.idWorkout?.let {
                    AccessToWorkout(
                        idSchedule = schedule.bookingInfo.idSchedule,
                        idWorkout = it
                    )
                }

                // Code 200 is the value observers receive for granted access. It is set here, not
                // taken from the response.
                viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                    code = 200,
                    urlToStreaming = urlToStreaming,
                    workout = accessToWorkout
                )
            }
            is Resource.Failure -> {
                // The failure payload may be null, an ErrorArray, or some other type, and each of
                // these is handled below.
                val errorArray = result.data

                // Failure without error data
                if (errorArray == null) {
                    viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                        code = 400
                    )
                } else if (errorArray is ErrorArray) {
                    val errors = errorArray.errors

                    if (!errors.isNullOrEmpty()) {
                        // Only errors[0] decides the outcome, and any later errors are ignored.
                        when (errors[0].code) {
                            // This code is handled exactly like success, with the same 200,
                            // streaming URL and workout.
                            VIDEO_STREAMING_IS_ON -> {
                                val urlToStreaming = schedule.bookingInfo.urlStreaming
                                val accessToWorkout = schedule.bookingInfo.idWorkout?.let {
                                    AccessToWorkout(
                                        idSchedule = schedule.bookingInfo.idSchedule,
                                        idWorkout = it
                                    )
                                }

                                viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                                    code = 200,
                                    urlToStreaming = urlToStreaming,
                                    workout = accessToWorkout
                                )
                            }
                            STREAMING_IS_ON -> {
                                // The raw code is passed on so that observers can tell this case
                                // apart from a generic 400.
                                viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                                    code = STREAMING_IS_ON
                                )
                            }
                            else -> {
                                // Unrecognized codes still give 400, but they keep the first
                                // error's message for display.
                                viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                                    code = 400,
                                    message = errors[0].message
                                )
                            }
                        }
                    } else {
                        // An ErrorArray whose list is null or empty falls back to a bare 400.
                        viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                            code = 400
                        )
                    }
                } else {
                    // A payload that isn't an ErrorArray also yields a bare 400, with no message.
                    viewModel.validateAccessLiveData.value = ValidateAccessInfo(
                        code = 400
                    )
                }
            }
        }
    }
}
