/*
 * Shows a popup of up to eleven rows, each with a title, a content text and a container.
 * onCreatePopupView inflates the layout, binds the row views with ButterKnife and collects them
 * into three parallel arrays, where index i is row i + 1. The public setters apply their arguments
 * to those arrays by position. updateViews then shows the popup if it is hidden, so callers set
 * the rows first and show afterward.
 */
package com.syretro.student_service.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syretro.student_service.R;

import unnamed.BasePopupWindow;
import unnamed.RefreshListener;

public class HelpDetailsPopup
        extends BasePopupWindow {

    private View contentView; //总布局
    /**
     * Parallel to contentArray and llArray; initViewArrays builds all three together.
     */
    private TextView[] titleArray;
    private TextView[] contentArray;
    private LinearLayout[] llArray;
    private RefreshListener helpListener;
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
    @BindView(R.id.tv_title_10)
    TextView tvTitle10;
    @BindView(R.id.tv_content_10)
    TextView tvContent10;
    @BindView(R.id.ll_10)
    LinearLayout ll10;
    @BindView(R.id.tv_title_11)
    TextView tvTitle11;
    @BindView(R.id.tv_content_11)
    TextView tvContent11;
    @BindView(R.id.ll_11)
    LinearLayout ll11;

    public HelpDetailsPopup(Activity context) {
        super(context);
        initPopup();
    }

    @Override
    protected Animation initShowAnimation() {
        // Shows with the base class's default scale animation.
        return getDefaultScaleAnimation();
    }

    @Override
    public View getClickToDismissView() {
        // Looked up in contentView, so this needs onCreatePopupView to have run first.
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_help_details_, null);
        // Binding must come before initViewArrays, because the arrays copy the field values at
        // that moment.
        ButterKnife.bind(this, contentView);

        initViewArrays();

        return contentView;
    }


    @Override
    public View initAnimaView() {
        return contentView.findViewById(R.id.root_view);
    }


    private void initPopup() {
        if (contentView != null) {
        }
    }

    private void initViewArrays() {
        // Element 0 is row 1 through element 10 for row 11; the setters rely on this order.
        llArray = new LinearLayout[]{ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10, ll11};
        titleArray = new TextView[]{tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7, tvTitle8, tvTitle9, tvTitle10, tvTitle11};
        contentArray = new TextView[]{tvContent1, tvContent2, tvContent3, tvContent4, tvContent5, tvContent6, tvContent7, tvContent8, tvContent9, tvContent10, tvContent11};
    }

    /**
     * 设置对应行的可见性
     *
     * @param line 依次对应各行，超出行数的部分忽略
     */
    public void setLineVisibility(int... line) {
        // Builds the arrays from the current fields if they are still null.
        if (llArray == null) {
            initViewArrays();
        }
        for(int i = 0; i < line.length; i++) {
            // Arguments past the eleventh are skipped; for example,
            // setLineVisibility(View.VISIBLE, View.GONE) shows row 1, hides row 2 and leaves rows
            // 3 to 11 as they were.
            if(i < llArray.length) {
                // Each value goes straight to View.setVisibility, so it should be VISIBLE,
                // INVISIBLE or GONE.
                llArray[i].setVisibility(line[i]);
            }
        }
    }

    /**
     * 设置对应行的标题
     *
     * @param title 依次对应各行，超出行数的部分忽略
     */
    public void setTitles(String... title) {
        if (titleArray == null) {
            initViewArrays();
        }
        for(int i = 0; i < title.length; i++) {
            if(i < titleArray.length) {
                // Passing three titles sets rows 1 to 3 only; a shorter call never clears the
                // later rows.
                titleArray[i].setText(title[i]);
            }
        }
    }

    /**
     * 设置对应行的内容
     *
     * @param content 依次对应各行，超出行数的部分忽略
     */
    public void setContents(String... content) {
        if (contentArray == null) {
            initViewArrays();
        }
        for(int i = 0; i < content.length; i++) {
            if(i < contentArray.length) {
                // Same positional rule as setTitles: content[i] goes to row i + 1, and extras are
                // skipped.
                contentArray[i].setText(content[i]);
            }
        }
    }

    /**
     * Shows the rows as the setters left them: opens the popup if it is not showing yet.
     */
    public void updateViews() {
        if (!isShowing()) {
            // The setters change the views directly, so a popup that is already showing needs no
            // refresh here.
            show();
        }
    }

}
