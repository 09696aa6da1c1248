/*
 * Koin definition that builds PreferencesStorage with one dependency resolved by type.
 */
package di

import org.koin.core.definition.Definition
import storage.PreferencesStorage

val PreferencesStorageDefinition: Definition<PreferencesStorage> = { PreferencesStorage(get()) }
