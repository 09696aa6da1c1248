/*
 * Holds the views of the duration picker dialog, handed in already found: hour, minute and second
 * NumberPickers, the title, accept and cancel texts, a guideline, and the minute and second
 * labels. Nothing here inflates or checks them, and getRoot returns rootView as a plain View.
 */
package app.ui.binding;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** Views of dialog_time_duration_picker: hour, minute and second pickers, the title, accept and cancel. */
public final class TimePickerDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView acceptButton;
    public final TextView cancelButton;
    public final Guideline guideline;
    /**
     * The pickers' ranges and values are not set here.
     */
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;
    public final NumberPicker secondPicker;
    public final TextView titleView;
    public final TextView minuteAcronymView;
    public final TextView secondAcronymView;

    /**
     * Arguments are taken in field order and stored as they are. There is no hour label, only
     * minuteAcronymView and secondAcronymView.
     */
    public TimePickerDialogBinding(ConstraintLayout rootView, TextView acceptButton, TextView cancelButton,
                                   Guideline guideline, NumberPicker hourPicker, NumberPicker minutePicker,
                                   NumberPicker secondPicker, TextView titleView, TextView minuteAcronymView,
                                   TextView secondAcronymView) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.guideline = guideline;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.titleView = titleView;
        this.minuteAcronymView = minuteAcronymView;
        this.secondAcronymView = secondAcronymView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
