/*
 * Shows a form for entering one weighing by hand: date, weight, and optional height, Imc, grease
 * percentage and muscle mass, in metric or imperial units as the view model reports. The view
 * setup fills in today's date in the regional format and time zone, and the stored height if there
 * is one. On save, validateAndSave checks every field against a ShapeConstants range and sets or
 * clears each layout's error. Only when every check passes does it show the loading frame and call
 * saveData. The fragment then waits on saveResult: false hides the loader again, and true finishes
 * the activity.
 */
package com.zalnerix.health.ui.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.proyecto.zapopanalcubo.R
import databinding.FragmentManualRegisterWeightBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.support.ShapeConstants
import utils.centimetersToFeet
import utils.feetAndInchesToCentimeters
import utils.kilogramsToPounds
import utils.roundTo
import utils.roundToDouble
import utils.toDecimalString
import utils.toDoubleValue
import utils.toIntValue
import utils.toKilogramsValue
import watchers.WeightTextWatcher
import app.weighing.ManualRegisterWeightViewModel
import app.weighing.saveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ManualRegisterWeightFragment : Fragment() {

    /**
     * Resolved lazily through Koin. It supplies the unit system, the regional settings, the time
     * zone, the stored personal data and saveResult.
     */
    val viewModel: ManualRegisterWeightViewModel by viewModel()

    lateinit var binding: FragmentManualRegisterWeightBinding
    /**
     * Assigned in onViewCreated from the created view, so it is not initialised before that point.
     */
    lateinit var bindingHelper: NavController
    /** A day picked in the date picker is written into the date field in the settings' date format. */
    @JvmField val dateSetListener = android.app.DatePickerDialog.OnDateSetListener { _, year, month, day ->
        val format = SimpleDateFormat(viewModel.settingsRepository.getRegionalConfiguration().date, Locale.getDefault())
        binding.etHealthDateInformation.setText(format.format(java.util.GregorianCalendar(year, month, day).time))
    }

    val textWatcher = WeightTextWatcher(this)
    /**
     * A failed save only hides the loading frame that validateAndSave showed. The form stays
     * filled in so the user can try again.
     */
    val stateObserver = Observer<Boolean> { saved ->
        if (!saved) {
            binding.frameLoading.visibility = View.GONE
        } else {
            // The form is its activity's only screen, so a saved weighing closes the activity.
            activity?.finish()
        }
    }

    companion object {
        /**
         * Compared with the length of a field's text, so it marks a field left empty.
         */
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field because the listeners, validateAndSave and the observer
        // all reach the views through it.
        binding = FragmentManualRegisterWeightBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingHelper = Navigation.findNavController(view)
        with(binding) {
            // The form is its activity's only screen: the first commit's case 8 closes the activity.
            toolbarComponent.binding!!.ivBack.setOnClickListener(app.ui.listeners3.SwitchClickListener(8, this@ManualRegisterWeightFragment))

            etHealthDateLayout.hint = String.format("%s %s", getString(R.string.txt_register_date), "*")

            // Exactly one height layout is shown: feet plus inches for imperial, or a single field
            // with the regional centimetre label otherwise. The validation later reads the
            // matching fields.
            val isImperial = viewModel.isImperial()
            val lyImperial = lyImperialHeight
            val hintPointTo = etHealthHeightLayoutInternacional
            when {
                isImperial -> {
                    hintPointTo.visibility = View.GONE
                    lyImperial.visibility = View.VISIBLE
                }
                else -> {
                    hintPointTo.visibility = View.VISIBLE
                    hintPointTo.hint = getString(R.string.txt_height_unit_label, viewModel.settingsRepository.getRegionalConfiguration().centimetersText)
                    lyImperial.visibility = View.GONE
                }
            }

            // The trailing "*" marks weight as required, matching the required-fields note set
            // just below.
            etHealthWeightLayout.hint = String.format("%s %s", getString(R.string.txt_weight_unit_label, viewModel.settingsRepository.getRegionalConfiguration().kilogramsText), "*")

            // The muscle hint carries the regional weight unit because the value is entered as a
            // mass and converted like weight.
            etHealthMuscleMassLayout.hint = getString(R.string.txt_muscle_mass_label_percentage, viewModel.settingsRepository.getRegionalConfiguration().kilogramsText)
            tvHealthRequiredFields.text = String.format("%s %s", "*", getString(R.string.txt_required_fields))

            //Este formato se toma por la configuracion de local time zone
            val dateText = viewModel.settingsRepository.getRegionalConfiguration().date
            // The date is formatted in the configured time zone, so "today" follows that zone and
            // not the device's own.
            val time = viewModel.settingsRepository.getTimeZoneData().getTimeZoneByIana()
            val simpleDateFormat = SimpleDateFormat(dateText , Locale.getDefault())
            simpleDateFormat.timeZone = time
            val calendar = Calendar.getInstance().time
            val date = simpleDateFormat.format(calendar)
            etHealthDateInformation.setText(date)
            // The first commit's dispatcher opens the date picker on the date already in the field (the graph has no
            // calendar page).
            etHealthDateInformation.setOnClickListener(app.ui.listeners2.DispatchClickListener(16, this@ManualRegisterWeightFragment))

            // Only weight edits refresh the save button. The date field is filled from code and
            // through the picker, and neither path calls updateSaveButtonState.
            etHealthWeightInformation.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    updateSaveButtonState()
                }
            })
            val healthData = viewModel.settingsRepository.getPersonalData()
            // A stored height of zero or less leaves the height fields empty. Validation treats
            // empty height as acceptable.
            if (healthData.height > 0) {
                if (viewModel.isImperial()) {
                    // Both separators are checked because the rounded string may use either one.
                    // If it has neither, both imperial fields stay empty. For example, "5.75" puts
                    // 5 in feet and 75 in inches.
                    val unitsWithFeet = app.support.NumberFormatter.round(healthData.height.centimetersToFeet(), 2)
                    val separator = when {
                        unitsWithFeet.contains(".") -> "."
                        unitsWithFeet.contains(",") -> ","
                        else -> ""
                    }
                    // The whole part fills the feet field and the decimal part the inches field
                    if (separator.isNotEmpty()) {
                        etHealthHeightFeetInformation.setText(unitsWithFeet.split(separator)[0].toInt().toString())
                        etHealthHeightInchesInformation.setText(unitsWithFeet.split(separator)[1].toInt().toString())
                    }

                } else {
                    // Metric height is shown rounded to two decimals in the single centimetre
                    // field.
                    val unitsWithFeet = healthData.height.roundTo(2)
                        .toDecimalString()
                    etHeightInternacionalInformation.setText(unitsWithFeet)
                }
            }

            btnHealthSaveWeighing.setOnClickListener {
                validateAndSave()
            }
        }
        viewModel.saveResult.observe(viewLifecycleOwner, stateObserver)
    }

    /**
     * Enables saving only while both the date and the weight fields have text. The ranges are
     * checked later, on click.
     */
    fun updateSaveButtonState() {
        binding.btnHealthSaveWeighing.isEnabled =
            binding.etHealthDateInformation.text.toString().isNotEmpty() &&
                    binding.etHealthWeightInformation.text.toString().isNotEmpty()
    }

    /**
     * Runs every check before deciding, so all invalid fields show their errors at once instead of
     * stopping at the first one.
     */
    fun validateAndSave() {   with(binding) {
        val textDate = etHealthDateInformation.text.toString()
        val dateText = viewModel.settingsRepository.getRegionalConfiguration().date
        val simpleDateFormat = SimpleDateFormat(dateText , Locale.getDefault())
        simpleDateFormat.timeZone = viewModel.settingsRepository.getTimeZoneData().getTimeZoneByIana()
        // Formatting now and parsing it back drops the time of day, so two midnights in the same
        // zone are compared. Today's date passes and tomorrow's does not. Text that fails to parse
        // counts as not later than today.
        val isAfterDate = try {
            val date = simpleDateFormat.parse(textDate)
            val currentDate = simpleDateFormat.format(Calendar.getInstance().time)
            date.time > simpleDateFormat.parse(currentDate).time
        } catch ( a : Exception ) { false }
        val errorDate = when {
            isAfterDate -> getString(R.string.txt_date_registry_error)
            else -> null
        }
        // A null error clears any message left over from an earlier attempt. Each check below does
        // the same.
        etHealthDateLayout.error = errorDate

        val rangeWeight = ShapeConstants.TextBounds
        // Weight is always converted to kilograms before the range test, so TextBounds is in
        // kilograms for both unit systems. Unlike the fields below, it has no empty-field
        // shortcut.
        val weight = etHealthWeightInformation.toKilogramsValue(viewModel.isImperial())
        val isInRangeWeight = weight in rangeWeight
        val errorWeight = when {
            isInRangeWeight -> null
            else -> getString(
                R.string.txt_incorrect_value,
                when {
                    // In imperial mode the kilogram bounds are turned into pounds for the message.
                    // The minimum gets 0.01 added and is rounded to two places, while the maximum
                    // is rounded to one.
                    viewModel.isImperial() -> rangeWeight.start.kilogramsToPounds().plus(0.01).roundTo(2).toDecimalString()
                    else -> rangeWeight.start.roundToDouble(1).toDecimalString()
                },
                when {
                    viewModel.isImperial() -> rangeWeight.endInclusive.kilogramsToPounds().roundTo(1).toDecimalString()
                    else -> rangeWeight.endInclusive.roundToDouble(1).toDecimalString()
                })
        }
        etHealthWeightLayout.error = errorWeight

        val isImperialTemp = viewModel.isImperial()
        val rangeHeightInch = etHealthHeightInchesInformation
        val rangeHeightFeet = etHealthHeightFeetInformation
        val rangeHeightInternacional = etHeightInternacionalInformation
        val rangeHeight = ShapeConstants.IntBounds
        // Empty height is accepted. In imperial mode that holds only when both feet and inches are
        // empty, and a single filled part is converted together with the other.
        val isInRangeHeight = when {
            rangeHeightFeet.text.toString().length == INITIAL_VALUE
                    && rangeHeightInch.text.toString().length == INITIAL_VALUE
                    && isImperialTemp -> true
            rangeHeightInternacional.text.toString().length == INITIAL_VALUE
                    && !isImperialTemp -> true
            else -> if (isImperialTemp) {
                // Feet and inches become centimetres, so IntBounds is compared in centimetres in
                // both modes.
                feetAndInchesToCentimeters(rangeHeightFeet, rangeHeightInch) in rangeHeight
            } else {
                toIntValue(rangeHeightInternacional) in rangeHeight
            }
        }

        val rangeHeightInchLayout = etHealthHeightLayoutInches
        val rangeHeightInternacionalLayout = etHealthHeightLayoutInternacional

        if (isInRangeHeight) {
            etHealthHeightLayoutFeet.error = null
            rangeHeightInchLayout.error = null
            rangeHeightInternacionalLayout.error = null
        } else {
            // An imperial height error is shown only under the inches field, with a generic
            // question and no range. The metric error shows the centimetre bounds.
            if (viewModel.isImperial()) {
                rangeHeightInchLayout.error = getString(R.string.txt_are_you_sure_height)
            } else {
                rangeHeightInternacionalLayout.error = getString(R.string.txt_incorrect_value, rangeHeight.start.toString(), rangeHeight.endInclusive.toString())
            }
        }

        val rangeImc = etHealthImcInformation
        val rangeImcLayout = etHealthImcLayout
        val rangeImcValue = ShapeConstants.BorderBounds
        // Imc is optional: empty text passes, and otherwise the number must lie in BorderBounds.
        val isInRangeImc = when {
            rangeImc.text.toString().length == INITIAL_VALUE -> true
            else -> toDoubleValue(rangeImc) in rangeImcValue
        }

        val errorImc = when {
            isInRangeImc -> null
            else -> getString(
                R.string.txt_incorrect_value,
                rangeImcValue.start.roundToDouble(1).toDecimalString(),
                rangeImcValue.endInclusive.roundToDouble(1).toDecimalString()
            )
        }
        rangeImcLayout.error = errorImc


        val rangeGrease = etHealthPercentageGreaseInformation
        val rangeGreaseLayout = etHealthPercentegaGreaseLayout
        val rangeGreaseValue = ShapeConstants.NarrowBounds
        // The grease percentage follows the same rule as Imc, against NarrowBounds.
        val isInRangeGrease = when {
            rangeGrease.text.toString().length == INITIAL_VALUE -> true
            else -> toDoubleValue(rangeGrease) in rangeGreaseValue
        }

        val errorGrease = when {
            isInRangeGrease -> null
            else -> getString(
                R.string.txt_incorrect_value,
                rangeGreaseValue.start.roundToDouble(1).toDecimalString(),
                rangeGreaseValue.endInclusive.roundToDouble(1).toDecimalString()
            )
        }
        rangeGreaseLayout.error = errorGrease

        val rangeMuscle = etHealthMuscleMassInformation
        val rangeMuscleLayout = etHealthMuscleMassLayout
        val rangeMuscleValue = ShapeConstants.MidBounds
        // Muscle mass is optional. When filled it is converted to kilograms like weight, and its
        // pounds message uses the same rounding as weight's.
        val isInRangeMuscle = when {
            rangeMuscle.text.toString().length == INITIAL_VALUE -> true
            else -> rangeMuscle.toKilogramsValue(viewModel.isImperial()) in rangeMuscleValue
        }

        val errorMuscle = when {
            isInRangeMuscle -> null
            else -> getString(
                R.string.txt_incorrect_value,
                when {
                    viewModel.isImperial() -> rangeMuscleValue.start.kilogramsToPounds().plus(0.01).roundTo(2).toDecimalString()
                    else -> rangeMuscleValue.start.roundToDouble(1).toDecimalString()
                },
                when {
                    viewModel.isImperial() -> rangeMuscleValue.endInclusive.kilogramsToPounds().roundTo(1).toDecimalString()
                    else -> rangeMuscleValue.endInclusive.roundToDouble(1).toDecimalString()
                })
        }
        rangeMuscleLayout.error = errorMuscle


        // True only when the date is not in the future and every range check passed. If any check
        // fails, nothing else happens beyond the errors set above.
        val allFieldIncorrect = !isAfterDate && isInRangeWeight && isInRangeHeight && isInRangeImc && isInRangeGrease && isInRangeMuscle
    if (allFieldIncorrect) {
        // The loading frame stays visible until stateObserver reacts to saveResult.
        frameLoading.visibility = View.VISIBLE
        val textDate = etHealthDateInformation.text.toString()
        val dateText = viewModel.settingsRepository.getRegionalConfiguration().date
        // The field text is parsed again with the regional pattern and rewritten as yyyy-MM-dd
        // before it goes to saveData.
        val simpleDateFormat = SimpleDateFormat(dateText)
        val newSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = newSimpleDateFormat.format(simpleDateFormat.parse(textDate))

        val height = when {
            viewModel.isImperial() -> feetAndInchesToCentimeters(etHealthHeightFeetInformation, etHealthHeightInchesInformation)
            else -> toIntValue(etHeightInternacionalInformation)
        }

        // The same conversions used in validation are repeated here, so saveData receives
        // kilograms and centimetres whatever units were shown.
        val weight = etHealthWeightInformation.toKilogramsValue(viewModel.isImperial())

        val imc = etHealthImcInformation
        val finalIMC = toDoubleValue(imc)

        val fat = etHealthPercentageGreaseInformation
        val finalFat = toDoubleValue(fat)

        val muscle = etHealthMuscleMassInformation
        val finalMuscle = muscle.toKilogramsValue(viewModel.isImperial())

        viewModel.saveData(weight, finalIMC, finalFat, finalMuscle, height, date)
    }
        }
    }

    /**
     * Detaches the shared observer as the view goes away, so a later saveResult cannot reach this
     * view's old binding.
     */
    override fun onDestroyView() {
        viewModel.saveResult.removeObserver(stateObserver)
        super.onDestroyView()
    }
}
