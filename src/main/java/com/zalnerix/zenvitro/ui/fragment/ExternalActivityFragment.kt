/*
 * Shows one booked external activity or service from the navigation arguments and lets the user
 * cancel it or open its online access. bindActivity branches on the booking's type id. Web
 * activities are filled straight from the arguments, and the start time picks the button. Services
 * observe the view model's schedule LiveData, ask for the schedule, and activityObserver fills the
 * rows when it arrives. Cancelling goes from showCancelDialog to the view model, and stateObserver
 * finishes the activity once a result is posted. bindActivity runs on view creation, on every
 * resume and on each swipe refresh.
 */
package com.zalnerix.zenvitro.ui.fragment

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import app.zenvitro.ui.ExternalActivityFragmentArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.home.DiaryActivityActions
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import databinding.FragmentExternalActivityBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.clicklisteners.ResultScreenFragment
import app.support.DateUtils
import app.support.TimeFormatter
import app.externalactivity.ExternalActivityViewModel
import app.diary.tabs.TabDescriptionFragment
import app.zenvitro.ui.ExternalActivityTabListener

class ExternalActivityFragment : Fragment() {
    private lateinit var binding: FragmentExternalActivityBinding
    /**
     * Despite its name this holds the NavController. It is lateinit and set in onViewCreated, and
     * only the online access click reads it.
     */
    private lateinit var commonBinding: NavController

    private val externalActivityViewModel: ExternalActivityViewModel by viewModel()

    /**
     * Navigation arguments whose bookingAction supplies every displayed field and every id sent to
     * the view model.
     */
    val sharedViewModel: ExternalActivityFragmentArgs by navArgs()

    /**
     * Null values are ignored, so the loading frame stays up until a schedule arrives. Any
     * non-null value is cast to GetSheduleTask.
     */
    private val activityObserver = Observer<Any?> { schedule ->
        if (schedule != null) {
            // The service's rows come from its schedule entry: name, day, start time, room and member of staff
            (schedule as GetSheduleTask).run {
                binding.tvExternalActivityTitle.text = task.name
                binding.tvExternalActivityRow1.text = DateUtils.reformatDate(dateTime, "yyyy-MM-dd'T'HH:mm:ss", "dd-MM-yyyy")
                binding.tvExternalActivityRow2.text = DateUtils.formatTime(dateTime, "%s:%s", externalActivityViewModel.settingsRepository.getSettings().timeZoneData.zoneIana)
                // Shows the first room only. An empty room list falls back to the online text.
                binding.tvExternalActivityRow3.text = rooms.firstOrNull()?.room ?: getString(R.string.txt_service_online)
                binding.tvExternalActivityRow4.text = String.format("%s %s", staff.name, staff.lastName)
            }
            // The content is revealed only here, so a service screen shows the loader until its
            // schedule is delivered.
            binding.frameLoading.visibility = View.GONE
            binding.layoutContent.visibility = View.VISIBLE
        }
    }    // SCHEDULE
    /**
     * Any non-null cancel result leaves this screen, its activity's only one (so the activity closes).
     */
    private val stateObserver = Observer<Any?> { result ->
        if (result != null) activity?.finish()
    } // CANCEL

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in a field because bindActivity, setupListeners and the observers
        // all read views through it.
        val binding = FragmentExternalActivityBinding.inflate(inflater, null, false)
        this.binding = binding

