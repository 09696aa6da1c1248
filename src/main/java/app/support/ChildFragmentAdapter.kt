package app.support

import androidx.fragment.app.FragmentManager

/**
 * Helper bound to a screen's child fragment manager, through which the screen shows its child
 * dialogs and pages.
 */
class ChildFragmentAdapter(val fragmentManager: FragmentManager)
