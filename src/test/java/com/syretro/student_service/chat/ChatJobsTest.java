/*
 * Drives the app under Robolectric through its chat screens against the Hyphenate chat client,
 * with AppRun handling sign-in, taps, idling and screen launches. Each test starts from a fresh
 * AppRun with the service chat account already made. tearDown logs the chat client out before
 * stopping the app, so the next test begins with no chat session. The first test sends a message
 * from a chat screen reached through the home grid, then checks the chat tab's conversation row
 * and the intent its tap starts. The second has SERVICE send a message before the user signs in,
 * then checks the unread badge, the row's count and that opening the chat clears the count.
 */
package com.syretro.student_service.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.syretro.student_service.AppRun;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.widget.BadgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat: a message written from a "chat" button is kept and listed in the chat tab, and a message
 * waiting for the user arrives unread at sign-in, counted on the tab and listed with its count.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /** The service account that the app's "chat" buttons write to. */
    private static final String SERVICE = "10000";
    /**
     * Made anew for each test and stopped in tearDown, after the chat logout.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // The service account must exist before any user can chat with it; account() lets it
        // already exist from an earlier test in the same process.
        account(SERVICE, "service1");
    }

    @After
    public void tearDown() throws Exception {
        // Logging out first leaves no chat session for the next test's sign-in, or for its own
        // login as SERVICE.
        EMClient.getInstance().logout(true, null);
        app.stop();
    }

    @Test
    public void messageFromChatButtonIsKeptAndListedInChatTab() throws Exception {
        Activity main = signIn("13900004001");
        GridView grid = main.findViewById(R.id.gv_column);
        // The idle lets the grid fill before getChildAt(0) is read for the tap.
        AppRun.idle(1100);
        AppRun.tap(grid.getChildAt(0));
        // started() skips intents with no component, such as a permission request, so the first
        // real screen the grid item opened is the one launched.
        Activity party = AppRun.start(started(main));
        AppRun.idle(1100);
        AppRun.tap(party.findViewById(R.id.ll_birth));
        // Each tap is followed by AppRun.next on the screen just tapped, to get the screen it
        // opened.
        Activity custom = AppRun.next(party);
        AppRun.tap(custom.findViewById(R.id.ll_go_im));
        Activity chat = AppRun.next(custom);
        assertTrue(chat instanceof HXChatActivity);
        AppRun.idle(300);
        ((EditText) find(chat.getWindow().getDecorView(), EditText.class)).setText("请问场地还有吗");
        // Widgets are found by type from the decor view: the first EditText and the first Button
        // in depth-first order serve as input and send.
        AppRun.tap(find(chat.getWindow().getDecorView(), Button.class));
        AppRun.idle(300);
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        // Exactly one message, the one just sent, read back as an EMMessage from the adapter.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("请问场地还有吗", ((EMMessage) messages.getAdapter().getItem(0)).getText());

        // Back on the main screen, the rb_im tab puts its content into R.id.replace, which is
        // where the conversation list is searched for.
        AppRun.tap(main.findViewById(R.id.rb_im));
        AppRun.idle(300);
        ListView conversations = find(main.findViewById(R.id.replace), ListView.class);
        assertEquals(1, conversations.getAdapter().getCount());
        View row = conversations.getChildAt(0);
        // The row's first child shows the peer id and the last message on two lines; the second
        // child, the unread count, is GONE because the user's own message is not unread.
        assertEquals(SERVICE + "\n请问场地还有吗", ((TextView) ((LinearLayout) row).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, ((LinearLayout) row).getChildAt(1).getVisibility());
        AppRun.tap(row);
        // Tapping the row reopens the chat with the service account; type and chatType must both
        // be 1, and the -1 defaults would reveal a missing extra.
        Intent reopened = started(main);
        assertEquals(HXChatActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals(1, reopened.getIntExtra("type", -1));
        assertEquals(1, reopened.getIntExtra("chatType", -1));
        assertEquals(SERVICE, reopened.getStringExtra("userId"));
    }

    @Test
    public void waitingMessageArrivesUnreadAtSignInAndIsCountedUntilRead() throws Exception {
        String mobile = "13900004002";
        account(mobile, "secret1");
        // The service desk answers while the user is away.
        EMClient.getInstance().login(SERVICE, "service1", new Quiet());
        // Quiet ignores the result, so the idle gives the login time to finish before sending.
        AppRun.idle(100);
        // Addressed to the mobile, which account() made into the user's chat name.
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("场地还有两个", mobile, 1));
        // Logged out so the app's sign-in below logs the user in and finds the message waiting.
        EMClient.getInstance().logout(true, null);

        Activity main = app.signIn(mobile);
        AppRun.idle(500);
        // The first BadgeView in the decor view, depth-first, is taken as the tab's badge.
        BadgeView badge = find(main.getWindow().getDecorView(), BadgeView.class);
        assertNotNull(badge);
        assertEquals("1", badge.getText().toString());
        Rect tab = new Rect();
        Rect drawn = new Rect();
        main.findViewById(R.id.rb_im).getGlobalVisibleRect(tab);
        // The badge's visible rectangle must lie inside the chat tab's, so a badge drawn elsewhere
        // fails even with the right count.
        assertTrue("badge on the 消息 tab", badge.getGlobalVisibleRect(drawn) && tab.contains(drawn));
        AppRun.tap(main.findViewById(R.id.rb_im));
        AppRun.idle(300);
        ListView conversations = find(main.findViewById(R.id.replace), ListView.class);
        View row = conversations.getChildAt(0);
        assertEquals(SERVICE + "\n场地还有两个", ((TextView) ((LinearLayout) row).getChildAt(0)).getText().toString());
        // Here the row's second child shows the count 1, where the first test's row had it hidden.
        assertEquals("1", ((TextView) ((LinearLayout) row).getChildAt(1)).getText().toString());

        AppRun.tap(row);
        Activity chat = AppRun.start(started(main));
        AppRun.idle(300);
        assertEquals(1, find(chat.getWindow().getDecorView(), ListView.class).getAdapter().getCount());
        // Opening the conversation marks it read, leaving the chat client with no unread messages.
        assertEquals(0, EMClient.getInstance().chatManager().getUnreadMsgsCount());
    }

    /**
     * Makes the user's chat account with the password used for registration, then signs in and
     * lets the main screen settle for 300 ms.
     */
    private Activity signIn(String mobile) throws Exception {
        account(mobile, "secret1");
        Activity main = app.signIn(mobile);
        AppRun.idle(300);
        return main;
    }

    /** The chat account that registration makes (RegisterActivity does so with the app password). */
    private static void account(String name, String password) {
        // Runs before every sign-in, so the same name may be made more than once per process.
        try {
            EMClient.getInstance().createAccount(name, password);
        } catch (HyphenateException alreadyMade) {
            // made by an earlier test in this process
        }
    }

    /** The next screen the given one started, past the system's permission request. */
    private static Intent started(Activity from) {
        // Drains the started-activity queue and drops intents that name no component; returns null
        // once the queue is empty.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type, the root included, or
     * null when there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A callback that does nothing; callers wait with AppRun.idle rather than on its result.
     */
    private static class Quiet implements com.hyphenate.EMCallBack {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    }
}
