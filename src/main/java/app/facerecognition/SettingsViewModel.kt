/*
 * Gives screens the SettingsRepository through a ViewModel that adds no logic.
 */
package app.facerecognition

import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository

class SettingsViewModel(
    val settingsRepository: SettingsRepository,
) : ViewModel()
