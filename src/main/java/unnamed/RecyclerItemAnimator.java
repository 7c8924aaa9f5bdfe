package unnamed;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * The support library's DefaultItemAnimator under the name LoadMoreController uses.
 */
public class RecyclerItemAnimator extends DefaultItemAnimator {
}
