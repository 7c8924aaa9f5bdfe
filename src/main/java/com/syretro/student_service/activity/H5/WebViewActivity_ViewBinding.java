/*
 * Connects WebViewActivity's two web views and its back button. The constructor looks the views up
 * under a root, and a click on the back button goes to target.onViewClicked. unbind reverses every
 * assignment and can run only once.
 */
package com.syretro.student_service.activity.H5;

import android.view.View;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.MyWebView;

import android.support.annotation.CallSuper;
import unnamed.ClickListener;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewIvBack;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webView = ViewFinder.findRequiredViewAsType(source, R.id.wv_web, "field 'webView'", MyWebView.class);
    target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.wb_web, "field 'mWebView'", MyWebView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept only so unbind can remove the listener.
    viewIvBack = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener drops every reference between the activity and its
    // views.
    target.webView = null;
    target.mWebView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
