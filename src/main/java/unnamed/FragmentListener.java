/*
 * Callback through which a fragment hands its activity a replacement fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * Lets a fragment ask its activity to show another fragment in its place.
 */
public interface FragmentListener {
    void onFragmentChanged(Fragment fragment);
}
