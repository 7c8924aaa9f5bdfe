/*
 * Shows the student's personal page: a grid of eleven shortcuts, plus header fields for nickname,
 * school, coin balance and approval status. initView builds the grid and a BuyerApi that reports
 * back to this fragment. Every onResume asks it for the user's info, and onSuccess2 or onFailure
 * then posts to the UI thread to fill the header, either from the response or from values cached
 * in UserPrefs. The response also stores the store state and the VIP and approved flags that later
 * clicks read. The store link checks state, and several grid entries check the VIP flag, opening a
 * chain of prompt dialogs when it is not set.
 */
package com.syretro.student_service.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.H5.WebViewActivity;
import com.syretro.student_service.activity.mine.MineAuditActivity;
import com.syretro.student_service.activity.mine.MineClubActivity;
import com.syretro.student_service.activity.mine.MineHonorActivity;
import com.syretro.student_service.activity.mine.MineInfoActivity;
import com.syretro.student_service.activity.mine.MineNeedActivity;
import com.syretro.student_service.activity.mine.MineOrderActivity;
import com.syretro.student_service.activity.mine.MineStoreActivity;
import com.syretro.student_service.activity.mine.MineWalletActivity;
import com.syretro.student_service.activity.mine.SettingActivity;
import com.syretro.student_service.activity.mine.StarElectActivity;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.GridHomeModel;
import com.syretro.student_service.bean.MineHeadInfoBean;
import com.syretro.student_service.widget.CircleImageView;
import com.syretro.student_service.widget.CustomGridView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RequestCallback;
import unnamed.AppManager;
import unnamed.BuyerApi;
import unnamed.ClickGuard;
import unnamed.ImageLoadUtils;
import unnamed.JsonUtils;
import unnamed.UserPrefs;
import android.support.v7.app.AlertDialog;

/**
 * description:我的 <br/>
 */
