/*
 * Hosts a navigation graph and, on creation, forwards the action code and basic data it was
 * launched with to the add-or-replace destination. The launch arguments are read through navArgs,
 * packed into a ConfirmationListener object and handed to the host fragment's NavController.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import binding.ActivityAddOrReplaceExerciseBinding
import workout.nav.ActionToAddReplaceExerciseFragment as ConfirmationListener
import com.proyecto.zapopanalcubo.R
import workout.nav.AddOrReplaceExerciseActivityArgs

class AddOrReplaceExerciseActivity : BaseActivity() {

    private val viewModel: AddOrReplaceExerciseActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAddOrReplaceExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val basicData = viewModel.basicData
        val addOrReplaceArgs = ConfirmationListener(viewModel.action, basicData)
        // Navigate only when the current destination declares the action
        if (navController.currentDestination?.getAction(
                R.id.action_to_add_replace_exercise_fragment
            ) != null
        ) {
            // navigate throws when the current destination lacks the action ID, for example when a
            // restored back stack already sits on the target screen.
            navController.navigate(addOrReplaceArgs)
        }
    }
}
