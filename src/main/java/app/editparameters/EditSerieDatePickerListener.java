/*
 * Applies a day picked in a date picker to the serie's performed timestamp. The stored UTC string
 * is parsed into a calendar set to the parameter's time zone, so its time of day survives while
 * year, month and day are replaced in that zone. The result is written back as a UTC string and
 * the bound field shows the date rendering. Listeners are notified last, so they read the stored
 * value.
 */
package app.editparameters;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import binding.SpinnerFormBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class EditSerieDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final SpinnerFormBinding editSerieBindingView;
    public final Context editSerieContext;
    public final EditSerieParameter editSerieParameter;

    public EditSerieDatePickerListener(EditSerieParameter editSerieParameter, Context context, SpinnerFormBinding spinnerFormBinding) {
        this.editSerieParameter = editSerieParameter;
        this.editSerieContext = context;
        this.editSerieBindingView = spinnerFormBinding;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            TextView textView = (EditText) this.editSerieBindingView.start;
            Calendar instance = Calendar.getInstance(this.editSerieParameter.getTimeZoneData().getTimeZoneByIana());
            // With no stored value the calendar keeps the current moment, so the picked day gets
            // the present time of day.
            if (this.editSerieParameter.getSerie().getDatePerformed().length() > 0) {
                String datePerformed = this.editSerieParameter.getSerie().getDatePerformed();
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                simpleDateFormat.setTimeZone(timeZone);
                Date parse = simpleDateFormat.parse(datePerformed);
                instance.setTime(parse);
            }
            // Calendar fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR; the picker's month is
            // zero-based like Calendar's, so it is passed unchanged.
            instance.set(5, dayOfMonth);
            instance.set(2, month);
            instance.set(1, year);
            Date time = instance.getTime();
            TimeZone outputTimeZone = TimeZone.getTimeZone("UTC");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            formatter.setTimeZone(outputTimeZone);
            // Because the day is set in the local zone but formatted in UTC, the stored day can
            // differ: 20:00 on the picked day in a zone six hours behind UTC is written as 02:00Z
            // on the next day.
            String format = formatter.format(time);
            this.editSerieParameter.getSerie().setDatePerformed(format);
            textView.setText(this.editSerieParameter.getValueText(EditParameterType.DATE, this.editSerieContext));
            this.editSerieParameter.notifyChanged();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
