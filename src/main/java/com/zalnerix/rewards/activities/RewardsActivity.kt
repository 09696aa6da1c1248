/*
 * Hosts the rewards navigation graph in a Compose screen, taking its start destination from the
 * launch arguments. The graph's tutorial callback opens RewardsTutorialActivity with
 * openBeforeRewards set to false. This activity does not finish at that point, so it stays on the
 * back stack and closing the tutorial returns here instead of launching another RewardsActivity.
 */
package com.zalnerix.rewards.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgs
import rewards.navigation.args.RewardsActivityArgs
import app.nav.graph.RewardsNavHost
import base.BaseActivity
import compose.effects.Content

internal class RewardsActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent's extras by navArgs, and specificNavigation may be
     * null.
     */
    private val viewModel by navArgs<RewardsActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                val navController = rememberNavController()
                RewardsNavHost(
                    navController = navController,
                    startDestination = viewModel.specificNavigation ?: "",
                    navShowTutorial = {
                        val intent = Intent(this@RewardsActivity, RewardsTutorialActivity::class.java)
                        intent.putExtra(
                            "openBeforeRewards",
                            false,
                        )
                        startActivity(intent)
                    },
                    closeActivity = ::finish,
                )
            }
        }
    }
}
