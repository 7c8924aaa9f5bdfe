/*
 * Supplies only the fragment_order_party layout to BaseFragment; initView adds no setup of its
 * own.
 */
package com.syretro.student_service.fragment.mine;

import android.view.View;

import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseFragment;

public class OrderPartyFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_party;
    }

    @Override
    protected void initView(View view) {
    }

}
