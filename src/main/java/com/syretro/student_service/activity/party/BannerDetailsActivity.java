/*
 * Shows one banner item's details taken from the launching intent's extras: title, type and time
 * go straight into text views, and the content string is converted from HTML into tvDetails, with
 * any <img> tags resolved by HtmlImageGetter; the back icon closes the screen.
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

public class BannerDetailsActivity extends BaseActivity {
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
        return R.layout.activity_banner_details;
    }

    @Override
    public void initData() {
        bundle = getIntent().getExtras();
        // A missing or null extra falls back to an empty string, so PartyActivity's banner path,
        // which sends no "type", leaves tvType blank.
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
