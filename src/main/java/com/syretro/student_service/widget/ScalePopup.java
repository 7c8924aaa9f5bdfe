/*
 * Builds a popup window of nine title and content rows plus a submit button, shown with a scale
 * animation. createContentView inflates the help-details layout, binds the annotated fields
 * through ButterKnife, and gathers the rows into three arrays. The setters fill or show rows in
 * argument order through those arrays. A tap on submit is passed to the RefreshListener set by
 * setOnButtonClickListener. getClickToDismissView and getRootView look views up in contentView, so
 * they depend on createContentView having run.
 */
package com.syretro.student_service.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syretro.student_service.R;

import unnamed.BasePopupWindow;
import unnamed.RefreshListener;

public class ScalePopup extends BasePopupWindow implements View.OnClickListener{

    @BindView(R.id.tv_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_content_1)
    TextView tvContent1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_content_2)
    TextView tvContent2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_title_3)
    TextView tvTitle3;
    @BindView(R.id.tv_content_3)
    TextView tvContent3;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tv_title_4)
    TextView tvTitle4;
    @BindView(R.id.tv_content_4)
    TextView tvContent4;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.tv_title_5)
    TextView tvTitle5;
    @BindView(R.id.tv_content_5)
    TextView tvContent5;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    @BindView(R.id.tv_title_6)
    TextView tvTitle6;
    @BindView(R.id.tv_content_6)
    TextView tvContent6;
    @BindView(R.id.ll_6)
    LinearLayout ll6;
    @BindView(R.id.tv_title_7)
    TextView tvTitle7;
    @BindView(R.id.tv_content_7)
    TextView tvContent7;
    @BindView(R.id.ll_7)
    LinearLayout ll7;
    @BindView(R.id.tv_title_8)
    TextView tvTitle8;
    @BindView(R.id.tv_content_8)
    TextView tvContent8;
    @BindView(R.id.ll_8)
    LinearLayout ll8;
    @BindView(R.id.tv_title_9)
    TextView tvTitle9;
    @BindView(R.id.tv_content_9)
    TextView tvContent9;
    @BindView(R.id.ll_9)
    LinearLayout ll9;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private View contentView;
    private RefreshListener listener;
    /**
     * Parallel arrays: index i in each holds the views of row i + 1.
     */
    private LinearLayout[] itemLayouts;
    private TextView[] titleViews;
    private TextView[] contentViews;

    public ScalePopup(Activity context) {
        super(context);
        checkViewReady();
    }

    @Override
    protected Animation createShowAnimation() {
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View createContentView() {
        contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_help_details, null);
        // Binding must come before initViewArrays, which reads the bound fields; built earlier,
        // the arrays would hold nulls.
        ButterKnife.bind(this, contentView);
        initViewArrays();
        return contentView;
    }

    @Override
    public View getRootView() {
        return contentView.findViewById(R.id.root_view);
    }


    private void checkViewReady() {
        if (contentView != null) {

        }
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if (listener!=null){
            listener.refresh();
        }
    }

    private void initViewArrays() {
        // A view holds one click listener, so this replaces the one installed during binding, and
        // submit taps reach onClick instead of onViewClicked; either path calls listener.refresh
        // once per tap.
        tvSubmit.setOnClickListener(this);
        itemLayouts = new LinearLayout[]{ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8,ll9};
        titleViews = new TextView[]{tvTitle1,tvTitle2,tvTitle3,tvTitle4,tvTitle5,tvTitle6,tvTitle7,tvTitle8,tvTitle9};
        contentViews = new TextView[]{tvContent1,tvContent2,tvContent3,tvContent4,tvContent5,tvContent6,tvContent7,tvContent8,tvContent9};
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the submit button is registered with this listener, so other ids fall through.
            case R.id.tv_submit:
                if (listener!=null){
                    listener.refresh();
                }
                break;
        }
    }

    /**
     * Applies View visibility constants to rows in order; rows past the last argument keep their
     * state. Example: (VISIBLE, GONE) shows row 1, hides row 2 and leaves rows 3 to 9 unchanged.
     */
    public void setItemVisibilities(int... visibilities){
        if (itemLayouts==null)initViewArrays();
        if (visibilities.length<=9){
            for (int i = 0; i < visibilities.length; i++) {
                itemLayouts[i].setVisibility(visibilities[i]);
            }
        } else {
            for (int i = 0; i < 8; i++) {
                itemLayouts[i].setVisibility(visibilities[i]);
            }
        }


    }

    /**
     * Sets row titles in argument order, up to nine; an empty call changes nothing.
     */
    public void setTitles(String... titles){
        if (titleViews==null)initViewArrays();
        if (titles.length<=9){
            for (int i = 0; i < titles.length; i++) {
                titleViews[i].setText(titles[i]);
            }
        } else {
            for (int i = 0; i < 8; i++) {
                titleViews[i].setText(titles[i]);
            }
        }
    }

    /**
     * Same positional rule as setTitles, applied to the content texts.
     */
    public void setContents(String... contents){
        if (contentViews==null)initViewArrays();
        if (contents.length<=9){
            for (int i = 0; i < contents.length; i++) {
                contentViews[i].setText(contents[i]);
            }
        } else {
            for (int i = 0; i < 8; i++) {
                contentViews[i].setText(contents[i]);
            }
        }
    }

    /**
     * Replaces any earlier listener; null makes submit taps do nothing.
     */
    public void setOnButtonClickListener(RefreshListener listener){
        this.listener = listener;
    }

}
