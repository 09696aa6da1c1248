/*
 * Koin definition that builds BookingWorkoutSaveableManager with one dependency resolved by type.
 */
package di

import org.koin.core.definition.Definition
import usecase.BookingWorkoutSaveableManager

val BookingWorkoutSaveableManagerDefinition: Definition<BookingWorkoutSaveableManager> = { BookingWorkoutSaveableManager(get()) }
