/*
 * Shows one product's details, loaded by the id passed in the Intent, and lets the user add it to
 * the cart, go to the cart, or chat with the seller. initData reads "id" and "store_id"; it
 * finishes at once when no id came, and otherwise requests the product and records the id in the
 * "love_goods" cache. The tag 10027 response fills the views through fillGoods on the UI thread
 * and stores inventory, goodsIdText and hxName, which the click handlers later read. Until that
 * response arrives, inventory stays 0, so add-to-cart only shows the sold-out toast, and the chat
 * row does nothing.
 */
package com.syretro.student_service.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.ShopGoodsDetailsBean;

import unnamed.ChatCacheHelper;
import unnamed.ChatUserHelper;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.HtmlImageGetter;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.LogUtils;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

/**
 * 商品详情 Activity
 */
public class GoodsDetailsActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.shopcart)
    ImageView shopcart;
    @BindView(R.id.details_image)
    ImageView ivImage;
    @BindView(R.id.details_title)
    TextView tvTitle;
    @BindView(R.id.details_price)
    TextView tvPrice;
    @BindView(R.id.details_czb)
    TextView tvCzb;
    @BindView(R.id.details_add_shopcart)
    TextView addShopcart;
    @BindView(R.id.details_settlement)
    TextView goSettlement;
    @BindView(R.id.state)
    TextView tvState;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_go_im)
    LinearLayout llGoIM;

    private Context context;
    private ClubApi presenter;
    /**
     * -1 means no "id" extra came with the Intent; initData treats that as an error.
     */
    private int goodsId = -1;
    /**
     * Empty until fillGoods runs. The add-to-cart branch checks it before sending a request.
     */
    private String goodsIdText = "";
    /**
     * Sent to the cart request as text, so a missing store_id is sent as "-1".
     */
    private int storeId = -1;
    private boolean hasLoaded = false;
    //IM聊天相关数据
    private String hxName = "";
    private String goodsName = "";
    private String goodsLogo = "";
    /**
     * Stock count of the loaded product; it stays 0 until fillGoods runs.
     */
    private int inventory = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    public void initData() {
        context = this;
        storeId = getIntent().getIntExtra("store_id", -1);
        goodsId = getIntent().getIntExtra("id", -1);
        presenter = new ClubApi(this);

        if (goodsId == -1) {
            ToastUtils.showShort("未知错误");
            // Nothing else in initData runs for a missing id, because all remaining setup sits in
            // the else branch.
            finish();
        } else {
            presenter.loadGoodsIntroduce("" + goodsId);
            // Only a real id reaches the cache, so -1 is never recorded.
            saveLoveGoods();
        }
    }

    /**
     * Sets views, so it must run on the UI thread; onSuccess2 calls it from runOnUiThread.
     */
    private void fillGoods(ShopGoodsDetailsBean.ItemListBean goodsBean) {
        inventory = goodsBean.getGoods_inventory();
        hxName = goodsBean.getHxName();
        goodsName = goodsBean.getGoods_name();
        goodsLogo = goodsBean.getGoods_logo();
        goodsIdText = goodsBean.getId() + "";
        tvTitle.setText(goodsBean.getName());
        tvState.setText(goodsBean.getGoods_count());
        tvCzb.setText(goodsBean.getReward() + "");
        // The price is turned into a string and formatted with the money_format resource; for
        // example, 9.9 is passed as "9.9".
        tvPrice.setText(String.format(getResources().getString(R.string.money_format), goodsBean.getStore_price() + ""));
        if (CollectionUtils.isNotEmpty(goodsBean.getGoods_details_mobile())) {
            // The stored description is decoded by CollectionUtils.decodeHtml before parsing.
            // HtmlImageGetter, given tvContent and this activity, acts as the ImageGetter that
            // Html.fromHtml asks for img drawables.
            String html = CollectionUtils.decodeHtml(goodsBean.getGoods_details_mobile());
            tvContent.setText(Html.fromHtml(html, new HtmlImageGetter(tvContent, this), null));
        }
        ImageLoader2.with(this)
                .load(goodsBean.getPhoto())
                .skipMemoryCache(true)
                .placeholder(R.mipmap.placeholder_big)
                .error(R.mipmap.errorholder_big)
                .into(ivImage);

        // Only when the product has a chat name, its name and logo are recorded as that chat
        // user's nickname and avatar, both in ChatCacheHelper and as an EaseUser through
        // ChatUserHelper.
        if (CollectionUtils.isNotEmpty(hxName)) {
            ChatCacheHelper.cacheUserInfo(hxName, goodsName, goodsLogo);
            ChatUserHelper userHelper = new ChatUserHelper(this);
            EaseUser user = new EaseUser(hxName);
            user.setAvatar(goodsLogo);
            user.setNick(goodsName);
            userHelper.setUser(user);
        }
    }

    /**
     * 缓存【我感兴趣的商品】
     */
    private void saveLoveGoods() {
        // Ids are kept as one comma-separated string under "love_goods": viewing id 8 turns
        // "12,57" into "12,57,8". An id is appended only when it is not already one of the
        // ids in the string.
        String goodsCache = CacheUtils.getInstance().getString("love_goods");
        if (CollectionUtils.isEmpty(goodsCache)) {
            goodsCache = goodsId + "";
        } else {
            String counter = goodsId + "";
            // Wrapping both the list and the id in commas matches whole ids only. For example, id
            // 2 is not found in ",12,57," because ",2," does not occur there.
            StringBuffer buffer = new StringBuffer("," + goodsCache + ",");
            if (buffer.indexOf("," + counter + ",") == -1) {
                goodsCache += "," + goodsId;
            }
        }
        // The value is written back even when nothing was appended.
        CacheUtils.getInstance().put("love_goods", goodsCache);
        LogUtils.e("cache", goodsCache);
    }

    @OnClick({R.id.iv_back, R.id.shopcart, R.id.details_add_shopcart, R.id.details_settlement, R.id.ll_go_im})
    public void onViewClicked(View view) {
        // A single ClickGuard check covers all five clickable views.
        if (ClickGuard.isRepeatedClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shopcart:
                // The cart icon and the settlement button both open MainActivity with "type" 1 and
                // close this screen.
                startActivity(new Intent(this, MainActivity.class).putExtra("type", 1));
                finish();
                break;
            case R.id.details_add_shopcart:
                if (inventory > 0) {
                    if (CollectionUtils.isNotEmpty(goodsIdText)) {
                        // Adds quantity "1" of this product for the logged-in user and store. The
                        // result comes back under tag 10028.
                        presenter.addGoodsToCart(goodsIdText, "1",
                                new UserPrefs(this).getUserId(), storeId + "");
                    }
                } else {
                    ToastUtils.showShort("此商品已售罄！");
                }
                break;
            case R.id.details_settlement:
                startActivity(new Intent(this, MainActivity.class).putExtra("type", 1));
                finish();
                break;
            case R.id.ll_go_im:
                if (CollectionUtils.isNotEmpty(hxName)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("userId", hxName);
                    // HXChatActivity receives "type" 1 and the seller's chat name as "userId".
                    openActivityWithBundle(bundle, HXChatActivity.class);
                }
                break;
        }
    }

    @Override
    public void onSuccess2(int tag, Object obj) {
        switch (tag) {
            case 10027:
                final ShopGoodsDetailsBean detailsBean = JsonUtils.fromJson((String) obj, ShopGoodsDetailsBean.class);
                // A null bean or a nonzero result code leaves the views unfilled and the click
                // state at its defaults.
                if (detailsBean != null && detailsBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hasLoaded = true;
                            fillGoods(detailsBean.getItemList());
                        }
                    });
                }
                break;
            case 10028:
                BackInfoBean infoBean = JsonUtils.fromJson((String) obj, BackInfoBean.class);
                if (infoBean != null && infoBean.getResultCode() == 0) {
                    // Only success gives feedback; a nonzero result code shows nothing.
                    ToastUtils.showShort("加入购物车成功！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object obj) {

    }
}
