/*
 * Runs the rewards tutorial in a Compose navigation host and decides where the user goes when it
 * closes. Whether the tutorial content is shown depends on the stored rewards setting. The
 * openBeforeRewards launch argument decides whether closing first opens RewardsActivity or simply
 * returns to the screen that started this one.
 */
package com.zalnerix.rewards.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgs
import rewards.navigation.args.RewardsTutorialActivityArgs
import app.repository.SettingsRepository
import app.nav.graph.TutorialNavHost
import base.BaseActivity
import org.koin.android.ext.android.inject
import compose.effects.Content

internal class RewardsTutorialActivity : BaseActivity() {

    private val viewModel by navArgs<RewardsTutorialActivityArgs>()
    private val userProvider: SettingsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content {
                val navController = rememberNavController()
                TutorialNavHost(
                    navController = navController,
                    showTutorial = !userProvider.getRewardsSetting().isTutorialDone,
                    closeActivity = {
                        if (viewModel.openBeforeRewards) {
                            val intent = Intent(this@RewardsTutorialActivity, RewardsActivity::class.java)
                            // The key matches the specificNavigation field that RewardsActivity
                            // reads through navArgs.
                            intent.putExtra(
                                "specificNavigation",
                                "",
                            )
                            startActivity(intent)
                        }
                        finish()
                    },
                )
            }
        }
    }
}
