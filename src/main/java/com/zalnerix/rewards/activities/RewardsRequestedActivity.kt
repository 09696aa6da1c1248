/*
 * Shows the redeem flow for a requested reward in a Compose navigation host. The host is fed by
 * the rewardRequestedNavKey launch argument, and the activity finishes itself when the graph asks
 * to close.
 */
package com.zalnerix.rewards.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgs
import rewards.navigation.args.RewardsRequestedActivityArgs
import app.nav.graph.RedeemViewNavHost
import base.BaseActivity
import compose.effects.Content

internal class RewardsRequestedActivity : BaseActivity() {

    private val viewModel by navArgs<RewardsRequestedActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                val navController = rememberNavController()

                // Copies the activity's extras into the arguments of the previous back stack entry
                intent.extras?.takeIf { !it.isEmpty }?.let { args ->
                    navController.previousBackStackEntry?.arguments?.putAll(args)
                }

                RedeemViewNavHost(
                    navController = navController,
                    redeemViewData = viewModel.rewardRequestedNavKey,
                    closeActivity = ::finish,
                )
            }
        }
    }
}
