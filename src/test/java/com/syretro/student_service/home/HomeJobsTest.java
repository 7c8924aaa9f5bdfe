/*
 * Drives the app's main screen, home page and in-app web container through Robolectric, with each
 * test signing in a different user on its own AppRun and then checking which fragment shows, which
 * screen gets started, which toast or dialog appears, or what the saved preferences hold. Each tap
 * or start is followed by AppRun.idle before its effects are asserted. The private helpers read
 * state rather than wait on the UI: started drains the shadow's queue of started intents, shown
 * asks the support fragment manager, row scrolls a list, and find walks the view tree.
 */
package com.syretro.student_service.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syretro.student_service.AppRun;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.ChallengeActivity;
import com.syretro.student_service.activity.H5.WebViewActivity;
import com.syretro.student_service.activity.club.ClubActivity;
import com.syretro.student_service.activity.mine.SelectSchoolActivity;
import com.syretro.student_service.activity.party.PartyActivity;
import com.syretro.student_service.fragment.home.DemandFragment;
import com.syretro.student_service.fragment.home.HomeFragment;
import com.syretro.student_service.fragment.home.MineFragment;
import com.syretro.student_service.fragment.home.SettlementFragment;
import com.syretro.student_service.fragment.hx.ConversationListFragment;
import com.syretro.student_service.fragment.shop.SelectActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.UserPreferences;

