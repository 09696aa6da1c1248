/*
 * Builds a screen with one or two tabbed pages in a pager. onCreateView inflates the layout and
 * packs the tab bar, toolbar and pager into a binding, and onViewCreated, which runs afterwards,
 * reads them back. The first page is always the timetable booking page. The reservations page is
 * added only when the stored member permission allows booking. Both pages share one listener that
 * opens, fills and dismisses a single loading dialog held by this fragment.
 */
package com.zalnerix.timetablebooking.ui.fragment

import booking.ui.TabsPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.ui.ToolbarComponent
import app.ui.binding.SingleSelectorBinding
import app.clicklisteners.LoadingMessageDialogFragment
import app.profile.nav.ScreenButtonClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reservations.ui.MyReservationsFragment
import app.reservations.ui.TabPageSyncListener
import app.reservations.ui.TimetableBookingFragment
import app.reservations.ui.MainTimetableBookingFragmentArgs
import app.booking.viewmodel.SettingsViewModel

class MainTimetableBookingFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws because the property is lateinit.
     */
    lateinit var binding: SingleSelectorBinding
    private lateinit var tabFragments: ArrayList<Fragment>
    /**
     * The loading dialog now shown, or null; at most one is referenced at a time.
     */
    private var loadingDialog: LoadingMessageDialogFragment? = null
    private val viewModel: SettingsViewModel by viewModel()
    private val navArgs: MainTimetableBookingFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.second as ToolbarComponent).getToolbarBinding().ivBack.setOnClickListener(ScreenButtonClickListener(6, this));

        val firstFragment = TimetableBookingFragment().apply {
            bookingAction = navArgs.timetableBookingAction
            listener = loadingListener
        }

        tabFragments = arrayListOf(firstFragment)

        // Decides the page count: one page without booking permission, two with it.
        val showBookings = viewModel.settingsRepository.getMemberPermission().canBook
        if (showBookings){
            val secondFragment = MyReservationsFragment()
            secondFragment.pendingCallback = loadingListener
            tabFragments.add(secondFragment)
        } else {
            // Without booking permission the second tab is hidden
            (binding.group as TabLayout).getTabAt(1)?.customView?.visibility = View.INVISIBLE
        }

        (binding.third as ViewPager2).apply {
            adapter = TabsPagerAdapter(this@MainTimetableBookingFragment, tabFragments)
        }
        (binding.third as ViewPager2).isUserInputEnabled = false
        with(binding.group as TabLayout) {
            // Tab 0 is selected before the listener is attached, so this first selection is not
            // reported to it.
            selectTab(getTabAt(INITIAL_TAB_INDEX), true)
            addOnTabSelectedListener(TabPageSyncListener(this@MainTimetableBookingFragment))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        val view = layoutInflater.inflate(R.layout.fragment_main_timetable_booking, null, false)
        // Holds the id of the view checked next, so the exception names the first one that is
        // absent; for example, a found tab bar but absent toolbar reports toolbar_component.
        var missingId = R.id.tab_layout_timetable_booking
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout_timetable_booking)
        if (tabLayout != null) {
            missingId = R.id.toolbar_component
            val toolbarComponent = ViewBindings.findChildViewById<ToolbarComponent>(view, R.id.toolbar_component)
            if (toolbarComponent != null) {
                missingId = R.id.view_pager_timetable_booking
                val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager_timetable_booking)
                if (viewPager != null) {
                    val root = view as CoordinatorLayout
                    binding = SingleSelectorBinding(
                        root, tabLayout, toolbarComponent, viewPager, 9
                    )
                    return root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    //region Listener
    private val loadingListener = object : LoadingMessageDialogFragment.LoadingMessageListener {
        override fun onCancel() {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        override fun onRetry() {
            // Dismisses any dialog already open first, so a retry never leaves an older one on
            // screen without a reference.
            if (loadingDialog != null) onCancel()
            loadingDialog = LoadingMessageDialogFragment()
            loadingDialog?.show(parentFragmentManager, "DialogLoadingMessage")
        }

        // With no dialog or binding, the safe-call chain ends in null and the message is dropped.
        override fun onError(message: String) {
            (loadingDialog?.binding?.third as TextView?)?.text = message
        }
    }
    //endregion

    companion object {
        private const val INITIAL_TAB_INDEX = 0
    }
}
