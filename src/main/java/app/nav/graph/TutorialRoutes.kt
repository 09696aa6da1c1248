/*
 * Two tutorial routes without arguments; TutorialNavHost picks which one starts.
 */
package app.nav.graph

import app.navigation.NavRoute

object TutorialRoutes {
    val initRewardsTutorialRoute = NavRoute("initRewardsTutorial")
    val rewardsTutorialRoute = NavRoute("rewardsTutorial")
}
