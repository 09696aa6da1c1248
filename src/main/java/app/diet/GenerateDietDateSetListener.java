/*
 * Handles the birth date picked in the diet form's date dialog. The picked day is formatted with
 * the user's date pattern from the personal data units. Both it and today are then parsed back
 * with that same pattern, so they compare at the pattern's precision. A date of today or later
 * puts an error on the field, while an earlier date clears the error and re-validates the form;
 * either way the formatted text is written into the field.
 */
package app.diet;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.proyecto.zapopanalcubo.R;
import com.zalnerix.diet.ui.fragments.GenerateDietFragment;

import databinding.GenerateDietBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;


public final class GenerateDietDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final GenerateDietFragment fragment;

    public GenerateDietDateSetListener(GenerateDietFragment generateDietFragment) {
        this.fragment = generateDietFragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            int defaultIndex = GenerateDietFragment.DEFAULT_INDEX;
            GenerateDietFragment generateDietFragment = this.fragment;
            Intrinsics.checkNotNullParameter(generateDietFragment, "this$0");
            // The calendar starts at the current moment, so only year, month and day change.
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and the month is
            // zero-based, as DatePicker delivers it.
            Calendar calendar = Calendar.getInstance();
            calendar.set(1, year);
            calendar.set(2, month);
            calendar.set(5, dayOfMonth);
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "getInstance().apply {\n  \u2026h)\n                }.time");
            String date = generateDietFragment.getViewModel().getPersonalData().units().getDate();
            Intrinsics.checkNotNullParameter(date, "format");
            // Any time of day left on the calendar is dropped here when the pattern has no time
            // fields.
            String format = new SimpleDateFormat(date, Locale.getDefault()).format(time);
            Intrinsics.checkNotNull(format);
            String date2 = generateDietFragment.getViewModel().getPersonalData().units().getDate();
            Intrinsics.checkNotNullParameter(date2, "formatDate");
            // Example with a day-only pattern: picking today at 10:30 formats to today's date,
            // which parses to midnight, the same value as today parsed back, so the >= check
            // rejects it. Yesterday parses one day earlier and is accepted.
            DateFormat simpleDateFormat = new SimpleDateFormat(date2, Locale.getDefault());
            // a birth date of today or later is rejected
            if (simpleDateFormat.parse(format).getTime() >= simpleDateFormat.parse(simpleDateFormat.format(Calendar.getInstance().getTime())).getTime()) {
                GenerateDietBinding binding = generateDietFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.etDietGenerateDateLayout.setError(generateDietFragment.getString(R.string.txt_date_of_birthday_question_right));
                GenerateDietBinding binding2 = generateDietFragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The rejected date is still shown in the field, but validateForm is not called
                // for it.
                binding2.etDietGenerateDateInformation.setText(format);
            } else {
                GenerateDietBinding binding3 = generateDietFragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.etDietGenerateDateLayout.setError(null);
                GenerateDietBinding binding4 = generateDietFragment.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Clearing the message and disabling the error together remove an earlier
                // rejection from the layout.
                binding4.etDietGenerateDateLayout.setErrorEnabled(false);
                GenerateDietBinding binding5 = generateDietFragment.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding5.etDietGenerateDateInformation.setText(format);
                generateDietFragment.validateForm();
            }
        } catch (Throwable thrown) {
            // Any failure, including a ParseException when the pattern cannot read its own output,
            // is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as ParseException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
