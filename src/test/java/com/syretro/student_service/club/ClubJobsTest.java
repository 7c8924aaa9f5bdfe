/*
 * Walks the app's club features end to end under Robolectric. AppRun provides sign-in, taps,
 * idling, screen start and a way to have Alipay notify the server of a payment. Tests reach each
 * screen by tapping, then open() the intent the tapped screen started, while helpers such as row,
 * tab and shown find the views the user would see and wait for lists to fill. Data that belongs to
 * other screens, such as another user's club, is made directly through the app's API classes, and
 * apiReply turns their callbacks into a polled string reply. lastClick carries the time of the
 * last guarded tap across helpers, and tearDown clears PayTask's answer so one test's paid answer
 * does not carry into the next.
 */
package com.syretro.student_service.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syretro.student_service.AppRun;
import com.syretro.student_service.R;
import com.alipay.sdk.app.PayTask;
import com.syretro.student_service.activity.club.ClubActDetailsActivity;
import com.syretro.student_service.activity.club.ClubActivity;
import com.syretro.student_service.activity.club.ClubCampaignActivity;
import com.syretro.student_service.activity.club.ClubChangeActivity;
import com.syretro.student_service.activity.club.ClubDetailsActivity;
import com.syretro.student_service.activity.club.CreateClubActivity;
import com.syretro.student_service.activity.club.DynamicCommentActivity;
import com.syretro.student_service.activity.club.ClubListActivity;
import com.syretro.student_service.activity.club.MyClubActivity;
import com.syretro.student_service.activity.club.MyClubDetailsActivity;
import com.syretro.student_service.activity.club.PlotSelectActivity;
import com.syretro.student_service.activity.club.ReleaseEventActivity;
import com.syretro.student_service.activity.mine.MineClubActivity;
import com.syretro.student_service.bean.LoginBean;
import com.syretro.student_service.bean.MyClubListBean;
import com.syretro.student_service.bean.PayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import unnamed.BuyerApi;
import unnamed.ClubApi;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResultHandler;
import unnamed.SignUtils;
import unnamed.UserPreferences;

