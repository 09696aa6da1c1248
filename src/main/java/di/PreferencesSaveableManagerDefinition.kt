/*
 * Builds usecase.WorkoutSaveableManager through an import alias. It is the same class that
 * WorkoutSaveableManagerDefinition builds.
 */
package di

import org.koin.core.definition.Definition
import usecase.WorkoutSaveableManager as PreferencesSaveableManager

val PreferencesSaveableManagerDefinition: Definition<PreferencesSaveableManager> = { PreferencesSaveableManager(get()) }
