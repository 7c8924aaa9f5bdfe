/*
 * Binds HobbyPopup's views. The constructor looks up the four views by id in the inflated layout
 * and writes them into the popup's package-visible fields, and unbind clears them again.
 */
package com.syretro.student_service.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;

public class HobbyPopup_ViewBinding implements Unbinder {
    private HobbyPopup target;

    @UiThread
    public HobbyPopup_ViewBinding(HobbyPopup target, View source) {
          this.target = target;
          // findRequiredViewAsType throws if an id is missing from the layout or the view has
          // another type, so popup_hobby must contain all four ids with these classes.
          target.gvView = Utils.findRequiredViewAsType(source, R.id.gv_view, "field 'gvView'", CustomGridView.class);
          target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
          target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
          target.clickToDismiss = Utils.findRequiredViewAsType(source, R.id.click_to_dismiss, "field 'clickToDismiss'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
          HobbyPopup target = this.target;
          // Because target is cleared right after this check, a second unbind fails here and does
          // not run twice.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;
          target.gvView = null;
          target.tvSubmit = null;
          target.rootView = null;
          target.clickToDismiss = null;
    }
}
