/*
 * Holds a settings repository for screens and adds no behavior of its own.
 */
package app.booking.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository

class SettingsViewModel(val settingsRepository: SettingsRepository) : ViewModel()
