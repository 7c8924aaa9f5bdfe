/*
 * Binds the store edit screen's views into a MineChangeStoreActivity and routes their clicks. The
 * back image goes to onClicked; the save text, image row and name row go to onViewClicked, which
 * tells them apart by view id. Each clickable view is also kept in a field of its own, so unbind
 * can remove its listener after the activity's fields are nulled. The one-argument constructor
 * searches the activity's decor view, and unbind may run only once.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CircleImageView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineChangeStoreActivity_ViewBinding implements Unbinder {
  private MineChangeStoreActivity target;

  /**
   * One field per clickable view; each holds the view whose listener unbind detaches.
   */
  private View viewIvBack;

  private View viewTvSave;

  private View viewLlImage;

  private View viewLlNick;

  @UiThread
  public MineChangeStoreActivity_ViewBinding(MineChangeStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineChangeStoreActivity_ViewBinding(final MineChangeStoreActivity target, View source) {
    this.target = target;

    View view;
    // The back image calls the no-argument onClicked, so it skips the repeated-click check that
    // onViewClicked runs first.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked();
      }
    });
    // Save, the image row and the name row all share onViewClicked, which branches on the id of
    // the view passed in.
    view = ViewFinder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = ViewFinder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivImage, tvNick and the school and address views are only looked up and cast; none of them
    // gets a listener here.
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
    target.llImage = ViewFinder.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    viewLlImage = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNick = ViewFinder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_nick, "field 'llNick' and method 'onViewClicked'");
    target.llNick = ViewFinder.castView(view, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
    viewLlNick = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSchool = ViewFinder.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.llSchool = ViewFinder.findRequiredViewAsType(source, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    target.tvAddress = ViewFinder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = ViewFinder.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineChangeStoreActivity target = this.target;
    // A second call fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSave = null;
    target.ivImage = null;
    target.llImage = null;
    target.tvNick = null;
    target.llNick = null;
    target.tvSchool = null;
    target.llSchool = null;
    target.tvAddress = null;
    target.llAddress = null;

    // Removing each listener drops its anonymous ClickListener and the activity reference that
    // listener holds.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlImage.setOnClickListener(null);
    viewLlImage = null;
    viewLlNick.setOnClickListener(null);
    viewLlNick = null;
  }
}
