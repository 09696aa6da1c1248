/*
 * Koin definition that builds WorkoutV2Repository from two dependencies resolved by type.
 */
package di

import org.koin.core.definition.Definition
import repository.workout.WorkoutV2Repository

val WorkoutV2RepositoryDefinition: Definition<WorkoutV2Repository> = { WorkoutV2Repository(get(), get()) }
