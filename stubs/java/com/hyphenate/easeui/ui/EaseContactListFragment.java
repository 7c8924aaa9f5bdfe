/*
 * Stand-in (stubs/) for the chat UI's contact list fragment: written from the app's callers. The
 * app subclasses it without adding anything and never shows it, so it has no content.
 */
package com.hyphenate.easeui.ui;

public class EaseContactListFragment extends EaseBaseFragment {

    /**
     * Empty here, whereas EaseUI's contact list fragment finds and fills a contact list.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void setUpView() {
    }
}
