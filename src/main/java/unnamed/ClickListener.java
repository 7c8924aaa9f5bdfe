package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener under the name the binding classes use.
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
