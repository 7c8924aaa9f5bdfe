/*
 * Lets a user post a text-and-photo update for the club whose id comes in the launching intent.
 * Photos are chosen in the image-selector screen, gathered in selectedPaths and shown by a grid
 * adapter. The adapter's callbacks either open the selector or remove a photo. The send tap turns
 * the paths into files and passes them, with the text, to ClubApi, which gets this activity as its
 * BaseView. onSuccess2 parses the JSON reply and either closes the screen or shows a failure
 * toast.
 */
package com.syretro.student_service.activity.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.widget.CustomGridManager;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import unnamed.FileUtil;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.PhotoGridAdapter;
import unnamed.UserPrefs;

public class ReleaseDynamicActivity extends BaseActivity implements BaseView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_release_dynamic)
    RecyclerView mRecyclerView;
    private FragmentActivity activity;
    private PhotoGridAdapter adapter = null;
    private static final int REQUEST_IMAGE = 0x300;
    /**
     * Upper limit on photos per post. It is set on the adapter, and at each selector launch it is
     * reduced by the photos already chosen.
     */
    private int maxCount = 9;
    /**
     * Local paths chosen so far, in selection order; both the adapter list and the uploaded files
     * come from this list.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private List<File> imageFiles = new ArrayList<>();
    private ClubApi presenter;
    private int dynamicId = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    public void initData() {
        activity = this;
        presenter = new ClubApi(this);
        dynamicId = getIntent().getExtras().getInt("id", -1);
        // A missing or -1 id shows an error toast and calls finish. finish() does not return
        // early, so setupRecycler still runs before the activity goes away.
        if (dynamicId == -1) {
            ToastUtils.showShort("未知错误");
            this.finish();
        }
        setupRecycler();
    }

    private void setupRecycler() {
        CustomGridManager manager = new CustomGridManager(this, 4,1,false);
        mRecyclerView.setLayoutManager(manager);
        adapter = new PhotoGridAdapter(this, adapterListener);
        adapter.setMaxCount(maxCount);
        mRecyclerView.setAdapter(adapter);
    }

    private PhotoGridAdapter.OnItemActionListener adapterListener = new PhotoGridAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int which, int position) {
            // which selects the action: 0 opens the selector to add photos, and 1 removes the
            // photo at position.
            switch (which) {
                //添加图片
                case 0:
                    // The selector may return only as many photos as there are free slots: with 9
                    // allowed and 3 chosen, maxNum is 6. Results come back through
                    // onActivityResult under REQUEST_IMAGE.
                    ImgSelConfig config = new ImgSelConfig.Builder(activity, imageLoader)
                            .multiSelect(true)
                            .rememberSelected(false)
                            .btnBgColor(Color.parseColor("#2ABAFF"))
                            .btnTextColor(Color.WHITE)
                            .statusBarColor(Color.parseColor("#2ABAFF"))
                            .backResId(R.mipmap.ic_arrow_back)
                            .title("图片")
                            .titleColor(Color.WHITE)
                            .titleBgColor(Color.parseColor("#2ABAFF"))
                            .needCamera(true)
                            .maxNum(maxCount - selectedPaths.size())
                            .build();
                    ImgSelActivity.startActivity(activity, config, REQUEST_IMAGE);
                    break;
                case 1:
                    Log.i("删除的下标---->", position + "");
                    if (selectedPaths.size() >= position) {
                        selectedPaths.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    private ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoader2.with(context).load(path).skipMemoryCache(true).into(imageView);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's request is accepted, and only with RESULT_OK and a non-empty "result"
        // list; a cancelled selector leaves the selection unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null
                && CollectionUtils.isNotEmpty(data.getStringArrayListExtra("result"))) {
            ArrayList<String> resultList = data.getStringArrayListExtra("result");
            // New picks are appended, so repeated visits to the selector build up one list; the
            // whole adapter is then refreshed.
            selectedPaths.addAll(resultList);
            adapter.setList(selectedPaths);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_send})
    public void onViewClicked(View view) {
        // A tap that ClickGuard reports as repeated is ignored, for both back and send.
        if (ClickGuard.isRepeatedClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_send:
                // Sending needs at least one photo or some text; with neither, the tap does
                // nothing and no message is shown.
                if (!CollectionUtils.hasItems(selectedPaths) && !CollectionUtils.isNotEmpty(etContent.getText().toString())) {
                    return;
                }
                // The club id is sent as a string, the text as typed, and the photo files are
                // rebuilt from the paths selected at this moment.
                presenter.issueClubDynamic(getLoginUserId(), dynamicId + "", etContent.getText().toString(), buildImageFiles());
                break;
        }
    }

    private List<File> buildImageFiles() {
        // A fresh list on each call, so the files match the current paths exactly and in the same
        // order.
        imageFiles = new ArrayList<>();
        for (int i = 0; i < selectedPaths.size(); i++) {
            imageFiles.add(FileUtil.toFile(selectedPaths.get(i)));
        }
        return imageFiles;
    }

    private String getLoginUserId() {
        return new UserPrefs(this).getUserId();
    }

    @Override
    public void onSuccess2(int requestCode, Object bean) {
        switch (requestCode) {
            // Only the reply for request code 10091 is handled; other codes fall through with no
            // effect.
            case 10091:
                BackBean backBean = JsonUtils.fromJson((String) bean, BackBean.class);
                // A resultCode of 0 counts as success; a reply that parses to null is treated like
                // a failure and gets the failure toast.
                if (backBean != null && backBean.getResultCode() == 0) {
                    ToastUtils.showShort("发布动态成功！");
                    // finish is posted through runOnUiThread, which runs it at once when the call
                    // is already on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
                } else {
                    ToastUtils.showShort("发布失败！");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, Object bean) {

    }
}
