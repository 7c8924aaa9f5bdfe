/*
 * Wires the profile-editing activity's layout views into the activity's fields and routes their
 * clicks to the activity's handlers, and unbind later undoes both. The constructor looks up each
 * id under a root view and assigns the typed view to the matching field on the target. Each
 * clickable row gets a listener that forwards to target.onViewClicked with the clicked view; the
 * back icon instead calls target.onClicked. Clickable views are also kept in this object's own
 * View fields, so that unbind can detach their listeners after clearing the target's fields.
 * unbind may run only once for each instance.
 */
package com.syretro.student_service.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.CircleImageView;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class MineInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set in the constructor and nulled by unbind, which
   * checks for null to detect a second call.
   */
  private MineInfoActivity target;

  /**
   * The back icon is kept here only so unbind can remove its click listener; the target's ivBack
   * field holds the same view under a typed reference.
   */
  private View ivBackView;

  /**
   * Each of these fields holds a clickable row container whose listener unbind must clear. Text
   * and image views that only display data get no field here because no listener is set on them.
   */
  private View llImageView;

  private View llNickView;

  private View llNameView;

  private View llSexView;

  private View llBirthView;

  private View llSchoolView;

  private View llDormitoryView;

  private View llHobbyView;

  private View llLevelView;

  private View llMentorView;

  private View llCzbView;

  private View llCzbTopView;

  private View llRatingView;

  private View llQqView;

  private View llWxView;

  private View llCellView;

  private View llWeiboView;

  /**
   * The save label is clickable itself rather than through a container row, so it is stored the
   * same way as the rows.
   */
  private View tvSaveView;

  private View llDemandView;

  private View llApproveView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the ids below will not be found under that root.
   */
  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Each click goes through this
   * captured reference, not through this.target, so nulling this.target in unbind does not by
   * itself stop clicks; removing the listeners does.
   */
  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the untyped view is found first, then cast into the
    // target's field, then stored and given a listener, so one view serves all three steps.
    View view;
    // The description string names the field and the handler this id is looked up for.
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClicked'");
    // castView gives the field its declared type, ImageView here, while the stored copy stays a
    // plain View because only setOnClickListener is called on it.
    target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The back icon forwards to the no-argument onClicked; every other listener in this
    // constructor passes the clicked view, so one handler can branch on its id.
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked();
      }
    });
    // Display-only views are found and typed in one call and get no listener; the same pattern
    // repeats for each tv* field and for ivApprove.
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    // From here each profile row follows the same order: its value view is bound first, then the
    // row container is found, cast, stored and given a listener that forwards to onViewClicked.
    // Adding a row means adding a stored View field as well as matching lines in unbind.
    view = ViewFinder.findRequiredView(source, R.id.ll_image, "field 'llImage' and method 'onViewClicked'");
    target.llImage = ViewFinder.castView(view, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    llImageView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNick = ViewFinder.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_nick, "field 'llNick' and method 'onViewClicked'");
    target.llNick = ViewFinder.castView(view, R.id.ll_nick, "field 'llNick'", LinearLayout.class);
    llNickView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = ViewFinder.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSex = ViewFinder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = ViewFinder.castView(view, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
    llSexView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBirth = ViewFinder.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
    target.llBirth = ViewFinder.castView(view, R.id.ll_birth, "field 'llBirth'", LinearLayout.class);
    llBirthView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSchool = ViewFinder.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_school, "field 'llSchool' and method 'onViewClicked'");
    target.llSchool = ViewFinder.castView(view, R.id.ll_school, "field 'llSchool'", LinearLayout.class);
    llSchoolView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDormitory = ViewFinder.findRequiredViewAsType(source, R.id.tv_dormitory, "field 'tvDormitory'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_dormitory, "field 'llDormitory' and method 'onViewClicked'");
    target.llDormitory = ViewFinder.castView(view, R.id.ll_dormitory, "field 'llDormitory'", LinearLayout.class);
    llDormitoryView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHobby = ViewFinder.findRequiredViewAsType(source, R.id.tv_hobby, "field 'tvHobby'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_hobby, "field 'llHobby' and method 'onViewClicked'");
    target.llHobby = ViewFinder.castView(view, R.id.ll_hobby, "field 'llHobby'", LinearLayout.class);
    llHobbyView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLevel = ViewFinder.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_level, "field 'llLevel' and method 'onViewClicked'");
    target.llLevel = ViewFinder.castView(view, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    llLevelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMentor = ViewFinder.findRequiredViewAsType(source, R.id.tv_mentor, "field 'tvMentor'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_mentor, "field 'llMentor' and method 'onViewClicked'");
    target.llMentor = ViewFinder.castView(view, R.id.ll_mentor, "field 'llMentor'", LinearLayout.class);
    llMentorView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCzb = ViewFinder.findRequiredViewAsType(source, R.id.tv_czb, "field 'tvCzb'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_czb, "field 'llCzb' and method 'onViewClicked'");
    target.llCzb = ViewFinder.castView(view, R.id.ll_czb, "field 'llCzb'", LinearLayout.class);
    llCzbView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCzbTop = ViewFinder.findRequiredViewAsType(source, R.id.tv_czb_top, "field 'tvCzbTop'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_czb_top, "field 'llCzbTop' and method 'onViewClicked'");
    target.llCzbTop = ViewFinder.castView(view, R.id.ll_czb_top, "field 'llCzbTop'", LinearLayout.class);
    llCzbTopView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRating = ViewFinder.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_rating, "field 'llRating' and method 'onViewClicked'");
    target.llRating = ViewFinder.castView(view, R.id.ll_rating, "field 'llRating'", LinearLayout.class);
    llRatingView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvQq = ViewFinder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
    target.llQq = ViewFinder.castView(view, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    llQqView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWx = ViewFinder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = ViewFinder.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    llWxView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCell = ViewFinder.findRequiredViewAsType(source, R.id.tv_cell, "field 'tvCell'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_cell, "field 'llCell' and method 'onViewClicked'");
    target.llCell = ViewFinder.castView(view, R.id.ll_cell, "field 'llCell'", LinearLayout.class);
    llCellView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWeibo = ViewFinder.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_weibo, "field 'llWeibo' and method 'onViewClicked'");
    target.llWeibo = ViewFinder.castView(view, R.id.ll_weibo, "field 'llWeibo'", LinearLayout.class);
    llWeiboView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Save has no separate value view: the clickable view is itself the TextView bound to tvSave.
    view = ViewFinder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = ViewFinder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDemand = ViewFinder.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_demand, "field 'llDemand' and method 'onViewClicked'");
    target.llDemand = ViewFinder.castView(view, R.id.ll_demand, "field 'llDemand'", LinearLayout.class);
    llDemandView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvApprove = ViewFinder.findRequiredViewAsType(source, R.id.tv_approve, "field 'tvApprove'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_approve, "field 'llApprove' and method 'onViewClicked'");
    target.llApprove = ViewFinder.castView(view, R.id.ll_approve, "field 'llApprove'", LinearLayout.class);
    llApproveView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last binding is the approval icon, typed as CircleImageView like ivImage; it is
    // display-only, so unbind nulls its field but has no listener to clear.
    target.ivApprove = ViewFinder.findRequiredViewAsType(source, R.id.iv_approve, "field 'ivApprove'", CircleImageView.class);
  }

  /**
   * Releases everything the constructor set. The target's view fields are cleared first, then the
   * listeners on the stored views, so the activity no longer holds layout views and the views no
   * longer reach the activity through a listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before clearing, so the field nulling below can still reach the activity
    // after this.target is set to null.
    MineInfoActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind each instance
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, including the display-only ones; a
    // field added to the constructor without a matching line here would keep its view referenced
    // after unbind.
    target.ivBack = null;
    target.ivImage = null;
    target.llImage = null;
    target.tvNick = null;
    target.llNick = null;
    target.tvName = null;
    target.llName = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirth = null;
    target.llBirth = null;
    target.tvSchool = null;
    target.llSchool = null;
    target.tvDormitory = null;
    target.llDormitory = null;
    target.tvHobby = null;
    target.llHobby = null;
    target.tvLevel = null;
    target.llLevel = null;
    target.tvMentor = null;
    target.llMentor = null;
    target.tvCzb = null;
    target.llCzb = null;
    target.tvCzbTop = null;
    target.llCzbTop = null;
    target.tvRating = null;
    target.llRating = null;
    target.tvQq = null;
    target.llQq = null;
    target.tvWx = null;
    target.llWx = null;
    target.tvCell = null;
    target.llCell = null;
    target.tvWeibo = null;
    target.llWeibo = null;
    target.tvSave = null;
    target.tvDemand = null;
    target.llDemand = null;
    target.tvApprove = null;
    target.llApprove = null;
    target.ivApprove = null;

    // Clearing each listener drops the anonymous ClickListener, which captures the activity, so a
    // view that outlives the activity does not keep it reachable; the field is then nulled to
    // release the view itself.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llImageView.setOnClickListener(null);
    llImageView = null;
    llNickView.setOnClickListener(null);
    llNickView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llBirthView.setOnClickListener(null);
    llBirthView = null;
    llSchoolView.setOnClickListener(null);
    llSchoolView = null;
    llDormitoryView.setOnClickListener(null);
    llDormitoryView = null;
    llHobbyView.setOnClickListener(null);
    llHobbyView = null;
    llLevelView.setOnClickListener(null);
    llLevelView = null;
    llMentorView.setOnClickListener(null);
    llMentorView = null;
    llCzbView.setOnClickListener(null);
    llCzbView = null;
    llCzbTopView.setOnClickListener(null);
    llCzbTopView = null;
    llRatingView.setOnClickListener(null);
    llRatingView = null;
    llQqView.setOnClickListener(null);
    llQqView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llCellView.setOnClickListener(null);
    llCellView = null;
    llWeiboView.setOnClickListener(null);
    llWeiboView = null;
    // Same view as target.tvSave, which was nulled above; both references must be cleared.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llDemandView.setOnClickListener(null);
    llDemandView = null;
    llApproveView.setOnClickListener(null);
    llApproveView = null;
  }
}
