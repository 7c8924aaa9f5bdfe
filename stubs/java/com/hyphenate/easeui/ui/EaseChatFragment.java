/*
 * Stand-in (stubs/) for the chat UI's chat fragment: written from the app's callers. Built in
 * code: a title bar, the conversation's messages (own ones on the right) and a text field with a
 * send button. Arguments: "chatType" (1 single, 2 group) and "userId" (the peer or group).
 */
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

public class EaseChatFragment extends EaseBaseFragment {
    protected int chatType;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    private EaseChatFragmentHelper chatFragmentHelper;
    private EMConversation conversation;
    private ListView messageListView;
    private EditText inputView;
    private final List<EMMessage> messages = new ArrayList<>();

    /** Hooks of the chat screen; the fragment calls the ones its screen has. */
    public interface EaseChatFragmentHelper {
        /** Called for each message the user sends, before it is sent. */
        void onSetMessageAttributes(EMMessage message);

        /**
         * This stub never calls this hook, nor onAvatarClick, onAvatarLongClick,
         * onExtendMenuItemClick or onSetCustomChatRowProvider, whereas EaseUI's chat fragment
         * calls each of them from its title bar, avatars, extend menu and row setup.
         */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** Called on a tap on a message. */
        boolean onMessageBubbleClick(EMMessage message);

        /** Called on a long press on a message. */
        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleBar = new EaseTitleBar(getActivity());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageListView = new ListView(getActivity());
        messageListView.setDivider(null);
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputRow = new LinearLayout(getActivity());
        inputView = new EditText(getActivity());
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(getActivity());
        // Only text can be sent here, whereas EaseUI's input menu also sends voice, images and
        // other message kinds.
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(inputView.getText().toString().trim());
            }
        });
        inputRow.addView(sendButton);
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    protected void initView() {
        messageListView.setAdapter(adapter);
        messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleClick(messages.get(position));
                }
            }
        });
        messageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(messages.get(position));
                }
                return true;
            }
        });
    }

    @Override
    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, chatType);
        conversation.markAllMessagesAsRead();
        refreshMessages();
    }

    public void setChatFragmentListener(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    private void sendTextMessage(String text) {
        if (text.isEmpty()) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername, chatType);
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // A send that fails here is dropped before it reaches the conversation, whereas EaseUI's
        // fragment adds the message to the list and marks it as failed.
        if (!EMClient.getInstance().chatManager().sendMessage(message)) {
            Toast.makeText(getActivity(), "未登录聊天服务器，发送失败", Toast.LENGTH_SHORT).show();
            return;
        }
        inputView.setText("");
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, chatType);
        refreshMessages();
    }

    private void refreshMessages() {
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        adapter.notifyDataSetChanged();
        messageListView.setSelection(messages.size() - 1);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            EMMessage message = getItem(position);
            boolean own = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            int padding = (int) (10 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(own ? Gravity.END : Gravity.START);
            row.setTextColor(own ? 0xFF1B5E20 : Color.DKGRAY);
            row.setText(own ? message.getText() : message.getFrom() + ": " + message.getText());
            return row;
        }
    };
}
