/*
 * Builds a center's home screen: a header with account, wallet and exit actions, a grid of menu
 * options, and a loader that swaps with the content card. onViewCreated sets up the header,
 * subscribes observers to the view models' LiveData and registers a broadcast receiver. onResume
 * calls loadData, which shows the loader and asks the view model for center data and contacts.
 * Each optionsMenu emission filters the options and installs a new GridCenterAdapter, whose taps
 * go through onMenuOptionSelected to navigation, URLs or other view models. onDestroyView undoes
 * every subscription and the receiver registration made in onViewCreated.
 */
package com.zalnerix.center.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.center.adapters.GridCenterAdapter
import com.zalnerix.common.component.GridViewDynamic
import com.zalnerix.common.entities.api.LoyaltyInfoApp
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import com.zalnerix.common.entities.api.ExternalApp as ActionClickExternalApp
import center.options.MainCenterViewModel as CenterOptionsViewModel
import com.zalnerix.center.databinding.FragmentMainCenterBinding as ScreenLayoutBinding
import app.centers.DietTodayViewModel
import app.clicklisteners.ConfirmationSingleButtonDialog
import app.clicklisteners.ConfirmationListener as SingleActionCallback
import app.clicklisteners.SingleButtonDialogData
import helpers.getEasyQueryBaseUrl
import wallet.plans.LoyaltyComposeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.nav.graph.RewardsRoutes
import app.bridge.ComposeUpdater.openUrl
import com.zalnerix.common.entities.api.OptionsMenu
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import android.widget.Toast
import utils.profileImageUrl
import app.ui.listeners3.CenterClickListener
import app.ui.listeners3.CenterRefreshListener

class MainCenterFragment : Fragment() {

    /**
     * Resolved lazily through Koin's viewModel delegate on first access. It supplies the menu,
     * contacts, load-state, external-app and center-name LiveData, plus the repositories the
     * option handlers read.
     */
    val mainCenterViewModel: CenterOptionsViewModel by viewModel()

    /**
     * Used only by option 8; its dietTodayData emissions go to optionsObserver, which hides the
     * loader again.
     */
    private val featureViewModel: DietTodayViewModel by viewModel()

    /**
     * Used only by option 10, to fetch the external app to launch.
     */
    private val loyaltyViewModel: LoyaltyComposeViewModel by viewModel()

    /**
     * Assigned in onCreateView; observers, listeners and the receiver all read it, so none of them
     * may run before the view exists.
     */
    lateinit var binding: ScreenLayoutBinding
    /**
     * Set in onViewCreated; the header listeners and option handlers need it, so they only work
     * once the view is created.
     */
    lateinit var navController: NavController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with a null parent and attachToRoot false, using the fragment's own
        // layoutInflater rather than the inflater argument.
        binding = ScreenLayoutBinding.bind(layoutInflater.inflate(R.layout.fragment_main_center, null, false))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from any destination reloads the center and its
        // contacts.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)

        // The right header action is chosen by account state. A null or blank selected account
        // opens the center selector; otherwise, if multi-profile accounts can be shown, it opens
        // the account selector; otherwise the right image is hidden.
        if (mainCenterViewModel.getAccSelectorRepository().getAccountSelected()
                .isNullOrBlank()
        ) {
            (binding.firstIconView as HeaderAssistant).setOnClickRightListener {
                navController.navigate(
                    R.id.action_to_center_selector,
                    null, null
                )
            }
        } else if (mainCenterViewModel.getAccSelectorRepository()
                .canShowAccountsForMultiProfile()
        ) {
            (binding.firstIconView as HeaderAssistant).setOnClickRightListener {
                navController.navigate(
                    R.id.action_nav_to_account_selector,
                    null, null
                )
            }
        } else {
            (binding.firstIconView as HeaderAssistant).headerAssistantBinding.rightImage.visibility = View.GONE
        }

        (binding.firstIconView as HeaderAssistant).setOnClickLeftListener {
            // Finishes the whole host activity rather than popping only this fragment.
            requireActivity().finish()
        }

        (binding.firstIconView as HeaderAssistant).setOnClickWalletListener {
            doMyActivePass()
        }

