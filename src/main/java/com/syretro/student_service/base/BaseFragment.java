/*
 * Subclasses supply only getLayoutId and initView, and the framework drives the rest in order:
 * onAttach, then onCreateView, then onDestroyView. The unbinder field links the last two, so every
 * binding made for a view is released when that view is destroyed.
 */
package com.syretro.student_service.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the fragment's layout, binds its views, then hands the
 * view to initView. mActivity is the activity the fragment is attached to.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set by a cast in onAttach, so attaching to a Context that is not an Activity throws
     * ClassCastException. Nothing here clears it on detach.
     */
    protected Activity mActivity;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so the bound fields are already set when subclass setup
        // code runs.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is gone after this, so the binding is released here and bound fields are not
        // reused.
        unbinder.unbind();
    }
}
