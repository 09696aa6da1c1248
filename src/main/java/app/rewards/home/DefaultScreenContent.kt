package app.rewards.home

import androidx.compose.runtime.Composable
import ui.components.DividerSection

/**
 * What a rewards screen shows before its own content is ready: the same loading divider as the
 * rewards lists' placeholder (RewardsPlaceholderComposables.EmptyStateComposable).
 */
@Composable
fun DefaultScreenContent() {
    DividerSection()
}
