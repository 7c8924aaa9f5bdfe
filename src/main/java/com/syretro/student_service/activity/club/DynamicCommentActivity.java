/*
 * Shows one club post with its comments, and lets the user like the post, add a comment or delete
 * a comment. initData reads the post id from the intent extras, builds the comment list with the
 * post as a header row, and requests the details. Each server reply arrives in onSuccess2, keyed
 * by a request code. A successful like, comment or delete reloads the details, so the header and
 * the list are redrawn from the 10094 reply. commentList is shared with CommentAdapter and is only
 * changed inside runOnUiThread blocks.
 */
package com.syretro.student_service.activity.club;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syretro.student_service.R;
import com.syretro.student_service.base.BaseActivity;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.DynamicCommentBean;
import com.syretro.student_service.widget.CircleImageView;
import com.syretro.student_service.widget.CustomGridManager;
import com.syretro.student_service.widget.ImagePopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseView;
import unnamed.ClubApi;
import unnamed.ClickGuard;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.BaseRecyclerAdapter;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import unnamed.TipViewHolder;
import unnamed.UserPrefs;

public class DynamicCommentActivity extends BaseActivity implements BaseView {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_dynamic_comment)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_send)
    ImageView ivSend;

    private ClubApi presenter;
    private FragmentActivity activity;

    /**
     * Post id taken from the "id" extra; an empty value means none was given. It is sent with the
     * detail, like and comment requests.
     */
    private String dynamicId = "";
    private View headerView;//头布局
    private View emptyView;//空的布局
    //头布局控件
    private CircleImageView headerAvatar;//头像
    private TextView headerNick;//昵称
    private TextView headerDate;//发布日期
    private TextView headerSchool;//学校
    private TextView headerContent;//内容
    private RecyclerView headerImgList;//图片布局
    private TextView headerCommentCount;//评论数量
    private ImageView headerCommentIcon;//评论图标
    private TextView headerFavourCount;//赞数量
    private ImageView headerFavourIcon;//赞图标

    private CommentAdapter commentAdapter = null;
    /**
     * Backing list handed to CommentAdapter at construction. The adapter reads this same instance,
     * so updates must change its contents in place rather than assign a new list.
     */
    private List<DynamicCommentBean.ItemListBean.CommentListBean> commentList = new ArrayList<>();
    private BaseRecyclerAdapter<String> imageAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_comment;
    }

    @Override
    public void initData() {
        activity = this;
        presenter = new ClubApi(this);
        Bundle bundle = getIntent().getExtras();
        dynamicId = bundle.getString("id", "");
        // finish() only asks the activity to close and does not return from this method, so
        // initAdapter below still runs in both branches.
        if (CollectionUtils.isEmpty(dynamicId)) {
            ToastUtils.showShort("未知错误！");
            finish();
        } else {
            presenter.loadDynamicDetails(getToken(), dynamicId);
        }
        initAdapter();
    }

    /**
     * 初始化评论adapter
     */
    private void initAdapter() {
        // Both views are inflated against the list's parent so they get matching layout params.
        // attachToRoot is false because the adapter inserts the header itself.
        headerView = LayoutInflater.from(activity).inflate(R.layout.head_dynamic_comment, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView = LayoutInflater.from(activity).inflate(R.layout.view_comment_null, (ViewGroup) mRecyclerView.getParent(), false);
        // The header's child views must be looked up before any reply reaches bindHeader, which
        // writes into them.
        bindHeaderViews();
        commentAdapter = new CommentAdapter(R.layout.item_dynamic_comment, commentList);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // The header becomes the first row of the RecyclerView, above all comments.
        commentAdapter.addHeaderView(headerView);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        mRecyclerView.setAdapter(commentAdapter);
        // Child clicks come only from views registered with addOnClickListener in
        // CommentAdapter.convertComment, and the delete icon is the only one registered.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_iv_delete:
                        // The numeric comment id is turned into a string for the request. The
                        // reply arrives as code 10095, which reloads the details on success.
                        presenter.deleteDynamicComment(commentList.get(position).getCommentId() + "");
                        break;
                }
            }
        });
    }

    /**
     * 绑定头布局的控件
     */
    private void bindHeaderViews() {
        headerAvatar = (CircleImageView) headerView.findViewById(R.id.item_image);
        headerNick = (TextView) headerView.findViewById(R.id.item_tv_nick);
        headerDate = (TextView) headerView.findViewById(R.id.item_tv_date);
        headerSchool = (TextView) headerView.findViewById(R.id.item_tv_school);
        headerContent = (TextView) headerView.findViewById(R.id.item_tv_content);
        headerImgList = (RecyclerView) headerView.findViewById(R.id.item_rv_img);
        headerCommentCount = (TextView) headerView.findViewById(R.id.item_tv_comment);
        headerCommentIcon = (ImageView) headerView.findViewById(R.id.item_iv_comment);
        headerFavourCount = (TextView) headerView.findViewById(R.id.item_tv_favour);
        headerFavourIcon = (ImageView) headerView.findViewById(R.id.item_iv_favour);
    }

    /**
     * 给头布局填充数据
     */
    private void bindHeader(final DynamicCommentBean.ItemListBean item) {
        // Runs on every 10094 reply, so the header is rebuilt on each reload. The like icon's
        // click listener is replaced each time with one that captures the newest item.
        ImageLoader2.with(activity)
                .load(item.getPhoto())
                .skipMemoryCache(true)
                .centerCrop()
                .override(960, 540)
                .dontAnimate()
                .placeholder(R.mipmap.errorholder_mini)
                .into(headerAvatar);
        headerNick.setText(item.getNickName());
        headerDate.setText(item.getDate());
        headerSchool.setText(item.getSchool());
        headerContent.setText(item.getContent());
        headerCommentCount.setText(item.getComment() + "");
        headerFavourCount.setText(item.getFavour() + "");
        // isFavour 1 means the user already liked the post: it shows the filled icon, and a tap
        // only shows a toast. Any other value shows the other icon, and a tap sends a like that is
        // answered by code 10092.
        if (item.getIsFavour() == 1) {
            headerFavourIcon.setImageResource(R.mipmap.jlb_dz1);
        } else {
            headerFavourIcon.setImageResource(R.mipmap.jlb_dz2);
        }
        headerFavourIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getIsFavour() == 1) {
                    ToastUtils.showShort("您已经点过赞啦^-^");
                } else {
                    presenter.favourDynamic(getToken(), item.getId());
                }
            }
        });
        // The image grid is only set up when the post has images. It uses three columns, and
        // tapping a cell opens an ImagePopup with that image's URL.
        if (CollectionUtils.hasItems(item.getImg())) {
            imageAdapter = new BaseRecyclerAdapter<String>(activity, item.getImg()) {
                @Override
                protected int getLayoutId(int viewType) {
                    return R.layout.item_dynamic_img;
                }

                @Override
                protected void convert(TipViewHolder holder, int position, String data) {
                    holder.setImage(DynamicCommentActivity.this.activity, R.id.iv_img, data);
                }
            };
            CustomGridManager manager = new CustomGridManager(activity, 3);
            headerImgList.setLayoutManager(manager);
            headerImgList.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, TipViewHolder holder, int position) {
                    new ImagePopup(activity, item.getImg().get(position)).show();
                }
            });
        }
    }

    /**
     * Both icons share this handler. ClickGuard.isRepeatedClick drops taps that follow the
     * previous one too closely, so a double tap on send posts one comment.
     */
    @OnClick({R.id.iv_back, R.id.iv_send})
    public void onViewClicked(View view) {
        if (!ClickGuard.isRepeatedClick()) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_send:
                    // Empty input is rejected before any request. The text stays in the box until
                    // a successful 10093 reply clears it.
                    if (CollectionUtils.isNotEmpty(etComment.getText().toString())) {
                        presenter.commentDynamic(getToken(), dynamicId, etComment.getText().toString());
                    } else {
                        ToastUtils.showShort("请输入评论内容！");
                    }
                    break;
            }
        }
    }

    @Override
    public void onSuccess2(int code, Object object) {
        switch (code) {
            case 10092:
                final BackBean favour = JsonUtils.fromJson((String) object, BackBean.class);
                if (null != favour && favour.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("点赞成功！");
                            // Reloading the details brings the new like count and icon from the
                            // server instead of changing them locally.
                            presenter.loadDynamicDetails(getToken(), dynamicId);
                        }
                    });
                } else {
                    ToastUtils.showShort("点赞失败！");
                }
                break;
            case 10093:
                final BackBean comment = JsonUtils.fromJson((String) object, BackBean.class);
                if (null != comment && comment.getResultCode() == 0) {
                    //评论成功
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("发表评论成功！");
                            // The input is cleared only after the server accepted the comment, so
                            // a failed send keeps the text for another try.
                            etComment.getText().clear();
                            presenter.loadDynamicDetails(getToken(), dynamicId);
                        }
                    });
                } else {
                    ToastUtils.showShort("评论失败！");
                }
                break;
            //动态详情
            case 10094:
                final DynamicCommentBean result = JsonUtils.fromJson((String) object, DynamicCommentBean.class);
                // A resultCode of 0 means success. On any other code the list is emptied, but the
                // header is still rebound from the returned itemList when one is present.
                if (null != result && result.getResultCode() == 0) {
                    // Comments are first copied into a local list. commentList itself is changed
                    // only inside the posted Runnable, on the same thread where the adapter reads
                    // it.
                    final List<DynamicCommentBean.ItemListBean.CommentListBean> comments = new ArrayList<>();
                    if (CollectionUtils.hasItems(result.getItemList().getComment_list())) {
                        comments.addAll(result.getItemList().getComment_list());
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clear followed by addAll replaces the contents of the very list the
                            // adapter holds. The header is rebound before notifyDataSetChanged so
                            // that one redraw shows both.
                            if (commentList.size() > 0) {
                                commentList.clear();
                            }
                            commentList.addAll(comments);
                            bindHeader(result.getItemList());
                            commentAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (commentList.size() > 0) {
                                commentList.clear();
                            }
                            if (null != result && null != result.getItemList()) {
                                bindHeader(result.getItemList());
                            }
                            commentAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10095:
                final BackBean backBean = JsonUtils.fromJson((String) object, BackBean.class);
                if (null != backBean && backBean.getResultCode() == 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("删除评论成功！");
                            presenter.loadDynamicDetails(getToken(), dynamicId);
                        }
                    });
                } else {
                    ToastUtils.showShort("删除失败！");
                }
                break;
        }
    }

    /**
     * Failures are ignored: no toast is shown and nothing is reloaded.
     */
    @Override
    public void onFailure(int code, Object object) {
    }

    /**
     * 获取token
     */
    private String getToken() {
        // Returns the user id stored in UserPrefs. Every request here receives this value as its
        // token argument.
        return new UserPrefs(this).getUserId();
    }

    /**
     * Binds one comment row: avatar, nick, date, school and text. The delete icon is registered
     * for child clicks so that taps reach the listener set in initAdapter.
     */
    static class CommentAdapter extends BaseQuickAdapter<DynamicCommentBean.ItemListBean.CommentListBean, BaseViewHolder> {

        public CommentAdapter(@LayoutRes int layoutResId, @Nullable List<DynamicCommentBean.ItemListBean.CommentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicCommentBean.ItemListBean.CommentListBean item) {
            convertComment(helper, item);
        }

        protected void convertComment(BaseViewHolder helper, DynamicCommentBean.ItemListBean.CommentListBean item) {
            // The avatar is cropped to 200x200 and skips the memory cache, with a placeholder
            // shown until it loads.
            ImageLoader2.with(mContext)
                    .load(item.getPhoto())
                    .skipMemoryCache(true)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.mipmap.errorholder_mini)
                    .into((ImageView) helper.getView(R.id.item_image));
            helper.setText(R.id.item_tv_nick, item.getNickName());
            helper.setText(R.id.item_tv_date, item.getDate());
            helper.setText(R.id.item_tv_school, item.getSchool());
            helper.setText(R.id.item_tv_content, item.getContent());
            // Visibility is set in both branches because rows are recycled. A row reused from a
            // comment of type 0 would otherwise keep showing its delete icon.
            if (item.getType() == 0) {
                helper.setVisible(R.id.item_iv_delete, true);
            } else {
                helper.setVisible(R.id.item_iv_delete, false);
            }
            helper.addOnClickListener(R.id.item_iv_delete);
        }
    }
}
