/*
 * Replacement (stubs/) for the date/time wheel picker under the name DateTimePicker: written from
 * the app's callers; the picker library is not served. It is TimePickerView.
 */
package unnamed;

import android.content.Context;

public class DateTimePicker extends TimePickerView {
    public static class Builder extends Options<Builder> {
        public Builder(Context context, OnTimeSelectListener listener) {
            super(context, listener);
        }

        @Override
        public DateTimePicker build() {
            return new DateTimePicker(this);
        }
    }

    protected DateTimePicker(Options<?> options) {
        super(options);
    }
}
