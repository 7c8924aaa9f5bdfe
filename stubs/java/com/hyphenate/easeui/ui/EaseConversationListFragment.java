/*
 * Stand-in (stubs/) for the chat UI's conversation list fragment: written from the app's callers.
 * Its view, built in code, is the signed-in user's conversations; it reloads them when shown.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

public class EaseConversationListFragment extends EaseBaseFragment {
    protected EaseConversationList conversationListView;
    private EaseConversationListItemClickListener listItemClickListener;

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conversationListView = new EaseConversationList(getActivity());
        return conversationListView;
    }

    /**
     * Empty here, whereas EaseUI's initView finds the list, the search box and the error bar in
     * its layout.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void setUpView() {
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversationListView.getItem(position));
                }
            }
        });
        conversationListView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /** Reloads the list; may be called from any thread, and before the view exists. */
    public void refresh() {
        EaseConversationList list = conversationListView;
        if (list != null) {
            list.refresh();
        }
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }
}
