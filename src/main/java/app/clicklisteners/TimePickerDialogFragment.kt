/*
 * Shows a dialog for choosing an hour, minute and second with three NumberPickers, set up from a
 * TimePickerConfigData assigned to config before the view is created. onCreateView checks twelve
 * child views in a fixed order and throws with the name of the first one missing. It keeps ten of
 * them, root included, in a TimePickerDialogBinding. onViewCreated then applies the config's
 * title, ranges and starting value and hands the two buttons to MultiActionClickListener and
 * SwitchClickListener. With no config, it dismisses at once.
 */
package app.clicklisteners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.support.TimeFormatter
import app.ui.binding.TimePickerDialogBinding
import app.ui.listeners3.SwitchClickListener
import com.proyecto.zapopanalcubo.R
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.DialogFragment

/**
 * No onCreate sets isCancelable here. Unlike the other dialogs in this package, back presses and
 * outside taps can therefore close it, and then neither button listener runs.
 */
class TimePickerDialogFragment :
    DialogFragment() {

    /**
     * Read only in onViewCreated. Because it is a var property, Kotlin cannot smart-cast it after
     * the null check, so each use there needs config!!.
     */
    var config : TimePickerConfigData? = null
    /**
     * Assigned in onCreateView just before it returns. onViewCreated can rely on it because a
     * throw in onCreateView stops the view from being created.
     */
    lateinit var binding: TimePickerDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_time_duration_picker, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = R.id.btn_accept
        val acceptView = ViewBindings.findChildViewById<View>(view, R.id.btn_accept) as TextView?
        if (acceptView != null) {
            id = R.id.btn_cancel
            val cancelView = ViewBindings.findChildViewById<View>(view, R.id.btn_cancel) as TextView?
            if (cancelView != null) {
                id = R.id.guideline
                val guideline = ViewBindings.findChildViewById<View>(view, R.id.guideline) as Guideline?
                if (guideline != null) {
                    id = R.id.guideline2
                    // guideline2, linearLayout2 and tv_hour_acronym are only checked for presence
                    // and are not passed to the binding.
                    if ((ViewBindings.findChildViewById<View>(view, R.id.guideline2) as Guideline?) != null) {
                        id = R.id.linearLayout2
                        if ((ViewBindings.findChildViewById<View>(view, R.id.linearLayout2) as LinearLayout?) != null) {
                            id = R.id.numberPicker_hour
                            val hourPicker = ViewBindings.findChildViewById<View>(view, R.id.numberPicker_hour) as NumberPicker?
                            if (hourPicker != null) {
                                id = R.id.numberPicker_minute
                                val minutePicker = ViewBindings.findChildViewById<View>(view, R.id.numberPicker_minute) as NumberPicker?
                                if (minutePicker != null) {
                                    id = R.id.numberPicker_second
                                    val secondPicker = ViewBindings.findChildViewById<View>(view, R.id.numberPicker_second) as NumberPicker?
                                    if (secondPicker != null) {
                                        id = R.id.tv_dialog_time_duration_title
                                        val titleView = ViewBindings.findChildViewById<View>(view, R.id.tv_dialog_time_duration_title) as TextView?
                                        if (titleView != null) {
                                            id = R.id.tv_hour_acronym
                                            if ((ViewBindings.findChildViewById<View>(view, R.id.tv_hour_acronym) as TextView?) != null) {
                                                id = R.id.tv_minute_acronym
                                                val minuteAcronymView = ViewBindings.findChildViewById<View>(view, R.id.tv_minute_acronym) as TextView?
                                                if (minuteAcronymView != null) {
                                                    id = R.id.tv_seg_acronym
                                                    val secondAcronymView = ViewBindings.findChildViewById<View>(view, R.id.tv_seg_acronym) as TextView?
                                                    if (secondAcronymView != null) {
                                                        // The root cast comes after all lookups, so a wrong
                                                        // root type surfaces only once every child has been
                                                        // found.
                                                        val layout = view as ConstraintLayout
                                                        binding = TimePickerDialogBinding(
                                                            layout,
                                                            acceptView,
                                                            cancelView,
                                                            guideline,
                                                            hourPicker,
                                                            minutePicker,
                                                            secondPicker,
                                                            titleView,
                                                            minuteAcronymView,
                                                            secondAcronymView
                                                        )
                                                        return layout
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the last id assigned. For example, it names numberPicker_minute when the hour
        // picker exists but the minute picker does not.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each picker gets its min and max before its value, so NumberPicker brings the preset
        // into the configured range. With the defaults, an hour above 8 cannot appear as it is.
        // NumberPicker throws IllegalArgumentException for a negative min or max.
        if (config != null){

            (binding.titleView as TextView).text = config!!.title
            // 10, 12 and 13 are the java.util.Calendar ids of HOUR, MINUTE and SECOND
            (binding.hourPicker as NumberPicker).minValue = config!!.minHourValue
            (binding.hourPicker as NumberPicker).maxValue = config!!.maxHourValue
            (binding.hourPicker as NumberPicker).value = TimeFormatter.fieldFromSeconds(config!!.timeDefault, 10)
            (binding.minutePicker as NumberPicker).minValue = config!!.minMinuteValue
            (binding.minutePicker as NumberPicker).maxValue = config!!.maxMinuteValue
            (binding.minutePicker as NumberPicker).value = TimeFormatter.fieldFromSeconds(config!!.timeDefault, 12)
            (binding.secondPicker as NumberPicker).minValue = config!!.minSecondValue
            (binding.secondPicker as NumberPicker).maxValue = config!!.maxSecondValue
            (binding.secondPicker as NumberPicker).value = TimeFormatter.fieldFromSeconds(config!!.timeDefault, 13)
            // The accept listener gets the config and binding along with this fragment, while the
            // cancel listener gets only the fragment. Both are set after the pickers hold their
            // ranges and starting values.
            binding.acceptButton.setOnClickListener(
                MultiActionClickListener(
                    1,
                    config!!,
                    binding,
                    this
                )
            )
            (binding.cancelButton as TextView).setOnClickListener(
                SwitchClickListener(
                    3,
                    this
                )
            )
        }else
            dismiss()

    }

    companion object{
        const val DEFAULT_VALUE = 0

    }

}
