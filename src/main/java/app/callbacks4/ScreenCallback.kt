package app.callbacks4

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import app.forms.QuestionnaireAdapter
import app.onboarding.OnboardingStep
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.Video
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.dalvotix.ui.fragment.DalvoTixFragment
import com.zalnerix.launch.ui.fragments.LaunchFragment
import com.zalnerix.login.fragment.newPasswordArgs
import com.zalnerix.questionnaires.ui.fragments.SelectQuestionnairesFragment

/**
 * Shared observer; [kind] selects which screen's handler runs for [target], as in
 * app.callbacks5.CallbackHandler.
 */
class ScreenCallback(
    val kind: Int,
    val target: Any?,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // LaunchFragment: the step the member goes to from the launch screen
            1 -> {
                val fragment = target as LaunchFragment
                val action = when (value as OnboardingStep?) {
                    OnboardingStep.LOGIN -> R.id.action_launchFragment_to_login
                    OnboardingStep.SELECTOR_ACCOUNT -> R.id.action_launchFragment_to_selectorAccount
                    OnboardingStep.PASSWORD -> R.id.action_launchFragment_to_createNewPassword
                    OnboardingStep.TERMS_CONDITIONS -> R.id.action_launchFragment_to_termsConditions
                    OnboardingStep.INDUCTION -> R.id.action_launchFragment_to_inductionForm
                    OnboardingStep.VERIFY_EMAIl -> R.id.action_launchFragment_to_verifyEmail
                    OnboardingStep.HOME -> R.id.action_launchFragment_to_homeActivity
                    null -> return
                }
                val navController = fragment.navController
                if (navController.currentDestination?.getAction(action) != null) {
                    // The new-password form sends the new password under the stored session, as after sign-in
                    navController.navigate(action, if (value == OnboardingStep.PASSWORD) newPasswordArgs(fragment.requireContext()) else Bundle(), null)
                }
                // Home is another activity; the launch screen is not kept behind it.
                if (value == OnboardingStep.HOME) fragment.activity?.finish()
            }
            // LaunchFragment: launch error message (the same handling as CallbackHandler's kind 18)
            18 -> {
                val fragment = target as LaunchFragment
                val message = value as String
                Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show()
                // The message is shown first, then the app always continues to login.
                fragment.navController.navigate(R.id.action_launchFragment_to_login, Bundle(), null)
            }
            // SelectQuestionnairesFragment: the member's questionnaires, each opening its form
            14 -> {
                val fragment = target as SelectQuestionnairesFragment
                fragment.adapter = QuestionnaireAdapter(value as StateQuestionnaire, fragment.navigator)
                fragment.binding.questionnaires.adapter = fragment.adapter
            }
            // DalvoTixFragment: the videos a search found replace the list's rows
            25 -> {
                val adapter = (target as DalvoTixFragment).adapter
                adapter.videos.clear()
                @Suppress("UNCHECKED_CAST")
                adapter.videos.addAll(value as ArrayList<Video>)
                adapter.showingFilters = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
