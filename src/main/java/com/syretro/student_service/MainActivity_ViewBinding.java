package com.syretro.student_service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import android.support.annotation.UiThread;
import unnamed.ViewFinder;
import android.support.annotation.CallSuper;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.replace = ViewFinder.findRequiredViewAsType(source, R.id.replace, "field 'replace'", FrameLayout.class);
    target.rb1 = ViewFinder.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = ViewFinder.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = ViewFinder.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = ViewFinder.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.rbIm = ViewFinder.findRequiredViewAsType(source, R.id.rb_im, "field 'rbIm'", RadioButton.class);
    target.rg = ViewFinder.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvBadge = ViewFinder.findRequiredViewAsType(source, R.id.tv_badge, "field 'tvBadge'", TextView.class);
    target.root = ViewFinder.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replace = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.rbIm = null;
    target.rg = null;
    target.tvBadge = null;
    target.root = null;
  }
}
