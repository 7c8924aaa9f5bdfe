/*
 * A fragment that gives BaseFragment fragment_party_list as its layout and does no further setup
 * in initView.
 */
package com.syretro.student_service.fragment.party;

import android.view.View;

import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;

public class PartyListFragment extends BaseFragment {

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_party_list;
    }
}
