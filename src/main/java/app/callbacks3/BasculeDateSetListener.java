/*
 * Formats the date picked in a date picker dialog with the date pattern from the regional
 * configuration, then writes the result into the bascule config form's date field. The fragment's
 * binding must be set before the dialog reports a date.
 */
package app.callbacks3;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zalnerix.settings.ui.BasculeConfigFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import binding.BasculeConfigBinding;
import kotlin.jvm.internal.Intrinsics;

public final class BasculeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BasculeConfigFragment fragment;

    public BasculeDateSetListener(BasculeConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // A null binding makes the Kotlin helper throw UninitializedPropertyAccessException, so no
        // text is set.
        BasculeConfigBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The month stays zero-based
        // as the picker delivers it, so 0 is January. The time of day keeps the current time.
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        Date time = calendar.getTime();
        // The configured date value is used as the display pattern
        String format = fragment.getViewModel().getSettingsRepository().getRegionalConfiguration().getDate();
        String formatted = new SimpleDateFormat(format, Locale.getDefault()).format(time);
        binding.etSettingsBasculeDateInformation.setText(formatted);
    }
}
