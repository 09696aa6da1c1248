// Stand-in for AndroidX Navigation's NavOptions and its builders: how a navigate call treats the back stack.
package androidx.navigation

class NavOptions internal constructor(
    val popUpToId: Int,
    val popUpToRoute: String?,
    val isPopUpToInclusive: Boolean,
    val shouldLaunchSingleTop: Boolean,
    val shouldRestoreState: Boolean,
)

class PopUpToBuilder {
    var inclusive: Boolean = false
}

class NavOptionsBuilder {
    var launchSingleTop: Boolean = false
    var restoreState: Boolean = false
    private var popUpToId = -1
    private var popUpToRoute: String? = null
    private var inclusive = false

    /**
     * Only popUpTo by route exists here; the library also takes an id and saveState.
     */
    fun popUpTo(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        popUpToRoute = route
        inclusive = PopUpToBuilder().apply(popUpToBuilder).inclusive
    }

    internal fun build() = NavOptions(popUpToId, popUpToRoute, inclusive, launchSingleTop, restoreState)
}
