package rewards.viewmodel

/**
 * Four Int fields for one tutorial page's title, subtitle, icon and message.
 */
data class RewardsTutorialPage(
    val title: Int,
    val subtitle: Int,
    val icon: Int,
    val message: Int,
)
