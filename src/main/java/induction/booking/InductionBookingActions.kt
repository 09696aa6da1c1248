@file:Suppress("FunctionName")

package induction.booking

import com.zalnerix.common.entities.uimodel.timetablebooking.BookingAction
import com.zalnerix.common.entities.uimodel.timetablebooking.BookingData

// The induction booking screen's actions, in the form its listeners call them.

/** Books the picked free time for the task. */
suspend fun PerformBookingActionCoroutine(bookingAction: BookingAction, data: BookingData, viewModel: InductionBookingDetailViewModel) =
    viewModel.performBookingAction(bookingAction, data)

/** Cancels the booking made through the staff assignment. */
suspend fun AssignStaffTaskCoroutine(viewModel: InductionBookingDetailViewModel, idTask: Int, idStaffAssignTask: Int) =
    viewModel.cancelStaffAssignedBooking(idTask, idStaffAssignTask)

/** Cancels the member's booking of the task. */
suspend fun AssignBookingDataCoroutine(idTask: Int, data: BookingData, viewModel: InductionBookingDetailViewModel) =
    viewModel.cancelBooking(idTask, data)
