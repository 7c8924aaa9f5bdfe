/*
 * Binds MenuPopup's six text views and its container from the inflated view, and routes each text
 * view's click to onViewClicked. unbind undoes both the field assignments and the click listeners.
 */
package com.syretro.student_service.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;

public class MenuPopup_ViewBinding implements Unbinder {
    private MenuPopup target;

    /**
     * Each view is kept here as well as in the popup's field, so unbind can still reach it to
     * remove its listener after the popup's fields have been set to null.
     */
    private View tx0View;
    private View tx1View;
    private View tx2View;
    private View tx3View;
    private View tx4View;
    private View tx5View;

    @UiThread
    public MenuPopup_ViewBinding(final MenuPopup target, View source) {
          this.target = target;
          View view;
          // findRequiredView throws when the id is missing, and its description names both the
          // field and the method that depend on the view. castView then throws if the view is not
          // a TextView.
          view = Utils.findRequiredView(source, R.id.tx_0, "field 'tx0' and method 'onViewClicked'");
          target.tx0 = Utils.castView(view, R.id.tx_0, "field 'tx0'", TextView.class);
          tx0View = view;
          // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
          // debounced click is still pending, so a quick double tap does not call onViewClicked
          // twice.
          view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                      // The clicked view itself is passed on, so onViewClicked tells the six items
                      // apart by their id.
                      target.onViewClicked(v);
                }
          });
          // Every remaining item follows the same steps in the same order: look up, cast into the
          // field, keep the view, then attach the debounced listener.
          view = Utils.findRequiredView(source, R.id.tx_1, "field 'tx1' and method 'onViewClicked'");
          target.tx1 = Utils.castView(view, R.id.tx_1, "field 'tx1'", TextView.class);
          tx1View = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                      target.onViewClicked(v);
                }
          });
          view = Utils.findRequiredView(source, R.id.tx_2, "field 'tx2' and method 'onViewClicked'");
          target.tx2 = Utils.castView(view, R.id.tx_2, "field 'tx2'", TextView.class);
          tx2View = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                      target.onViewClicked(v);
                }
          });
          view = Utils.findRequiredView(source, R.id.tx_3, "field 'tx3' and method 'onViewClicked'");
          target.tx3 = Utils.castView(view, R.id.tx_3, "field 'tx3'", TextView.class);
          tx3View = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                      target.onViewClicked(v);
                }
          });
          view = Utils.findRequiredView(source, R.id.tx_4, "field 'tx4' and method 'onViewClicked'");
          target.tx4 = Utils.castView(view, R.id.tx_4, "field 'tx4'", TextView.class);
          tx4View = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                      target.onViewClicked(v);
                }
          });
          view = Utils.findRequiredView(source, R.id.tx_5, "field 'tx5' and method 'onViewClicked'");
          target.tx5 = Utils.castView(view, R.id.tx_5, "field 'tx5'", TextView.class);
          tx5View = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                      target.onViewClicked(v);
                }
          });
          // The container is bound by type only and gets no click handler.
          target.popupContianer = Utils.findRequiredViewAsType(source, R.id.popup_contianer, "field 'popupContianer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
          MenuPopup target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          // Clearing target first makes a second unbind throw above, before any view is touched.
          this.target = null;
          target.tx0 = null;
          target.tx1 = null;
          target.tx2 = null;
          target.tx3 = null;
          target.tx4 = null;
          target.tx5 = null;
          target.popupContianer = null;
          // Each anonymous listener captured target, so removing the listeners drops the links
          // from the views back to the popup. Each view field is set to null after its listener is
          // cleared.
          tx0View.setOnClickListener(null);
          tx0View = null;
          tx1View.setOnClickListener(null);
          tx1View = null;
          tx2View.setOnClickListener(null);
          tx2View = null;
          tx3View.setOnClickListener(null);
          tx3View = null;
          tx4View.setOnClickListener(null);
          tx4View = null;
          tx5View.setOnClickListener(null);
          tx5View = null;
    }
}
