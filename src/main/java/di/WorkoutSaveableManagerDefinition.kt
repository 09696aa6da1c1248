/*
 * Koin definition that builds WorkoutSaveableManager with one dependency resolved by type.
 */
package di

import org.koin.core.definition.Definition
import usecase.WorkoutSaveableManager

val WorkoutSaveableManagerDefinition: Definition<WorkoutSaveableManager> = { WorkoutSaveableManager(get()) }
