/*
 * Holds the language list and current selection that requestLanguageListCoroutine fills and
 * saveLanguageCoroutine reads, and receives list taps as the OnLanguageClickListener.
 * requestLanguageList should run before saveLanguages; otherwise languages stays null and the save
 * sends id -1.
 */
package settings.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.language.OnLanguageClickListener
import app.repository.ChangeLanguageRepository
import app.repository.SettingsRepository
import app.support.SingleLiveEvent
import com.zalnerix.common.entities.api.LanguageDataSettings
import kotlinx.coroutines.launch

class ChangeLanguageViewModel(
    val context: Context,
    val changeLanguageRepository: ChangeLanguageRepository,
    val settingsRepository: SettingsRepository,
) : ViewModel(), OnLanguageClickListener {

    val languagesResult: SingleLiveEvent<ArrayList<LanguageDataSettings>> = SingleLiveEvent()
    val errorMessage: SingleLiveEvent<String> = SingleLiveEvent()
    val saveEnabled: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val saveResult: SingleLiveEvent<Boolean> = SingleLiveEvent()

    var languages: ArrayList<LanguageDataSettings>? = null
    var selectedLanguageCode: String? = null

    fun requestLanguageList() {
        viewModelScope.launch {
            requestLanguageListCoroutine(this@ChangeLanguageViewModel)
        }
    }

    fun saveLanguages() {
        viewModelScope.launch {
            saveLanguageCoroutine(this@ChangeLanguageViewModel)
        }
    }

    /**
     * Marks every entry with the tapped code as selected and all others as not. Saving is enabled
     * only when the pick differs from the saved code: with "es" saved, tapping "en" gives true and
     * tapping "es" again gives false.
     */
    override fun onLanguageSelected(code: String) {
        selectedLanguageCode = code
        // With no list loaded, only selectedLanguageCode changes and saveEnabled is not emitted.
        languages?.apply {
            forEach {
                it.selected = it.codeLanguage == code
            }
            saveEnabled.value = changeLanguageRepository.getSavedLanguageCode() != selectedLanguageCode
        }
    }

}
