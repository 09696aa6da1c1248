package settings.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.SettingsRepository
import com.proyecto.zapopanalcubo.R
import java.text.SimpleDateFormat
import java.util.Locale

/** The member's personal data as the settings show it: birth date in the centre's date format, and gender. */
class PersonalInformationViewModel(
    private val context: Context,
    val settingsRepository: SettingsRepository
) : ViewModel() {

    val date = MutableLiveData<String>()
    val gender = MutableLiveData<String>()

    /** Reads the stored settings; a birth date the server sent in another form is shown as it came. */
    fun loadPersonalInformation() {
        val personalData = settingsRepository.getPersonalData()
        val birthdate = personalData.birthdate.orEmpty()
        date.value = try {
            val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthdate)
            SimpleDateFormat(settingsRepository.getRegionalConfiguration().date, Locale.getDefault()).format(parsed!!)
        } catch (e: Exception) {
            birthdate
        }
        // Genders are numbered 0 (man) and 1 (woman), as the sign-up, diet and scale forms number them.
        gender.value = when (personalData.gender) {
            0 -> context.getString(R.string.txt_man_label)
            1 -> context.getString(R.string.txt_woman_label)
            else -> ""
        }
    }
}
