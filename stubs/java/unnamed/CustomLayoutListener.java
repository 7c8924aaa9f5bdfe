/*
 * Replacement (stubs/) for the option picker's custom-layout callback: written from the app's
 * callers; the picker library is not served.
 */
package unnamed;

import android.view.View;

/**
 * Handed the picker's own top layout (OptionsPicker.Builder.setLayoutRes) once it is inflated, to
 * wire its buttons.
 */
public interface CustomLayoutListener {
    void customLayout(View v);
}
