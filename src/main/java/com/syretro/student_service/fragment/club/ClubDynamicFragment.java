/*
 * Shows one club's posts in a vertical list and lets the user favour a post or open its comment
 * screen. The club id comes from the host ClubDetailsActivity in onAttach, then initView asks
 * ClubApi for the posts and builds the adapter. Replies are handled in onSuccess2, keyed by an int
 * tag. A successful ClubDynamicBean reply refills dataList and redraws the list. A successful
 * favour reply shows a toast and requests the whole list again, so counts and icons come from the
 * server instead of being edited locally.
 */
package com.syretro.student_service.fragment.club;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.club.ClubDetailsActivity;
import com.syretro.student_service.activity.club.DynamicCommentActivity;
import com.syretro.student_service.base.BaseFragment;
import com.syretro.student_service.bean.BackBean;
import com.syretro.student_service.bean.ClubDynamicBean;
import com.syretro.student_service.widget.CustomGridManager;
import com.syretro.student_service.widget.CustomLinearLayoutManager;
import com.syretro.student_service.widget.ImagePopup;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseView;
import unnamed.ClickGuard;
import unnamed.ClubApi;
import unnamed.CollectionUtils;
import android.support.v7.widget.DividerItemDecoration;
import unnamed.ImageLoader2;
import unnamed.JsonUtils;
import unnamed.TipViewHolder;
import unnamed.UserPreferences;

/***
 *  社团动态fragment
 */
public class ClubDynamicFragment extends BaseFragment implements BaseView{

    /**
     * Stays -1 until onAttach copies the host's club id, and initView treats -1 as having no id
     * and skips the request.
     */
    private int clubId = -1;

    /**
     * Created in initView with this fragment as the BaseView, so onSuccess2 and onFailure are the
     * callbacks it is given.
     */
    private ClubApi dynamicPresenter;

