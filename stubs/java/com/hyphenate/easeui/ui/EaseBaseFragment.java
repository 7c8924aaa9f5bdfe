/*
 * Stand-in (stubs/) for the chat UI's base fragment: written from the app's callers (its chat
 * fragments override initView and setUpView). A support Fragment, as the app swaps them with the
 * support fragment manager.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class EaseBaseFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /** Finds the views; called once the view exists. */
    protected abstract void initView();

    /** Fills the views; called after initView. */
    protected abstract void setUpView();
}