/**
 * The main shell (tabs, deep links, the update gate, back-twice exit), the home page (banner,
 * tiles, index list, school label) and the H5 container's bridges, run from a signed-in start.
 * Native graphics, so that labels are measured as a phone draws them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {
    /**
     * Harness for the running app; it gives access to the test server through app.server.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        // Built anew before every test and stopped after it, so each test starts from its own
        // instance.
        app = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when a test fails, so a failed test still releases its harness.
        app.stop();
    }

    @Test
    public void tabsSwitchFragmentsAndCartDeepLinkChecksCartTab() throws Exception {
        // Cast because shown reads the support fragment manager, which only a FragmentActivity
        // has.
        FragmentActivity main = (FragmentActivity) app.signIn("13900002001");
        assertTrue(shown(main) instanceof HomeFragment);
        // Parallel to fragments: tapping tabs[i] must show fragments[i], and ending on rb1 also
        // checks the return to HomeFragment.
        int[] tabs = {R.id.rb2, R.id.rb_im, R.id.rb3, R.id.rb4, R.id.rb1};
        Class<?>[] fragments = {DemandFragment.class, ConversationListFragment.class, SettlementFragment.class,
                MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            AppRun.tap(main.findViewById(tabs[i]));
            AppRun.idle(300);
            // The fragment's simple name is the failure message, so a failing assert names the
            // tab.
            assertTrue(fragments[i].getSimpleName(), fragments[i].isInstance(shown(main)));
        }

        // type=1 (the cart buttons of goods and party screens) opens on the cart tab; type=2 opens
        // nothing without the jump flag that the H5 pages set.
        Activity cart = AppRun.start(new Intent(main, MainActivity.class).putExtra("type", 1));
        AppRun.idle(300);
        // Both the radio state and the visible fragment are checked, since either could change
        // without the other.
        assertTrue(((RadioButton) cart.findViewById(R.id.rb3)).isChecked());
        assertTrue(shown((FragmentActivity) cart) instanceof SettlementFragment);
        Activity party = AppRun.start(new Intent(main, MainActivity.class).putExtra("type", 2));
        // Drains every intent the activity started; an empty queue passes, and any intent with no
        // component is skipped by the condition.
        for (Intent i = shadowOf(party).getNextStartedActivity(); i != null; i = shadowOf(party).getNextStartedActivity()) {
            assertFalse(i.getComponent() != null && PartyActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void newerVersionOnServerForcesUpdateOrExit() throws Exception {
        Activity main = app.signIn("13900002002");
        // Gives the version check time to answer before the absence of a dialog is asserted.
        AppRun.idle(500);
        // The seed's version is the manifest's 1.0.0: no update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The publisher puts out 1.0.1.
        HttpURLConnection publish = (HttpURLConnection) new URL(app.server.getUrl() + "/outside/publish_version?ver=1.0.1").openConnection();
        // Reading the response code sends the request; 200 means the server now reports the newer
        // version.
        assertEquals(200, publish.getResponseCode());
        // A new start of the main screen runs the version check again against the published
        // version.
        Activity again = AppRun.start(new Intent(main, MainActivity.class));
        AppRun.idle(1000);
        // getLatestDialog is used here, cast to AlertDialog so its buttons can be reached.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or an outside touch cannot get past the update gate.
        assertFalse(shadowOf(dialog).isCancelable());
        // Refusing the update must finish both the new main screen and the earlier one.
        AppRun.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        AppRun.idle(200);
        assertTrue(again.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceExits() throws Exception {
        Activity main = app.signIn("13900002003");
        // The first back press only shows the hint toast and keeps the screen.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        // The second press finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerFromAdSlotOpensAdvertPage() throws Exception {
        Activity main = app.signIn("13900002004");
        AppRun.idle(500);
        Banner banner = main.findViewById(R.id.vp_pager);
        // The Banner wraps a ViewPager, found by a depth-first search of its children.
        ViewPager pager = find(banner, ViewPager.class);
        // Two pages, one per advert in the seeded ad slot.
        assertEquals(2, pager.getAdapter().getCount());
        AppRun.idle(1100);
        AppRun.tap(pager.getChildAt(0));
        Intent web = started(main);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Either advert, id 701 or 702, may sit at child 0, so the pattern accepts both; the URL
        // is the failure message.
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").matches(".*/wap/advert_details\\.shtml\\?id=70[12]"));
    }

    @Test
    public void fourTilesOpenPartyClubShopAndChallenge() throws Exception {
        Activity main = app.signIn("13900002005");
        GridView grid = main.findViewById(R.id.gv_column);
        Class<?>[] screens = {PartyActivity.class, ClubActivity.class, SelectActivity.class, ChallengeActivity.class};
        for (int i = 0; i < 4; i++) {
            AppRun.idle(1100);
            // Each label is read whole on one line (a wrapped line is clipped by the grid's row).
            TextView label = grid.getChildAt(i).findViewById(R.id.item_tv_title);
            // A label that wraps gives a line count above 1 and fails, and its text is the
            // message.
            assertEquals(label.getText().toString(), 1, label.getLineCount());
            AppRun.tap(grid.getChildAt(i));
            // Tile i must start screens[i], in grid order.
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void schoolLabelPicksSchoolThatIsSavedAndIndexListReloadedWithParties() throws Exception {
        Activity main = app.signIn("13900002006");
        AppRun.idle(500);
        RecyclerView list = main.findViewById(R.id.rv_fragment_home);
        // Club header, party header and the seed's three parties.
        assertEquals(5, list.getAdapter().getItemCount());

        AppRun.tap(main.findViewById(R.id.tv_school_));
        // Robolectric only records the started intent, so the test starts the picker itself and
        // later hands its result back to main.
        Intent request = started(main);
        Activity picker = AppRun.start(request);
        assertTrue(picker instanceof SelectSchoolActivity);
        AppRun.idle(800);
        ((EditText) picker.findViewById(R.id.et_search)).setText("西南");
        RecyclerView schools = picker.findViewById(R.id.rv_select_school);
        // The search text narrows the school list to one row.
        assertEquals(1, schools.getAdapter().getItemCount());
        AppRun.tap(row(schools, 0));
        // Feeds the picker's result code and intent into main, as the system would when the picker
        // finishes.
        shadowOf(main).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.idle(800);
        assertEquals("西南师范学院", ((TextView) main.findViewById(R.id.tv_school_)).getText().toString());
        UserPreferences prefs = new UserPreferences(RuntimeEnvironment.getApplication());
        // The chosen school's id and name are saved to preferences as well as shown on the label.
        assertEquals("2", prefs.getSchoolId());
        assertEquals("西南师范学院", prefs.getSchoolName());

        AppRun.idle(1100);
        // Position 2 is the first party, after the club header at 0 and the party header at 1.
        AppRun.tap(row(list, 2));
        Intent party = started(main);
        assertEquals(WebViewActivity.class.getName(), party.getComponent().getClassName());
        assertTrue(party.getStringExtra("url").contains("/wap/meeting_details.shtml?id="));
    }

    @Test
    public void h5JumpBridgeSetsFlagAndMainOpensParty() throws Exception {
        Activity main = app.signIn("13900002007");
        Activity web = AppRun.start(new Intent(main, WebViewActivity.class)
                .putExtra("url", "http://203.0.113.10//wap/growupProduct_index.shtml"));
        Object bridge = shadowOf(find((ViewGroup) web.findViewById(R.id.wv_web), WebView.class))
                .getJavascriptInterface("goIntent");
        // Called by reflection because the bridge object is reached only as Object through the
        // shadow's registered JavaScript interface.
        bridge.getClass().getMethod("goPartyAct").invoke(bridge);
        // The bridge starts MainActivity, which reads the jump flag and starts PartyActivity.
        Activity jumped = AppRun.next(web);
        assertTrue(jumped instanceof MainActivity);
        assertEquals(PartyActivity.class.getName(),
                started(jumped).getComponent().getClassName());
        // The flag is cleared once the jump is handled, so a later start of the main screen does
        // not open the party screen again.
        assertFalse(new UserPreferences(web).isJumpPending());
    }

    @Test
    public void h5AlipayBridgeHandsPayPageToAlipayWhichAnswersNotPaid() throws Exception {
        Activity main = app.signIn("13900002008");
        Activity web = AppRun.start(new Intent(main, WebViewActivity.class)
                .putExtra("url", "http://203.0.113.10//wap/dream_view.shtml"));
        Object bridge = shadowOf(find((ViewGroup) web.findViewById(R.id.wv_web), WebView.class))
                .getJavascriptInterface("goPay");
        // The bridge loads the given pay page into a second WebView, wb_web, separate from wv_web.
        bridge.getClass().getMethod("goAlipay", String.class).invoke(bridge, "http://203.0.113.10/wap/alipay_pay.shtml?id=1");
        AppRun.idle(200);
        WebView payView = find((ViewGroup) web.findViewById(R.id.wb_web), WebView.class);
        android.webkit.WebViewClient client = shadowOf(payView).getWebViewClient();
        // Simulates the pay page redirecting to the payment gateway; the test expects the failure
        // toast in answer.
        client.shouldOverrideUrlLoading(payView, "https://mapi.alipay.com/gateway.do?order=1");
        AppRun.idle(300);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
    }

    /** The next screen the given one started, past the system's permission request. */
    private static Intent started(Activity from) {
        // Intents with no component, such as the system permission request, are skipped until one
        // names a screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        // Null when the queue holds no intent with a component.
        return intent;
    }

    private static Fragment shown(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first added, visible fragment in the R.id.replace container; null if none
            // qualifies.
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.replace) return f;
        }
        return null;
    }

    /** The list's row, scrolled into sight. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        // Lets the list lay out after scrolling so a view holder is bound at that position.
        AppRun.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Depth-first and pre-order: returns the first descendant of the requested type, never group
     * itself, or null when none exists.
     */
    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
