/*
 * Stand-in (stubs/) for the chat UI's conversation list: written from the app's callers. Built
 * in code: one row per conversation of the signed-in user, latest first, with its peer, its last
 * message and its unread count.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    private final List<EMConversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = convertView != null ? (LinearLayout) convertView : newRow(parent.getContext());
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            int unread = conversation.getUnreadMsgCount();
            ((TextView) row.getChildAt(0)).setText(conversation.getUserName() + "\n" + (last == null ? "" : last.getText()));
            TextView badge = (TextView) row.getChildAt(1);
            badge.setText(String.valueOf(unread));
            badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            return row;
        }
    };

    public EaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    /** Reloads the conversations; may be called from any thread. */
    public void refresh() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                conversations.clear();
                conversations.addAll(EMClient.getInstance().chatManager().getAllConversations());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    /**
     * Rows here show only the name, the last text and the unread badge, whereas EaseUI's rows also
     * show an avatar and the message time.
     */
    private static LinearLayout newRow(Context context) {
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        text.setMaxLines(2);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.RED);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        badge.setPadding(padding / 2, 0, padding / 2, 0);
        row.addView(badge);
        return row;
    }
}
