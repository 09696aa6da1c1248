/*
 * Holds one composable lambda that always renders DefaultScreenContent.
 */
package app.rewards.home

import androidx.compose.runtime.Composable

import app.rewards.home.DefaultScreenContent

object ScreenContentHolder {
    val content: @Composable () -> Unit = {
        DefaultScreenContent()
    }
}
