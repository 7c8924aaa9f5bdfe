/*
 * BaseActivity subclass that overrides the layout-id and data-setup hooks, with an empty setup
 * step.
 */
package com.syretro.student_service.activity;

import com.syretro.student_service.base.BaseActivity;

public class RegisterAgreementActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {

    }
}