    @BindView(R.id.rv_club_dynamic)
    RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<ClubDynamicBean.ItemListBean> adapter = null;
    /**
     * The list handed to the adapter when it is built. onSuccess2 refills this same object in
     * place rather than assigning a new list, and the click handlers look up post ids in it by
     * position.
     */
    private List<ClubDynamicBean.ItemListBean> dataList = new ArrayList<>();
    private View emptyView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a ClubDetailsActivity, and any other host throws
        // ClassCastException here.
        clubId = ((ClubDetailsActivity)context).getClubId2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_dynamic;
    }

    @Override
    protected void initView(View view) {
        dynamicPresenter = new ClubApi(this);
        // With no club id only a toast is shown and the list stays empty, but the adapter is still
        // set up below.
        if(clubId == -1){
            //未获取到社团id
            ToastUtils.showShort("\u672a\u77e5\u9519\u8bef\uff01");
        }else {
            //请求联网
            dynamicPresenter.loadClubDynamics(getUserId(), clubId + "");
        }

        //创建适配器
        setupAdapter();

    }

    private void setupAdapter(){
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_data_empty,
                (ViewGroup) mRecyclerView.getParent(), false);

        adapter = new BaseRecyclerAdapter<ClubDynamicBean.ItemListBean>(getActivity(), dataList) {
            @Override
            protected int getLayoutId(int viewType) {
                return R.layout.item_club_dynamic;
            }

            @Override
            protected void convert(TipViewHolder holder, final int position, final ClubDynamicBean.ItemListBean item) {
                holder.setImage(getActivity(), R.id.item_image, item.getPhoto());    //头像
                holder.setText(R.id.item_tv_nick, (CharSequence) item.getNickName());   //昵称
                holder.setText(R.id.item_tv_date, (CharSequence) item.getDate());        //日期
                holder.setText(R.id.item_tv_school, (CharSequence) item.getSchool());    //书院
                holder.setText(R.id.item_tv_content, (CharSequence) item.getContent());  //动态内容
                // Concatenating with an empty string turns the numeric count into text, so a count
                // of 12 is shown as "12".
                holder.setText(R.id.item_tv_comment, (CharSequence)(""+item.getComment()));   //评论数
                holder.setText(R.id.item_tv_favour, (CharSequence)(""+item.getFavour()));     //点赞数

                //显示是否点赞
                if (item.getIsFavour() == 1){
                    holder.setImageResource(R.id.item_iv_favour,R.mipmap.jlb_dz1);
                }else {
                    holder.setImageResource(R.id.item_iv_favour,R.mipmap.jlb_dz2);
                }

                //点赞
                holder.setOnClickListener(R.id.item_iv_favour, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns at once when ClickGuard reports a repeated click, so a quick
                        // double tap does not send two favour requests.
                        if(ClickGuard.isRepeatedClick()) return;
                        // The same isFavour value of 1 that picked the jlb_dz1 icon above blocks a
                        // second request here and only shows a toast.
                        if(item.getIsFavour() == 1){
                            ToastUtils.showShort("\u60a8\u5df2\u7ecf\u70b9\u8fc7\u8d5e\u5566^-^");
                        }else {
                            // The item is not changed locally, so its icon and count update only
                            // after onSuccess2 reloads the list.
                            dynamicPresenter.favourDynamic(getUserId(), item.getId());
                        }
                    }
                });

                //跳转到动态评论页面
                holder.setOnClickListener(R.id.item_iv_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ClickGuard.isRepeatedClick()) return;
                        Bundle bundle = new Bundle();
                        // The post id goes to DynamicCommentActivity as a String extra under "id",
                        // and the row click below sends the same extra.
                        bundle.putString("id", item.getId());
                        startActivity(new Intent(getActivity(),DynamicCommentActivity.class).putExtras(bundle));
                    }
                });

                //配置图片
                CustomGridManager imageManager = new CustomGridManager(getActivity(), 3);
                //设置图片空间内嵌套的图片适配器
                if (CollectionUtils.isNotEmpty(item.getImg())) {
                    // A nested adapter is attached only when the post has images. The else branch
                    // clears the nested RecyclerView's adapter because RecyclerView reuses row
                    // views, and a reused row would otherwise keep showing the previous post's
                    // images.
                    holder.setChildAdapter(R.id.item_rv_img,
                            imageManager,
                            new BaseRecyclerAdapter<String>(getActivity(), dataList.get(position).getImg()) {
                                @Override
                                protected int getLayoutId(int viewType) {
                                    return R.layout.item_dynamic_img;
                                }

                                @Override
                                protected void convert(TipViewHolder holder, int imgPosition, String imageUrl) {
                                    // The nested list's size comes from getImg(), but each cell
                                    // loads the entry at the same index of getMiniName(), so this
                                    // relies on getMiniName() holding an entry for every index of
                                    // getImg(). Memory caching is skipped for these loads.
                                    ImageLoader2.with(getActivity())
                                            .load(item.getMiniName().get(imgPosition))
                                            .skipMemoryCache(true)
                                            .dontAnimate()
                                            .centerCrop()
                                            .placeholder(R.mipmap.placeholder)
                                            .error(R.mipmap.errorholder)
                                            .into((ImageView) holder.getView(R.id.iv_img));
                                }
                            },
                            position,
                            new BaseRecyclerAdapter.OnChildItemClickListener() {
                                // innerPosition indexes getImg(), so tapping the second cell opens
                                // getImg().get(1) in an ImagePopup. outerPosition is not used.
                                @Override
                                public void onChildItemClick(View view,
                                                 TipViewHolder holder,
                                                 int innerPosition,
                                                 int outerPosition) {
                                    //放大查看大图的Popup
                                    new ImagePopup(getActivity(), item.getImg().get(innerPosition)).show();
                                }
                            });
                } else {
                    ((RecyclerView) holder.getView(R.id.item_rv_img)).setAdapter(null);
                }
            }
        };


        //设置item的点击事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View rootView, TipViewHolder holder, int position) {
                if(ClickGuard.isRepeatedClick()) return;
                Bundle bundle = new Bundle();
                bundle.putString("id", dataList.get(position).getId());
                startActivity(new Intent(getActivity(),DynamicCommentActivity.class).putExtras(bundle));
            }
        });

        //设置RecyclerView的布局管理器
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager is vertical. The divider added next is built with orientation 1, the
        // value of DividerItemDecoration.VERTICAL, so lines are drawn between rows.
        mRecyclerView.setLayoutManager(layoutManager);

        //配置分隔线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity() , 1));

        //设置适配器
        mRecyclerView.setAdapter(adapter);
    }


    /***
     * 返回当前用户id
     */
    private  String getUserId(){
        // Builds a new UserPreferences on each call, so the id is read again for every request and
        // click.
        return new UserPreferences(getActivity()).getUserId();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //请求结果回调
    @Override
    public void onSuccess2(int tag, Object res) {
        final Activity host = getActivity();
        // After the fragment is detached getActivity() returns null, so late replies are dropped
        // here instead of failing on host.runOnUiThread.
        if (host == null) return;
        switch (tag){
            case 10090:
                // The reply is expected to be a JSON string, and the cast throws
                // ClassCastException for any other type.
                final ClubDynamicBean bean =
                        JsonUtils.fromJson((String)res,ClubDynamicBean.class);
                // Only a non-null bean with result code 0 refreshes the list. A parse failure or
                // any other code leaves the current rows as they are and shows nothing.
                if(bean!=null && bean.getResultCode() == 0){
                    // The result may arrive off the main thread, so the list is refilled and the
                    // adapter notified on the UI thread.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //列表刷新
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }
                            // Clearing before addAll replaces the rows instead of appending them,
                            // so a reload after a favour does not duplicate posts.
                            // notifyDataSetChanged then rebinds every row.
                            dataList.addAll(bean.getItemList());
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 10092:
                BackBean bean2 =
                        JsonUtils.fromJson((String)res,BackBean.class);
                //点赞成功后刷新列表
                if(bean2!=null && bean2.getResultCode() == 0){
                    // The list is fetched again with the same user and club id as in initView,
                    // rather than the favoured item being patched locally.
                    host.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("\u70b9\u8d5e\u6210\u529f\uff01");
                            //刷新列表
                            dynamicPresenter.loadClubDynamics(getUserId(), clubId + "");
                        }
                    });
                }else {
                    // This branch also runs when the reply failed to parse and bean2 is null.
                    ToastUtils.showShort("\u70b9\u8d5e\u5931\u8d25\uff01");
                }
                break;

            // Replies with any other tag are ignored.
            default:
                break;
        }
    }

    @Override
    public void onFailure(int tag, Object res) {

    }
}
