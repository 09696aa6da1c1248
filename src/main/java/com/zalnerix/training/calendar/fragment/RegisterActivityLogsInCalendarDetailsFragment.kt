/*
 * Shows a form for logging a new calendar activity, sport or machine exercise, or for reviewing
 * one already logged, all driven by navigation arguments. isEdition picks edit versus register
 * mode, and subFilterId picks the title, the field set and the view-model update call.
 * EditSerieParameter rows all write into the shared editedSerie and get this fragment as their
 * listener. In edit mode each change is saved at once; in register mode it only toggles the add
 * button. canNavigateBack and isSaving coordinate the back press, the toolbar button, the
 * debounced note save and the save result, so onConfirm runs before the screen is left.
 */
package com.zalnerix.training.calendar.fragment

import android.content.Context
import android.os.Bundle
import app.shop.filter.ImageClickListener
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.workout.callbacks.SerieEditListener
import app.ui.binding3.SportActivityFormBinding
import dialogs.ConfirmationDialog
import app.clicklisteners.SimpleDialogConfirmationData
import app.clicklisteners.SimpleDialogConfirmationFragment
import app.editparameters.EditParameterType
import app.editparameters.EditSerieParameter
import app.navigation2.RegisterActivityLogsInCalendarDetailsFragmentArgs
import app.support.ChildFragmentAdapter
import app.support.DateUtils
import app.calendar.viewmodel.RegisterActivityInCalendarViewModel
import app.callbacks3.CallbackDispatcher
import app.callbacks3.OperationResultDispatcher

/**
 * Field rows report value changes through onSerieEdited; toolbar taps, back presses and note saves
 * all end in onConfirm.
 */
