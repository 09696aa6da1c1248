/*
 * A click handler whose work is chosen by the integer type. Type 0 opens note editing for an
 * intake; any other value drives one editable parameter row of a series form. The four Any
 * arguments are cast inside each branch, so callers must pass them in the order that branch
 * expects, or the click fails with a ClassCastException. For a form row, the EditText's enabled
 * state works as the mode. When enabled, a click validates the typed value against limits and
 * writes it into the series. When disabled, a click opens a picker dialog or switches the row into
 * typing mode.
 */
package app.diet.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicklisteners.TimePickerConfigData
import app.clicklisteners.TimePickerDialogFragment
import app.editparameters.EditParameterType
import app.editparameters.EditSerieDatePickerListener
import app.editparameters.EditSerieParameter
import app.editparameters.EditSerieTimePickerListener
import app.editparameters.LoadParameterListener
import app.editparameters.ParameterTextWatcher
import app.editparameters.TimeParameterListener
import exercise.PercentLoadPickerDialog
import app.support.DateUtils
import binding.SpinnerFormBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.diet.Intake
import app.support.NumberFormatter
import kotlin.math.roundToInt
import java.util.Calendar
import java.util.Locale

/**
 * Type 0 expects intake, IntakeListener, DietIntakeViewHolder and intake name. Every other type
 * expects SpinnerFormBinding, EditSerieParameter, Context and the clicked View.
 */
