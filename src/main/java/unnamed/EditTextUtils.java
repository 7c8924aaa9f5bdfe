/*
 * Adds a filter that rebuilds the field's text as it would read after each edit, and refuses the
 * edit unless the whole text still matches MONEY.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * Input limits for EditTexts.
 */
public class EditTextUtils {

    /**
     * Digits with at most one decimal point and at most two digits after it, e.g. "12", "0.5",
     * ".5", "12.34". The empty text also matches.
     */
    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    /**
     * Limits a money field: an edit that would leave anything other than an amount with at most
     * two decimals is refused. The field's other filters (such as a maximum length) stay.
     */
    public static void limitInput(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        // The new filter goes last, so it sees the text that the earlier filters let through; each
        // call appends one more copy.
        InputFilter[] limited = Arrays.copyOf(filters, filters.length + 1);
        limited[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                // Example: with "12.3" in the field and "4" typed at the end, this is "12.34",
                // which is kept; typing "5" there would give "12.345", which is refused.
                String result = dest.subSequence(0, dstart).toString()
                        + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // null keeps the edit as typed; "" drops the inserted text.
                return MONEY.matcher(result).matches() ? null : "";
            }
        };
        editText.setFilters(limited);
    }
}
