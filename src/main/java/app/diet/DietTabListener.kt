/*
 * Reacts to diet tab changes. Each selection logs one of two analytics events (one for position 0,
 * the other for any other position), then reloads the diet for the week calendar's selected day
 * with that tab position. Reselecting or leaving a tab does nothing.
 */
package app.diet

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.diet.ui.fragments.DietFragment

class DietTabListener(private val fragment: DietFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        if (tab.position == 0) {
            FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                "Evnt_Btn_Nutricion_VerDiaEntrenamiento", null
            )
        } else {
            FirebaseAnalytics.getInstance(fragment.requireActivity()).logEvent(
                "Evnt_Btn_Nutricion_Ver_DiaDescando", null
            )
        }
        (fragment.binding.calendar as CalendarWeekSelector).getDaySelectedString()?.let {
            fragment.viewModel.getDietCoroutine(it, false, tab.position)
        }
    }
}
