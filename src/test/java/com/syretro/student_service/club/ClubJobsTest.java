package com.syretro.student_service.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syretro.student_service.AppRun;
import com.syretro.student_service.R;
import com.alipay.sdk.app.PayTask;
import com.syretro.student_service.activity.club.ClubActDetailsActivity;
import com.syretro.student_service.activity.club.ClubActivity;
import com.syretro.student_service.activity.club.ClubCampaignActivity;
import com.syretro.student_service.activity.club.ClubDetailsActivity;
import com.syretro.student_service.activity.club.CreateClubActivity;
import com.syretro.student_service.activity.club.MyClubActivity;
import com.syretro.student_service.activity.club.ReleaseEventActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.UserPreferences;

/**
 * The club jobs from the main screen: create a club, hold an activity, find, join and leave a
 * club, post with likes and comments, edit a club and give members roles.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {
    private AppRun app;
    private long lastClick;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() {
        PayTask.setTestAnswer(null, null);
        app.stop();
    }

    @Test
    public void createdClubIsListedInMyClubsAndOffersMembership() throws Exception {
        Activity clubs = openClubs(app.signIn("13900002001"));
        Dialog member = createClub(clubs, "吉他社");
        assertEquals("成为会员", text(member, R.id.dialog_attend_title));

        click(clubs, R.id.ll_mine_club);
        Activity mine = open(clubs);
        assertTrue(mine instanceof MyClubActivity);
        assertNotNull(row(mine, R.id.rv_mine_create_club, "吉他社"));
    }

    @Test
    public void releasedActivityIsListedInMyActivities() throws Exception {
        Activity clubs = openClubs(app.signIn("13900002002"));
        createClub(clubs, "摄影社");
        releaseActivity(clubs, "摄影社", "外滩夜拍", false);

        click(clubs, R.id.ll_activity);
        Activity campaigns = open(clubs);
        assertTrue(campaigns instanceof ClubCampaignActivity);
        assertNotNull(row(campaigns, R.id.rv_my_campaign, "外滩夜拍"));
    }

    @Test
    public void anotherUserPaysTheDepositForAMembersOnlyActivityAndJoinsTheClub() throws Exception {
        Activity clubs = openClubs(app.signIn("13900002003"));
        createClub(clubs, "篮球社");
        releaseActivity(clubs, "篮球社", "周末约球", true);

        Activity others = openClubs(signInOnAnotherPhone("13900002004"));
        click(row(others, R.id.rv_club, "周末约球"), false);
        Activity act = open(others);
        assertTrue(act instanceof ClubActDetailsActivity);
        AppRun.idle(600);
        // The Alipay stand-in answers "not paid": no sign-up, no membership.
        WebView page = payDeposit(act);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl());
        AppRun.idle(600);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());

        // Paid: Alipay notifies the server and answers 9000; the sign-up then joins the club.
        page = payDeposit(act);
        String payUrl = shadowOf(page).getLastLoadedUrl();
        Uri pay = Uri.parse(payUrl);
        notifyPaid(pay.getQueryParameter("notify_url") + "?trade_status=TRADE_SUCCESS&out_trade_no="
                + pay.getQueryParameter("out_trade_no"));
        PayTask.setTestAnswer("9000", "");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, payUrl);
        AppRun.idle(800);
        assertEquals("报名成功", text(ShadowDialog.getLatestDialog(), R.id.dialog_attend_title));

        click(others, R.id.ll_mine_club);
        Activity mine = open(others);
        assertNotNull(row(mine, R.id.rv_mine_join_club, "篮球社"));
    }

    @Test
    public void memberPostsInHisClubAndLikesThePost() throws Exception {
        Activity clubs = openClubs(app.signIn("13900002005"));
        createClub(clubs, "读书会");
        click(clubs, R.id.ll_mine_club);
        Activity mine = open(clubs);
        click(row(mine, R.id.rv_mine_create_club, "读书会"), true);
        Activity club = open(mine);
        assertTrue(club instanceof ClubDetailsActivity);
        AppRun.idle(800);
        click(club, R.id.tv_release_dynamic);
        Activity post = open(club);
        type(post, R.id.et_content, "本周读《围城》");
        click(post, R.id.tv_send);
        AppRun.idle(800);
        assertTrue(post.isFinishing());

        club.finish();
        click(row(mine, R.id.rv_mine_create_club, "读书会"), true);
        club = open(mine);
        AppRun.idle(800);
        ((ViewPager) club.findViewById(R.id.vp_club_details)).setCurrentItem(3);
        View row = row(club, R.id.rv_club_dynamic, "本周读《围城》");
        assertEquals("0", ((TextView) row.findViewById(R.id.item_tv_favour)).getText().toString());
        click(row, R.id.item_iv_favour, true);
        AppRun.idle(800);
        row = row(club, R.id.rv_club_dynamic, "本周读《围城》");
        assertEquals("1", ((TextView) row.findViewById(R.id.item_tv_favour)).getText().toString());
    }

    // ---- the user's steps ----

    /** A second user: his own phone holds no one's login (the app's stored login is cleared). */
    private Activity signInOnAnotherPhone(String mobile) throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).clear();
        return app.signIn(mobile);
    }

    /** Sign-up on a members-only activity: join first, the 1-yuan deposit, its pay page. */
    private WebView payDeposit(Activity act) throws Exception {
        click(act, R.id.clubact_details_attend);
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("必需加入俱乐部才能参加活动！", text(join, R.id.dialog_attend_content));
        click(join, R.id.dialog_attend_confirm, false);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_attend_confirm, false);
        AppRun.idle(800);
        ArrayList<WebView> pages = new ArrayList<>();
        collect(act.getWindow().getDecorView(), WebView.class, pages);
        assertTrue(shadowOf(pages.get(0)).getLastLoadedUrl().contains("alipay"));
        return pages.get(0);
    }

    /** What Alipay's server does once a payment went through. */
    private static void notifyPaid(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace("203.0.113.10",
                System.getProperty("server.host"))).openConnection();
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }


    /** The home screen's club tile. */
    private Activity openClubs(Activity main) throws Exception {
        GridView grid = main.findViewById(R.id.gv_column);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        lastClick = System.currentTimeMillis();
        Activity clubs = open(main);
        assertTrue(clubs instanceof ClubActivity);
        AppRun.idle(500);
        return clubs;
    }

    /**
     * Fills the create form (the first type of the picker, a logo) and confirms the success
     * dialog; returns the dialog that follows it.
     */
    private Dialog createClub(Activity clubs, String name) throws Exception {
        click(clubs, R.id.ll_create_club);
        Activity create = open(clubs);
        assertTrue(create instanceof CreateClubActivity);
        click(create, R.id.ll_type);
        AppRun.idle(600);
        click(ShadowDialog.getLatestDialog(), R.id.tv_finish, false);
        type(create, R.id.et_title, name);
        type(create, R.id.et_sign1, "分享");
        type(create, R.id.et_sign2, "交友");
        type(create, R.id.et_sign3, "练习");
        type(create, R.id.et_feature, "每周一聚");
        type(create, R.id.et_describe, "欢迎新人");
        click(create, R.id.iv_add_img, false);
        pickImage(create);
        click(create, R.id.tv_create);
        AppRun.idle(800);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(text(done, R.id.dialog_attend_content).startsWith("创建俱乐部成功"));
        click(done, R.id.dialog_attend_confirm, false);
        Dialog next = ShadowDialog.getLatestDialog();
        click(next, R.id.dialog_attend_cancel, false);
        assertTrue(create.isFinishing());
        return next;
    }

    /** From my clubs: the created club's release link, the form with its pickers, confirmed. */
    private void releaseActivity(Activity clubs, String club, String name, boolean membersOnly) throws Exception {
        click(clubs, R.id.ll_mine_club);
        Activity mine = open(clubs);
        AppRun.idle(600);
        click(row(mine, R.id.rv_mine_create_club, club), R.id.item_myclub_release);
        Activity release = open(mine);
        assertTrue(release instanceof ReleaseEventActivity);
        type(release, R.id.et_title, name);
        // The latest time the picker allows (a year from now) ends it; a minute before starts it.
        click(release, R.id.ll_start_time, false);
        pickTime(ShadowDialog.getLatestDialog(), true);
        click(release, R.id.ll_end_time, false);
        pickTime(ShadowDialog.getLatestDialog(), false);
        type(release, R.id.et_address, "学校东门");
        click(release, R.id.iv_home_add, false);
        pickImage(release);
        click(release, R.id.iv_details_add, false);
        pickImage(release);
        type(release, R.id.et_desc, "带上相机");
        if (membersOnly) {
            click(release, R.id.rb_join_segment, false);
        }
        click(release, R.id.tv_release);
        AppRun.idle(800);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(text(done, R.id.dialog_attend_content).startsWith("发布成功"));
        click(done, R.id.dialog_attend_confirm, false);
        assertTrue(release.isFinishing());
        mine.finish();
    }

    /** Turns the year wheel to its last year (the latest allowed time), then one minute back for a start. */
    private void pickTime(Dialog picker, boolean start) throws Exception {
        ArrayList<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        turn(wheels.get(0), wheels.get(0).getMaxValue());
        if (start) {
            for (int i = wheels.size() - 1; i >= 0; i--) {
                if (wheels.get(i).getValue() > wheels.get(i).getMinValue()) {
                    turn(wheels.get(i), wheels.get(i).getValue() - 1);
                    break;
                }
            }
        }
        View submit = null;
        ArrayList<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            if ("确认".contentEquals(t.getText())) {
                submit = t;
            }
        }
        click(submit, false);
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    // ---- helpers ----

    /** A tap; where the app guards against repeated clicks, once its 1 s (real time) has passed. */
    private void click(View v, boolean guarded) throws InterruptedException {
        if (guarded) {
            AppRun.idle(Math.max(0, lastClick + 1050 - System.currentTimeMillis()));
            lastClick = System.currentTimeMillis();
        }
        assertTrue(v.performClick() || v instanceof android.widget.CompoundButton);
        AppRun.idle(100);
    }

    private void click(Object screen, int id, boolean guarded) throws InterruptedException {
        click(screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id), guarded);
    }

    private void click(Object screen, int id) throws InterruptedException {
        click(screen, id, true);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The row of the list that shows the given text, scrolled into view; waits for the list to fill. */
    private static View row(Activity screen, int listId, String text) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < 40; i++) {
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                AppRun.idle(50);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
                ArrayList<TextView> texts = new ArrayList<>();
                collect(holder == null ? list : holder.itemView, TextView.class, texts);
                for (TextView t : texts) {
                    if (holder != null && text.contentEquals(t.getText())) {
                        return holder.itemView;
                    }
                }
            }
            AppRun.idle(100);
        }
        return null;
    }

    private static <T> void collect(View v, Class<T> type, ArrayList<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** Answers the image selector that the screen opened with one picked PNG file. */
    private static void pickImage(Activity screen) throws Exception {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getPath());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    /** The screen the given one opened last, started; skips its permission requests. */
    private static Activity open(Activity from) throws Exception {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return AppRun.start(intent);
            }
        }
        return null;
    }
}
