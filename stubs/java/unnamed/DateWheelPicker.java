/*
 * Replacement (stubs/) for the date/time wheel picker under the name DateWheelPicker: written
 * from the app's callers; the picker library is not served. It is TimePickerView.
 */
package unnamed;

import android.content.Context;

public class DateWheelPicker extends TimePickerView {
    public static class Builder extends Options<Builder> {
        public Builder(Context context, OnTimeSelectListener listener) {
            super(context, listener);
        }

        @Override
        public DateWheelPicker build() {
            return new DateWheelPicker(this);
        }
    }

    protected DateWheelPicker(Options<?> options) {
        super(options);
    }
}