public class MineFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.img_lv)
    ImageView imgLv;
    @BindView(R.id.gv_grid)
    CustomGridView gvGrid;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_xy_czb)
    TextView tvXyCzb;
    @BindView(R.id.tv_czb)
    TextView tvCzb;
    @BindView(R.id.tv_lv)
    TextView tvLv;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.img_right_arrow)
    ImageView imgRightArrow;
    @BindView(R.id.tv_approve)
    TextView tvApprove;
    @BindView(R.id.ll_my_club)
    LinearLayout llMyClub;
    @BindView(R.id.ll_my_store)
    LinearLayout llMyStore;
    @BindView(R.id.rl_my_setting)
    RelativeLayout rlMySetting;

    /**
     * gridTitles and gridIcons are parallel arrays read by the same index in initGrid, and that
     * index is also the position the click switch and onResume rely on; adding, removing or
     * reordering an entry means changing both arrays, the switch cases and the hard-coded 6 in
     * onResume together.
     */
    private String[] gridTitles = {"我的订单", "我的待审", "我的需求", "成长大使中心", "成长产品", "我的行动", "我的钱包", "明星评选", "闯关夺币", "成长币荣誉榜", "我的设置"};
    private int[] gridIcons = {R.mipmap.my_order, R.mipmap.my_pending,
            R.mipmap.my_need, R.mipmap.growth_ambassador,
            R.mipmap.growth_product, R.mipmap.my_active,
            R.mipmap.my_wallet, R.mipmap.star_select,
            R.mipmap.pass_through, R.mipmap.honor_roll,
            R.mipmap.my_seting};
    /**
     * Created in initView; onResume skips the request while it is still null.
     */
    private BuyerApi presenter;
    /**
     * Stays -1 until bindUserInfo runs, and onViewClicked ignores store clicks while it is -1.
     */
    private int state = -1; // 店长状态，10 表示店铺审核中
    /**
     * Holds the cached id, nickname, photo, school and integral, which refreshLocalInfo shows when
     * no fresh data arrives.
     */
    private UserPrefs userInfo;
    /**
     * Shared by both dialog methods; their button listeners dismiss whatever this field holds at
     * click time, so each method assigns it before the buttons can be pressed.
     */
    private AlertDialog dialog;
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    protected void initView(View view) {
        context = getActivity();
        userInfo = new UserPrefs(getActivity());
        // Passing this fragment makes request results come back through onSuccess2 and onFailure.
        presenter = new BuyerApi(this);
        initGrid();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Refreshes the header on every return to this page, so changes made in other screens
            // show up once the result arrives.
            presenter.getUserInfo(userInfo.getUserId());
        }
        // When the arguments carry a type other than the -1 default, the wallet cell at position 6
        // is marked checked; the actual value of type is not otherwise used.
        if (getArguments() != null && getArguments().getInt("type", -1) != -1) {
            gvGrid.setItemChecked(6, true);
        }
    }

    /**
     * The loop is bounded by gridTitles, so gridIcons must have at least as many entries or this
     * throws ArrayIndexOutOfBoundsException.
     */
    private void initGrid() {
        List<GridHomeModel> models = new ArrayList<>();
        for (int i = 0; i < gridTitles.length; i++) {
            GridHomeModel model = new GridHomeModel();
            model.setPic(gridIcons[i]);
            model.setTitle(gridTitles[i]);
            models.add(model);
        }
        gvGrid.setVerticalSpacing(10);
        gvGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public Object getItem(int i) {
                return models.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Each call inflates item_grid_main and fills the title and icon from the model at
                // position i.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_main, viewGroup, false);
                TextView tv_title = inflate.findViewById(R.id.item_tv_title);
                tv_title.setText(models.get(i).getTitle());
                ImageView iv_img = inflate.findViewById(R.id.item_iv_img);
                iv_img.setImageResource(models.get(i).getPic());
                return inflate;
            }
        });
        gvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicks that ClickGuard reports as repeated do nothing.
                if (!ClickGuard.isRepeatedClick()) {
                    switch (i) {
                        case 0:  //我的订单
                            startActivity(new Intent(getActivity(), MineOrderActivity.class));
                            break;
                        case 1:  //我的待审
                            startActivity(new Intent(getActivity(), MineAuditActivity.class));
                            break;
                        case 2:  //我的需求
                            startActivity(new Intent(getActivity(), MineNeedActivity.class));
                            break;
                        case 3:  //成长大使中心
                            // Web entries append the current user id as a query parameter, read
                            // from UserPrefs at click time, and open it in WebViewActivity.
                            Intent intent = new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://203.0.113.10//wap/user_level.shtml?user_id=" + getUserId());
                            startActivity(intent);
                            break;
                        case 4:  //成长产品
                            // Positions 4, 5 and 7 need the VIP flag that bindUserInfo sets for
                            // user type 2; without it the ambassador dialog opens, with type 1
                            // only for position 7, so closing that dialog still leads to
                            // StarElectActivity.
                            if (isCertified()) {
                                Intent intent2 = new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://203.0.113.10//wap/growupProduct_index.shtml?userId=" + getUserId());
                                startActivity(intent2);
                            } else {
                                showAmbassadorDialog(0);
                            }
                            break;
                        case 5:  //我的行动
                            if (isCertified()) {
                                Intent intent3 = new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://203.0.113.10//wap/myaction_list.shtml?user_id=" + getUserId());
                                startActivity(intent3);
                            } else {
                                showAmbassadorDialog(0);
                            }
                            break;
                        case 6:  //我的钱包
                            startActivity(new Intent(getActivity(), MineWalletActivity.class));
                            break;
                        case 7:  //明星评选
                            if (isCertified()) {
                                startActivity(new Intent(getActivity(), StarElectActivity.class));
                            } else {
                                showAmbassadorDialog(1);
                            }
                            break;
                        case 8:  //闯关夺币
                            Intent intentJob = new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://203.0.113.10//wap/job_app.shtml?user_id=" + getUserId());
                            startActivity(intentJob);
                            break;
                        case 9:  //成长币荣誉榜
                            startActivity(new Intent(getActivity(), MineHonorActivity.class));
                            break;
                        case 10: //我的设置
                            startActivity(new Intent(getActivity(), SettingActivity.class));
                            break;
                    }
                }
            }
        });
    }


    /**
     * 成长大使提示弹窗，type 为 1 时关闭后进入明星评选
     */
    private void showAmbassadorDialog(final int type) {
        // Cancel closes the dialog and, for type 1, still opens StarElectActivity; confirm opens
        // the dream page when the approved flag is set, otherwise it closes this dialog and opens
        // the certify dialog with the same 0 or 1 meaning.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_attend, null);
        ImageView cancel = (ImageView) view.findViewById(R.id.dialog_attend_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_attend_confirm);
        TextView title = (TextView) view.findViewById(R.id.dialog_attend_title);
        TextView content = (TextView) view.findViewById(R.id.dialog_attend_content);
        title.setText("成长大使");
        content.setText("加入梦想引领计划，免费成为成长大使，享受丰厚权益！");
        confirm.setText("立即前往");


        // Not cancelable, so it closes only through its two buttons.
        dialog = new AlertDialog.Builder(getActivity(), R.style.dialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
//        获取对话框当前的参数值
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog is centred, then moved 150 up, and given a 400 by 400 size;
        // WindowManager.LayoutParams sizes are in pixels, and they are applied after create and
        // before show.
        p.x = 0;
        p.y = -150;
        p.width = 400;
        p.height = 400;
        window.setAttributes(p);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (type == 1) {
                    Intent intent = new Intent(getActivity(), StarElectActivity.class);
                    startActivity(intent);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGrowthAmbassador()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class).putExtra("url", "http://203.0.113.10//wap/dream_view.shtml?user_id=" + getUserId());
                    startActivity(intent);
                    dialog.dismiss();
                } else {
                    // The dismiss must come before showCertifyDialog, because that call reassigns
                    // the dialog field, and a dismiss made afterwards would close the new dialog.
                    dialog.dismiss();
                    if (type != 1)
                        showCertifyDialog(0);
                    else
                        showCertifyDialog(1);
                }
            }
        });
        dialog.show();
    }

    /**
     * Uses the same layout and window setup as the ambassador dialog; an hType of 1 again means
     * cancel leads on to StarElectActivity, while confirm always opens MineInfoActivity.
     */
    private void showCertifyDialog(final int hType) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_attend, null);
        ImageView cancel = (ImageView) view.findViewById(R.id.dialog_attend_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.dialog_attend_confirm);
        TextView title = (TextView) view.findViewById(R.id.dialog_attend_title);
        TextView content = (TextView) view.findViewById(R.id.dialog_attend_content);
        title.setText("学生认证");
        content.setText("提示：您没有认证，请前往个人信息中心完成认证！");
        confirm.setText("确定");


        dialog = new AlertDialog.Builder(getActivity(), R.style.dialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
//        获取对话框当前的参数值
        WindowManager.LayoutParams p = window.getAttributes();
        p.x = 0;
        p.y = -150;
        p.width = 400;
        p.height = 400;
        window.setAttributes(p);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (hType == 1) {
                    Intent intent = new Intent(getActivity(), StarElectActivity.class);
                    startActivity(intent);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rl_my_setting, R.id.ll_my_club, R.id.ll_my_store})
    public void onViewClicked(View view) {
        // Handles the three header links wired in MineFragment_ViewBinding; repeated clicks are
        // dropped before the view id is checked.
        if (ClickGuard.isRepeatedClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_my_setting:  //我的设置
                // This row opens MineInfoActivity, while grid position 10 opens SettingActivity.
                startActivity(new Intent(getActivity(), MineInfoActivity.class));
                break;
            case R.id.ll_my_club:  //我的社团
                startActivity(new Intent(getActivity(), MineClubActivity.class));
                break;
            case R.id.ll_my_store:  //我的店铺
                // Before the first successful info response, the store link does nothing.
                if (state == -1) {
                    return;
                }
                // Example: state 11 shows the become-store-owner toast, 10 shows the under-review
                // toast, and any other value, such as 3, is passed to MineStoreActivity as the
                // "id" extra.
                if (state == -1 || state == 11) {
                    ToastUtils.showShort("请先成为店长！");
                } else if (state == 10) {
                    ToastUtils.showShort("店铺审核中！");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", state);
                    startActivity(new Intent(getActivity(), MineStoreActivity.class).putExtras(bundle));
                }
                break;
        }
    }


    @Override
    public void onSuccess2(int order, Object result) {
        // Only responses tagged 10098 are handled. The JSON string is parsed into
        // MineHeadInfoBean, and a result code of 0 binds the item list, while a null parse result
        // or any other code falls back to the cached values.
        switch (order) {
            case 10098:
                final MineHeadInfoBean info = JsonUtils.fromJson((String) result, MineHeadInfoBean.class);
                final Activity activity = getActivity();
                // A detached fragment has no activity, so the response is dropped because no view
                // can be updated.
                if (activity == null) {
                    break;
                }
                if (info != null && info.getResultCode() == 0) {
                    // View updates are posted with runOnUiThread so they run on the main thread,
                    // whatever thread delivered the callback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bindUserInfo(info.getItemList());
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLocalInfo();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int order, Object result) {
        // A failed 10098 request shows the last values stored in UserPrefs.
        switch (order) {
            case 10098:
                final Activity activity = getActivity();
                if (activity == null) {
                    break;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLocalInfo();
                    }
                });
                break;
        }
    }

    private void bindUserInfo(final MineHeadInfoBean.ItemListBean bean) {
        // Nickname and photo go into the prefs first and are then copied from the prefs into the
        // AppManager current user, so both hold the same values.
        userInfo.setNickname(bean.getNickName());
        userInfo.setPhoto(bean.getPhoto());
        AppManager.getInstance().getCurrentUser().setNickname(userInfo.getNickname());
        AppManager.getInstance().getCurrentUser().setPhoto(userInfo.getPhoto());
        // Recorded for onViewClicked, which decides the store link's behaviour from it.
        state = bean.getState();
        tvNickname.setText(bean.getNickName());
        tvSchool.setText(bean.getSchool());
        tvCzb.setText(bean.getIntegral() + "");
        // approve 0 means under review, 1 certified, 2 rejected, and anything else not certified;
        // only 1 touches the prefs, setting the approved flag to true, and no branch here clears
        // it.
        if (bean.getApprove() == 0) {
            tvApprove.setText("审核中");
        } else if (bean.getApprove() == 1) {
            tvApprove.setText("已认证");
            UserPrefs pref = new UserPrefs(mActivity);
            pref.setApproved(true);
        } else if (bean.getApprove() == 2) {
            tvApprove.setText("未通过");
        } else {
            tvApprove.setText("未认证");
        }
        // The VIP flag read by isCertified is true only for type 2 and is rewritten on every
        // successful response.
        if (bean.getType() == 2) {
            userInfo.setUserVip(true);
        } else {
            userInfo.setUserVip(false);
        }
        // Loads the photo into the round header image at 100 by 100, with errorholder_mini as the
        // error image.
        ImageLoadUtils.getInstance().loadImageWithSize(getActivity(), bean.getPhoto(), imgHead, 100, 100
                , 0, R.mipmap.errorholder_mini, ImageLoadUtils.DEFAULT_MODE, true);
    }

    private void refreshLocalInfo() {
        // Does not touch state, so the store link keeps whatever the last successful response set.
        tvNickname.setText(userInfo.getNickname());
        tvSchool.setText(userInfo.getSchoolName());
        tvCzb.setText(userInfo.getIntegral() + "");
    }

    private String getUserId() {
        // Each of these helpers reads a new UserPrefs instance at call time instead of the
        // userInfo field.
        return new UserPrefs(getActivity()).getUserId();
    }

    private boolean isCertified() {
        // Returns the VIP flag that bindUserInfo sets from user type 2; it gates grid positions 4,
        // 5 and 7.
        return new UserPrefs(getActivity()).isUserVip();
    }

    private boolean isGrowthAmbassador() {
        // Returns the approved flag, set when approve is 1; the ambassador dialog's confirm button
        // uses it to choose between the dream page and the certify dialog.
        return new UserPrefs(getActivity()).isApproved();
    }
}