/**
 * The club jobs from the main screen: create a club, hold an activity, find, join and leave a
 * club, post with likes and comments, edit a club and give members roles.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {
    /**
     * Made anew for each test and stopped in tearDown.
     */
    private AppRun app;
    /**
     * Wall-clock millis of the last guarded tap; zero until the first one, which therefore never
     * waits.
     */
    private long lastClick;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the answer that payPaid sets, so a later test starts with no test answer.
        PayTask.setTestAnswer(null, null);
        app.stop();
    }

    @Test
    public void createdClubIsListedInMyClubsAndOffersMembership() throws Exception {
        Activity clubs = openClubs(app.signIn("13900002001"));
        // createClub returns the dialog that follows the confirmed success dialog; its title
        // offers membership.
        Dialog member = createClub(clubs, "吉他社");
        assertEquals("成为会员", text(member, R.id.dialog_attend_title));

        click(clubs, R.id.ll_mine_club);
        Activity mine = open(clubs);
        assertTrue(mine instanceof MyClubActivity);
        // row() returns null when no row shows the name after all its retries, so a missing club
        // fails assertNotNull.
        assertNotNull(row(mine, R.id.rv_mine_create_club, "吉他社"));
    }

    @Test
    public void releasedActivityIsListedInMyActivities() throws Exception {
        Activity main = app.signIn("13900002002");
        Activity clubs = openClubs(main);
        createClub(clubs, "摄影社");
        releaseActivity(clubs, "摄影社", "外滩夜拍", false);

        click(clubs, R.id.ll_activity);
        Activity campaigns = open(clubs);
        assertTrue(campaigns instanceof ClubCampaignActivity);
        assertNotNull(row(campaigns, R.id.rv_my_campaign, "外滩夜拍"));

        // The me tab's orders open on the activity orders: his own activity is one he started.
        campaigns.finish();
        // The club home is finished too, so the next taps start from the main screen's me tab.
        clubs.finish();
        AppRun.tap(main.findViewById(R.id.rb4));
        AppRun.idle(600);
        // Item 0 of the me tab's grid opens the orders screen; ll_act then switches it to the
        // activity orders.
        tapRow(main.findViewById(R.id.gv_grid), 0, true);
        Activity orders = open(main);
        click(orders, R.id.ll_act);
        AppRun.idle(600);
        tab(orders, "我发起的");
        assertNotNull(row(orders, R.id.rv_order_act, "外滩夜拍"));
        tab(orders, "我参加的");
        // He joined nothing, so the second tab's adapter data is empty.
        assertEquals(0, data(orders, R.id.rv_order_act).size());
    }

    @Test
    public void anotherUserPaysTheDepositForAMembersOnlyActivityAndJoinsTheClub() throws Exception {
        Activity clubs = openClubs(app.signIn("13900002003"));
        createClub(clubs, "篮球社");
        releaseActivity(clubs, "篮球社", "周末约球", true);

        // The second user signs in with the stored login cleared, so he is not the club's creator.
        Activity others = openClubs(signInOnAnotherPhone("13900002004"));
        click(row(others, R.id.rv_club, "周末约球"), false);
        Activity act = open(others);
        assertTrue(act instanceof ClubActDetailsActivity);
        AppRun.idle(600);
        // The Alipay stand-in answers "not paid": no sign-up, no membership.
        WebView page = payDeposit(act);
        // Replays the last loaded pay URL through the page's WebViewClient, the step that brings
        // in the pay result; with no test answer set, a failure toast follows.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shadowOf(page).getLastLoadedUrl());
        AppRun.idle(600);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());

        // Paid: Alipay notifies the server and answers 9000; the club is joined, then the sign-up goes.
        payPaid(payDeposit(act));
        assertEquals("加入俱乐部成功！", ShadowToast.getTextOfLatestToast());
        // After the second payDeposit, paid this time, he is a member, so the same attend button
        // signs him up.
        click(act, R.id.clubact_details_attend);
        AppRun.idle(600);
        assertEquals("报名成功", text(ShadowDialog.getLatestDialog(), R.id.dialog_attend_title));

        click(others, R.id.ll_mine_club);
        Activity mine = open(others);
        assertNotNull(row(mine, R.id.rv_mine_join_club, "篮球社"));

        // My activities: none of his own; the second tab holds the one he signed up for.
        click(others, R.id.ll_activity);
        Activity campaigns = open(others);
        AppRun.idle(600);
        assertEquals(0, data(campaigns, R.id.rv_my_campaign).size());
        tab(campaigns, "我参加的");
        assertNotNull(row(campaigns, R.id.rv_my_campaign, "周末约球"));
    }

    @Test
    public void memberPostsInHisClubAndLikesThePost() throws Exception {
        Activity clubs = openClubs(app.signIn("13900002005"));
        createClub(clubs, "读书会");
        click(clubs, R.id.ll_mine_club);
        Activity mine = open(clubs);
        // Clubs he made are listed in rv_mine_create_club; the guarded tap opens the club screen.
        click(row(mine, R.id.rv_mine_create_club, "读书会"), true);
        Activity club = open(mine);
        assertTrue(club instanceof ClubDetailsActivity);
        AppRun.idle(800);
        click(club, R.id.tv_release_dynamic);
        Activity post = open(club);
        type(post, R.id.et_content, "本周读《围城》");
        click(post, R.id.tv_send);
        AppRun.idle(800);
        // A successful send finishes the post screen.
        assertTrue(post.isFinishing());

        // The club screen is closed and opened again so the new post is loaded afresh.
        club.finish();
        click(row(mine, R.id.rv_mine_create_club, "读书会"), true);
        club = open(mine);
        AppRun.idle(800);
        // postsTab moves the pager to the posts page, so that page's list is the one shown.
        postsTab(club);
        View row = row(club, R.id.rv_club_dynamic, "本周读《围城》");
        assertEquals("0", ((TextView) row.findViewById(R.id.item_tv_favour)).getText().toString());
        // This overload looks the like icon up inside the row view.
        click(row, R.id.item_iv_favour, true);
        AppRun.idle(800);
        // Fetched again instead of reusing the old row view, so the count read is the one on
        // screen now.
        row = row(club, R.id.rv_club_dynamic, "本周读《围城》");
        assertEquals("1", ((TextView) row.findViewById(R.id.item_tv_favour)).getText().toString());
    }

    @Test
    public void clubListFiltersBySchoolSortsByActivitiesAndOpensAClub() throws Exception {
        Activity main = app.signIn("13900002011");
        // Both clubs are made through the API by this user, the second with one activity, so
        // sorting by activities can tell them apart.
        apiClub("茶艺社", false);
        apiClub("围棋社", true);
        Activity clubs = openClubs(main);
        // Each filter of the home and of the list is drawn at phone size and opens its choices.
        for (int filter : new int[]{R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4}) {
            // Position 0 of each filter is chosen, opening every drop-down on the club home once.
            choose(clubs, filter, 0);
        }
        Activity list = openClubList(clubs);
        assertEquals(2, data(list, R.id.rv_club_list).size());
        // Another school has none of them; the user's own school has both.
        choose(list, R.id.layout_1, 1);
        assertEquals(0, data(list, R.id.rv_club_list).size());
        choose(list, R.id.layout_1, 0);
        choose(list, R.id.layout_3, 0);
        choose(list, R.id.layout_4, 0);
        // After row 0 of layout_4 is chosen, its label reads the default sort text.
        assertEquals("综合排序", ((TextView) list.findViewById(R.id.tv_4)).getText().toString());
        choose(list, R.id.layout_2, 1);
        assertEquals("活动最多", ((TextView) list.findViewById(R.id.tv_2)).getText().toString());
        // With activity-count ordering, the club that has an activity must sit at adapter position
        // 0.
        View first = row(list, R.id.rv_club_list, "围棋社");
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_club_list)).getChildAdapterPosition(first));
        click(first, true);
        Activity club = open(list);
        assertTrue(club instanceof ClubDetailsActivity);
        AppRun.idle(600);
        assertEquals("围棋社", ((TextView) club.findViewById(R.id.tv_club_name)).getText().toString());
    }

    @Test
    public void joinIsRefusedWithoutDepositAndTheSignUpOfferPaysItAndJoinsTheClub() throws Exception {
        app.signIn("13900002012");
        // apiClub names an activity after its club plus 活动, so this one is found later as 跑步社活动.
        apiClub("跑步社", true);
        apiClub("桌游社", false);
        // The second user has paid no deposit, so joining 桌游社 directly is refused with a toast.
        Activity others = openClubs(signInOnAnotherPhone("13900002013"));
        Activity list = openClubList(others);
        click(row(list, R.id.rv_club_list, "桌游社"), true);
        Activity club = open(list);
        AppRun.idle(600);
        click(club, R.id.tv_join_club);
        AppRun.idle(600);
        assertEquals("您的诚信金不足！", ShadowToast.getTextOfLatestToast());

        // Signed up to an open activity, he is offered the club: the deposit is paid, the club joined.
        click(row(others, R.id.rv_club, "跑步社活动"), false);
        Activity act = open(others);
        AppRun.idle(600);
        click(act, R.id.clubact_details_attend);
        AppRun.idle(600);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("报名成功", text(done, R.id.dialog_attend_title));
        // Confirming the sign-up dialog opens a second dialog, and its confirm leads to the pay
        // page.
        click(done, R.id.dialog_attend_confirm, false);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_attend_confirm, false);
        AppRun.idle(800);
        ArrayList<WebView> pages = new ArrayList<>();
        // The pay page is taken as the first WebView in the activity's decor view.
        collect(act.getWindow().getDecorView(), WebView.class, pages);
        payPaid(pages.get(0));
        assertEquals("加入俱乐部成功！", ShadowToast.getTextOfLatestToast());

        // With the deposit, the club screen's join goes through: he may now post there.
        click(club, R.id.tv_join_club);
        AppRun.idle(800);
        assertEquals("加入俱乐部成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, club.findViewById(R.id.tv_release_dynamic).getVisibility());
    }

    @Test
    public void postWithAnImageIsCommentedAndTheCommentDeleted() throws Exception {
        Activity main = app.signIn("13900002014");
        apiClub("画社", false);
        Activity mine = openMyClubs(openClubs(main));
        click(row(mine, R.id.rv_mine_create_club, "画社"), true);
        Activity club = open(mine);
        AppRun.idle(600);
        click(club, R.id.tv_release_dynamic);
        Activity post = open(club);
        type(post, R.id.et_content, "写生作品");
        RecyclerView tiles = post.findViewById(R.id.rv_release_dynamic);
        // Adapter position 0 of the image tiles is the add tile; tapping it opens the image
        // selector, which pickImage answers.
        click(tiles.findViewHolderForAdapterPosition(0).itemView, false);
        pickImage(post);
        // Two tiles after one pick: the picked image and the tile that was tapped to add it.
        assertEquals(2, tiles.getAdapter().getItemCount());
        click(post, R.id.tv_send);
        AppRun.idle(800);
        assertTrue(post.isFinishing());

        club.finish();
        click(row(mine, R.id.rv_mine_create_club, "画社"), true);
        club = open(mine);
        AppRun.idle(800);
        postsTab(club);
        click(row(club, R.id.rv_club_dynamic, "写生作品"), true);
        Activity comments = open(club);
        assertTrue(comments instanceof DynamicCommentActivity);
        AppRun.idle(600);
        RecyclerView list = comments.findViewById(R.id.rv_dynamic_comment);
        // Position 0 of the comment list is the post header, which holds the image list and the
        // comment count.
        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, ((RecyclerView) header.findViewById(R.id.item_rv_img)).getAdapter().getItemCount());
        type(comments, R.id.et_comment, "画得真好");
        click(comments, R.id.iv_send);
        AppRun.idle(800);
        View comment = row(comments, R.id.rv_dynamic_comment, "画得真好");
        // The header's comment count goes up with the added comment.
        assertEquals("1", ((TextView) header.findViewById(R.id.item_tv_comment)).getText().toString());
        // The delete icon is looked up inside the comment's own row.
        click(comment, R.id.item_iv_delete, false);
        AppRun.idle(800);
        assertEquals("0", ((TextView) header.findViewById(R.id.item_tv_comment)).getText().toString());
        // BaseQuickAdapter keeps headers out of getData, so zero means no comments remain.
        assertEquals(0, data(comments, R.id.rv_dynamic_comment).size());
    }

    @Test
    public void editedClubIsReadBackInMyClubs() throws Exception {
        Activity main = app.signIn("13900002015");
        apiClub("合唱团", false);
        Activity clubs = openClubs(main);
        Activity mine = openMyClubs(clubs);
        // Guarded tap on the row's modify icon, which opens the edit screen.
        click(row(mine, R.id.rv_mine_create_club, "合唱团"), R.id.item_myclub_modify);
        Activity change = open(mine);
        assertTrue(change instanceof ClubChangeActivity);
        AppRun.idle(600);
        // The form comes filled with the description apiClub saved, 简介.
        assertEquals("简介", ((EditText) change.findViewById(R.id.et_describe)).getText().toString());
        type(change, R.id.et_title, "青年合唱团");
        type(change, R.id.et_describe, "每周三排练");
        click(change, R.id.tv_create);
        AppRun.idle(800);
        assertTrue(change.isFinishing());

        // My clubs is closed and opened again so the edited name and description are loaded.
        mine.finish();
        mine = openMyClubs(clubs);
        View row = row(mine, R.id.rv_mine_create_club, "青年合唱团");
        assertEquals("每周三排练", ((TextView) row.findViewById(R.id.item_myclub_content)).getText().toString());
    }

    @Test
    public void presidentEndsHisClubFromItsInfoScreen() throws Exception {
        Activity main = app.signIn("13900002016");
        apiClub("街舞社", false);
        Activity clubs = openClubs(main);
        Activity mine = openMyClubs(clubs);
        click(row(mine, R.id.rv_mine_create_club, "街舞社"), true);
        Activity club = open(mine);
        AppRun.idle(600);
        click(club, R.id.ll_club_info);
        Activity info = open(club);
        assertTrue(info instanceof MyClubDetailsActivity);
        AppRun.idle(600);
        click(info, R.id.iv_exit_club, false);
        // The dialog's confirm button is found by its text rather than an id.
        clickText(ShadowDialog.getLatestDialog(), "确认");
        AppRun.idle(800);
        assertEquals("退出俱乐部成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());

        mine.finish();
        mine = openMyClubs(clubs);
        AppRun.idle(400);
        // No created club remains once the president has ended it.
        assertEquals(0, data(mine, R.id.rv_mine_create_club).size());
    }

    @Test
    public void presidentGivesAMemberARoleAndTakesItBack() throws Exception {
        Activity main = app.signIn("13900002017");
        // apiClub returns the club id found in his club list, and apiMember joins the second user
        // to that club.
        int id = apiClub("辩论社", false);
        apiMember(id, "13900002018");
        Activity mine = openMyClubs(openClubs(main));
        // The row's polt icon opens the member role screen.
        click(row(mine, R.id.rv_mine_create_club, "辩论社"), R.id.item_myclub_polt);
        Activity plot = open(mine);
        assertTrue(plot instanceof PlotSelectActivity);
        AppRun.idle(600);
        RecyclerView members = plot.findViewById(R.id.rv_plot_select);
        // Row 0 is the president, row 1 the member: a tap gives him the role, a second takes it back.
        assertEquals(2, members.getAdapter().getItemCount());
        click(members.findViewHolderForAdapterPosition(1).itemView, false);
        AppRun.idle(800);
        // item_right marks a member with the role: VISIBLE after the first tap, INVISIBLE after
        // the second.
        assertEquals(View.VISIBLE, members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_right).getVisibility());
        click(members.findViewHolderForAdapterPosition(1).itemView, false);
        AppRun.idle(800);
        assertEquals(View.INVISIBLE, members.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_right).getVisibility());
    }

    @Test
    public void meTabListsMyClubsAndItsReleaseLinkOpensTheForm() throws Exception {
        Activity main = app.signIn("13900002019");
        apiClub("天文社", false);
        // rb4 is the me tab, where ll_my_club opens the list of his clubs.
        AppRun.tap(main.findViewById(R.id.rb4));
        AppRun.idle(600);
        click(main, R.id.ll_my_club);
        Activity mine = open(main);
        assertTrue(mine instanceof MineClubActivity);
        AppRun.idle(600);
        // tv_release inside the club's row opens the release form for that club.
        click(row(mine, R.id.rv_mine_club, "天文社"), R.id.tv_release);
        Activity release = open(mine);
        assertTrue(release instanceof ReleaseEventActivity);
        // A quick second tap on the empty form's 发布 leaves the button for a later tap.
        click(release, R.id.tv_release);
        // The first tap is guarded and this one is not, so it lands well inside the app's repeat
        // window.
        click(release, R.id.tv_release, false);
        // The button must still take taps, so the quick repeat did not leave it disabled.
        assertTrue(release.findViewById(R.id.tv_release).isClickable());
    }

    // ---- the user's steps ----

    /** A second user: his own phone holds no one's login (the app's stored login is cleared). */
    private Activity signInOnAnotherPhone(String mobile) throws Exception {
        new UserPreferences(RuntimeEnvironment.getApplication()).clear();
        return app.signIn(mobile);
    }

    /** Sign-up on a members-only activity: join first, the 1-yuan deposit, its pay page. */
    private WebView payDeposit(Activity act) throws Exception {
        // Tapping attend as a non-member shows the must-join dialog first.
        click(act, R.id.clubact_details_attend);
        Dialog join = ShadowDialog.getLatestDialog();
        assertEquals("必需加入俱乐部才能参加活动！", text(join, R.id.dialog_attend_content));
        // Its confirm leads to a second dialog whose confirm starts the deposit payment; both taps
        // are unguarded.
        click(join, R.id.dialog_attend_confirm, false);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_attend_confirm, false);
        AppRun.idle(800);
        ArrayList<WebView> pages = new ArrayList<>();
        collect(act.getWindow().getDecorView(), WebView.class, pages);
        // The pay page must have loaded a URL that contains alipay; the same page is returned so
        // the caller can replay it.
        assertTrue(shadowOf(pages.get(0)).getLastLoadedUrl().contains("alipay"));
        return pages.get(0);
    }

    /** The pay page paid: Alipay notifies the server and the stand-in answers 9000. */
    private static void payPaid(WebView page) throws Exception {
        // The server is told the order is paid first, then the test answer is set, so the replayed
        // URL reports success.
        String payUrl = shadowOf(page).getLastLoadedUrl();
        AppRun.alipayNotifies(payUrl);
        PayTask.setTestAnswer("9000", "");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, payUrl);
        AppRun.idle(800);
    }

    /** The home screen's club tile. */
    private Activity openClubs(Activity main) throws Exception {
        // Item 1 of the home grid is the club tile; tapRow scrolls it into view before the tap.
        tapRow(main.findViewById(R.id.gv_column), 1, true);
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
        // Finishing the type picker right away keeps its first type.
        click(ShadowDialog.getLatestDialog(), R.id.tv_finish, false);
        type(create, R.id.et_title, name);
        type(create, R.id.et_sign1, "分享");
        type(create, R.id.et_sign2, "交友");
        type(create, R.id.et_sign3, "练习");
        type(create, R.id.et_feature, "每周一聚");
        type(create, R.id.et_describe, "欢迎新人");
        // The logo button opens the image selector, which pickImage answers.
        click(create, R.id.iv_add_img, false);
        pickImage(create);
        click(create, R.id.tv_create);
        AppRun.idle(800);
        Dialog done = ShadowDialog.getLatestDialog();
        // The success text is matched by its start, as the content goes on past it.
        assertTrue(text(done, R.id.dialog_attend_content).startsWith("创建俱乐部成功"));
        click(done, R.id.dialog_attend_confirm, false);
        Dialog next = ShadowDialog.getLatestDialog();
        // The dialog after the success one is cancelled, but it is still returned so the caller
        // can read its title.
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
        // rb_join_segment makes the activity members-only, which later sends a non-member through
        // the deposit.
        if (membersOnly) {
            click(release, R.id.rb_join_segment, false);
        }
        click(release, R.id.tv_release);
        AppRun.idle(800);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(text(done, R.id.dialog_attend_content).startsWith("发布成功"));
        click(done, R.id.dialog_attend_confirm, false);
        assertTrue(release.isFinishing());
        // My clubs is finished too, so the caller carries on from the club home.
        mine.finish();
    }

    /** Turns the year wheel to its last year (the latest allowed time), then one minute back for a start. */
    private void pickTime(Dialog picker, boolean start) throws Exception {
        ArrayList<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // Wheel 0 is the year; its maximum gives the latest time allowed, which ends the activity.
        turn(wheels.get(0), wheels.get(0).getMaxValue());
        if (start) {
            // Walking from the last wheel back, the first wheel above its minimum goes down by
            // one, e.g. 30 becomes 29; a wheel already at its minimum is passed over for the next
            // one up.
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
            // The last TextView reading 确认 is kept as the confirm button.
            if ("确认".contentEquals(t.getText())) {
                submit = t;
            }
        }
        click(submit, false);
    }

    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue does not call the change listener, so it is called by hand with the old and new
        // values for the dialog to see the turn.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** The club type grid's first type (the one apiClub uses): its club list. */
    private Activity openClubList(Activity clubs) throws Exception {
        // Item 0 of gv_first is the first club type, the one apiClub's clubs belong to.
        tapRow(clubs.findViewById(R.id.gv_first), 0, true);
        Activity list = open(clubs);
        assertTrue(list instanceof ClubListActivity);
        AppRun.idle(600);
        return list;
    }

    private Activity openMyClubs(Activity clubs) throws Exception {
        click(clubs, R.id.ll_mine_club);
        Activity mine = open(clubs);
        assertTrue(mine instanceof MyClubActivity);
        AppRun.idle(600);
        return mine;
    }

    /** Opens a filter's drop-down and picks its row at the given position. */
    private void choose(Activity screen, int filter, int position) throws Exception {
        click(screen, filter);
        // The drop-down is the app's latest popup window, and its rows are in the ListView
        // R.id.lv.
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        tapRow(rows, position, false);
        AppRun.idle(600);
    }

    /** A row of a list or grid, scrolled into sight as a finger would, tapped. */
    private void tapRow(AbsListView list, int position, boolean guarded) throws InterruptedException {
        // setSelection brings the row into the visible range; its child index is position minus
        // the first visible position, e.g. position 5 with 3 first visible is child 2.
        list.setSelection(position);
        AppRun.idle(100);
        click(list.getChildAt(position - list.getFirstVisiblePosition()), guarded);
    }

    /** Taps the screen's tab that has the given label. */
    private void tab(Activity screen, String label) throws InterruptedException {
        ArrayList<TextView> texts = new ArrayList<>();
        // Only the shown tab layout is searched, since a hidden fragment may hold another with the
        // same id.
        collect(shown(screen, R.id.tab_layout), TextView.class, texts);
        for (TextView t : texts) {
            if (label.contentEquals(t.getText())) {
                // The label's parent takes the tap, and every label that matches is tapped.
                click((View) t.getParent(), false);
            }
        }
        AppRun.idle(600);
    }

    private void clickText(Dialog dialog, String label) throws Exception {
        ArrayList<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, texts);
        for (TextView t : texts) {
            if (label.contentEquals(t.getText())) {
                click(t, false);
            }
        }
    }

    /** The club's 动态 tab; its pager scrolls there as the screen's frames would turn it. */
    private void postsTab(Activity club) throws InterruptedException {
        tab(club, "动态");
        ViewPager pager = club.findViewById(R.id.vp_club_details);
        // Up to 40 rounds of 50 ms, computeScroll is run until scrollX equals three page widths,
        // i.e. page index 3: with a 1080-pixel width the target is 3240.
        for (int i = 0; i < 40 && pager.getScrollX() != 3 * pager.getWidth(); i++) {
            AppRun.idle(50);
            pager.computeScroll();
        }
    }

    /** The view of the id that the user sees (a hidden fragment may hold one too). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Activity screen, int id) {
        // Returns the first view in depth-first order that has the id and isShown; when none is
        // shown it falls back to findViewById.
        ArrayList<View> all = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), View.class, all);
        for (View v : all) {
            if (v.getId() == id && v.isShown()) {
                return (T) v;
            }
        }
        return screen.findViewById(id);
    }

    private static List<?> data(Activity screen, int listId) {
        // Counts the adapter's items rather than the bound rows, so items off screen count too;
        // the list must use a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) shown(screen, listId)).getAdapter()).getData();
    }

    // ---- what other screens (not under test here) leave on the server, through the app's API ----

    private static String userId() {
        // Read from the stored login, so it names the user who signed in last.
        return new UserPreferences(RuntimeEnvironment.getApplication()).getUserId();
    }

    /** A club of the first type made by the signed-in user, with one open activity if asked; its id. */
    private static int apiClub(String name, boolean withActivity) throws Exception {
        final String user = userId();
        final File logo = png();
        // The reply is the JSON string of the call, and success is judged by resultCode 0 inside
        // it.
        assertTrue(apiReply(h -> new ClubApi(h).saveClub(401, user, "1", logo, name, "简介", "特色", "唱", "跳", "玩"))
                .contains("\"resultCode\":0"));
        int id = -1;
        // saveClub returns no id, so the club is looked up by name in his club list: the last
        // match wins, and id stays -1 when none matches.
        for (MyClubListBean.ItemListBean c : JsonUtils.fromJson(apiReply(h -> new ClubApi(h).loadMyClubs(user)),
                MyClubListBean.class).getItemList()) {
            id = name.equals(c.getClubName()) ? c.getId() : id;
        }
        final String club = "" + id;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The activity runs from one day (86400000 ms) after now to two days after now, so it is
        // still open when a test signs up.
        final String begin = day.format(new Date(System.currentTimeMillis() + 86400000L));
        final String end = day.format(new Date(System.currentTimeMillis() + 2 * 86400000L));
        if (withActivity) {
            assertTrue(apiReply(h -> new ClubApi(h).saveClubActivity(club, user, name + "活动", "操场", "一起来",
                    begin, end, logo, logo, "0", "0", "0")).contains("\"resultCode\":0"));
        }
        return id;
    }

    /** Another user, who paid the 1-yuan club deposit (as Alipay tells the server), joins the club. */
    private void apiMember(int club, String mobile) throws Exception {
        // The member is registered through the app, then logged in through the API to get his user
        // id.
        app.register(mobile, "secret1");
        final String user = JsonUtils.parseObject(apiReply(h -> new NeedhelpApi(h).login("device", "secret1", mobile)),
                LoginBean.class).getUser_id();
        // The amount "1" is encrypted with a fresh key and sent with that key; the order's pay URL
        // is then reported paid, giving him the deposit that joining needs.
        final String key = SignUtils.createKey();
        AppRun.alipayNotifies(JsonUtils.fromJson(apiReply(h -> new BuyerApi(h).submitLevelOrder(user,
                SignUtils.encrypt("1", key), key, "10")), PayBean.class).getItemList().getPayUrl());
        assertTrue(apiReply(h -> new ClubApi(h).joinClub(user, "" + club)).contains("\"resultCode\":0"));
    }

    /**
     * Runs one API call and polls up to 200 × 25 ms, about 5 s, for either callback; failure data
     * becomes its string form, and with no reply the result is the string "null".
     */
    private static String apiReply(Consumer<ResultHandler> call) throws Exception {
        final AtomicReference<Object> reply = new AtomicReference<>();
        call.accept(new ResultHandler() {
            @Override
            public void onSuccess2(int id, Object data) {
                reply.set(data);
            }

            @Override
            public void onFailure(int id, Object data) {
                reply.set("" + data);
            }
        });
        for (int i = 0; i < 200 && reply.get() == null; i++) {
            Thread.sleep(25);
        }
        return String.valueOf(reply.get());
    }

    private static File png() throws Exception {
        // A 4 by 4 ARGB bitmap saved as PNG gives a real image file for logos and picks.
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    // ---- helpers ----

    /** A tap; where the app guards against repeated clicks, once its 1 s (real time) has passed. */
    private void click(View v, boolean guarded) throws InterruptedException {
        if (guarded) {
            // A guarded tap waits until 1050 ms have passed since the last guarded one, e.g. a tap
            // 300 ms ago means a 750 ms wait; unguarded taps neither wait nor update lastClick.
            AppRun.idle(Math.max(0, lastClick + 1050 - System.currentTimeMillis()));
        }
        AppRun.tap(v);
        if (guarded) {
            lastClick = System.currentTimeMillis();
        }
        // Every tap is followed by 100 ms of idling so work it posted can run.
        AppRun.idle(100);
    }

    private void click(Object screen, int id, boolean guarded) throws InterruptedException {
        // Looks the id up in an Activity, a Dialog, or otherwise a View such as a list row.
        click(screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id), guarded);
    }

    private void click(Object screen, int id) throws InterruptedException {
        click(screen, id, true);
    }

    /**
     * Sets the text directly, with no key events; text watchers on the field still see the change.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The row of the list that shows the given text, scrolled into view; waits for the list to fill. */
    private static View row(Activity screen, int listId, String text) throws Exception {
        RecyclerView list = shown(screen, listId);
        // Up to 40 rounds: each scrolls to every adapter position, idles so the holder gets bound,
        // and looks for a TextView whose text matches exactly; between rounds it idles 100 ms so a
        // list that loads late can fill.
        for (int i = 0; i < 40; i++) {
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                AppRun.idle(50);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
                ArrayList<TextView> texts = new ArrayList<>();
                collect(holder == null ? list : holder.itemView, TextView.class, texts);
                for (TextView t : texts) {
                    // Only a bound holder's row is returned; positions with no holder are passed
                    // over.
                    if (holder != null && text.contentEquals(t.getText())) {
                        return holder.itemView;
                    }
                }
            }
            AppRun.idle(100);
        }
        return null;
    }

    /**
     * Depth-first, pre-order: a matching view is added before its children, so index 0 is the
     * first in layout order.
     */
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
        // The selector was started for a result, and the reply carries the picked path in the
        // "result" string list.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png().getPath());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
    }

    /** The screen the given one opened last, started; skips its permission requests. */
    private static Activity open(Activity from) throws Exception {
        Intent intent;
        // Takes started intents until one names a component, skipping permission requests, and
        // returns null once the queue runs out.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return AppRun.start(intent);
            }
        }
        return null;
    }
}
