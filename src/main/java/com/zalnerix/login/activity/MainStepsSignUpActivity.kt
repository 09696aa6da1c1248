/*
 * Hosts the sign-up steps navigation graph. On creation it forwards registerData and centerToken
 * from its own navigation arguments to the gender step.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.zapopanalcubo.R
import app.signup2.MainStepsSignUpActivityArgs
import login.listeners.LoginToGenderArgs

class MainStepsSignUpActivity : BaseActivity() {

    /**
     * navArgs reads the activity's intent extras lazily, on first access.
     */
    private val signUpViewModel by navArgs<MainStepsSignUpActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_main_steps_sign_up, null, false)
            ?: throw NullPointerException("rootView")
        setContentView(view as CoordinatorLayout)

        val navController = findNavController(R.id.fragment_nav_host_sign_up)

        val action =
            signUpViewModel.registerData.let { steps ->
                signUpViewModel.centerToken.let {
                    LoginToGenderArgs(steps, it)
                }
            }

        // Navigation happens only when the current destination defines this action; otherwise the
        // graph stays where it is.
        if (navController.currentDestination?.getAction(R.id.action_steps_blank_fragment_to_steps_gender) != null) {
                navController.navigate(action)
        }
    }
}
