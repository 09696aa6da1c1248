package login.listeners

import android.widget.Toast
import androidx.navigation.findNavController
import app.login.EmailErrorType
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import java.util.Locale

/**
 * The sign-up form's e-mail check answered: a free address goes on to the sign-up steps with the form's data
 * and the chosen centre, one already registered is marked on its field, anything else is a generic error.
 */
internal fun RegisterFragment.onEmailChecked(result: EmailErrorType) {
    // Next, hidden while the check ran, shows again
    binding.btnNext.visibility = android.view.View.VISIBLE
    when (result) {
        EmailErrorType.EMAIL_VALIDATE -> with(binding) {
            val center = selectedCenter ?: return
            val data = RegisterData(
                null, etLoginSignUpPass.text.toString(), null, null, deviceLanguageId(),
                etLoginSignUpEmail.text.toString(), etLoginSignUpLastname.text.toString(), etLoginSignUpNif.text.toString(), "",
                "${etLoginSignUpCountryCode.text} ${etLoginSignUpNumberPhone.text}", etLoginSignUpName.text.toString()
            )
            // Any height unit other than "cm" marks the centre as imperial
            val info = CenterRegisterInfo(center.id, center.name, center.publicToken, center.publicLOPDUrl,
                center.regionalConfiguration.centimetersText != "cm")
            val action = ActionToStepsSignUp(data, info)
            val navController = requireView().findNavController()
            if (navController.currentDestination?.getAction(action.actionId) != null) navController.navigate(action)
        }
        EmailErrorType.EMAIL_IN_USED -> binding.etLoginSignUpEmail.error = getString(R.string.txt_exists_user)
        EmailErrorType.SERVER_ERROR -> Toast.makeText(requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
    }
}

/** The server's id of the device's language (Spanish when it has none of them). */
private fun deviceLanguageId(): Int {
    val locale = Locale.getDefault()
    return when (locale.language) {
        "en" -> if (locale.country.equals("au", true)) 11 else 2
        "pt" -> if (locale.country.equals("br", true)) 7 else 5
        else -> mapOf("de" to 3, "fr" to 4, "ca" to 6, "eu" to 8, "it" to 9, "gl" to 10)[locale.language] ?: 1
    }
}
