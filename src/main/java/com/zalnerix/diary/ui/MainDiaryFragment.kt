/*
 * Hosts the diary home screen: a RecyclerView of cards whose set and order depend on center
 * permissions, member permissions and settings, with a loading frame shown over it while settings
 * reload. Each onResume hides the list and asks MainDiaryViewModel to update settings. Loading can
 * then pass through a chain of gates: checkFacialRecognition may first show a one-time facial
 * config dialog, checkRewardThenLoad may first launch the rewards tutorial once, and loadDiary
 * either asks for an active poll or calls setupControllers. setupControllers builds the cards into
 * mainViewModel.settingsOptions and a new DiaryAdapter. LiveData results go to observer objects
 * that hold this fragment, while shortcut picks arrive through itemClickListener, which navigates,
 * opens web pages, broadcasts, or rebuilds the list and scrolls to a card.
 */
package com.zalnerix.diary.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.diary.DiaryAdapter
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import com.zalnerix.common.ui.activities.WebViewActivity
import app.diary2.ChatComponent
import app.diary2.DietComponent
import app.diary2.HeaderComponent
import app.diary2.LastWeightComponent
import app.diary2.RewardsDiaryComponent
import app.diary2.ShopDiaryComponent
import app.diary2.TrainingPlanDiaryComponent
import app.diary2.YourAssistantDiaryComponent
import app.diary2.YourDiaryComponent
import contracts.RewardContract
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.binding.LayoutVariantBinding
import app.clicklisteners.CommercialDialogFragment
import app.centers.DietTodayViewModel
import app.facialconfig.FacialConfigFragment
import app.diary.listeners.DiaryActionHandler
import app.diary.listeners.DiaryAdsObserver
import app.diary.listeners.DiaryPollObserver
import app.diary.listeners.DiaryRefreshObserver
import app.diary.listeners.DiaryResultObserver
import app.diary.listeners.DiaryStatusObserver
import app.diary.listeners.DietNavHandler
import app.diary.listeners.NotificationHistoryAction
import listeners.ShowTrainingCallback
import app.diary.listeners.TimetableBookingNavAction
import app.diary.listeners.TutorialRewardsAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import app.repository.SettingsRepository
import rewards.viewmodel.RewardsHomeViewModel
import shortcuts.DiaryShortcut
import app.preferences.BraveVanPreferences
import helpers.getEasyQueryBaseUrl as buildEasyQueryUrl
import app.diary.viewmodel.AccessChatDiaryViewModel
import app.diary.viewmodel.AdsViewModel
import app.diary.viewmodel.LastWeightViewModel
import app.diary.viewmodel.MainDiaryViewModel
import app.diary.viewmodel.PollsViewModel
import app.diary.viewmodel.ShopDiaryViewModel
import app.diary.viewmodel.TrainingPlanViewModel
import app.diary.viewmodel.YourAssistantViewModel
import app.diary.viewmodel.YourDiaryViewModel
import java.util.concurrent.atomic.AtomicBoolean
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.ResultPollData

/**
 * State shared across methods: binding and navController are set in onCreateView and onViewCreated
 * and must exist before any listener or chain method runs; adapter is null until setupControllers
 * builds it; the AtomicBoolean fields are one-shot or visibility flags.
 */
class MainDiaryFragment : Fragment() {

    /**
     * Koin-provided view models, created lazily on first access; rewardsViewModel is a
     * PollsViewModel and settingsViewModel an AdsViewModel, and onViewCreated observes their
     * LiveData.
     */
    val mainViewModel by viewModel<MainDiaryViewModel>()
    val rewardsViewModel by viewModel<PollsViewModel>()
    val settingsViewModel by viewModel<AdsViewModel>()

