/*
 * A footer view that switches a progress bar, error icon and message between idle, loading,
 * no-more and error states. All three constructors end in setup, which inflates the layout and
 * looks up the child views that setState toggles.
 */
package com.syretro.student_service.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syretro.student_service.R;

public class LoadMoreView extends RelativeLayout {
    private TextView messageView;
    private ProgressBar progressBar;
    private ImageView errorIcon;
    private State state = State.NORMAL;

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setup(context);
    }

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setup(Context context) {
        inflate(context, R.layout.view_footer_load_more, this);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        errorIcon = (ImageView) findViewById(R.id.iv_error);
        messageView = (TextView) findViewById(R.id.tv_msg);

        setOnClickListener(null);
    }

    public State getState() {
        return state;
    }

    /**
     * Repeating the current state does nothing; otherwise every child is first reset to
     * message-only, so each case only shows what differs.
     */
    public void setState(State state) {
        if (this.state == state)
            return;
        this.state = state;

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (errorIcon != null) {
            errorIcon.setVisibility(View.GONE);
        }
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
        }

        switch (state) {
            // NORMAL hides the message too, leaving the view blank.
            case NORMAL:
                setOnClickListener(null);
                if (messageView != null)
                    messageView.setVisibility(View.GONE);
                break;
            case LOADING:
                setOnClickListener(null);

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                  messageView.setText("加载中，请稍候...");

                break;
            case NO_MORE:
                setOnClickListener(null);
                messageView.setText("暂无更多");
                break;
            // ERROR is the only state that does not clear the click listener, so a listener set
            // from outside stays active for the retry the message asks for.
            case ERROR:
                if (errorIcon != null) {
                    errorIcon.setVisibility(View.VISIBLE);
                }
                messageView.setText("加载失败，点击重试");
                break;
        }
    }

    public enum State {
        NORMAL, LOADING, NO_MORE, ERROR
    }
}
