/*
 * Applies an hour and minute picked in a time picker to the serie's performed timestamp. The
 * stored UTC string is parsed into a calendar in the parameter's time zone, and the hour and
 * minute are replaced there while the date and seconds are kept. The result is saved back as UTC,
 * the bound field shows the hour rendering, and listeners are notified last.
 */
package app.editparameters;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import binding.SpinnerFormBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class EditSerieTimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final SpinnerFormBinding editSerieBindingView;
    public final Context editSerieContext;
    public final EditSerieParameter editSerieParameter;

    public EditSerieTimePickerListener(EditSerieParameter editSerieParameter, Context context, SpinnerFormBinding spinnerFormBinding) {
        this.editSerieParameter = editSerieParameter;
        this.editSerieContext = context;
        this.editSerieBindingView = spinnerFormBinding;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        try {
            TextView textView = (EditText) this.editSerieBindingView.start;
            Calendar instance = Calendar.getInstance(this.editSerieParameter.getTimeZoneData().getTimeZoneByIana());
            // When no value is stored, the calendar holds the current moment, so today's date and
            // the current seconds in that zone are kept.
            if (this.editSerieParameter.getSerie().getDatePerformed().length() > 0) {
                String datePerformed = this.editSerieParameter.getSerie().getDatePerformed();
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                simpleDateFormat.setTimeZone(timeZone);
                Date parse = simpleDateFormat.parse(datePerformed);
                instance.setTime(parse);
            }
            // Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picker's 24-hour value is used
            // directly; picking 14:05 in a zone two hours ahead of UTC stores 12:05Z.
            instance.set(11, hourOfDay);
            instance.set(12, minute);
            Date time = instance.getTime();
            TimeZone outputTimeZone = TimeZone.getTimeZone("UTC");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            formatter.setTimeZone(outputTimeZone);
            String format = formatter.format(time);
            this.editSerieParameter.getSerie().setDatePerformed(format);
            textView.setText(this.editSerieParameter.getValueText(EditParameterType.HOUR, this.editSerieContext));
            this.editSerieParameter.notifyChanged();
        } catch (Throwable thrown) {
            // A ParseException from a malformed stored value is rethrown unchecked from here,
            // before setDatePerformed runs, so the serie keeps its old value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as ParseException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
