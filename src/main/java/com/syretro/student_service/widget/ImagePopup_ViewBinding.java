/*
 * Fills ImagePopup's ivPopup and rootLay from the inflated view and sets them back to null on
 * unbind. Each lookup throws when its id is absent or the view's type differs.
 */
package com.syretro.student_service.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import android.support.annotation.UiThread;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;

public class ImagePopup_ViewBinding implements Unbinder {
    private ImagePopup target;

    @UiThread
    public ImagePopup_ViewBinding(ImagePopup target, View source) {
          this.target = target;
          target.ivPopup = Utils.findRequiredViewAsType(source, R.id.iv_popup, "field 'ivPopup'", ImageView.class);
          target.rootLay = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
          ImagePopup target = this.target;
          // The first unbind clears target, so a second call stops at this check with the
          // exception.
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;
          target.ivPopup = null;
          target.rootLay = null;
    }
}
