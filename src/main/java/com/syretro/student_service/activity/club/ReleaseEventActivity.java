/*
 * Collects a club event's title, start and end time, address, a home image, a details image,
 * description, join and fee options and an amount, then submits them through ClubApi. Each time
 * field is filled by a date-time picker that is built anew on every tap. Each image slot launches
 * the single-pick cropping selector with its own request code, and onActivityResult stores the
 * chosen file and previews it. The radio groups update two flags through onCheckedChanged. submit
 * checks the fields in a fixed order, and a successful reply shows a dialog whose buttons close
 * the screen.
 */
package com.syretro.student_service.activity.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import android.support.v7.app.AlertDialog;
import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.DateTimePicker;
import unnamed.DateUtils;
import unnamed.FileUtil;
import android.support.annotation.IdRes;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.UserPrefs;

public class ReleaseEventActivity extends BaseActivity implements BaseView, RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_local)
    ImageView ivLocal;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_home_add)
    ImageView ivHomeAdd;
    @BindView(R.id.iv_add_home_img)
    ImageView ivAddHomeImg;
    @BindView(R.id.tv_home_num)
    TextView tvHomeNum;
    @BindView(R.id.iv_details_add)
    ImageView ivDetailsAdd;
    @BindView(R.id.iv_add_details_img)
    ImageView ivAddDetailsImg;
    @BindView(R.id.tv_details_num)
    TextView tvDetailsNum;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.rb_join_all)
    RadioButton rbJoinAll;
    @BindView(R.id.rb_join_segment)
    RadioButton rbJoinSegment;
    @BindView(R.id.group_join)
    RadioGroup groupJoin;
    @BindView(R.id.rb_free)
    RadioButton rbFree;
    @BindView(R.id.rb_un_free)
    RadioButton rbUnFree;
    @BindView(R.id.group_free)
    RadioGroup groupFree;
    @BindView(R.id.et_sum)
    EditText etSum;
    @BindView(R.id.tv_release)
    TextView tvRelease;

    /**
     * Separate request codes let onActivityResult tell the home-image pick from the details-image
     * pick, because both use the same selector config.
     */
    private static final int REQUEST_HOME_IMAGE = 0x120;
    private static final int REQUEST_DETAILS_IMAGE = 0x121;
    private ImgSelConfig imgSelConfig;
    private Context context;
    private DateTimePicker timePicker;
    /**
     * 1000*60*60*24 = 86,400,000 still fits in an int; multiplying by 365L then makes the product
     * a long, 31,536,000,000 ms.
     */
    private long oneYearMillis = 1000 * 60 * 60 * 24 * 365L;
    private long twoHoursMillis = 1000 * 60 * 60 * 2L;
    /**
     * Null until the matching selector result arrives; submit requires both files to be set and
     * non-empty.
     */
    private File homeImageFile;
    private File detailsImageFile;
    private AlertDialog dialog;
    /**
     * These flags mirror the radio groups. Both start true, and each is sent as "0" when true and
     * "1" when false.
     */
    private boolean joinAllowed = true;
    private boolean isFree = true;
    private ClubApi presenter;
    /**
     * Read from the intent's "id" extra; if the extra is absent it stays -1 and is sent as the
     * string "-1".
     */
    private int eventId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_event;
    }

    @Override
    public void initData() {
        setTouchToHideKeyboard(findViewById(R.id.root_layout), this);
        context = this;
        presenter = new ClubApi(this);
        eventId = getIntent().getExtras().getInt("id", -1);

        // The selector config uses context, so context must be assigned above before this call.
        initImgSelConfig();
        setupListeners();
    }

    private void setupListeners() {
        // This activity listens to both groups; onCheckedChanged tells them apart by the id of the
        // checked button.
        groupJoin.setOnCheckedChangeListener(this);
        groupFree.setOnCheckedChangeListener(this);
    }

    private String getLoginUserId() {
        return new UserPrefs(this).getUserId();
    }

    /**
     * Built once in initData and reused for both image slots. It allows one picture per pick,
     * enables cropping with a 16:9 ratio and the size values 1920 by 1080, and allows the camera.
     */
    private void initImgSelConfig() {
        imgSelConfig = new ImgSelConfig.Builder(context, imageLoader)
                .multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.ic_arrow_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(16, 9, 1920, 1080)
                .needCrop(true)
                .needCamera(true)
                .maxNum(1)
                .build();
    }

    /**
     * Builds the picker but does not show it; the caller shows it. The picker opens on the current
     * time, and its range runs from the moment of this call to the same moment one calendar year
     * later. A confirmed date is written into the given textView.
     */
    private void showDatePicker(final TextView textView) {
        long futureTime = System.currentTimeMillis() + oneYearMillis;
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.add(Calendar.YEAR, 1);
        timePicker = new DateTimePicker.Builder(this, new DateTimePicker.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text written here, in yyyy-MM-dd HH:mm:ss form, is the value that submit
                // later validates and sends as the start or end time.
                textView.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消").setSubmitText("确认")
                .setButtonTextSize(16).setTitleSize(20).setTitleText("时间")
                .setOutsideCancelable(false)
                .setCyclic(false)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.blue_42C))
                .setBgColor(Color.WHITE)
                .setDividerColor(0)
                .setTextColorCenter(getResources().getColor(R.color.blue_42C))
                .setTextColorOut(getResources().getColor(R.color.blue_42C))
                .setDate(startCalendar)
                .setRange(endCalendar, selectedDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCenterLabel(false)
                .setDialog(false)
                .build();
    }

    /**
     * Shows a confirmation that cannot be cancelled with back. The image is hidden and the title
     * is empty, so only the message, the close icon and the confirm text remain. Both the close
     * icon and the confirm text dismiss the dialog and finish the activity.
     */
    private void showSuccessDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_attend, null);
        ImageView cancel = (ImageView) view.findViewById(R.id.dialog_attend_cancel);
        ImageView img = (ImageView) view.findViewById(R.id.dialog_iv_img);
        TextView tvConfirm = (TextView) view.findViewById(R.id.dialog_attend_confirm);
        TextView title = (TextView) view.findViewById(R.id.dialog_attend_title);
        TextView content = (TextView) view.findViewById(R.id.dialog_attend_content);
        img.setVisibility(View.GONE);
        title.setText("");
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setText("发布成功，请前往我的待审中查看状态...");
        tvConfirm.setText("确定");
        dialog = new AlertDialog.Builder(this, R.style.dialogStyle)
                .setView(view)
                .setCancelable(false)
                .create();
        // The window exists once create() has run, so its position and size are set before show():
        // centered, shifted 150 pixels up, 400 by 400.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;// 新位置X坐标
        lp.y = -150;// 新位置Y坐标
        lp.width = 400;// 宽度
        lp.height = 400;// 高度
        dialogWindow.setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoader2.with(context).load(path).skipMemoryCache(true).into(imageView);
        }
    };

    /**
     * Accessors for the two chosen image files; submit reads both files through these.
     */
    public File getHomeImageFile() {
        return homeImageFile;
    }

    public void setHomeImageFile(File homeImageFile) {
        this.homeImageFile = homeImageFile;
    }

    public File getDetailsImageFile() {
        return detailsImageFile;
    }

    public void setDetailsImageFile(File detailsImageFile) {
        this.detailsImageFile = detailsImageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch accepts only RESULT_OK with a non-empty "result" list, and uses only the
        // first path because the config allows one pick. A cancelled pick leaves the earlier file
        // and preview unchanged.
        if (requestCode == REQUEST_HOME_IMAGE && resultCode == RESULT_OK && data != null
                && CollectionUtils.isNotEmpty(data.getStringArrayListExtra("result"))) {
            List<String> resultLists = data.getStringArrayListExtra("result");
            ivAddHomeImg.setVisibility(View.VISIBLE);
            // Replaces any earlier home file, so picking again swaps the image instead of adding
            // one.
            setHomeImageFile(FileUtil.toFile(resultLists.get(0)));
            // The preview loads at 960 by 540, which keeps the 16:9 ratio at half the 1920 by 1080
            // crop values.
            ImageLoader2
                    .with(context)
                    .load(resultLists.get(0))
                    .resize(960, 540)
                    .skipMemoryCache(true)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .placeholder(R.mipmap.placeholder_big)
                    .into(ivAddHomeImg);
            // The count label only ever shows one, since each slot keeps a single file.
            tvHomeNum.setText("已添加1张");
        } else if (requestCode == REQUEST_DETAILS_IMAGE && resultCode == RESULT_OK && data != null
                && CollectionUtils.isNotEmpty(data.getStringArrayListExtra("result"))) {
            List<String> resultLists = data.getStringArrayListExtra("result");
            ivAddDetailsImg.setVisibility(View.VISIBLE);
            // Same handling as the home image, for the details slot and its own preview and label.
            setDetailsImageFile(FileUtil.toFile(resultLists.get(0)));
            ImageLoader2
                    .with(context)
                    .load(resultLists.get(0))
                    .resize(960, 540)
                    .skipMemoryCache(true)
                    .thumbnail(0.1f)
                    .centerCrop()
                    .placeholder(R.mipmap.placeholder_big)
                    .into(ivAddDetailsImg);
            tvDetailsNum.setText("已添加1张");
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: title, start time in
     * the future, end time after start, address, home image, details image, description. The
     * amount is not checked here; getSum sends an empty amount as "0".
     */
    private void submit() {
        if (CollectionUtils.isEmpty(etTitle.getText().toString())) {
            ToastUtils.showShort("请输入活动名称");
            return;
        }
        if (!DateUtils.isInFutureMinute(tvStartTime.getText().toString())) {
            ToastUtils.showShort("请选择正确的开始时间");
            return;
        }
        if (!DateUtils.isBeforeMinute(tvStartTime.getText().toString(), tvEndTime.getText().toString())) {
            ToastUtils.showShort("请选择正确的结束时间");
            return;
        }
        if (CollectionUtils.isEmpty(etAddress.getText().toString())) {
            ToastUtils.showShort("请输入活动地址");
            return;
        }
        // File.length() returns 0 for a missing or empty file, so both cases are rejected in the
        // same way as a null file.
        if (getHomeImageFile() == null || getHomeImageFile().length() < 1) {
            ToastUtils.showShort("请选择首页图片");
            return;
        }
        if (getDetailsImageFile() == null || getDetailsImageFile().length() < 1) {
            ToastUtils.showShort("请选择详情图片");
            return;
        }
        if (CollectionUtils.isEmpty(etDesc.getText().toString())) {
            ToastUtils.showShort("请输入活动描述");
            return;
        }

        // Argument order follows ClubApi: the event id as a string, the user id, title, address,
        // description, both times as shown, both files, then the join flag, the fee flag and the
        // amount.
        presenter.saveClubActivity(
                eventId + "",
                getLoginUserId(),
                etTitle.getText().toString(),
                etAddress.getText().toString(),
                etDesc.getText().toString(),
                tvStartTime.getText().toString(),
                tvEndTime.getText().toString(),
                getHomeImageFile(),
                getDetailsImageFile(),
                joinAllowed ? "0" : "1",
                isFree ? "0" : "1",
                getSum()
        );
    }

    /**
     * A blank amount becomes "0"; any other text is passed as typed.
     */
    private String getSum() {
        return CollectionUtils.isEmpty(etSum.getText().toString()) ? "0" : etSum.getText().toString();
    }

    @OnClick({2131624080, 2131624149, 2131624151, 2131624153, 2131624162, 2131624165, 2131624168})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // showDatePicker must run before show, because it assigns timePicker and binds it to
            // this row's label.
            case R.id.ll_start_time:
                showDatePicker(tvStartTime);
                timePicker.show();
                break;
            case R.id.ll_end_time:
                showDatePicker(tvEndTime);
                timePicker.show();
                break;
            case R.id.iv_home_add:
                // Both image slots share imgSelConfig; only the request code differs, and it
                // decides which slot the result fills.
                ImgSelActivity.startActivity(this, imgSelConfig, REQUEST_HOME_IMAGE);
                break;
            case R.id.iv_details_add:
                ImgSelActivity.startActivity(this, imgSelConfig, REQUEST_DETAILS_IMAGE);
                break;
            case R.id.tv_release:
                // A repeated click leaves the button clickable and sends nothing; a normal click
                // submits.
                if (ClickGuard.isRepeatedClick()) {
                    view.setClickable(true);
                } else {
                    view.setClickable(true);
                    submit();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // One switch serves both groups because their button ids differ: the join buttons set
        // joinAllowed and the fee buttons set isFree.
        switch (checkedId) {
            case R.id.rb_join_segment:
                joinAllowed = false;
                break;
            case R.id.rb_join_all:
                joinAllowed = true;
                break;
            case R.id.rb_un_free:
                isFree = false;
                break;
            case R.id.rb_free:
                isFree = true;   //免费
                break;
        }
    }

    @Override
    public void onSuccess2(int requestCode, Object bean) {
        switch (requestCode) {
            // Only the reply for request code 10010 is handled. A non-zero resultCode or a reply
            // that parses to null gives no message.
            case 10010:
                BackBean backBean = JsonUtils.fromJson((String) bean, BackBean.class);
                if (backBean != null && backBean.getResultCode() == 0) {
                    // The dialog is created and shown through runOnUiThread, which runs it
                    // directly when the call is already on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSuccessDialog();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Object bean) {

    }
}
