/*
 * Gives every screen the same start-up and tear-down. onCreate sets the layout from getLayoutId,
 * binds the annotated views and adds the screen to EventBusManager. It then calls initView,
 * initViews and initData in that order, so all three hooks find the views bound. onDestroy removes
 * the screen again and unbinds. The remaining methods help start other screens and hide the soft
 * keyboard.
 */
package com.syretro.student_service.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.EventBusManager;

/**
 * Base of the app's screens: shows the screen's layout, binds its views, keeps it on the stack of
 * open screens, then runs the screen's set-up (a screen overrides one of initView, initViews and
 * initData).
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since it looks the views up in the layout just set.
        unbinder = ButterKnife.bind(this);
        EventBusManager.getInstance().add(this);
        initView();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().remove(this);
        // After this, the bound fields are null, so code that runs after destroy finds no views.
        unbinder.unbind();
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityWithBundle(Bundle bundle, Class<?> cls) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void openActivity(Bundle bundle, Class<?> cls) {
        // Does the same as openActivityWithBundle, with the arguments in the other order.
        openActivityWithBundle(bundle, cls);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /** A touch on view (e.g. the screen's root layout) puts the soft keyboard away. */
    public void setTouchToHideKeyboard(View view, final Activity activity) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard(activity);
                // Returning false leaves the touch unconsumed, so the view still handles it as
                // usual.
                return false;
            }
        });
    }

    public void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