    lateinit var navController: NavController
    /**
     * The adapter last built by setupControllers; null before the first build and after a
     * RESET_HOME broadcast, in which case the receiver's refresh and removeController's rebind are
     * skipped.
     */
    private var adapter: DiaryAdapter? = null
    /**
     * Shortcut whose card should be scrolled to; set by the four card shortcuts in
     * itemClickListener and cleared only once scrollToShortcut finds the card.
     */
    private var pendingComponent: DiaryShortcut? = null
    /**
     * Exposed as a plain Java field; within this class it is only set, to false, in onDestroyView.
     */
    @JvmField val isVisible = AtomicBoolean()
    /**
     * One-shot gate: checkRewardThenLoad launches the rewards tutorial at most once per fragment
     * instance.
     */
    private val canShowReward = AtomicBoolean(true)
    /**
     * One-shot gate: checkFacialRecognition shows the facial config dialog at most once per
     * fragment instance.
     */
    private val faceRecognitionPending = AtomicBoolean(true)
    /**
     * Observers are kept as fields so onDestroyView removes the very instances it registered; the
     * same class is built twice with different integer arguments for different LiveData.
     */
    private val settingsObserver = DiaryAdsObserver(this, 0)
    private val refreshObserver = DiaryPollObserver(this)
    private val diaryObserver = DiaryStatusObserver(this, 0)
    private val rewardsObserver = DiaryStatusObserver(this, 1)
    private val rewardsStateObserver = DiaryAdsObserver(this, 1)
    private val rewardsTypeObserver = DiaryResultObserver(this)
    private val rewardsErrorObserver = DiaryRefreshObserver(this)
    /**
     * Registered during construction, since the Activity Result API requires registration before
     * the fragment starts; requestLauncher results go to a DiaryResultObserver and tutorial
     * results from rewardLauncher to a DiaryRefreshObserver.
     */
    val requestLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DiaryResultObserver(this))
    private val rewardLauncher = registerForActivityResult(RewardContract(), DiaryRefreshObserver(this))
    /**
     * Set in onCreateView; the casts in this class use second as the diary RecyclerView, third as
     * the SwipeRefreshLayout and extra as the loading FrameLayout. Reading it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutVariantBinding

    private val diaryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent returns at once; actions other than the two registered fall through
            // the when.
            when (intent?.action ?: return) {
                // Only drops this fragment's reference; the RecyclerView keeps showing its adapter
                // until setupControllers installs a new one.
                RESET_HOME -> adapter = null
                NOTIFY_HAS_NEW_MESSAGES -> {
                    // Rebinds only the last card, with payload false; for example, with 7 cards it
                    // refreshes position 6.
                    adapter?.run { notifyItemRangeChanged(itemCount - 1, 1, false) }
                }
            }
        }
    }

    /**
     * Public JvmField implementing CommercialDialogFragment.ActionListener; integer carries a
     * DiaryShortcut code and id the item whose not-display preference is saved.
     */
    @JvmField val itemClickListener = object : CommercialDialogFragment.ActionListener {
        override fun onResult(
            integer: Int?,
            id: String?
        ) {
            // Runs for every result before any branch, including a null or unknown code.
            settingsViewModel.adsRepository.savePreferenceNotDisplay(id)
            // Matches the integer against DiaryShortcut codes; a null integer or an unmatched code
            // gives null and falls to the else branch, which continues the load chain through
            // checkFacialRecognition.
            when (DiaryShortcut.values().find { it.code == integer }) {
                // Hides the list behind the loading frame before the view model checks the
                // training action; ShowTrainingCallback receives the outcome.
                DiaryShortcut.ON_TRAINING -> {
                    (binding.second as RecyclerView).visibility = View.GONE
                    (binding.extra as FrameLayout).visibility = View.VISIBLE
                    mainViewModel.checkTrainingAction(ShowTrainingCallback(this@MainDiaryFragment))
                }
                // Feed, profile and shop only send broadcasts; whatever receives them does the
                // navigation.
                DiaryShortcut.FEED -> requireContext().sendBroadcast(Intent(NAV_TO_CHAT))
                DiaryShortcut.PROFILE -> requireContext().sendBroadcast(Intent(NAV_TO_PROFILE))
                DiaryShortcut.SHOP -> requireContext().sendBroadcast(Intent(NAV_TO_SHOP))
                DiaryShortcut.NOTIFICATIONS_HISTORY -> {
                    val action = NotificationHistoryAction(-1, null)

                    // Navigating only when the current destination defines the action avoids the
                    // IllegalArgumentException NavController throws for an action it cannot
                    // resolve, e.g. when another screen is already on top; the other action-based
                    // branches use the same guard.
                    if (navController.currentDestination?.getAction(R.id.action_nav_to_notification_history) != null) {
                        navController.navigate(action)
                    }
                }
                DiaryShortcut.QUESTIONNAIRE -> {
                    val action = ActionOnlyNavDirections(R.id.action_nav_to_questionnaries)

                    if (navController.currentDestination?.getAction(R.id.action_nav_to_questionnaries) != null) {
                        navController.navigate(action)
                    }
                }
                DiaryShortcut.TIMETABLE_BOOKING -> {
                    val action = TimetableBookingNavAction(null)

                    if (navController.currentDestination?.getAction(R.id.action_main_diary_to_nav_to_timetable_booking) != null) {
                        navController.navigate(action)
                    }
                }
                DiaryShortcut.VIRTUAL_CLASS -> {
                    val action = ActionOnlyNavDirections(R.id.action_nav_to_virtual_classes)

                    if (navController.currentDestination?.getAction(R.id.action_nav_to_virtual_classes) != null) {
                        navController.navigate(action)
                    }
                }
                // Same loading swap as ON_TRAINING, with DietNavHandler receiving the result.
                DiaryShortcut.DIET -> {
                    (binding.second as RecyclerView).visibility = View.GONE
                    (binding.extra as FrameLayout).visibility = View.VISIBLE
                    mainViewModel.checkDietAction(DietNavHandler(this@MainDiaryFragment))
                }
                DiaryShortcut.TUITION -> {
                    // A null public capacity URL leaves the tap with no effect.
                    val url = mainViewModel.settingsRepository.getCenterSettingAndPermission()
                        .centerSetting.publicCapacityUrl

                    url?.let { openWebView(it) }
                }
                DiaryShortcut.REWARDS -> {
                    // With the tutorial done, rewards opens only while main_diary is the current
                    // destination, and a tap from any other destination is ignored; otherwise the
                    // tutorial opens with openBeforeRewards set.
                    if (mainViewModel.settingsRepository.getRewardsSetting().isTutorialDone) {
                        val destination = navController.currentDestination

                        if (destination != null && destination.id == R.id.main_diary) {
                            navController.navigate(R.id.nav_to_rewards)
                        }
                    } else {
                        val action = TutorialRewardsAction(
                            openBeforeRewards = true
                        )
                        val tutorial = navController.currentDestination?.getAction(
                            R.id.action_nav_to_tutorial_rewards
                        )

                        if (tutorial != null) {
                            navController.navigate(action)
                        }
                    }
                }
                DiaryShortcut.IN_DEBT -> {
                    val context = requireContext()
                    // Builds the easy query base URL from the center id converted to Int, the
                    // context and the stored token, then appends the fee redirect path;
                    // POINTS_RULES appends the services path instead and EASY_QUERY uses the base
                    // alone.
                    val token = mainViewModel.loginRepository.getStoredToken()
                    val conf = buildEasyQueryUrl(
                        mainViewModel.centersRepository.getCenterId().toInt(),
                        context,
                        token
                    ) + context.getString(R.string.url_base_easy_query_redirect_fee)

                    openWebView(conf)
                }
                DiaryShortcut.POINTS_RULES -> {
                    val context = requireContext()
                    val token = mainViewModel.loginRepository.getStoredToken()
                    val conf = buildEasyQueryUrl(
                        mainViewModel.centersRepository.getCenterId().toInt(),
                        context,
                        token
                    ) + context.getString(R.string.url_base_easy_query_redirect_services)

                    openWebView(conf)
                }
                DiaryShortcut.EASY_QUERY -> {
                    val context = requireContext()
                    val token = mainViewModel.loginRepository.getStoredToken()
                    val conf = buildEasyQueryUrl(
                        mainViewModel.centersRepository.getCenterId().toInt(),
                        context,
                        token
                    )

                    openWebView(conf)
                }
                // These four shortcuts each map to a card in scrollToShortcut: pendingComponent is
                // set first, so the rebuild in setupControllers schedules the scroll.
                DiaryShortcut.POSITION_FACIAL_RECOGNITION,
                DiaryShortcut.SUPPORT,
                DiaryShortcut.CONTACT_US,
                DiaryShortcut.PROFESSIONAL_PROFILE -> {
                    // Looks the shortcut up again from integer, giving the same value the when
                    // matched.
                    pendingComponent = integer?.run { DiaryShortcut.values().find { it.code == this } }
                    setupControllers()
                }
                else -> checkFacialRecognition()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the fragment system attaches the returned root to the
        // container.
        val view = layoutInflater.inflate(R.layout.fragment_main_diary, null, false)
        // missingId always holds the id of the next view looked up, so the exception names the
        // first absent one; e.g. if the frame and progress bar are found but rv_diary is not, the
        // message names rv_diary.
        var missingId = R.id.frame_loading
        val frameLoading = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frame_loading)
        if (frameLoading != null) {
            missingId = R.id.progressBar_loading
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar_loading)
            if (progressBar != null) {
                missingId = R.id.rv_diary
                val rvDiary = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_diary)
                if (rvDiary != null) {
                    missingId = R.id.swipe_main_diary
                    val swipeMainDiary = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_main_diary)
                    if (swipeMainDiary != null) {
                        // The layout root must be a CoordinatorLayout; any other root fails this
                        // cast with ClassCastException.
                        val root = view as CoordinatorLayout
                        binding = LayoutVariantBinding(root, frameLoading, progressBar, rvDiary, swipeMainDiary, 2)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set here before any shortcut or loading method runs, since they all navigate
        // through it.
        navController = view.findNavController()
        activity?.let {
            // Not exported, so only broadcasts from this app reach the receiver; it is registered
            // on the activity and unregistered in onDestroyView.
            ContextCompat.registerReceiver(it, diaryReceiver, IntentFilter().apply {
                addAction(RESET_HOME)
                addAction(NOTIFY_HAS_NEW_MESSAGES)
            }, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // Bound to viewLifecycleOwner, so callbacks stop with the view; onDestroyView also removes
        // each one explicitly.
        settingsViewModel.ads.observe(viewLifecycleOwner, settingsObserver)
        mainViewModel.settingsUpdated.observe(viewLifecycleOwner, diaryObserver)
        rewardsViewModel.currentPoll.observe(viewLifecycleOwner, refreshObserver)
        rewardsViewModel.answerFailed.observe(viewLifecycleOwner, rewardsObserver)
        rewardsViewModel.skipFailed.observe(viewLifecycleOwner, rewardsStateObserver)
        rewardsViewModel.wantPollsUpdated.observe(viewLifecycleOwner, rewardsTypeObserver)
        rewardsViewModel.noMorePolls.observe(viewLifecycleOwner, rewardsErrorObserver)

        (binding.second as RecyclerView).layoutManager = LinearLayoutManager(context)
        (binding.second as RecyclerView).setHasFixedSize(false)
        // Clears any adapter from a previous view; the list gets one only when setupControllers
        // runs.
        adapter = null

        val pushPreferences = mainViewModel.notificationPushRepositoryImpl.notificationPushPreferences
        // A pending push opens notification history with its id and message, a null message
        // becoming an empty string; the preference is cleared even when the action is unavailable,
        // so a pending push is acted on at most once.
        if (pushPreferences.pushPending) {
            val diaryStringNotification =
                pushPreferences.pushMessage ?: ""
            val diaryIntNotification =
                pushPreferences.pushId

            if (navController.currentDestination?.getAction(R.id.action_nav_to_notification_history) != null) {
                val bundle =
                    Bundle().apply {
                        putInt("idPush", diaryIntNotification)
                        putString("message", diaryStringNotification)
                    }

                navController.navigate(
                    resId = R.id.action_nav_to_notification_history,
                    args = bundle,
                    navOptions = null
                )
            }

            pushPreferences.clear()
        }

        (binding.third as SwipeRefreshLayout).setOnRefreshListener(DiaryPollObserver(this))
        (binding.third as SwipeRefreshLayout).setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
    }

    override fun onResume() {
        super.onResume()
        (binding.second as RecyclerView).visibility = View.GONE
        (binding.extra as FrameLayout).visibility = View.VISIBLE
        // Every resume puts the list behind the loading frame and requests a settings update,
        // whose result arrives on settingsUpdated, observed through diaryObserver.
        mainViewModel.updateSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        settingsViewModel.ads.removeObserver(settingsObserver)
        mainViewModel.settingsUpdated.removeObserver(diaryObserver)
        rewardsViewModel.currentPoll.removeObserver(refreshObserver)
        rewardsViewModel.answerFailed.removeObserver(rewardsObserver)
        rewardsViewModel.skipFailed.removeObserver(rewardsStateObserver)
        rewardsViewModel.wantPollsUpdated.removeObserver(rewardsTypeObserver)
        rewardsViewModel.noMorePolls.removeObserver(rewardsErrorObserver)
        // Marks the view as gone for code reading this flag.
        isVisible.set(false)
        // Swallows the exception unregisterReceiver throws when the receiver was never registered,
        // e.g. if activity was null in onViewCreated.
        try {
            activity?.unregisterReceiver(diaryReceiver)
        } catch (_: Exception) {
        }
    }

    /**
     * Last gate before building: when polls are wanted, the polls view model searches for an
     * active poll, whose results come back through the currentPoll and noMorePolls observers;
     * otherwise the loading frame is hidden and the cards are built at once.
     */
    fun loadDiary() {
        val pollsPreferences = rewardsViewModel.pollsRepositoryImpl.settingsPreferences
        if (pollsPreferences.wantPolls) {
            rewardsViewModel.requestSearchPollActive()
        } else {
            (binding.extra as FrameLayout).visibility = View.GONE
            setupControllers()
        }
    }

    /**
     * Rewards active for members and tutorial not done: the first call launches the tutorial
     * without loading the diary, and later calls load directly. In every other case the diary
     * loads directly.
     */
    fun checkRewardThenLoad() {
        if (mainViewModel.settingsRepository.getCenterSettingAndPermission()
                .centerPermission.isActiveRewardForMembers &&
            !mainViewModel.settingsRepository.getRewardsSetting().isTutorialDone) {
            if (canShowReward.get()) {
                canShowReward.set(false)

                // RewardContract takes Unit as input; its result reaches the DiaryRefreshObserver
                // given at registration.
                rewardLauncher.launch(Unit)
            } else {
                loadDiary()
            }
        } else {
            loadDiary()
        }
    }

    /**
     * Rebuilds the whole card list on each call, replacing mainViewModel.settingsOptions and the
     * adapter, so repeated calls do not duplicate cards.
     */
    fun setupControllers() {
        (binding.second as RecyclerView).apply {
            val animationFadeIn = AnimationUtils.loadAnimation(
                context,
                R.anim.anim_fade_in
            )

            // The list fades in as it becomes visible; setupControllers leaves the loading frame's
            // visibility unchanged, and loadDiary hides it before calling here.
            startAnimation(animationFadeIn)
            visibility = View.VISIBLE
        }
        val fragmentManager = childFragmentManager
        mainViewModel.run {
            val memberPermission = settingsRepository.getMemberPermission()
            val centerSettings = settingsRepository.getCenterSettingAndPermission()

            // With every option on, the final order is Header, assistant, YourDiary, TrainingPlan,
            // LastWeight, Diet, Chat, Shop, Rewards; with none on, it is Header, YourDiary,
            // LastWeight.
            settingsOptions = ArrayList()
            settingsOptions.add(HeaderComponent(navController))
            settingsOptions.add(
                YourDiaryComponent(
                    this@MainDiaryFragment,
                    navController,
                    get<SettingsRepository>(),
                    get<YourDiaryViewModel>()
                )
            )
            if (centerSettings.centerSetting.mustShowTrainingSection) {
                settingsOptions.add(
                    TrainingPlanDiaryComponent(
                        this@MainDiaryFragment,
                        navController,
                        get<TrainingPlanViewModel>()
                    )
                )
            }
            settingsOptions.add(
                LastWeightComponent(
                    this@MainDiaryFragment,
                    navController,
                    get<SettingsRepository>(),
                    get<LastWeightViewModel>(),
                    fragmentManager
                )
            )
            // The assistant needs onboarding both active and answered, plus the assistant flag in
            // BraveVanPreferences.
            if (memberPermission.isActiveOnBoarding && memberPermission.isAnsweredOnBoarding) {
                val braveVanPreferences = get<BraveVanPreferences>()
                if (braveVanPreferences.isAssistantEnabled()) {
                    // the assistant goes right after the header
                    settingsOptions.add(
                        1,
                        YourAssistantDiaryComponent(
                            this@MainDiaryFragment,
                            navController,
                            get<YourAssistantViewModel>()
                        )
                    )
                }
            }
            if (centerSettings.centerPermission.isActiveDiet) {
                settingsOptions.add(
                    DietComponent(
                        this@MainDiaryFragment,
                        navController,
                        get<DietTodayViewModel>(),
                        get<SettingsRepository>()
                    )
                )
            }
            if (centerSettings.centerPermission.isActiveChat) {
                settingsOptions.add(
                    ChatComponent(
                        this@MainDiaryFragment,
                        get<Context>(),
                        get<AccessChatDiaryViewModel>()
                    )
                )
            }
            if (centerSettings.centerPermission.isActiveShop) {
                settingsOptions.add(
                    ShopDiaryComponent(
                        this@MainDiaryFragment,
                        navController,
                        get<ShopDiaryViewModel>()
                    )
                )
            }
            if (centerSettings.centerPermission.isActiveRewardForMembers) {
                settingsOptions.add(
                    RewardsDiaryComponent(
                        this@MainDiaryFragment,
                        navController,
                        get<SettingsRepository>(),
                        get<RewardsHomeViewModel>()
                    )
                )
            }

            // A fresh adapter over settingsOptions; removeController later edits settingsOptions
            // and rebinds this adapter.
            adapter = DiaryAdapter(settingsOptions)
            (binding.second as RecyclerView).adapter = adapter
        }
        // A pending shortcut is scrolled to 1300 ms later on the main looper; scrollToShortcut
        // checks that the view still exists.
        pendingComponent?.run {
            val shortcut = this
            Handler(Looper.getMainLooper()).postDelayed({ scrollToShortcut(shortcut) }, 1300)
        }
    }

    /**
     * Asks for facial setup only when the center enables facial recognition, no facial URL is
     * stored and facialConfigChoice() is not 2, and only once per fragment instance.
     */
    fun checkFacialRecognition() {
        val shouldRequestFacial = mainViewModel.run {
            settingsRepository.getCenterSettingAndPermission()
                .centerPermission.isActiveFacialRecognition
                    && settingsRepository.getSettings().urlFacialRecognition == null
                    && facialConfigChoice() != 2
        }

        if (shouldRequestFacial && faceRecognitionPending.get()) {
            faceRecognitionPending.set(false)

            with(
                FacialConfigFragment()
            ) {
                // DiaryActionHandler receives the dialog's choice; this branch does not go on to
                // checkRewardThenLoad by itself.
                choiceCallback = DiaryActionHandler(this@MainDiaryFragment)
                show(
                    this@MainDiaryFragment.childFragmentManager,
                    "FACE_RECOGNITION_CONFIG"
                )
            }
        } else {
            // When no dialog is needed or it was already shown, continue to the rewards gate.
            checkRewardThenLoad()
        }
    }

    /**
     * Removes the first card of the given type, if any; with no match the list stays the same but
     * the adapter still rebinds.
     */
    fun removeController(component: DiaryComponentEnum) {
        mainViewModel.settingsOptions.run {
            val controller = find { it.getComponentType() == component }

            controller?.let { remove(it) }
        }
        adapter?.apply {
            // Every bound flag is reset so each card binds again on the full notifyDataSetChanged;
            // when adapter is null only the list changes.
            boundFlags.forEachIndexed { i, _ ->
                boundFlags[i] = false
            }

            notifyDataSetChanged()
        }
    }

    /**
     * The URL travels under URL_CUSTOM; requireContext throws IllegalStateException when the
     * fragment is not attached.
     */
    fun openWebView(url: String) {
        val intent = Intent(
            context,
            WebViewActivity::class.java
        ).apply {
            putExtra(URL_CUSTOM, url)
        }

        requireContext().startActivity(intent)
    }

    /**
     * The answers of a poll dialog: closing shows the diary, skipping and sending go to the polls
     * view model, which then offers the next poll or none.
     */
    fun pollData(item: PollDataItem) = ResultPollData(
        item,
        { setupControllers() },
        { rewardsViewModel.requestSkipPoll(it) },
        { rewardsViewModel.requestAnswerPoll(it) }
    )

    /** The rewards tutorial has closed: the diary loads on the resume that follows (updateSettings), not here too. */
    fun onLauncherResult() = Unit

    /**
     * Scrolls the list to the card of [shortcut] (the last four shortcuts are cards: the diary,
     * the training plan, the last weight and the diet); a shortcut with no card there stays
     * pending for the next rebuild.
     */
    private fun scrollToShortcut(shortcut: DiaryShortcut) {
        // indexOfFirst gives -1 when the card is absent, e.g. PROFESSIONAL_PROFILE while diet is
        // off, and for any shortcut not listed.
        val position = mainViewModel.settingsOptions.indexOfFirst {
            when (shortcut) {
                DiaryShortcut.POSITION_FACIAL_RECOGNITION -> it is YourDiaryComponent
                DiaryShortcut.SUPPORT -> it is TrainingPlanDiaryComponent
                DiaryShortcut.CONTACT_US -> it is LastWeightComponent
                DiaryShortcut.PROFESSIONAL_PROFILE -> it is DietComponent
                else -> false
            }
        }
        // view is null if the view was destroyed during the 1300 ms delay; in that case and when
        // no card is found, pendingComponent is kept.
        if (position >= 0 && view != null) {
            (binding.second as RecyclerView).smoothScrollToPosition(position)
            pendingComponent = null
        }
    }

    companion object {

        const val DEFAULT_ID = 0

        /**
         * Broadcast actions shared by the receiver filter and the shortcut broadcasts.
         */
        private const val RESET_HOME = "com.Zaltalin.TgApp.RESET_HOME"
        private const val NOTIFY_HAS_NEW_MESSAGES = "com.Zaltalin.TgApp.NOTIFY_HAS_NEW_MESSAGES"
        private const val NAV_TO_SHOP = "com.Zaltalin.TgApp.NAV_TO_SHOP"
        private const val NAV_TO_PROFILE = "com.Zaltalin.TgApp.NAV_TO_PROFILE"
        private const val NAV_TO_CHAT = "com.Zaltalin.TgApp.NAV_TO_CHAT"
        /**
         * Extra key under which openWebView passes the URL to WebViewActivity.
         */
        private const val URL_CUSTOM = "URL_CUSTOM"
    }
}
