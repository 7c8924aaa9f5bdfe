/*
 * Shows one party goods item and lets the user open chat or add the item to the cart. initData
 * reads the goods id and an optional type from the intent extras and asks ClubApi for the goods
 * details. onSuccess2 then fills the views through showDetails, which also records the store id.
 * Tapping ll_settlement sends the add request only after that store id is known, and a successful
 * add response closes the screen. goodsId and storeId are the state shared between these steps.
 */
package com.syretro.student_service.activity.party;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.ShopGoodsDetailsBean;

import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.RequestCallback;
import unnamed.UserPrefs;

public class PartyDetailsActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.shopcart)
    ImageView ivShopcart;

    @BindView(R.id.details_image)
    ImageView ivImage;
    @BindView(R.id.details_title)
    TextView tvTitle;
    @BindView(R.id.details_price)
    TextView tvPrice;
    @BindView(R.id.details_czb)
    TextView tvCzb;
    @BindView(R.id.details_member)
    TextView tvMember;
    @BindView(R.id.details_time)
    TextView tvTime;
    @BindView(R.id.details_address)
    TextView tvAddress;
    @BindView(R.id.details_describe)
    TextView tvDescribe;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_party_details;
    }

    private ClubApi presenter;

    @Override
    public void initData() {

        presenter = new ClubApi(this);

        // Both extras default to -1 when absent; type 1 hides the bottom bar, and any other value
        // or no type keeps it.
        goodsId = getIntent().getExtras().getInt("id", -1);
        if (getIntent().getExtras().getInt("type", -1) == 1) {
            llBottom.setVisibility(View.GONE);
        }

        // Without an id no request is sent, so the detail views stay as inflated.
        if (goodsId == -1) {

            ToastUtils.showShort("");

        } else {

            // The id is passed to the request as a String.
            presenter.loadGoodsIntroduce("" + goodsId);
        }
    }

    private String getToken() {

        return new UserPrefs(this).getAccessToken();
    }

    /**
     * Reads the user id from UserPrefs on every call, so the latest stored value goes with the add
     * request.
     */
    private String getLoginUserId() {

        return new UserPrefs(this).getUserId();
    }

    @OnClick({R.id.iv_back, R.id.shopcart, R.id.ll_go_im, R.id.ll_settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shopcart:
                // Goes to MainActivity with extra type 1 and finishes, as the settlement button in
                // PartyCustomActivity does.
                view.setClickable(true);
                startActivity(new Intent(PartyDetailsActivity.this, MainActivity.class).putExtra("type", 1));
                finish();
                break;
            case R.id.ll_go_im:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("userId", "10000");
                openActivityWithBundle(bundle, HXChatActivity.class);
                break;
            case R.id.ll_settlement:

                // storeId stays -1 until showDetails runs, so taps before the details arrive do
                // nothing. Example: after a response with goods_store_id 7 for goodsId 12, the
                // call is addGoodsToCart("12", "1", userId, "7").
                if (storeId != -1) {

                    presenter.addGoodsToCart("" + goodsId, "1", getLoginUserId(), "" + storeId);
                }
                break;
        }
    }

    /**
     * Both start at -1 as the not-set marker; goodsId comes from the intent, storeId from the
     * details response.
     */
    private int goodsId = -1;
    private int storeId = -1;

    private void showDetails(ShopGoodsDetailsBean.ItemListBean bean) {

        // Stored before any view is filled, so the add-to-cart tap can use it as soon as this
        // runs.
        storeId = bean.getGoods_store_id();

        ImageLoader2.fromActivity(PartyDetailsActivity.this)
                .load(bean.getPhoto())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.placeholder_big)
                .error(R.mipmap.errorholder_big)
                .centerCrop()
                .into(ivImage);

        tvTitle.setText(bean.getName());
        tvPrice.setText(String.format(getResources().getString(R.string.money_format), "" + bean.getStore_price()));
        // Concatenation makes a String, so setText shows the reward as text.
        tvCzb.setText(bean.getReward() + "");

        // The HTML is normalized first; a blank result clears the description instead of being
        // passed to Html.fromHtml.
        String goodsDetailsMobile = CollectionUtils.normalizeHtml(bean.getGoods_details_mobile());
        if (CollectionUtils.isBlank(goodsDetailsMobile)) {

            tvDescribe.setText("");
        } else {

            // Html.fromHtml turns the markup into styled text for the TextView.
            tvDescribe.setText(Html.fromHtml(goodsDetailsMobile));
        }
    }

    @Override
    public void onFailure(int requestType, Object msg) {

    }

    @Override
    public void onSuccess2(int requestType, Object msg) {

        // Two request types are handled; any other is ignored.
        switch (requestType) {
            case 10027:

                final ShopGoodsDetailsBean detailsResult = JsonUtils.fromJson((String) msg, ShopGoodsDetailsBean.class);
                // A non-zero result code or a null item leaves the screen unchanged; showDetails
                // is posted to the UI thread because it changes views.
                if (detailsResult.getResultCode() == 0 && CollectionUtils.isNotNull(detailsResult.getItemList())) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showDetails(detailsResult.getItemList());
                        }
                    });

                }
                break;

            case 10028:

                // A null parse result is skipped; code 0 shows a toast reporting the item added to
                // the cart and closes the screen, code 1 shows a failure toast, and any other code
                // does nothing.
                BackInfoBean addBean = JsonUtils.fromJson((String) msg, BackInfoBean.class);
                if (addBean != null) {

                    if (addBean.getResultCode() == 0) {

                        ToastUtils.showShort("加入购物车成功！");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });

                    } else if (addBean.getResultCode() == 1) {

                        ToastUtils.showShort("失败！");
                    }
                }
                break;
        }
    }
}
