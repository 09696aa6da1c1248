/*
 * Wraps one EditSerie with the regional and time zone settings needed to show and edit a single
 * parameter of it, chosen by type. addParameterView inflates a row, fills title, value and icon
 * from the type, and wires the edit button to a listener that receives this object. Those
 * listeners write new values into serie and call notifyChanged, which forwards the serie to
 * changeListener. Value text depends on whether regionalConfig.centimetersText is "cm": anything
 * else is treated as imperial for distance and weight. parseDecimal turns typed text back into a
 * number.
 */
package app.editparameters

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings

import app.diet.ui.IntakeEditClickListener
import app.support.DateUtils
import app.support.NumberFormatter
import app.support.TimeFormatter
import app.ui.listeners3.SwitchClickListener
import app.workout.callbacks.SerieEditListener
import binding.SpinnerFormBinding
import com.proyecto.zapopanalcubo.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie

import java.text.ParseException

/**
 * editable decides the edit button's tint and click listener; hideEditButton only hides the button
 * while keeping its space, and a null changeListener makes notifyChanged do nothing.
 */
class EditSerieParameter(
    val serie: EditSerie,
    val editable: Boolean,
    val regionalConfig: RegionalConfigurationDataSettings,
    val timeZoneData: TimeZoneData,
    val type: EditParameterType,
    val changeListener: SerieEditListener? = null,
    val fragment: FragmentManager? = null,
    private val hideEditButton: Boolean = false,
) {
    /**
     * Converts an entered distance back to stored units: unchanged when metric, otherwise divided
     * by 0.621371 and multiplied by 1000, so 1.0 becomes about 1609.34; this inverts the
     * conversion in getDistanceText.
     */
    fun toMetricDistance(distance: Double) =
        if (regionalConfig.centimetersText == "cm") distance else distance / 0.621371 * 1000

    /**
     * For imperial settings the stored distance is divided by 1000, multiplied by 0.621371 and
     * rounded to two places, so 5000 shows as 3.11; metric shows the stored value as is, and
     * metersText follows after a space either way.
     */
    fun getDistanceText(): String {
        val isImperial = regionalConfig.centimetersText != "cm"
        return ("%s " + regionalConfig.metersText).format(
            if (isImperial) NumberFormatter.round(serie.distance.toDouble() / 1000 * 0.621371, 2)
            else serie.distance
        )
    }

    /**
     * Builds the value field's text from the current serie fields, so a listener that changes
     * serie calls this again to refresh the row.
     */
    fun getValueText(parameterType: EditParameterType, context: Context): String {
        return when (parameterType) {
            // An empty repetition string shows as "0" instead of a blank field.
            EditParameterType.REPETITIONS ->
                if (serie.numberRepetition.isEmpty()) "0" else serie.numberRepetition
            // Load is rounded to two places and placed into a localized percentage string.
            EditParameterType.LOAD ->
                context.getString(
                    R.string.txt_percentage_label_android,
                    NumberFormatter.round(serie.load.toDouble(), 2)
                )
            EditParameterType.WEIGHT -> getWeightText()
            // Both types read the same serie.duration and share an icon, so they differ only in
            // their title.
            EditParameterType.EXECUTION_TIME,
            EditParameterType.DURATION -> TimeFormatter.formatDuration(serie.duration)
            EditParameterType.REST_TIME -> TimeFormatter.formatDuration(serie.rest)
            EditParameterType.DISTANCE -> getDistanceText()
            // The date is reformatted with the regional date pattern in the configured time zone;
            // an unparseable datePerformed leaves the field empty instead of throwing.
            EditParameterType.DATE ->
                try {
                    with(DateUtils) {
                        serie.datePerformed.reformatFromString(regionalConfig.date, timeZoneData.getTimeZoneByIana())
                    }
                } catch (pe: ParseException) {
                    ""
                }
            // Reads the same datePerformed as DATE but shows only the 24-hour time, with the same
            // empty-text fallback.
            EditParameterType.HOUR ->
                try {
                    with(DateUtils) {
                        serie.datePerformed.reformatFromString("HH:mm", timeZoneData.getTimeZoneByIana())
                    }
                } catch (pe: ParseException) {
                    ""
                }
        }
    }

    /**
     * Imperial settings convert the stored weight with NumberFormatter.toImperialWeight before
     * rounding to two places; the unit label is always kilogramsText from the regional settings.
     */
    fun getWeightText(): String {
        val isImperial = regionalConfig.centimetersText != "cm"
        val weight = if (isImperial) NumberFormatter.toImperialWeight(serie.weight) else serie.weight
        return "%s %s".format(NumberFormatter.round(weight, 2), regionalConfig.kilogramsText)
    }

    fun notifyChanged() {
        changeListener?.onSerieEdited(serie)
    }

    /**
     * bindingActivity supplies strings and colours while parent supplies the inflater; parent must
     * contain ly_contents, which receives the new row.
     */
    fun addParameterView(bindingActivity: Context, parent: ViewGroup) {

        val rootLayout = parent.findViewById<LinearLayout>(R.id.ly_contents)

        // Inflated without a parent, so the row is attached only when it is added to rootLayout at
        // the end.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_edit_parameters, null, false)
        // Each required view is looked up in turn; missingId names the one reported if absent
        var missingId = R.id.btn_edit_parameter
        val editButton = ViewBindings.findChildViewById<View>(view, R.id.btn_edit_parameter) as ImageView?
        if (editButton != null) {
            missingId = R.id.container_edit_parameter
            val container = ViewBindings.findChildViewById<View>(view, R.id.container_edit_parameter) as ConstraintLayout?
            if (container != null) {
                missingId = R.id.edit_parameter_bottom_separator
                val separator = ViewBindings.findChildViewById<View>(view, R.id.edit_parameter_bottom_separator) as LinearLayout?
                if (separator != null) {
                    missingId = R.id.et_edit_parameter
                    val valueText = ViewBindings.findChildViewById<View>(view, R.id.et_edit_parameter) as EditText?
                    if (valueText != null) {
                        missingId = R.id.imageView_edit_parameter
                        val icon = ViewBindings.findChildViewById<View>(view, R.id.imageView_edit_parameter) as ImageView?
                        if (icon != null) {
                            missingId = R.id.spinner_edit_parameter
                            val spinner = ViewBindings.findChildViewById<View>(view, R.id.spinner_edit_parameter) as Spinner?
                            if (spinner != null) {
                                missingId = R.id.textView_title_edit_parameter
                                val title = ViewBindings.findChildViewById<View>(view, R.id.textView_title_edit_parameter) as TextView?
                                if (title != null) {
                                    missingId = R.id.tv_edit_serie_error
                                    val error = ViewBindings.findChildViewById<View>(view, R.id.tv_edit_serie_error) as TextView?
                                    if (error != null) {
                                        // Every required child was found, so the views are grouped
                                        // into a SpinnerFormBinding that the click listeners
                                        // receive.
                                        val root = view as FrameLayout
                                        val binding = SpinnerFormBinding(
                                            root,
                                            editButton,
                                            container,
                                            separator,
                                            valueText,
                                            icon,
                                            spinner,
                                            title,
                                            error
                                        )
                                        val serieType = type
                                        title.text = bindingActivity.getString(serieType.titleRes)
                                        valueText.setText(getValueText(serieType, bindingActivity))
                                        icon.setImageResource(serieType.iconRes)

                                        // Editable rows get the corporate tint and open the editor
                                        // through IntakeEditClickListener; read-only rows get a
                                        // gray tint and a different listener.
                                        if (editable) {
                                            editButton.imageTintList =
                                                ColorStateList.valueOf(
                                                    ContextCompat.getColor(
                                                        bindingActivity,
                                                        R.color.corporate_color
                                                    )
                                                )
                                            editButton.setOnClickListener(
                                                IntakeEditClickListener(
                                                    binding,
                                                    this,
                                                    bindingActivity,
                                                    parent,
                                                    1
                                                )
                                            )
                                        } else {
                                            editButton.imageTintList =
                                                ColorStateList.valueOf(
                                                    ContextCompat.getColor(
                                                        bindingActivity,
                                                        R.color.gray_edit_parameters_active
                                                    )
                                                )
                                            editButton.setOnClickListener(SwitchClickListener(26, this))
                                        }

                                        // INVISIBLE rather than GONE keeps the button's space in
                                        // the layout.
                                        editButton.visibility = if (hideEditButton) View.INVISIBLE else View.VISIBLE
                                        rootLayout.addView(root)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's ID, and the
        // failure is raised as a NullPointerException.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        @JvmStatic
        fun parseDecimal(value: String): Double {
            val numericValue = StringBuilder()
            for (element in value.replace(",", ".")) {
                if (element.isDigit() || element == '.') {
                    numericValue.append(element)
                }
            }
            var result = 0.0
            try {
                result = numericValue.toString().toDouble()
            } catch (nfe: NumberFormatException) {
            }
            return result
        }
    }
}
