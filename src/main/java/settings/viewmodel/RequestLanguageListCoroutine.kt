/*
 * Loads the language list on the IO dispatcher. On success it stores the list in the ViewModel,
 * marks the entry matching the saved code and publishes the list; on failure it publishes a
 * generic error text.
 */
package settings.viewmodel

import app.common.result.Resource
import com.proyecto.zapopanalcubo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun requestLanguageListCoroutine(viewModel: ChangeLanguageViewModel) {
    val countriesResult = withContext(Dispatchers.IO) {
        viewModel.changeLanguageRepository.getLanguages()
    }
    when (countriesResult) {
        is Resource.Success -> {
            viewModel.languages = countriesResult.data
            // Reading the saved code here replaces any earlier tap, so a reload starts from the
            // stored language.
            viewModel.selectedLanguageCode = viewModel.changeLanguageRepository.getSavedLanguageCode()
            viewModel.languages?.let {
                it.forEach { language ->
                    language.selected = language.codeLanguage == viewModel.selectedLanguageCode
                }
                viewModel.languagesResult.value = it
            }
        }
        is Resource.Failure -> {
            viewModel.errorMessage.value = viewModel.context.getString(R.string.txt_generic_error_message)
        }
    }
}