        // Observers are bound to viewLifecycleOwner and are also removed one by one in
        // onDestroyView.
        mainCenterViewModel.optionsMenu.observe(viewLifecycleOwner, itemsObserver)
        // progressObserver serves twice: as the centerContacts observer and as the
        // swipe-to-refresh listener set just below.
        mainCenterViewModel.centerContacts.observe(viewLifecycleOwner, progressObserver)
        mainCenterViewModel.loadCompleted.observe(viewLifecycleOwner, messageObserver)
        mainCenterViewModel.externalApp.observe(viewLifecycleOwner, stateObserver)
        featureViewModel.dietTodayData.observe(viewLifecycleOwner, optionsObserver)
        mainCenterViewModel.centerName.observe(viewLifecycleOwner, navigationObserver)
        // Registered on the host activity with a single action filter. It must be balanced by the
        // unregister in onDestroyView; when activity is null, both calls are skipped.
        activity?.registerReceiver(
            notificationReceiver,
            IntentFilter("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION")
        )
        (binding.titleView as SwipeRefreshLayout).setOnRefreshListener(progressObserver)
        (binding.titleView as SwipeRefreshLayout).setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
    }

    /**
     * Each emission merges highlight options and then secondary options, filters the merged list
     * in place and replaces the grid adapter, so the grid is rebuilt on every menu update.
     */
    private val itemsObserver = Observer<OptionsMenu> {
        // The new ArrayList lets filterOptions remove items without touching the lists held by
        // OptionsMenu.
        val listItems: ArrayList<MenuOption> = ArrayList(it.highlightMenuOptions + it.secondaryMenuOptions)
        filterOptions(listItems, mainCenterViewModel.getActiveOptionIds())
        (binding.headerView as GridViewDynamic).adapter = GridCenterAdapter(
            listItems,
            ::onMenuOptionSelected
        )
        // The Notifications option starts with the badge of a notification still pending (the settings the diary last reported)
        ((binding.headerView as GridViewDynamic).adapter as GridCenterAdapter).notifications
            .set(mainCenterViewModel.settings.getSettings().notifications.hasPushNotificationPending)
        // (A reload from here would fetch the menu again and come back here without end.)
    }

    // Drops the options that are not enabled for the current center
    private fun filterOptions(listItems: ArrayList<MenuOption>, i: IntArray?) {
        // Uses an explicit MutableIterator so items can be removed during traversal without a
        // ConcurrentModificationException. An option survives only if its id is in i, so a null i
        // empties the list. Example: i = [1, 3, 18], rewards inactive and optionsLoaded() false
        // leaves options 1 and 3, drops 18, and drops every other id.
        val iterator: MutableIterator<MenuOption> = listItems.iterator()
        while (iterator.hasNext()) {
            val option = iterator.next()
            var isInArray = false
            // Scans every allowed id with no early exit; duplicates in i make no difference.
            i?.forEach {
                if (it == option.idOption) {
                    isInArray = true
                }
            }
            // The checks after the membership test only run for ids that passed it: 18 needs
            // rewards active, 10 needs loyalty active, and 1 is removed once optionsLoaded() is
            // true.
            if (!isInArray) {
                iterator.remove()
            } else if (!mainCenterViewModel.isActiveRewards() && 18 == option.idOption
            ) {
                iterator.remove()
            } else if (!mainCenterViewModel.isActiveLoyalty() && 10 == option.idOption) {
                iterator.remove()
            } else if (mainCenterViewModel.optionsLoaded() && 1 == option.idOption) {
                iterator.remove()
            }
        }
    }

    /**
     * Dispatches on idOption; ids with no branch do nothing. Most branches navigate only while the
     * current destination is main_center, so a second tap after navigation has begun finds a
     * different destination and is ignored.
     */
    fun onMenuOptionSelected(menuOption: MenuOption) {
        when (menuOption.idOption) {
            1 -> {
                if (navController.currentDestination?.id == R.id.main_center) {
                    navController.navigate(R.id.nav_to_virtual_classes, null, null)
                }
            }

            2 -> {
                if (navController.currentDestination?.id == R.id.main_center) {
                    navController.navigate(R.id.nav_to_self_training, null, null)
                }
            }

            3 -> {
                if (navController.currentDestination?.id == R.id.main_center) {
                    navController.navigate(R.id.nav_to_timetable_booking, null, null)
                }
            }

            5 -> {
                // Unlike most branches, this checks that the current destination has the action,
                // rather than comparing destination ids. It passes idPush -1 and a null message.
                if (navController.currentDestination?.getAction(R.id.action_to_nav_to_notification_history) != null) {
                    val param = Bundle()
                    param.putInt("idPush", -1)
                    param.putString("message", null)
                    navController.navigate(R.id.action_to_nav_to_notification_history, param, null)
                }
            }

            -1 -> {
                // A null endpoint does nothing. The result of getButtonsAction comes back through
                // the externalApp LiveData to stateObserver.
                menuOption.externalAppEndpoint?.let {
                    mainCenterViewModel.getButtonsAction(it)
                }
            }


            9 -> {
                if (navController.currentDestination?.id == R.id.main_center) {
                    navController.navigate(R.id.nav_to_questionnaries, null, null)
                }
            }

            8 -> {
                // Shows the loader and makes the card INVISIBLE, which keeps its layout space,
                // until optionsObserver receives the diet result.
                binding.frameView.visibility = View.VISIBLE
                (binding.cardView as RelativeLayout).visibility = View.INVISIBLE
                featureViewModel.requestDietToday()
            }

            18 -> {
                // A finished tutorial opens rewards, with the referrals route as
                // specificNavigation. Otherwise the tutorial opens with openBeforeRewards true.
                if (mainCenterViewModel.isTutorialDone()) {
                    val bundle = Bundle()
                    bundle.putString("specificNavigation", RewardsRoutes.referralsRoute.route)
                    if (navController.currentDestination?.id == R.id.main_center) {
                        navController.navigate(R.id.nav_to_rewards, bundle)
                    }
                } else {
                    if (navController.currentDestination?.getAction(R.id.action_nav_to_tutorial_rewards) != null) {
                        val bundle = Bundle()
                        bundle.putBoolean("openBeforeRewards", true)
                        navController.navigate(R.id.action_nav_to_tutorial_rewards, bundle)
                    }
                }
            }

            12 -> {
                // getMenuSource is called separately for the check and for the URL; nothing opens
                // when urlSecondaryExternalBooking is null.
                if (mainCenterViewModel.optionsMenuRepository.getMenuSource().urlSecondaryExternalBooking != null) {
                    openUrl(
                        requireContext(),
                        mainCenterViewModel.optionsMenuRepository.getMenuSource().urlSecondaryExternalBooking
                    )
                }
            }

            15 -> {
                // Opens publicCapacityUrl directly, with no null check, unlike options 12 and 14.
                openUrl(
                    requireContext(),
                    mainCenterViewModel.settings
                        .getCenterSettingAndPermission().centerSetting.publicCapacityUrl
                )
            }

            14 -> {
                // Opens urlExternalBooking only when it is non-null.
                with(mainCenterViewModel.optionsMenuRepository.getMenuSource()) {
                    urlExternalBooking?.let { openUrl(requireContext(), it) }
                }
            }

            16 -> {
                // The webview URL is the base built from the center id, context and stored token,
                // followed by the services redirect path.
                val bundle = Bundle()
                val context = requireContext()
                val token = mainCenterViewModel.loginRepository.getStoredToken()
                bundle.putString(
                    "URL_CUSTOM", getEasyQueryBaseUrl(
                        mainCenterViewModel.centerSelectedRepository.getCenterId(),
                        context,
                        token
                    )
                            +
                            context.getString(R.string.url_base_easy_query_redirect_services)
                )
                if (navController.currentDestination?.id == R.id.main_center)
                    navController.navigate(R.id.nav_to_webview, bundle, null)
            }

            17 -> {
                // Same as option 16, but with the fee redirect path.
                val bundle = Bundle()
                val context = requireContext()
                val token = mainCenterViewModel.loginRepository.getStoredToken()
                bundle.putString(
                    "URL_CUSTOM",
                    getEasyQueryBaseUrl(
                        mainCenterViewModel.centerSelectedRepository.getCenterId(),
                        context,
                        token
                    ) +
                            context.getString(R.string.url_base_easy_query_redirect_fee)
                )
                // Like the other webview option, this navigation runs only from main_center.
                if (navController.currentDestination?.id == R.id.main_center)
                    navController.navigate(R.id.nav_to_webview, bundle, null)
            }

            10 -> {
                // The launch runs inside a callback; context?.let skips it if the fragment is no
                // longer attached when the callback fires.
                loyaltyViewModel.getSchemaExternalApp { externalApp: LoyaltyInfoApp ->
                    context?.let { context -> externalApp.launchActivity(context) }
                }
            }
        }
    }

    /**
     * Every centerName emission opens a ListCenterDialogFragment. Its arguments start from the
     * activity intent's extras when present, plus "center", which is set to null if the value is
     * not a String.
     */
    private val navigationObserver = Observer<Any?> {
                val bundle =
                    requireActivity().intent?.extras ?: Bundle()
                bundle.putString(
                    "center",
                    it as? String
                )
                val ft: FragmentTransaction =
                    parentFragmentManager.beginTransaction()
                // Putting the transaction on the back stack lets Back dismiss the dialog. The four
                // fades are used for enter, exit, pop-enter and pop-exit.
                ft.addToBackStack(null)
                ft.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out
                )
                val listCenterDialogFragment =
                    ListCenterDialogFragment()
                listCenterDialogFragment.arguments = bundle
                listCenterDialogFragment.show(ft, "tag")
    }

    /**
     * Opens the wallet pass with is_coming_from_active_pass true. Unlike the grid options, it has
     * no current-destination guard.
     */
    private fun doMyActivePass() {
        navController.navigate(
            R.id.action_nav_to_wallet_pass,
            Bundle().apply {
                putBoolean(
                    "is_coming_from_active_pass",
                    true
                )
            })
    }

    private val stateObserver = Observer<ActionClickExternalApp> {
        // A null or blank store URL shows no dialog; the view model is told the load is complete
        // instead.
        if (it.URL_STORE.isNullOrBlank()) {
            mainCenterViewModel.doLoadComplete()
            return@Observer
        }
        showInfoDialog(
            title = it.titleDialog,
            message = it.descriptionDialog
        )
    }

    private fun showInfoDialog(title: String?, message: String?) {
        // A null title becomes an empty string. descriptionDialog must be non-null here, because
        // the !! throws otherwise.
        val dataDialog =
            SingleButtonDialogData(
                title ?: "",
                message!!,
                getString(R.string.txt_ok),
                object : SingleActionCallback {
                    override fun onAction() {
                        // After a 200 ms delay this reads the latest externalApp value. The
                        // market is opened only for entries whose coming_soon equals 0.
                        Handler(Looper.getMainLooper()).postDelayed({
                            mainCenterViewModel.externalApp.value?.let {
                                if (it.coming_soon == 0) openUrl(
                                    requireContext(), it.URL_STORE
                                )
                            }
                        }, 200)
                    }
                })
        val popUpFragment =
            ConfirmationSingleButtonDialog()
        popUpFragment.data = dataDialog
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        popUpFragment.show(this.childFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    /**
     * Built with a reference to this fragment, so it is created with the fragment instance.
     */
    private val progressObserver = CenterRefreshListener(this)

    /**
     * Shows the loader, removes the card from layout (GONE) and loads the profile image into the
     * header. It then triggers the center and contacts requests, whose completion reaches
     * messageObserver through loadCompleted.
     */
    fun loadData() {
        binding.frameView.visibility = View.VISIBLE
        (binding.cardView as RelativeLayout).visibility = View.GONE
        val imageView: HeaderAssistant = binding.firstIconView as HeaderAssistant
        imageView.apply { headerAssistantBinding.rootLayout.loadProfileImage(context.profileImageUrl()) }
        mainCenterViewModel.onCenterTap()
        mainCenterViewModel.onContactsTap()
    }

    private val messageObserver = Observer<Boolean> {
        // Only true stops the refresh spinner and swaps the loader for the card. Either value is
        // still passed on below.
        if (it) {
            (binding.titleView as SwipeRefreshLayout).isRefreshing = false
        }
        if (it) {
            binding.frameView.visibility = View.GONE
            (binding.cardView as RelativeLayout).visibility = View.VISIBLE
        }
        // The content fades in, scrolled to the centre's contacts when the home asked for them (SCROLL_TO_CONTACT)
        CenterClickListener(this, 1).onChanged(it)
    }

    private val optionsObserver = Observer<DietTodayData?> { diet ->
        when (Config.of(diet)) {
            // DEFAULT, RESPONSE_OK and RESPONSE_KO all hide the loader and show the grid
            // again. The diet payload itself is not used here.
            Config.DEFAULT -> {
                binding.frameView.visibility = View.GONE
                (binding.cardView as RelativeLayout).visibility = View.VISIBLE
            }

            Config.RESPONSE_OK -> {
                binding.frameView.visibility = View.GONE
                (binding.cardView as RelativeLayout).visibility = View.VISIBLE
            }

            Config.RESPONSE_KO -> {
                binding.frameView.visibility = View.GONE
                (binding.cardView as RelativeLayout).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Acts only when the grid already holds a GridCenterAdapter, meaning a menu has been received.
     * It sets the flag from the THERE_NOTIFICATIONS extra (default false) and redraws the grid.
     */
    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" ->
                    if ((binding.headerView as GridViewDynamic).adapter is GridCenterAdapter) {
                        ((binding.headerView as GridViewDynamic)
                            .adapter as GridCenterAdapter).apply {
                            notifications.set(
                                intent.getBooleanExtra(
                                    "THERE_NOTIFICATIONS",
                                    false
                                ) ?: false
                            )
                            notifyDataSetChanged()
                        }
                    }
            }
        }
    }

    override fun onDestroyView() {
        // Removes exactly the six observers added in onViewCreated and unregisters the receiver
        // before super.onDestroyView, so none of them touch the binding after the view is gone.
        mainCenterViewModel.optionsMenu.removeObserver(itemsObserver)
        mainCenterViewModel.centerContacts.removeObserver(progressObserver)
        mainCenterViewModel.loadCompleted.removeObserver(messageObserver)
        mainCenterViewModel.externalApp.removeObserver(stateObserver)
        featureViewModel.dietTodayData.removeObserver(optionsObserver)
        mainCenterViewModel.centerName.removeObserver(navigationObserver)
        activity?.unregisterReceiver(notificationReceiver)
        super.onDestroyView()
    }

    companion object {
        // The stability marker that the decompiled click dispatchers read.
        @JvmField
        val DEFAULT_CODE = 0
    }
}
