/*
 * Collects the sign-up birthdate as step 2 of 3. onCreateView inflates the layout and builds the
 * binding by hand, and onViewCreated uses it to set the header texts and attach the click
 * listeners. Tapping the input opens a DatePickerDialog with this fragment as listener. onDateSet
 * formats the picked date, shows it in a regional order and accepts it only when the whole-year
 * age is at least 5. An accepted date is kept in selectedBirthdate, which enables the next button;
 * on tap it is written into registerData and passed on to the height step.
 */
package com.zalnerix.login.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent
import com.zalnerix.common.ui.TrainigymLabel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import login.RegisterFlowState
import login.StepsBirthdayToHeightAction
import login.binding.StepsDateBirthdayFragmentBinding
import org.koin.android.ext.android.inject
import app.repository.SettingsRepository

class StepsDateBirthdayFragment : Fragment(), DatePickerDialog.OnDateSetListener {

    /**
     * The flow state comes from the navigation arguments; its registerData is changed in place and
     * handed to the next destination.
     */
    val viewModel: RegisterFlowState by navArgs()

    private val settingsRepository by inject<SettingsRepository>()

    /**
     * Holds the accepted date as "yyyy-MM-dd'T'HH:mm:ss" text, or null while no date, or an
     * under-age date, is picked.
     */
    var selectedBirthdate: String? = null

    private lateinit var binding: StepsDateBirthdayFragmentBinding

    lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = view.findNavController()

        binding.headerComponent.headerDoubleTextBinding.headerTitleDoubleText.text =
            getString(R.string.txt_steps_sign_up, 2, 3)

        binding.headerComponent.headerDoubleTextBinding.headerSubtitleDoubleText.text =
            getString(R.string.txt_date_of_birthday_question)

        binding.birthdateInput.setOnClickListener { showDatePicker() }

        binding.nextButton.setOnClickListener { nextStep() }

        view.findViewById<View>(R.id.iv_back).setOnClickListener { previousStep() }

        binding.whyNeedDataText.setOnClickListener { whyNeedData() }

        // While selectedBirthdate is still null, this leaves the next button disabled until a
        // valid date is picked.
        updateNextButtonState()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // onCreateView runs before onViewCreated, so binding is assigned here before any listener
        // reads it.
        val v = layoutInflater.inflate(R.layout.fragment_steps_date_birthday, container, false)

        val nextButton = v.requireChildView<Button>(R.id.btn_login_sign_up_birthdate_next)
        val birthdateInput = v.requireChildView<TextInputEditText>(R.id.et_login_sign_up_birthdate)
        val birthdateLayout = v.requireChildView<TextInputLayout>(R.id.et_login_sign_up_birthdate_layout)
        val headerComponent = v.requireChildView<HeaderDoubleText>(R.id.header_component)
        // The progress bar and toolbar are looked up only so that a layout without them fails at
        // once; they are not kept in the binding.
        v.requireChildView<ProgressBar>(R.id.progress_steps_sign_up)
        v.requireChildView<ToolbarComponent>(R.id.toolbar_component)
        val label = v.requireChildView<TrainigymLabel>(R.id.trainigymLabel)
        val whyNeedDataText = v.requireChildView<TextView>(R.id.tv_login_why_need_data)

        binding = StepsDateBirthdayFragmentBinding(
            v as ConstraintLayout,
            nextButton,
            birthdateInput,
            birthdateLayout,
            headerComponent,
            label,
            whyNeedDataText
        )

        return v
    }

    // Looks up a view the layout must contain, failing the way generated view bindings do
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    private fun showDatePicker() {
        // The dialog opens on today's date; Calendar months are zero-based, which is the form
        // DatePickerDialog takes and returns.
        val calendar = Calendar.getInstance()
        val yearCalendar = calendar[Calendar.YEAR]
        val monthCalendar = calendar[Calendar.MONTH]
        val dayCalendar = calendar[Calendar.DAY_OF_MONTH]
        DatePickerDialog(requireContext(), this, yearCalendar, monthCalendar, dayCalendar).show()
    }

    fun updateNextButtonState() = with(binding) {
        nextButton.isEnabled = selectedBirthdate.isNullOrEmpty().not()
    }

    @SuppressLint("SimpleDateFormat")
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // getInstance starts at the current moment, and only the date fields are replaced, so the
        // current time of day stays in the stored text.
        val calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        val currentDateTime: Date = calendar.time
        val formatDate = "yyyy-MM-dd'T'HH:mm:ss"

        val date = SimpleDateFormat(formatDate, Locale.getDefault()).format(currentDateTime)

        // Parsing the text that was just formatted gives back the picked moment to the second,
        // which the age check measures from.
        val ageDate = SimpleDateFormat(formatDate, Locale.getDefault()).parse(date)
        // Age in whole years is the elapsed milliseconds cut down to whole days, then divided by
        // 365 with no leap days: 1826 days gives 5 and 1824 days gives 4. A null parse counts as
        // age 0.
        val years = ageDate?.let {
            val currentDate = Date()
            val diff = currentDate.time - it.time
            val minutes = diff / (1000 * 60)
            val hours = minutes / 60
            val days = hours / 24
            (days / 365).toInt()
        } ?: 0
        with(binding) {
            val parser: DateFormat = SimpleDateFormat(formatDate)
            // The display order follows centerInfo.isImperialMetric, month first when true and day
            // first otherwise; only selectedBirthdate keeps the full date-and-time form.
            birthdateInput.setText(
                SimpleDateFormat(if (viewModel.centerInfo.isImperialMetric) "MM/dd/yyyy" else "dd/MM/yyyy").format(
                    parser.parse(date)
                )
            )

            // An age under 5, which includes a future date whose difference is negative, shows the
            // error and clears the stored date so the button is disabled; otherwise the error is
            // cleared and the date is kept.
            if (years < 5) {
                birthdateLayout.error = getString(R.string.txt_date_of_birthday_question_right)
                selectedBirthdate = null
                updateNextButtonState()
            } else {
                birthdateLayout.error = null
                selectedBirthdate = date
                updateNextButtonState()
            }
        }
    }

    private fun previousStep() {
        navController.popBackStack()
    }

    private fun nextStep() {
        // The picked birthdate goes into the sign-up data before the height step is opened.
        val birthdate = selectedBirthdate ?: return
        viewModel.registerData.birthday = birthdate
        // navigate is skipped when the current destination lacks this action, for example on a
        // repeated tap after the height step is shown, since Navigation throws for an unknown
        // action.
        if (navController.currentDestination?.getAction(R.id.action_steps_birthdate_to_steps_height) != null) {
            navController.navigate(StepsBirthdayToHeightAction(viewModel.registerData, viewModel.centerInfo))
        }
    }

    private fun whyNeedData() {
        showRequestedDataInfo()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