class RegisterActivityLogsInCalendarDetailsFragment : Fragment(), SerieEditListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    val navArgs by navArgs<RegisterActivityLogsInCalendarDetailsFragmentArgs>()

    val calendarViewModel: RegisterActivityInCalendarViewModel by viewModel()

    /**
     * The field lists set row order: rows are appended to lyContents in the order given here.
     */
    private val sportFields = listOf(
        EditParameterType.DATE,
        EditParameterType.HOUR,
        EditParameterType.DURATION,
        EditParameterType.DISTANCE
    )
    private val activityFields = listOf(
        EditParameterType.DATE,
        EditParameterType.HOUR,
        EditParameterType.DURATION
    )
    private val strengthFields = listOf(
        EditParameterType.REPETITIONS, EditParameterType.WEIGHT, EditParameterType.LOAD,
        EditParameterType.EXECUTION_TIME, EditParameterType.REST_TIME
    )
    private val hybridFields = listOf(
        EditParameterType.REPETITIONS,
        EditParameterType.DISTANCE, EditParameterType.EXECUTION_TIME,
        EditParameterType.REST_TIME
    )

    /**
     * Starts as the current instant in UTC, with a literal Z suffix, and zero counts.
     * onViewCreated may then replace the date and values before the field rows read and mutate
     * this same object.
     */
    @JvmField val editedSerie = EditSerie(
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).let { simpleDateFormat ->
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            simpleDateFormat.format(Date())
        },
        0, 0, 0, 0L
    )
    /**
     * A new Timer replaces this one after each text change; cancelling the old one drops its
     * pending note save.
     */
    private var debounceTimer: Timer? = null
    lateinit var binding: SportActivityFormBinding
    /**
     * Stays true until leaving is confirmed. Once false, the next back press skips onConfirm and
     * pops the screen.
     */
    private val canNavigateBack = AtomicBoolean(true)
    /**
     * Guards the toolbar button against re-entry, and is set by SerieNoteUpdateTask while an
     * edit-mode save is in flight.
     */
    val isSaving = AtomicBoolean(false)
    /**
     * Baseline values taken in register mode only; hasEnteredData compares against them.
     */
    private var initialDatePerformed: String? = null
    private var initialDuration = 0
    private val loading by lazy { ChildFragmentAdapter(childFragmentManager) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SportActivityFormBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only reacts in edit mode when the member lacks workout edit permission. It then explains
     * that the entry can't be changed; in every other case it does nothing.
     */
    override fun onCancel() {
        if (navArgs.args.isEdition) {
            if (!(calendarViewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout)) {
                val context = requireContext()
                val dialog = SimpleDialogConfirmationFragment()
                dialog.dialogData = SimpleDialogConfirmationData(
                    context.getString(R.string.txt_not_edit_exercise),
                    context.getString(R.string.txt_ok)
                )
                dialog.show(childFragmentManager, "NOT_EDITABLE_PRESSED_DIALOG")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        // A positive timeInMillis overrides the default date. In edit mode, the exercise's
        // dateCompleted can override it again further down.
        if (navArgs.args.timeInMillis > 0L) {
            editedSerie.datePerformed = DateUtils.formatIsoUtc(navArgs.args.timeInMillis)
        }
        when {
            // Code 13 gets the sport label and 5 to 7 the machine title; any other code gets the
            // activity label.
            navArgs.args.subFilterId == 13 -> {
                binding.editViewSportActivity.tvName.text = getString(R.string.txt_sport)
            }

            navArgs.args.subFilterId in 5..7 -> {
                setupTitle()
            }

            else -> {
                binding.editViewSportActivity.tvName.text = getString(R.string.txt_activity)
            }
        }
        if (navArgs.args.isEdition) {
            // With a null exercise, nothing is copied and bindExerciseHeader never runs, so no
            // field rows are built.
            navArgs.args.exercise?.let { exercise ->
                editedSerie.apply {
                    exercise.dateCompleted?.let { this.datePerformed = it }
                    this.distance = exercise.distance
                    this.duration = exercise.timeDuration
                    this.load = exercise.weight
                    this.rest = exercise.timeRestSeconds
                    this.weight = exercise.weightKg
                    this.numberRepetition = exercise.numberRepetition.orEmpty()
                    this.numberSeries = exercise.numberSerie
                }
                binding.bindExerciseHeader(
                    imageUrl = exercise.urlExerciseImageAlternative ?: exercise.urlExercise,
                    exerciseName = exercise.exercise.orEmpty()
                )
            }
        } else {
            // The sport path binds the header only when a sport is passed. The duration keeps its
            // default of 0.
            if (navArgs.args.subFilterId == 13) {
                navArgs.args.sport?.let {
                    binding.bindExerciseHeader(
                        imageUrl = it.image.url,
                        exerciseName = it.name
                    )
                }
                binding.btnAddOrReplace.text = getString(R.string.btn_txt_register_sport)
            } else editedSerie.apply {
                // The duration is preset before bindExerciseHeader builds the rows, so the
                // duration row shows it. Because it is set before the snapshot below, a preset
                // such as 1800 does not count as entered data.
                this.duration = navArgs.args.activity?.durationSeconds ?: 0
                navArgs.args.activity?.let { activity ->
                    binding.bindExerciseHeader(
                        imageUrl = activity.photo,
                        exerciseName = activity.name
                    )
                }
                binding.btnAddOrReplace.text = getString(R.string.txt_log_activity)
            }
        }
        if (navArgs.args.isEdition) {
            binding.toolbarComponent.setTitle(getString(R.string.txt_details))
        } else {
            binding.toolbarComponent.setTitle(getString(R.string.txt_log_activity))
        }
        // Registers the activity or sport with the entered values (the shared handler's case 2).
        binding.btnAddOrReplace.setOnClickListener(ImageClickListener(2, this))

        calendarViewModel.isLoading.observe(viewLifecycleOwner, loadingObserver)
        calendarViewModel.sportSaved.observe(viewLifecycleOwner, successObserver)
        calendarViewModel.errorMessage.observe(viewLifecycleOwner, CallbackDispatcher(5, this))
        // An edited field's save: a failure is told, a saved note shows its tick.
        calendarViewModel.updateSaved.observe(viewLifecycleOwner, OperationResultDispatcher(5, this))

        // Edit mode hands the exercise to the view model, which loads its observations.
        if (navArgs.args.isEdition) {
            navArgs.args.exercise?.apply {
                calendarViewModel.initObservationsInCalendarRegisterData(this)
            }
        } else {
            // Register mode: the add button is only shown once some data has been entered
            initialDatePerformed = editedSerie.datePerformed
            initialDuration = editedSerie.duration
            updateAddButtonVisibility()
        }
    }

    /**
     * Shows the machine label, plus a machine info row with brand icon for the listed platform
     * codes; other codes hide that row.
     */
    private fun setupTitle() {
        binding.editViewSportActivity.tvName.text = getString(R.string.txt_machine)
        // Machine platforms that have their own brand icon
        when (navArgs.args.exercise?.platform) {
            11, 17, 28, 14, 16, 15, 18 -> {
                binding.itemMachineInfo.visibility = View.VISIBLE
                // A null exercise or list yields null. An empty list makes first() throw, which is
                // caught and turned into an empty name.
                val machineName = try {
                    navArgs.args.exercise?.roomMachineInfo?.first()?.machineName
                } catch (e: NoSuchElementException) {
                    ""
                }
                binding.tvMachineName.text = machineName
                // The else branch only satisfies exhaustiveness, since the outer branch admits
                // just the seven listed codes.
                when (navArgs.args.exercise?.platform) {
                    11 -> R.drawable.bodytone
                    17 -> R.drawable.bh
                    28 -> R.drawable.fittrack
                    14 -> R.drawable.lifefitness
                    16 -> R.drawable.matrix
                    15 -> R.drawable.mywellness
                    18 -> R.drawable.preva
                    else -> R.drawable.circle_gray
                }.let { ContextCompat.getDrawable(requireContext(), it) }.let {
                    binding.ivMachineIcon.setImageDrawable(it)
                }
            }

            else -> {
                binding.itemMachineInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Loads the header image, wires the toolbar's right button, hides the delete button, the
     * second tab and the add layout, then builds field rows for subFilterId. Codes 5 to 7 are
     * always read-only. Code 13 and all other codes are editable in register mode, and in edit
     * mode follow canMemberEditWorkout.
     */
    private fun SportActivityFormBinding.bindExerciseHeader(
        imageUrl: String?,
        exerciseName: String?
    ) {
        Glide.with(ivExerciseDetail)
            .load(imageUrl)
            .error(Glide.with(ivExerciseDetail).load(null as String?))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(ivExerciseDetail)
        toolbarComponent.getToolbarBinding().ivRightToolbar.setOnClickListener {
            // Only one tap passes while isSaving is true. When onConfirm has set canNavigateBack
            // to false, isSaving stays true so further taps are ignored while leaving. Otherwise
            // (for example, the confirmation dialog is showing) it is reset.
            if (isSaving.compareAndSet(false, true)) {
                onConfirm()
                if (canNavigateBack.get()) isSaving.set(false)
            }
        }
        tvSportActivityTitle.text = exerciseName
        editViewSportActivity.run {
            btnDelSerie.isVisible = false
        }
        // Null-safe calls leave nothing to hide when there is no tab at index 1.
        tabLayoutTabsFragment.getTabAt(1)?.view?.visibility = View.INVISIBLE
        layoutButtonAddOrReplace.isVisible = false
        val settingsData = calendarViewModel.settingsRepository.getRegionalConfiguration()
        val timeZoneData = calendarViewModel.settingsRepository.getTimeZoneData()
        when {
            navArgs.args.subFilterId == 5 || navArgs.args.subFilterId == 7 -> {
                addFieldViews(strengthFields, settingsData, timeZoneData, canModify = false)
            }

            navArgs.args.subFilterId == 6 -> {
                addFieldViews(hybridFields, settingsData, timeZoneData, canModify = false)
            }

            navArgs.args.subFilterId == 13 -> {
                val canModify = if (navArgs.args.isEdition) {
                    calendarViewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout
                } else true
                addFieldViews(sportFields, settingsData, timeZoneData, canModify)
            }

            else -> {
                val canModify = if (navArgs.args.isEdition) {
                    calendarViewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.canMemberEditWorkout
                } else true
                addFieldViews(activityFields, settingsData, timeZoneData, canModify)
            }
        }
    }

    /**
     * Animates only on real transitions, hidden to shown or shown to hidden. A call while already
     * in the target state changes nothing.
     */
    private fun updateAddButtonVisibility() {
        if (hasEnteredData()) {
            if (binding.layoutButtonAddOrReplace.visibility == View.GONE) {
                val btnLayout = binding.layoutButtonAddOrReplace
                btnLayout.startAnimation(
                    AnimationUtils.loadAnimation(
                        btnLayout.context,
                        R.anim.anim_bottom_up
                    )
                )
                btnLayout.isVisible = true
            }
        } else {
            if (binding.layoutButtonAddOrReplace.visibility == View.VISIBLE) {
                val btnLayout = binding.layoutButtonAddOrReplace
                btnLayout.startAnimation(
                    AnimationUtils.loadAnimation(
                        btnLayout.context,
                        R.anim.anim_bottom_down
                    )
                )
                btnLayout.isVisible = false
            }
        }
    }

    /**
     * Data counts as entered once the date or duration differs from the values set when the
     * screen opened, or a distance has been given.
     */
    private fun hasEnteredData(): Boolean {
        // For example, a duration set back to the initial 1800 counts as unchanged, but any
        // non-zero distance counts as entered.
        return editedSerie.datePerformed != initialDatePerformed ||
                editedSerie.distance != 0 ||
                editedSerie.duration != initialDuration
    }

    /**
     * One EditSerieParameter per type. All of them share editedSerie, canModify and this fragment
     * as listener, and each adds its view under lyContents.
     */
    private fun addFieldViews(
        listFields: List<EditParameterType>,
        settingsData: RegionalConfigurationDataSettings,
        timeZoneData: TimeZoneData,
        canModify: Boolean
    ) {
        listFields.forEach {
            val serieEditType = EditSerieParameter(
                editedSerie,
                canModify,
                settingsData,
                timeZoneData,
                it,
                this,
                childFragmentManager
            )
            serieEditType.addParameterView(
                bindingActivity = requireContext(),
                parent = binding.editViewSportActivity.lyContents as ViewGroup
            )
        }
    }

    /**
     * A null value is treated like false and hides the loading overlay.
     */
    private val loadingObserver = Observer<Boolean?> { isLoading ->
        if (isLoading == true) loading.showLoading() else loading.hideLoading()
    }

    /**
     * A null message shows nothing; a dialog is shown without a tag.
     */
    private val errorObserver = Observer<String?> { message ->
        if (message != null) {
            val dialog = SimpleDialogConfirmationFragment()
            dialog.dialogData = SimpleDialogConfirmationData(
                message,
                requireContext().getString(R.string.txt_ok)
            )
            dialog.show(childFragmentManager, null)
        }
    }

    /**
     * Trace of the first press with canNavigateBack true: onConfirm sets it to false and calls
     * onBackPressed again. That re-enters here, takes the else branch, disables this callback and
     * re-dispatches, so the system pops the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (canNavigateBack.get()) {
                onConfirm()
            } else {
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Any emission leaves the screen. The flag is cleared first so the re-dispatched back press
     * goes past the callback without asking again.
     */
    private val successObserver = Observer<Any?> {
        canNavigateBack.set(false)
        activity?.onBackPressed()
    }

    /**
     * The update call depends on subFilterId: 5 to 7 update the foreign exercise, 13 updates the
     * sport, and anything else updates the activity. A null exercise means nothing is sent.
     */
    private fun saveSerie(serie: EditSerie, observations: String) {
        when {
            navArgs.args.subFilterId in 5..7 -> navArgs.args.exercise?.let { exercise ->
                calendarViewModel.updateForeignExercise(exercise, serie, observations)
            }

            navArgs.args.subFilterId == 13 -> navArgs.args.exercise?.let { exercise ->
                calendarViewModel.updateSport(exercise, serie, observations)
            }

            else -> navArgs.args.exercise?.let { exercise ->
                calendarViewModel.updateActivity(exercise, serie, observations)
            }
        }
    }

    /* This listener is called after a specific field’s value has been changed*/
    override fun onSerieEdited(editSerie: EditSerie) {
        // In edit mode every field change is saved at once, with the current notes text; register
        // mode only re-checks the add button.
        if (navArgs.args.isEdition) {
            saveSerie(editSerie, binding.etEditSerieObserver.text.toString())
        } else {
            updateAddButtonVisibility()
        }
    }

    /**
     * In register mode with changed values or any notes text, this asks before leaving. Cancelling
     * keeps the user here with canNavigateBack still true. If showing the dialog throws
     * IllegalStateException, the screen is left without asking. Edit mode leaves directly.
     */
    override fun onConfirm() {
        if (!navArgs.args.isEdition && (hasEnteredData() || binding.etEditSerieObserver.length() > 0)) {
            try {
                ConfirmationDialog.show(requireContext(), childFragmentManager, object : ConfirmationDialog.Listener {
                    override fun onAccept() {
                        canNavigateBack.set(false)
                        activity?.onBackPressed()
                    }
                })
            } catch (e: IllegalStateException) {
                canNavigateBack.set(false)
                activity?.onBackPressed()
            }
        } else {
            canNavigateBack.set(false)
            activity?.onBackPressed()
        }
    }

    /**
     * Runs on the Timer's thread after the debounce delay. It hides the keyboard, and in edit mode
     * marks isSaving and posts onConfirm to the main thread. In either mode it then saves
     * editedSerie with the editable's text, with null becoming an empty string.
     */
    class SerieNoteUpdateTask(
        private val fragment: RegisterActivityLogsInCalendarDetailsFragment,
        private val editable: Editable?
    ) : TimerTask() {
        override fun run() {
            fragment.view?.let {
                (fragment.requireContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(it.windowToken, DEFAULT_VALUE)
            }

            if (fragment.navArgs.args.isEdition) {
                // Set before onConfirm is posted, so toolbar taps are ignored until the save and
                // exit proceed.
                fragment.isSaving.set(true)
                Handler(Looper.getMainLooper()).post {
                    fragment.onConfirm()
                }
            }
            // This call is made from the timer thread right after posting, not after onConfirm has
            // run.
            fragment.saveSerie(
                serie = fragment.editedSerie, observations = editable?.toString().orEmpty()
            )
        }

        companion object {
            /**
             * Passed as the flags argument of hideSoftInputFromWindow.
             */
            private const val DEFAULT_VALUE = 0
        }

    }

    /**
     * Debounces text changes: each change cancels the pending timer, and afterTextChanged starts a
     * new one with a 1500 ms delay. Typing abc within a second therefore saves once, 1.5 s after
     * the c.
     */
    val titleTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            debounceTimer?.cancel()
        }

        override fun afterTextChanged(s: Editable?) {
            debounceTimer?.cancel()
            debounceTimer = Timer()
            debounceTimer?.schedule(SerieNoteUpdateTask(this@RegisterActivityLogsInCalendarDetailsFragment, s), 1500)
        }
    }

    /**
     * Detaches the observer fields before the view is torn down.
     */
    override fun onDestroyView() {
        calendarViewModel.isLoading.removeObserver(loadingObserver)
        calendarViewModel.sportSaved.removeObserver(successObserver)
        calendarViewModel.errorMessage.removeObserver(errorObserver)
        super.onDestroyView()
    }
}
