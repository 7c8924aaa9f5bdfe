/*
 * Chains a DatePickerDialog into a TimePickerDialog over one Calendar. The date callback sets the
 * day and only then opens the time picker, whose callback sets the hour and minute and writes the
 * formatted text back.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Lets the user pick a date and then a time, and writes them into a TextView as
 * "yyyy-MM-dd HH:mm", the form the help requests send their times in.
 */
public class DatePickerHelper {

    /**
     * Opens a date picker set to the TextView's current value (or now, if it holds none); after a
     * date is chosen a time picker follows, and after a time the TextView gets the result.
     * Cancelling either picker leaves the TextView unchanged.
     */
    public void showPicker(final Activity activity, final TextView textView) {
        // The same format reads the TextView's old value and writes the new one, so a value this
        // helper wrote reopens at that date and time.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        final Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(textView.getText().toString()));
        } catch (java.text.ParseException e) {
            // Not a time written by this picker: start from now.
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Calendar and the date picker both count months from 0, so month passes through
                // unchanged; hour and minute keep their old values until the time picker sets
                // them.
                calendar.set(year, month, dayOfMonth);
                // Opened from inside the date callback, so nothing is written if the date picker
                // is cancelled; true asks for a 24-hour clock, matching HH in the format.
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        textView.setText(format.format(calendar.getTime()));
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
