/*
 * Binds AddAddressActivity's back icon, address field and save label into its fields, and routes
 * clicks on the back icon and the save label to onViewClicked. unbind reverses all of it. Only the
 * two clickable views are kept here, because their listeners must be removed on unbind after the
 * activity's own fields are cleared.
 */
package com.syretro.student_service.activity.help;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.ClickListener;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import unnamed.ViewFinder;

public class AddAddressActivity_ViewBinding implements Unbinder {

    private AddAddressActivity target;
    private View ivBackView;
    private View tvSaveView;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
        this.target = target;

        View view;
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = ViewFinder.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAddress = ViewFinder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = ViewFinder.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etAddress = null;
        target.tvSave = null;

        // The listeners hold the activity, so they are removed before the view references are
        // dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