class IntakeEditClickListener(
    val firstArg: Any,
    val secondArg: Any,
    val thirdArg: Any,
    val fourthArg: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val intake: Intake = firstArg as Intake
                val listener: IntakeListener = secondArg as IntakeListener
                val holder: DietIntakeViewHolder = thirdArg as DietIntakeViewHolder
                val intakeName: String = fourthArg as String
                val notes: String? = intake.observation
                // An intake with null observation ignores the click. Otherwise the title is the
                // notes string plus the lowercased name, so "Lunch" is appended as "lunch".
                if (notes != null) {
                    val issue = "${holder.itemView.context.getString(R.string.txt_notes)} ${intakeName.lowercase(Locale.getDefault())}"
                    listener.onNoteEdited(issue, notes)
                }
            }
            else -> {
                val binding = firstArg as SpinnerFormBinding
                val parameter = secondArg as EditSerieParameter
                val context = thirdArg as Context
                // This view's window token is used to close the keyboard once a save is accepted.
                val view = fourthArg as View
                val hint = binding.start as EditText
                // An enabled field means the row is being edited, so this click is a save attempt.
                val enabled = hint.isEnabled
                val root = binding.root as ConstraintLayout
                val icon = binding.image as ImageView
                val endSpace = binding.hint as LinearLayout
                val series = parameter.serie
                val typeParameter = parameter.type
                if (enabled) {
                    // Marks a value over its limit; while it is true the value is not stored.
                    var flag = false
                    when (typeParameter) {
                        EditParameterType.DISTANCE -> {
                            // The limit is checked on the rounded metric value: 32000.4 rounds to
                            // 32000 and passes, while 32000.6 rounds to 32001 and is flagged.
                            flag = parameter.toMetricDistance(
                                EditSerieParameter.parseDecimal(hint.text.toString())).roundToInt() > 32000
                        }
                        EditParameterType.REPETITIONS -> {
                            // Repetitions are limited by text length, 50 characters, not by
                            // numeric size.
                            flag = hint.text.toString().length > 50
                        }
                        EditParameterType.WEIGHT -> {
                            // Double.toBigDecimal goes through the double's string form, so values
                            // from 1e7 up turn into plain digits with no dot. For example
                            // 12345678.0 gives "12345678", one part of length 8, flagged through
                            // the catch.
                            val parts = EditSerieParameter.parseDecimal(hint.text.toString()).toBigDecimal().toPlainString().split(".")
                            try {
                                // Flags more than 7 integer digits or more than 9 digits in all.
                                // 1234567.891 has 7 + 3 = 10 and is flagged.
                                if (parts[0].length > 7 || parts[0].length + parts[1].length > 9) {
                                    flag = true
                                }
                            } catch (exception: IndexOutOfBoundsException) {
                                if (parts[0].length > 7) {
                                    flag = true
                                }
                            }

                        }
                        else -> {
                            // Other types are never flagged here.
                            flag = false
                        }
                    }
                    val configUnit = parameter.regionalConfig
                    val helper = binding.subtitleText
                    // An over-limit value leaves the field enabled, shows the red bar and message,
                    // and hides the icon. Nothing is written to the series and notifyChanged is
                    // not called.
                    if (flag) {
                        endSpace.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.text_red
                            )
                        )
                        endSpace.visibility = View.VISIBLE
                        helper.text = when (typeParameter) {
                            EditParameterType.REPETITIONS -> {
                                context.getString(
                                    R.string.txt_limit_repetitions,
                                    "50"
                                )
                            }
                            EditParameterType.WEIGHT -> {
                                context.getString(
                                    R.string.txt_limit_load_weight
                                )
                            }
                            EditParameterType.DISTANCE -> {
                                // Shown in miles when the regional configuration does not use metric units
                                context.getString(
                                    R.string.txt_limit_distance,
                                    if (configUnit.centimetersText != "cm") NumberFormatter.round(32000.0 / 1000 * 0.621371, 2) else
                                        "32000"
                                )
                            }
                            else -> {
                                ""
                            }
                        }
                        helper.visibility = View.VISIBLE
                        val textWatcher = ParameterTextWatcher(binding, context)
                        icon.visibility = View.INVISIBLE
                        hint.addTextChangedListener(textWatcher)
                    } else {
                        // A valid value returns the row to display styling: gray background, edit
                        // icon, bar and helper hidden.
                        root.setBackgroundResource(R.drawable.corner_all_rounded_background_gray_edit_parameters)
                        icon.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_edit
                            )
                        )
                        endSpace.visibility = View.GONE
                        helper.visibility = View.GONE
                        when (typeParameter) {
                            // Date and hour rows are never typed into, so they are only restyled
                            // here.
                            EditParameterType.DATE,
                            EditParameterType.HOUR -> {

                            }
                            else -> {
                                // Disabling the field puts the row back in display mode, so the
                                // next click takes the disabled branch again.
                                hint.isEnabled = false
                                (binding.guideline as FrameLayout).clearFocus()
                                val inputManager: InputMethodManager =
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputManager.hideSoftInputFromWindow(view.windowToken, 0)
                                // A value is written only when the text differs from the
                                // parameter's current formatted text. An untouched field is
                                // therefore never parsed back from its display form, such as a
                                // percentage label.
                                if ((hint.text.toString()) != (parameter.getValueText(
                                        typeParameter,
                                        context
                                    ))
                                ) {
                                    when (typeParameter) {
                                        EditParameterType.REPETITIONS -> {
                                            // Repetitions are stored as the raw text, with no
                                            // parsing.
                                            series.numberRepetition = hint.text.toString()
                                            hint.setText(series.numberRepetition)
                                        }
                                        EditParameterType.LOAD -> {
                                            // The load is stored as a parsed number, and the field
                                            // is refilled with its percentage label.
                                            series.load = EditSerieParameter.parseDecimal(hint.text.toString())
                                            hint.setText(
                                                hint.context.getString(
                                                    R.string.txt_percentage_label_android,
                                                    NumberFormatter.round(series.load, 2)
                                                )
                                            )
                                        }
                                        EditParameterType.WEIGHT -> {
                                            // Weight is stored in kilograms; convert when entered in pounds
                                            series.weight =
                                                if (configUnit.centimetersText != "cm") EditSerieParameter.parseDecimal(
                                                    hint.text.toString()
                                                ) / 2.20462
                                                else EditSerieParameter.parseDecimal(hint.text.toString())
                                            hint.setText(parameter.getWeightText())
                                        }
                                        EditParameterType.DISTANCE -> {
                                            // Distance is stored as the rounded metric integer,
                                            // the same value the limit check used.
                                            series.distance = parameter.toMetricDistance(
                                                    EditSerieParameter.parseDecimal(
                                                        hint.text.toString()
                                                    )
                                                ).roundToInt()
                                            hint.setText(parameter.getDistanceText())
                                        }
                                        else -> {
                                        }
                                    }
                                }
                            }
                        }
                        // Runs after every accepted save, including date and hour rows and text
                        // that did not change.
                        parameter.notifyChanged()
                    }
                } else {
                    // With a null fragment the load and time rows ignore the click; date, hour and
                    // the typing rows don't need it.
                    val fragmentManager = parameter.fragment
                    when (typeParameter) {
                        EditParameterType.LOAD -> {
                            if (fragmentManager != null) {
                                // The dialog starts at the load cut to an integer, so 72.5 opens
                                // at 72.
                                val value = series.load.toInt()
                                val loadListener = LoadParameterListener(parameter, context, binding)
                                val loadDialog = PercentLoadPickerDialog()
                                loadDialog.listener = loadListener
                                loadDialog.initialPercent = value
                                loadDialog.show(fragmentManager, "LOAD_DIALOG_TAG")
                            }
                        }
                        EditParameterType.EXECUTION_TIME,
                        EditParameterType.REST_TIME,
                        EditParameterType.DURATION -> {
                            if (fragmentManager != null) {
                                val defaultValue: Int =  TimePickerDialogFragment.DEFAULT_VALUE
                                val title: String = when(typeParameter){
                                    EditParameterType.EXECUTION_TIME ->{
                                        context.getString(R.string.txt_execution_time_title)
                                    }
                                    EditParameterType.REST_TIME ->{
                                        context.getString(R.string.txt_rest_time_title)
                                    }
                                    EditParameterType.DURATION ->{
                                        context.getString(R.string.txt_duration_title)
                                    }
                                    else ->{
                                        ""
                                    }
                                }
                                // Rest time reads series.rest; execution time and duration both
                                // read series.duration.
                                val value = if (typeParameter == EditParameterType.REST_TIME) series.rest else { series.duration }
                                val builtListener = TimeParameterListener(parameter, context, binding)
                                val data = TimePickerConfigData(title = title, timeDefault = value, listener = builtListener)
                                val dialogTimeFragment = TimePickerDialogFragment()
                                dialogTimeFragment.config = data
                                dialogTimeFragment.show(
                                    fragmentManager,
                                    "DURATION_TAG"
                                )
                            }
                        }
                        EditParameterType.DATE -> {
                            // With no stored date the picker opens on the current date. Otherwise
                            // the stored value is parsed, formatted in the parameter's IANA zone
                            // and parsed again, so the picker shows that zone's calendar date.
                            // Calendar.MONTH is zero-based, which matches what DatePickerDialog
                            // expects.
                            val calendar = Calendar.getInstance()
                            if (series.datePerformed.isNotEmpty()) {
                                val dateToUse = DateUtils.formatDate(
                                    DateUtils.parseDateInZone(
                                        series.datePerformed
                                    ), "yyyy-MM-dd'T'HH:mm:ss",
                                    parameter.timeZoneData.getTimeZoneByIana()
                                )
                                calendar.time = DateUtils.parseDate(
                                    dateToUse,
                                    "yyyy-MM-dd'T'HH:mm:ss"
                                )
                            }
                            val listener = EditSerieDatePickerListener(parameter, context, binding)
                            val y = calendar.get(Calendar.YEAR)
                            val m = calendar.get(Calendar.MONTH)
                            val dd = calendar.get(Calendar.DAY_OF_MONTH)
                            DatePickerDialog(
                                context,
                                R.style.StyleDatePicker,
                                listener,
                                y,
                                m,
                                dd
                            ).show()

                        }
                        EditParameterType.HOUR -> {
                            // Same conversion as the date row, here read for hour and minute; the
                            // picker uses 24-hour mode.
                            val calendarTime = Calendar.getInstance()
                            if (series.datePerformed.isNotEmpty()) {
                                val dateToUse = DateUtils.formatDate(
                                    DateUtils.parseDateInZone(
                                        series.datePerformed
                                    ), "yyyy-MM-dd'T'HH:mm:ss",
                                    parameter.timeZoneData.getTimeZoneByIana()
                                )
                                calendarTime.time = DateUtils.parseDate(
                                    dateToUse,
                                    "yyyy-MM-dd'T'HH:mm:ss"
                                )
                            }
                            val listener =
                                EditSerieTimePickerListener(parameter, context, binding)
                            val hour: Int = calendarTime.get(Calendar.HOUR_OF_DAY)
                            val minute: Int = calendarTime.get(Calendar.MINUTE)
                            TimePickerDialog(
                                context,
                                R.style.StyleDatePicker,
                                listener,
                                hour,
                                minute,
                                true
                            ).show()
                        }
                        else -> {
                            // All other types switch into typing mode: active background, save
                            // icon, colored bar, then the field is enabled and focused, its text
                            // selected and the keyboard shown. The next click then goes to the
                            // enabled branch and saves.
                            root.setBackgroundResource(R.drawable.corner_all_rounded_background_gray_edit_parameters_active)
                            icon.setImageDrawable(
                                ContextCompat.getDrawable(context, R.drawable.ic_save)
                            )
                            endSpace.setBackgroundColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.corporate_color
                                )
                            )
                            endSpace.visibility = View.VISIBLE
                            hint.isEnabled = true
                            hint.requestFocus()
                            hint.selectAll()
                            val imm: InputMethodManager =
                                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.showSoftInput(hint, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }
                }
            }
        }
    }
}
