/*
 * Shows a centered dialog with name, nickname, school and contact texts and a submit control.
 * onCreateView inflates the layout, binds the views with ButterKnife and then styles the window.
 * setInfo writes into the bound views, so it works only after onCreateView has run; before that
 * the fields are null. Tapping submit calls the registered listener, if any, and onDestroyView
 * releases the bindings.
 */
package com.syretro.student_service.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syretro.student_service.R;

import unnamed.RefreshListener;
import android.support.annotation.Nullable;

public class HelpDialogFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.click_to_dismiss)
    RelativeLayout clickToDismiss;
    private RefreshListener listener;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_help_see, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        setupWindow();
        setupViews(view);

        return view;
    }

    private void setupViews(View view) {
    }

    public void setInfo(String name, String nickname, String school, String contact){
        tvName.setText(name);
        tvNickname.setText(nickname);
        tvSchool.setText(school);
        tvContact.setText(contact);
    }

    private void setupWindow() {
        Window win = getDialog().getWindow();
        // Color 0 is fully transparent, so only the layout's own drawing is visible.
        win.setBackgroundDrawable(new ColorDrawable(0));
        // With the width set to MATCH_PARENT below, this leaves 20 px of margin on the left and
        // right screen edges.
        win.getDecorView().setPadding(20, 0, 20, 0);

        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        lp.dimAmount = 0f;
        win.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // With no listener set, the tap does nothing; the dialog is not dismissed here.
        if (listener != null)
            listener.refresh();
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }
}
