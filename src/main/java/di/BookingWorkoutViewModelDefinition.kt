/*
 * Takes the AccessToWorkout from the caller's Koin parameters. The four remaining constructor
 * arguments are each resolved by their expected type.
 */
package di

import com.zalnerix.common.entities.uimodel.timetablebooking.AccessToWorkout
import org.koin.core.definition.Definition
import workout.viewmodel.BookingWorkoutViewModel

val BookingWorkoutViewModelDefinition: Definition<BookingWorkoutViewModel> = { (workout: AccessToWorkout) ->
    BookingWorkoutViewModel(
        workout,
        get(),
        get(),
        get(),
        get()
    )
}
