/*
 * Builds a form for configuring a diet and prefills it from the view model's stored personal data:
 * gender, birthdate, height, weight field, activity level, fitness goal and training schedule.
 * Stored 1-based codes become 0-based dropdown positions, and each text edit or dropdown pick
 * reruns validateForm. validateForm enables the generate button only when every field is in range,
 * and it leaves the parsed weight and height in fields. generateDiet reads those fields and the
 * positions and sends a GenerateDiet request through the view model. The result observer hides the
 * loading overlay and, on success, navigates to the diet detail screen; the binding must be
 * inflated in onCreateView before onViewCreated uses it.
 */
package com.zalnerix.diet.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.diet.GenerateDiet

import databinding.GenerateDietBinding

import extensions.toCentimeters
import extensions.toDouble
import extensions.toInches

import org.koin.androidx.viewmodel.ext.android.viewModel

import validation.BodyRanges

import viewmodel.GenerateDietViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class GenerateDietFragment : Fragment() {

    /**
     * Assigned at the start of onViewCreated, before the observers are registered, so
     * resultObserver can navigate with it.
     */
    private lateinit var navController: NavController

    val viewModel by viewModel<GenerateDietViewModel>()

    lateinit var binding: GenerateDietBinding

    private val stateObserver: Observer<State<DataStateData>> = loadingState {
        onLoading {
        }
    }

    /**
     * The loading overlay is hidden for any result, success or not, but navigation happens only on
     * SUCCESS.
     */
    private val resultObserver: Observer<TGResult<DataDietStateSelected>> = Observer {
        if (it?.idResult == TGResult.IdResult.SUCCESS) {
            navController.navigate(
                GenerateDietFragmentDirections
                    .actionGenerateDietFragmentToDietDetailFragment()
            )
            // Drops every observer this view registered on resultLiveData, so no later result
            // value reaches resultObserver again from this view.
            viewModel.resultLiveData.removeObservers(viewLifecycleOwner)
        }
        binding.apply {
            frameLoading.visibility = View.GONE
        }
    }

    /**
     * One watcher is shared by the date, weight and height fields, so any edit to them revalidates
     * the whole form.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = validateForm()
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * The index fields hold dropdown positions, and -1 means nothing is selected yet; validateForm
     * rejects any value outside the range of its dropdown.
     */
    @JvmField var genderIndex = -1
    @JvmField var activityIndex = -1
    @JvmField var objectiveIndex = -1
    @JvmField var trainingScheduleIndex = -1
    /**
     * validateForm writes these before its range checks and generateDiet reads them, so they hold
     * whatever the last validation run computed.
     */
    private var weight = 0.0
    private var heightCm = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)

        binding.apply {
            headerComponent.headerDoubleTextBinding.titleText.text =
                getString(R.string.txt_starts_label)
            headerComponent.headerDoubleTextBinding.subtitleText.text =
                getString(R.string.txt_configure_your_diet)
            toolbarComponent.getToolbarBinding().ivBack.setOnClickListener { requireActivity().onBackPressed() }
        }

        viewModel.apply {
            // Both observers are registered before loadDietData is called, and the overlay is
            // shown first; resultObserver is where this code hides it.
            stateLiveData.observe(viewLifecycleOwner, stateObserver)
            resultLiveData.observe(viewLifecycleOwner, resultObserver)

            binding.apply {
                frameLoading.visibility = View.VISIBLE
            }

            loadDietData()
        }

        val genderArray = arrayListOf(
            getString(R.string.txt_male_gender),
            getString(R.string.txt_female_gender)
        )

        // The stored gender is used directly as a position (0 is the first entry, 1 the second),
        // unlike the other dropdowns, which subtract one.
        genderIndex = viewModel.personalData.settings().gender

        // A stored value outside the list leaves the text empty, but genderIndex keeps that value,
        // so validateForm keeps the button disabled until the user picks an entry.
        if (genderIndex in genderArray.indices) {
            binding.tvDietGenerateSpinnerGender.setText(genderArray[genderIndex])
        }

        val adapterGender =
            ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, genderArray)
        binding.tvDietGenerateSpinnerGender.setAdapter(adapterGender)

        binding.tvDietGenerateSpinnerGender.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                genderIndex = position
                validateForm()
            }

        // Set date in DateEditText
        val birthdate = viewModel.personalData.settings().birthdate
        // The user's display pattern for dates; the stored birthdate is read as yyyy-MM-dd and
        // rewritten in it, so with pattern dd/MM/yyyy the value 1990-05-17 shows as 17/05/1990.
        val dateFormat = viewModel.personalData.units().date
        val sdfInput = SimpleDateFormat("yyyy-MM-dd")
        val sdfOutput = SimpleDateFormat(dateFormat)
        if (!TextUtils.isEmpty(birthdate)) {
            val parsedBirthDate = sdfOutput.format(sdfInput.parse(birthdate))
            binding.etDietGenerateDateInformation.setText(parsedBirthDate)
        }

        // Runs once during setup on the prefilled text. Today is formatted and parsed back to drop
        // the time of day, so a birthdate of today compares equal to todayDate and gets the error.
        val date: CharSequence? = binding.etDietGenerateDateInformation.text
        val formatBirthday = viewModel.personalData.units().date
        val sdf = SimpleDateFormat(formatBirthday, Locale.getDefault())
        val dateConfirm = if (date.isNullOrEmpty()) null else sdf.parse(date.toString()).time
        val todayString = sdf.format(Calendar.getInstance().time)
        val todayDate = sdf.parse(todayString).time
        if (dateConfirm != null && dateConfirm >= todayDate) {
            binding.etDietGenerateDateLayout.error = getString(R.string.txt_date_of_birthday_question_right)
        } else {
            binding.etDietGenerateDateLayout.error = null
            binding.etDietGenerateDateLayout.isErrorEnabled = false
        }
        // The watcher is attached after the prefill, so the setText calls above do not trigger
        // validateForm.
        binding.etDietGenerateDateInformation.addTextChangedListener(textWatcher)

        // The dialog receives the stored birthdate in its arguments. When none is stored, it gets
        // today as unpadded day/month/year instead, and Calendar's 0-based month is shifted by
        // one, so 5 March gives 5/3/2024.
        binding.etDietGenerateDateInformation.setOnClickListener {
            val dialogBirthday = GenerateDietDateFragment()
            val bundle = Bundle().apply {
                putString(Constants.BIRTHDAY, birthdate)
            }
            dialogBirthday.arguments = bundle
            dialogBirthday.onDateSetListener = observerDate
            if (TextUtils.isEmpty(birthdate)) {
                val calendar = Calendar.getInstance()

                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                dialogBirthday.date = "$day/${month + 1}/$year"
            }
            dialogBirthday.show(requireActivity().supportFragmentManager, Constants.TAG_FRAGMENT)
        }

        // True when the unit text is anything other than "cm", which selects the feet/inches
        // inputs; validateForm uses the same test for weight and height parsing.
        val centimeter = viewModel.personalData.units().centimetersText != "cm"
        val pData = viewModel.personalData.settings()

        binding.apply {
            if (centimeter) {
                lyDietGenerateImperialHeight.visibility = View.VISIBLE
                etDietGenerateHeightLayoutInternacional.visibility = View.GONE

                etDietGenerateHeightFeetInformation.addTextChangedListener(textWatcher)
                etDietGenerateHeightInchesInformation.addTextChangedListener(textWatcher)

                // The stored height is formatted with two decimals, and the text is split on
                // whichever decimal separator the locale produced. The whole part fills feet and
                // the fractional digits fill inches, so 5.11 gives 5 and 11, and 5.05 gives 5 and
                // 5.
                val calculatedHeightResult = I18n.formatDouble2Decimals(
                    pData.height.toFeetInches().toDoubleDecimal(2)
                )

                var separator = ""
                if (calculatedHeightResult.contains(".")) {
                    separator = "."
                } else if (calculatedHeightResult.contains(",")) {
                    separator = ","
                }

                if (separator.isNotEmpty()) {
                    etDietGenerateHeightFeetInformation.setText(
                        calculatedHeightResult.split(separator)[0].toInt().toString()
                    )
                    // If the inches part does not parse as an integer, the exception is swallowed
                    // and the inches field stays empty while feet is already set.
                    try {
                        etDietGenerateHeightInchesInformation.setText(
                            calculatedHeightResult.split(separator)[1].toInt().toString()
                        )
                    } catch (exception: Exception) {
                        // Do nothing
                    }
                }
            } else {
                // The hint combines the height label with the unit text, and the field is
                // prefilled only when a positive height is stored.
                etDietGenerateHeightLayoutInternacional.hint = String.format(
                    "%s %s",
                    getString(R.string.txt_height),
                    viewModel.personalData.units().centimetersText
                )
                etDietGenerateHeightLayoutInternacional.visibility = View.VISIBLE
                lyDietGenerateImperialHeight.visibility = View.GONE

                etDietGenerateHeightInternacionalInformation.addTextChangedListener(textWatcher)
                if (pData.height > 0.0) {
                    val heightFormat = I18n.formatDouble2Decimals(pData.height.toDoubleDecimal(2))
                    etDietGenerateHeightInternacionalInformation.setText(heightFormat)
                }
            }
        }

        val activityArray = arrayListOf(
            getString(R.string.txt_answers_training_frecuency_1),
            getString(R.string.txt_answers_training_frecuency_2),
            getString(R.string.txt_answers_training_frecuency_3),
            getString(R.string.txt_answers_training_frecuency_4)
        )

        // Stored activity codes start at 1, so a code of 3 selects position 2. A stored 0 gives
        // -1, which leaves the dropdown blank and the form invalid.
        activityIndex = viewModel.personalData.settings().activityLevel - 1

        if (activityIndex in activityArray.indices) {
            binding.spinnerActivityLevel.setText(activityArray[activityIndex])
        }

        val adapterActivity =
            ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, activityArray)
        binding.spinnerActivityLevel.setAdapter(adapterActivity)

        binding.spinnerActivityLevel.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                activityIndex = position
                validateForm()
            }

        val objectiveArray = arrayListOf(
            getString(R.string.txt_lose_fat),
            getString(R.string.txt_gain_muscle)
        )

        // The same 1-based to 0-based shift as activity; only codes 1 and 2 match an entry.
        objectiveIndex = viewModel.personalData.settings().fitnessGoal - 1

        if (objectiveIndex in objectiveArray.indices) {
            binding.spinnerObjective.setText(objectiveArray[objectiveIndex])
        }

        val adapterObjective =
            ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, objectiveArray)
        binding.spinnerObjective.setAdapter(adapterObjective)

        binding.spinnerObjective.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                objectiveIndex = position
                validateForm()
            }

        val trainingScheduleArray = arrayListOf(
            getString(R.string.txt_in_the_morning),
            getString(R.string.txt_afternoon)
        )

        // The same 1-based shift; 1 maps to the first entry and 2 to the second.
        trainingScheduleIndex = viewModel.personalData.settings().workoutSchedule - 1

        if (trainingScheduleIndex in trainingScheduleArray.indices) {
            binding.spinnerWhenTraining.setText(trainingScheduleArray[trainingScheduleIndex])
        }

        val adapterTrainingSchedule =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                trainingScheduleArray
            )
        binding.spinnerWhenTraining.setAdapter(adapterTrainingSchedule)

        binding.spinnerWhenTraining.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                trainingScheduleIndex = position
                validateForm()
            }

        binding.etDietGenerateWeight.addTextChangedListener(textWatcher)

        binding.btnDietGenerateDiet.setOnClickListener {
            generateDiet()
        }
        binding.btnDietGenerateCancel.setOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Ranges 0..1, 0..3, 0..1 and 0..1
     * match the sizes of the four dropdown lists. The date is only checked for being non-empty
     * here, not against today.
     */
    fun validateForm() {
        if (genderIndex !in 0..1) {
            disableGenerateButton()
            return
        }
        if (activityIndex !in 0..3) {
            disableGenerateButton()
            return
        }
        if (objectiveIndex !in 0..1) {
            disableGenerateButton()
            return
        }
        if (trainingScheduleIndex !in 0..1) {
            disableGenerateButton()
            return
        }
        if (binding.etDietGenerateDateInformation.text.isNullOrEmpty()) {
            disableGenerateButton()
            return
        }
        if (binding.etDietGenerateWeight.text.isNullOrEmpty()) {
            disableGenerateButton()
            return
        }
        // The flag passed in is the same non-"cm" test used elsewhere, so the weight is parsed
        // according to the chosen unit system before being checked against BodyRanges.weightRange.
        weight = binding.etDietGenerateWeight.toDouble(
            viewModel.personalData.units().centimetersText != "cm"
        )
        // An out-of-range weight shows an error on the weight layout; clearing the error also
        // disables the error slot so the layout collapses it.
        if (weight !in BodyRanges.weightRange) {
            binding.etDietGenerateWeightLayout.error = getString(R.string.txt_correct_weight_error)
            disableGenerateButton()
            return
        } else {
            binding.etDietGenerateWeightLayout.error = null
            binding.etDietGenerateWeightLayout.isErrorEnabled = false
        }

        // In imperial mode the check fails only when both feet and inches are empty, so one filled
        // part is enough to go on to the conversion.
        if (viewModel.personalData.units().centimetersText != "cm") {
            if (binding.etDietGenerateHeightFeetInformation.text.isNullOrEmpty() &&
                binding.etDietGenerateHeightInchesInformation.text.isNullOrEmpty()
            ) {
                disableGenerateButton()
                return
            }
            // The feet field is combined with the inches field through toInches, and the result
            // goes into heightCm, which is checked against BodyRanges.heightRange with any error
            // shown on the feet layout.
            heightCm = binding.etDietGenerateHeightFeetInformation.toInches(
                binding.etDietGenerateHeightInchesInformation
            )

            if (heightCm !in BodyRanges.heightRange) {
                binding.etDietGenerateHeightLayoutFeet.error = getString(R.string.txt_correct_height_error)
                disableGenerateButton()
                return
            } else {
                binding.etDietGenerateHeightLayoutFeet.error = null
                binding.etDietGenerateHeightLayoutFeet.isErrorEnabled = false
            }
        } else {
            if (binding.etDietGenerateHeightInternacionalInformation.text.isNullOrEmpty()) {
                disableGenerateButton()
                return
            }
            // The metric height is read with toCentimeters and checked against the same
            // heightRange, with any error on the metric layout.
            heightCm = binding.etDietGenerateHeightInternacionalInformation.toCentimeters()

            if (heightCm !in BodyRanges.heightRange) {
                binding.etDietGenerateHeightLayoutInternacional.error =
                    getString(R.string.txt_correct_height_error)
                disableGenerateButton()
                return
            } else {
                binding.etDietGenerateHeightLayoutInternacional.error = null
                binding.etDietGenerateHeightLayoutInternacional.isErrorEnabled = false
            }
        }

        // This is reached only after every check above has passed.
        binding.btnDietGenerateDiet.isEnabled = true
    }

    private fun disableGenerateButton() {
        binding.btnDietGenerateDiet.isEnabled = false
    }

    /**
     * Shows the overlay, then sends the values from the last validation run. Gender goes out as
     * its 0-based position, while activity, goal and schedule get one added back, mirroring how
     * onViewCreated read them. The birthdate is sent as the displayed text, not as yyyy-MM-dd.
     */
    fun generateDiet() {
        binding.apply {
            frameLoading.visibility = View.VISIBLE
        }
        viewModel.apply {
            generateDietRequest(
                GenerateDiet(
                    gender = genderIndex,
                    birthdate = binding.etDietGenerateDateInformation.text.toString(),
                    height = heightCm,
                    weight = weight,
                    activity = activityIndex + 1,
                    fitnessGoal = objectiveIndex + 1,
                    workoutSchedule = trainingScheduleIndex + 1
                )
            )
        }
    }

    /**
     * The picker's month is 0-based and gets one added. Day and month are zero-padded to two
     * digits and the year to four, so day 7, month index 2 and year 1990 give 07/03/1990. The
     * result is always in day/month/year order.
     */
    private val observerDate = object : OnDateSetListener {
        override fun onDateSet(date: String, datePicker: Int, month: Int, year: Int) {
            val monthValue = month + 1
            var sMonth: String
            sMonth = if (monthValue < 10) {
                "0$monthValue"
            } else {
                "" + monthValue
            }
            var sDate: String
            sDate = if (datePicker < 10) {
                "0$datePicker"
            } else {
                "" + datePicker
            }

            // Setting the text fires textWatcher, so the form is revalidated with the new date.
            binding.etDietGenerateDateInformation.setText(String.format("%s/%s/%04d", sDate, sMonth, year))
            binding.etDietGenerateDateInformation.error = null
            binding.etDietGenerateDateInformation.requestFocus()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here, and onViewCreated, validateForm and the observers all read
        // it afterwards.
        binding = GenerateDietBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Both observers are removed before the view is torn down, so neither one touches the
        // binding after this point.
        viewModel.stateLiveData.removeObserver(stateObserver)
        viewModel.resultLiveData.removeObserver(resultObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
