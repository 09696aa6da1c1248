/*
 * Koin definition that builds ExercisesBankSettings with one dependency resolved by type.
 */
package di

import org.koin.core.definition.Definition
import repository.workout.ExercisesBankSettings

val ExercisesBankSettingsDefinition: Definition<ExercisesBankSettings> = { ExercisesBankSettings(get()) }
