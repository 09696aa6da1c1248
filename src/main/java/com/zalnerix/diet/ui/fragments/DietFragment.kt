/*
 * Shows one day's diet as a list of intakes, with a calorie and macronutrient summary, a week
 * calendar and two day-type tabs. onViewCreated sets up the calendar, toolbar and tabs, subscribes
 * six observers to DietViewModel LiveData, then requests either the day passed in the navigation
 * arguments or today's date. Picking a calendar date hides the list, shows the loading container
 * and requests that date. When dietData arrives, a new IntakeAdapter is built and the tab at
 * dietPosition is selected. Item clicks and validation ticks go to the view model along with a
 * flag that is true when tab 0 is selected.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.ConfirmationListener
import app.clicklisteners.ConfirmationSingleButtonDialog
import app.clicklisteners.SingleButtonDialogData
import app.diet.DietFragmentArgs
import app.diet.DietTabListener
import app.diet.ui.IntakeAdapter
import app.diet.ui.IntakeListener
import app.diet.viewmodel.DietViewModel
import app.listeners.MessageListener
import app.support.TimeFormatter
import androidx.navigation.NavController
import binding.CalendarTabsBinding
import kotlin.math.roundToInt
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.zapopanalcubo.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.common.entities.api.diet.Diet
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.ui.ToolbarComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import selector.SelectorHolder
import androidx.navigation.Navigation

class DietFragment : Fragment(), IntakeListener {

    /**
     * Assigned in onCreateView, so it is ready before onViewCreated and every observer read it.
     */
    lateinit var binding: CalendarTabsBinding
    lateinit var navController: NavController
    val viewModel: DietViewModel by viewModel()

    private val args: DietFragmentArgs by navArgs()
    private var loadingProgressBar: ProgressBar? = null


    /**
     * Handed to each new IntakeAdapter and cleared just before one is built, so selections from
     * the previous day do not carry over.
     */
    private val selectedIds = ArrayList<Int>()
    /**
     * Set when dietData arrives and cleared when a calendar date is picked, so it only refers to
     * the adapter of the day on screen.
     */
    private var dietPresenter: IntakeAdapter? = null

    // Shows the list once the diet data of the selected day arrives
    private val dietDataObserver = Observer<DietViewData?> {
        it?.let {
            selectedIds.clear()
            // The adapter reads viewModel.intakes, not the observed value, so the view model must
            // fill intakes before dietData emits.
            dietPresenter = IntakeAdapter(viewModel.intakes, true, this, selectedIds)
            (binding.list as RecyclerView).adapter = dietPresenter
            binding.container.visibility = View.GONE
            binding.list.visibility = View.VISIBLE
            // Drops the bar kept from the previous list, so a later loading=false cannot hide a
            // bar that is no longer shown.
            loadingProgressBar = null
            // The tab of the day shown (a rest day once one of its intakes is eaten), which changes and ticks act on.
            (binding.tabs as TabLayout).getTabAt(it.dietPosition)?.select()
        }
    }
    // Redraws the intakes after a change
    private val mealsObserver = Observer<List<*>> { (binding.list as RecyclerView).adapter?.notifyDataSetChanged() }
    // Updates the diet summary
    private val caloriesObserver = Observer<Diet> { setupDiet(it) }
    // Shows or hides the loading overlay
    private val stateObserver = Observer<Boolean> { loading ->
        binding.container.visibility = if (loading) View.VISIBLE else View.GONE
    }
    // Hides the loading overlay when a request fails
    private val errorObserver = Observer<Throwable?> { if (it != null) binding.container.visibility = View.GONE }
    /**
     * Hides the bar passed in by the latest onValidationChanged once loading turns false; nothing
     * happens while no bar is kept.
     */
    private val loadingObserver = Observer<Boolean> { if (!it) loadingProgressBar?.visibility = View.INVISIBLE }


    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        //Navigation
        navController = Navigation.findNavController(rootView)

        val rvDiet = binding.list as RecyclerView
        rvDiet.layoutManager = LinearLayoutManager(context)
        rvDiet.setHasFixedSize(true)

        //Creation of calendarWeekSelector
        val date = Calendar.getInstance().time
        context?.also {
            // The calendar starts at position 2 when the regional first week day equals 7,
            // otherwise at 1; this goes to setSelectedDate together with today's date.
            val initialPosition = if (viewModel.settingsRepository.getRegionalConfiguration().firstWeekDay == 7) 2 else 1
            val dayNamesList = ArrayList<String>()
            dayNamesList.addAll(TimeFormatter.getDayLetters(it))
            val monthNamesList = ArrayList<String>()
            monthNamesList.addAll(TimeFormatter.monthNames(it))
            val calendarSelector = binding.calendar as CalendarWeekSelector
            calendarSelector.setCalendarWeekSelectorListener(calendarListener)
            calendarSelector.setArrayLetterDays(dayNamesList)
            calendarSelector.setArrayMonthsName(monthNamesList)
            calendarSelector.setSelectedDate(date, initialPosition)
        }
        //End creation of calendarWeekSelector

        //Toolbar
        (binding.toolbar as ToolbarComponent).getToolbarBinding().backButton.setOnClickListener {
            // The toolbar back button acts like the system back button.
            requireActivity().onBackPressed()
        }

        val toolbar = binding.tabs as TabLayout
        val trainingDayTab = toolbar.newTab()
        trainingDayTab.setText(getString(R.string.txt_training_day))
        val breakDayTab = toolbar.newTab()
        breakDayTab.setText(getString(R.string.txt_break_day))
        // The order of adding sets the indexes: training day is 0 and break day is 1. The == 0
        // checks in onItemClick and onValidationChanged depend on this order.
        toolbar.addTab(trainingDayTab)
        toolbar.addTab(breakDayTab)
        // Attached after the tabs are added, so the automatic selection of the first added tab
        // does not reach DietTabListener.
        toolbar.addOnTabSelectedListener(DietTabListener(this))

        //Observers
        viewModel.dietData.observe(viewLifecycleOwner, dietDataObserver)
        // Bound to viewLifecycleOwner, so updates stop with the view; onDestroyView also removes
        // each observer explicitly.
        viewModel.meals.observe(viewLifecycleOwner, mealsObserver)
        viewModel.calories.observe(viewLifecycleOwner, caloriesObserver)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)
        viewModel.error.observe(viewLifecycleOwner, errorObserver)
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)

        //NAV DATA
        args.dietDay?.let { dietDay ->
            dietDay.menuDiet?.let {
                // Runs only when both dietDay and its menuDiet are present. If dietDay exists but
                // menuDiet is null, the outer let yields null and the run block below loads today
                // instead.
                viewModel.getDietDay(dietDay)
            }
        } ?: run {
            // No diet day received: load today's diet
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // Locale.US keeps the yyyy-MM-dd digits ASCII whatever the device locale is.
            viewModel.getDiet(simpleDateFormat.format(Calendar.getInstance().time))
        }
    }

    override fun onItemClick(position: Int) {
        // The flag is true only while the training-day tab (index 0) is selected.
        viewModel.changeItemClick(position, (binding.tabs as TabLayout).selectedTabPosition == 0)
    }

    /**
     * Listener to observe the validation process
     */
    override fun onValidationChanged(position: Int, checked: Boolean, progressBar: ProgressBar) {

        // Kept so loadingObserver can hide this row's bar when the view model reports loading
        // finished.
        loadingProgressBar = progressBar
        viewModel.changeValidation(position, checked, (binding.tabs as TabLayout).selectedTabPosition == 0)
    }

    /**
     * Fills the diet summary
     */
    fun setupDiet(diet: Diet) {

        //Resume
        val resume = binding.selector as SelectorHolder
        resume.tvDietInfoProteinPercent.text =
            getString(R.string.txt_percentage_label_android, diet.proteinPercentage.roundToInt().toString())
        resume.tvDietInfoCarbohydratesPercent.text =
            getString(R.string.txt_percentage_label_android, diet.hydratesPercentage.roundToInt().toString())
        resume.tvDietInfoGreasePercent.text =
            getString(R.string.txt_percentage_label_android, diet.fatPercentage.roundToInt().toString())
        resume.tvDietInfoKcalConsumed.text =
            getString(R.string.txt_count_kcal, diet.kcalsCompleted.roundToInt())
        resume.tvDietInfoKcalTotal.text =
            getString(R.string.txt_kcal_score, diet.kcalsObjetive.roundToInt())

        // Rounded up, so 1500 of 2000 kcal gives 75, but 1501 of 2000 (75.05) gives 76.
        val percentage =
            Math.ceil((diet.kcalsCompleted / diet.kcalsObjetive) * 100).toInt()
        resume.pbInfoDietKcalProgress.progress = percentage
    }

    private val calendarListener = object : MessageListener {
        override fun onMessage(date: String) {
            // The RecyclerView keeps its old adapter while hidden; the next dietData replaces it.
            dietPresenter = null
            binding.list.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
            // The date string is passed on exactly as the calendar selector supplies it.
            viewModel.getDiet(date)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached for the framework to add.
        binding = CalendarTabsBinding.inflate(layoutInflater)
        return binding.root

    }


    override fun onNoteEdited(title: String, message: String?) {
        // An edited note is shown back to the user as an information dialog.
        showInfoDialog(title, message)
    }





    fun showInfoDialog(
        title: String,
        message: String?
    ) {
        // A dialog with one accept button whose action does nothing, so accepting only closes it;
        // a null message is shown as empty text.
        ConfirmationSingleButtonDialog().apply {
            data = SingleButtonDialogData(
                title = title,
                message = message.orEmpty(),
                acceptText = this@DietFragment.getString(R.string.txt_ok),
                listener = object : ConfirmationListener {
                    override fun onAction() {}
                }
            )
            // Shown through childFragmentManager under a fixed tag, so it belongs to this
            // fragment.
            show(this@DietFragment.childFragmentManager, DIALOG_INGREDIENT_INFO)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Two analytics events with no parameters are logged each time the fragment is created,
        // including re-creation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Diet_HomeScreen", null)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Evnt_Btn_Nutricion_VerDiaEntrenamiento", null)
    }

    override fun onDestroyView() {
        // Removes the same observer instances that were registered in onViewCreated.
        viewModel.dietData.removeObserver(dietDataObserver)
        viewModel.meals.removeObserver(mealsObserver)
        viewModel.calories.removeObserver(caloriesObserver)
        viewModel.state.removeObserver(stateObserver)
        viewModel.error.removeObserver(errorObserver)
        viewModel.loading.removeObserver(loadingObserver)
        super.onDestroyView()
    }

    companion object {
        private const val DIALOG_INGREDIENT_INFO = "INFO_PERMISSION_DIALOG"
        const val INITIAL_POSITION = 0
    }
}