        val root: CoordinatorLayout = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation.findNavController looks up the controller from this view or its ancestors, so
        // it needs the inflated view and cannot run in onCreateView.
        commonBinding = Navigation.findNavController(view)
        setupListeners()
        // The description tab: the listener shows the selected tab's fragment beneath the tabs (the first at once)
        binding.tabLayoutTabsFragment.addOnTabSelectedListener(ExternalActivityTabListener(this,
            arrayListOf(TabDescriptionFragment().apply { description = sharedViewModel.bookingAction.description })))
        // The tab is added only after the listener is registered. TabLayout selects the first
        // added tab, so that selection reaches the listener.
        binding.tabLayoutTabsFragment.addTab(binding.tabLayoutTabsFragment.newTab().setText(getString(R.string.txt_description)))
        // This call and the one in onResume both run when the screen first appears. Re-observing
        // with the same observer and owner is accepted by LiveData.
        bindActivity()
        binding.swipeExternalActivity.setColorSchemeColors(
            ContextCompat.getColor(requireContext(), R.color.corporate_color)
        )
    }

    override fun onResume() {
        super.onResume()
        bindActivity()
        setupListeners()
    }

    private fun bindActivity() {
        // The refresh spinner stops at once, even when a service's schedule is still loading.
        binding.swipeExternalActivity.isRefreshing = false
        externalActivityViewModel.cancelResultLiveData.observe(viewLifecycleOwner, stateObserver)
        val idTypeActivity = sharedViewModel.bookingAction.idType
        when (idTypeActivity) {
            DiaryActivityActions.ACTIVITY_TO_WEB.id -> {
                // obter fecha actual y la fecha de la actividad, para asi dejar habilitado o no el boton de entrar a la url
                val initDate: Date? = DateUtils.parseIsoDay(sharedViewModel.bookingAction.date!!, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                val tz: TimeZone = TimeZone.getTimeZone("UTC") // indicamos el timezone activo - UTC
                // Formats now in UTC and parses it back with the same pattern, so both dates pass
                // through the same parsing.
                val currentDate: Date = DateUtils.parseDate(TimeFormatter.formatNow(tz), "yyyy-MM-dd'T'HH:mm:ss'Z'")

                val activityImage = sharedViewModel.bookingAction.urlPhoto
                val imageView = binding.imageExternalActivity
                // Cached with DiskCacheStrategy.ALL, which keeps both the source image and the
                // resized result on disk.
                Glide.with(imageView)
                    .load(activityImage)
                    .thumbnail(Glide.with(imageView).load(null as String?))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)

                // Web activities hide the credits icon and the tab bar, so the description tab
                // added in onViewCreated is not seen.
                binding.ivExternalActivityCredits.visibility = View.GONE
                binding.tabLayoutTabsFragment.visibility = View.GONE

                binding.tvExternalActivityTitle.text = sharedViewModel.bookingAction.name
                binding.tvExternalActivityRow1.text =
                    sharedViewModel.bookingAction.date?.let {
                        DateUtils.reformatDate(
                            it,
                            "yyyy-MM-dd'T'HH:mm:ss",
                            "dd-MM-yyyy"
                        )
                    }

                // Builds a start to end time range. For example, start "09:30" and duration 45
                // parse as HH:mm and add 45 minutes, giving "09:30 - 10:15". Only the time is
                // kept, so "23:30" plus 45 shows "00:15". If the start text does not parse, the
                // catch shows the start time alone.
                binding.tvExternalActivityRow2.text = try {
                    sharedViewModel.bookingAction.date?.let {
                        val formatDate: String = DateUtils.formatTime(it, "%s:%s", externalActivityViewModel.settingsRepository.getSettings().timeZoneData.zoneIana)
                        String.format("%s - %s", formatDate, SimpleDateFormat("HH:mm", Locale.getDefault()).run {
                            val cal = Calendar.getInstance()
                            cal.time = parse(formatDate)
                            cal.add(Calendar.MINUTE, sharedViewModel.bookingAction.duration)
                            format(cal.time)
                        }) // inicio y fin
                    }
                } catch (ex: Exception) {
                    sharedViewModel.bookingAction.date?.let {
                        DateUtils.formatTime(it, "%s:%s", externalActivityViewModel.settingsRepository.getSettings().timeZoneData.zoneIana)
                    }
                }

                // A null room and a blank room both show the online text.
                binding.tvExternalActivityRow3.text = sharedViewModel.bookingAction.room.let {
                    it?.ifBlank { getString(R.string.txt_service_online) } ?: getString(R.string.txt_service_online)
                }

                // Staff that is null or empty shows "--".
                binding.tvExternalActivityRow4.text = if (sharedViewModel.bookingAction.staff.isNullOrEmpty()) "--" else sharedViewModel.bookingAction.staff

                // Minutes until start use Long division, which truncates. 10 min 59 s ahead gives
                // 10, so the cancel button is shown. 9 min 59 s gives 9, so the access button is
                // shown when a URL exists. A start already passed gives zero or less, which also
                // selects access. A blank URL always keeps the cancel button.
                if ((initDate!!.time - currentDate.time) / 1000 / 60 >= 10 || sharedViewModel.bookingAction.url.isNullOrBlank()) {
                    binding.btnCancelExternalActivity.run {
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.background_booking_button_cancel)
                        )
                        text = getString(R.string.txt_btn_cancel_reservation)
                        setOnClickListener { showCancelDialog() }
                    }
                } else {
                    binding.btnCancelExternalActivity.run {
                        backgroundTintList = ColorStateList.valueOf(
                            ContextCompat.getColor(requireContext(), R.color.corporate_color)
                        )
                        text = getString(R.string.btn_txt_external_activities_online_access)
                        // The page address is passed under the key "URL_CUSTOM".
                        setOnClickListener { commonBinding.navigate(R.id.open_web_from_external_activity_fragment, Bundle().apply { putString("URL_CUSTOM", sharedViewModel.bookingAction.url) }) }
                    }
                }

                binding.frameLoading.visibility = View.GONE
                // The content fades in rather than appearing abruptly.
                binding.layoutContent.run {
                    startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_fade_in))
                    visibility = View.VISIBLE
                }
            }

            // This branch sets no text or tint on the button, so it keeps what the layout gives
            // it. The click is rebound to request a ticket.
            DiaryActivityActions.SERVICE.id -> {
                externalActivityViewModel.scheduleLiveData.observe(viewLifecycleOwner, activityObserver)

                // click del boton para obtener el acceso
                binding.btnCancelExternalActivity.setOnClickListener { _: View ->
                    this.externalActivityViewModel.getTicketToStartTask(sharedViewModel.bookingAction.idStaffAssignTask ?: -1)
                }

                // cargar datos
                externalActivityViewModel.getScheduleExternalActivity(sharedViewModel.bookingAction.idStaffAssignTask ?: -1)
            }
        }
    }

    private fun setupListeners() {
        // atras
        binding.toolbarComponent.getToolbarBinding().ivBack.setOnClickListener { requireActivity().finish() }
        // A swipe reruns bindActivity. That fetches a service's schedule again, or recomputes the
        // date, image and button for a web activity.
        binding.swipeExternalActivity.setOnRefreshListener { bindActivity() }
    }

    /** The action button of the activity's screen asks to cancel the booking. */
    fun onActionButtonClick() = showCancelDialog()

    /**
     * Choosing yes calls cancelExternalActivity. Its result comes back through
     * cancelResultLiveData, which bindActivity observed with stateObserver, and that closes the
     * activity.
     */
    private fun showCancelDialog() {
        // crear final - dialog
        val data = ResultData().apply {
            title = getString(R.string.txt_question_cancel_reservation)
            subtitle = getString(R.string.txt_warning)
            // Type id 4 gets the appointment explanation. Every other type gets the external
            // activity message.
            text1 = if (sharedViewModel.bookingAction.idType == 4) getString(R.string.txt_cancel_appointment_explanation)
            else getString(R.string.txt_cancel_external_activity_msg)
            textButton1 = getString(R.string.btn_txt_yes)
            textButton2 = getString(R.string.btn_txt_no)
            type = TypeResultScreen.DOUBLE_BUTTON_TEXT
            level = LevelResultScreen.WARNING
            // A missing idTask or idStaffAssignTask is sent as -1.
            listener1 = ResultScreenFragment.ConfirmCallback { externalActivityViewModel.cancelExternalActivity(idType = sharedViewModel.bookingAction.idType, idTask = sharedViewModel.bookingAction.idTask ?: -1, idStaffAssignTask = sharedViewModel.bookingAction.idStaffAssignTask ?: -1) }
        }

        ResultScreenFragment().apply {
            this.resultData = data
            // Shown as a dialog on the parent fragment manager under a fixed tag.
            show(this@ExternalActivityFragment.parentFragmentManager, "CANCEL_EXTERNAL_ACTIVITY_DIALOG")
        }
    }

    override fun onDestroyView() {
        // The observers are fields that outlive a single view. Removing them here lets the next
        // view's lifecycle owner observe them again, because LiveData rejects one observer bound
        // to two owners.
        externalActivityViewModel.scheduleLiveData.removeObserver(activityObserver)    // SCHEDULE
        externalActivityViewModel.cancelResultLiveData.removeObserver(stateObserver) // CANCEL
        super.onDestroyView()
    }
}
