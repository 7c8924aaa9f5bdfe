/*
 * Fills ForgetPsdActivity's bound fields with views from its layout. It also attaches debouncing
 * click listeners to back, get-code and submit, and all three forward to onViewClicked. The
 * constructor looks up each required view by id and casts it to the field's declared type. The raw
 * clickable views are kept so unbind can detach their listeners. Unbind clears every activity
 * field and refuses a second call.
 */
package com.syretro.student_service.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;
import com.syretro.student_service.widget.ClearEditText;

import android.support.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.support.annotation.CallSuper;

public class ForgetPsdActivity_ViewBinding implements Unbinder {

    private ForgetPsdActivity target;
    private View backView;
    private View getPhoneCodeView;
    private View submitView;

    @UiThread
    public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target, View source) {
        this.target = target;
        View view;
        // Back is both a field and a click target. The view is found once, cast for the field, and
        // also kept in backView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView fails with the given description if the layout's view is not an ImageView.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views bound only as fields use findRequiredViewAsType, which does the lookup and the
        // cast together and keeps no extra reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mCellTv = Utils.findRequiredViewAsType(source, R.id.id_cell_tv, "field 'mCellTv'", ClearEditText.class);
        target.mCodeEdtv = Utils.findRequiredViewAsType(source, R.id.code_edtv, "field 'mCodeEdtv'", ClearEditText.class);
        // Same pattern as back: the get-code view fills mGetPhoneCodeTv and is kept in
        // getPhoneCodeView for unbinding.
        view = Utils.findRequiredView(source, R.id.id_get_phone_code_tv, "field 'mGetPhoneCodeTv' and method 'onViewClicked'");
        target.mGetPhoneCodeTv = Utils.castView(view, R.id.id_get_phone_code_tv, "field 'mGetPhoneCodeTv'", TextView.class);
        getPhoneCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mPwdEdtv = Utils.findRequiredViewAsType(source, R.id.id_pwd_tv, "field 'mPwdEdtv'", ClearEditText.class);
        target.mRePwdEdtv = Utils.findRequiredViewAsType(source, R.id.id_repwd_tv, "field 'mRePwdEdtv'", ClearEditText.class);
        // No listener is attached to the checkbox here. The activity registers its own
        // checked-change listener in initView.
        target.mIsChecke = Utils.findRequiredViewAsType(source, R.id.isChecke, "field 'mIsChecke'", CheckBox.class);
        // The submit button fills mSubBtn and is kept in submitView, following the same pattern as
        // the other clickable views.
        view = Utils.findRequiredView(source, R.id.sub_btn, "field 'mSubBtn' and method 'onViewClicked'");
        target.mSubBtn = Utils.castView(view, R.id.sub_btn, "field 'mSubBtn'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper public void unbind() {
        // A local copy lets the activity's fields be cleared after this.target has already been
        // nulled.
        ForgetPsdActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // After this runs, every bound field in the activity reads null, so the activity must not
        // touch its views after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.mCellTv = null;
        target.mCodeEdtv = null;
        target.mGetPhoneCodeTv = null;
        target.mPwdEdtv = null;
        target.mRePwdEdtv = null;
        target.mIsChecke = null;
        target.mSubBtn = null;
        // Removes the listeners from the stored views so they no longer call into the released
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        getPhoneCodeView.setOnClickListener(null);
        getPhoneCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
