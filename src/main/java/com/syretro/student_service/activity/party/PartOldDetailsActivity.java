/*
 * Shows one past meeting's details from the launching intent's extras: title, type and time as
 * plain text, and the content string converted from HTML into tvDetails, with <img> tags handed to
 * an HtmlImageGetter bound to that same view; the back icon finishes the activity.
 */
package com.syretro.student_service.activity.party;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;

import unnamed.CollectionUtils;
import unnamed.HtmlImageGetter;

public class PartOldDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_party_old_details;
    }

    @Override
    public void initData() {
        // PartyActivity's 10050 handler fills these four keys; any key that is absent or null
        // yields an empty string through the default argument.
        bundle = getIntent().getExtras();
        tvTitle.setText(bundle.getString("title",""));
        tvType.setText(bundle.getString("type",""));
        tvDate.setText(bundle.getString("time",""));
        String html = CollectionUtils.formatHtml(bundle.getString("content",""));
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter(tvDetails,this);
        CharSequence charSequence = Html.fromHtml(html,htmlImageGetter,null);
        tvDetails.setText(charSequence);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
