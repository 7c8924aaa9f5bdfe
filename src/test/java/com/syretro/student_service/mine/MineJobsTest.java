/*
 * Drives the app's "me" area end to end under Robolectric against the stub server that AppRun
 * starts. Each test signs in with its own mobile number and then works like a user would: it taps
 * views, waits with AppRun.idle, and reads back texts, toasts, dialogs and the activities a tap
 * started through AppRun.next. meTab polls until the tab has shown the server's profile, and tile
 * and tab tap only views that are fully drawn. Payment tests combine paid(), which feeds the
 * server Alipay's notify and sets PayTask's canned answer, with payPage(), which runs the pay URL
 * through the web view client. tearDown clears that answer again.
 */
package com.syretro.student_service.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.syretro.student_service.AppRun;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.LoginActivity;
import com.syretro.student_service.activity.mine.MineAboutActivity;
import com.syretro.student_service.activity.mine.MineContactActivity;
import com.syretro.student_service.activity.mine.MineInfoActivity;
import com.syretro.student_service.activity.mine.StarElectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BuyerApi;
import unnamed.ClubApi;
import unnamed.ResultHandler;
import unnamed.UserPrefs;

/**
 * The "me" area: the tab's header and tiles with their gates, the profile, settings, password,
 * feedback, wallet, tutors and membership, honours and star rankings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so labels wrap as on a phone
public class MineJobsTest {
    /**
     * A fresh AppRun for each test, created in setUp and stopped in tearDown; fetch also reads its
     * stub server's port.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        // Resets the canned answer that paid() sets, so a payment that succeeded in one test does
        // not carry into the next.
        PayTask.setTestAnswer(null, null);
        AppRun.idle(100); // lets ButterKnife's click debouncer open again for the next test
        // Stopped only after the idle above, so the pending main-looper work has already run.
        app.stop();
    }

    @Test
    public void meTabShowsTheProfileAndGatesStarElectionBehindCertification() throws Exception {
        // signIn hands back the main screen for a fresh, uncertified user.
        Activity main = app.signIn("13900002001");
        View mine = meTab(main);
        assertEquals("小张", text(mine, R.id.tv_nickname));
        assertEquals("未认证", text(mine, R.id.tv_approve));

        // The store entry is gated: a user who is not a store manager only gets a toast.
        AppRun.tap(mine.findViewById(R.id.ll_my_store));
        AppRun.idle(300);
        assertEquals("请先成为店长！", ShadowToast.getTextOfLatestToast());

        // Waits out the click debouncer before the next tap; without it the tile tap below would
        // be swallowed.
        AppRun.idle(800);
        // For an uncertified user this tile opens two dialogs in turn: first the ambassador one,
        // then, once that is confirmed, the certification one, whose confirm leads to the profile
        // screen.
        tile(mine, 7);
        Dialog ambassador = ShadowDialog.getLatestDialog();
        assertEquals("成长大使", text(ambassador.getWindow().getDecorView(), R.id.dialog_attend_title));
        AppRun.tap(ambassador.findViewById(R.id.dialog_attend_confirm));
        Dialog certify = ShadowDialog.getLatestDialog();
        assertEquals("学生认证", text(certify.getWindow().getDecorView(), R.id.dialog_attend_title));
        AppRun.tap(certify.findViewById(R.id.dialog_attend_confirm));
        assertTrue(AppRun.next(main) instanceof MineInfoActivity);
    }

    @Test
    public void profileEditAndStudentCardAreSavedAndReadBack() throws Exception {
        Activity main = app.signIn("13900002002");
        View mine = meTab(main);
        // The settings row of the tab opens the profile screen, whose fields come from the server
        // after the idle.
        AppRun.tap(mine.findViewById(R.id.rl_my_setting));
        Activity info = AppRun.next(main);
        AppRun.idle(1100);
        assertEquals("小张", text(info.getWindow().getDecorView(), R.id.tv_nick));
        editField(info, R.id.ll_nick, "新昵称");
        // The second radio button is picked and confirmed here; the read-back later expects the
        // female label for it.
        AppRun.tap(info.findViewById(R.id.ll_sex));
        Dialog sex = ShadowDialog.getLatestDialog();
        AppRun.tap(sex.findViewById(R.id.radiobutton2));
        clickText(sex.getWindow().getDecorView(), "确定");
        AppRun.idle(1100);
        // A choice cancelled in the dialog is neither shown nor saved.
        AppRun.tap(info.findViewById(R.id.ll_sex));
        sex = ShadowDialog.getLatestDialog();
        AppRun.tap(sex.findViewById(R.id.radiobutton1));
        clickText(sex.getWindow().getDecorView(), "取消");
        AppRun.idle(1100);
        editField(info, R.id.ll_demand, "找考研搭子");
        // Three picked, then the popup closed without submitting: the next opening starts afresh.
        AppRun.tap(info.findViewById(R.id.ll_hobby));
        View hobbies = shadowOf(info.getApplication()).getLatestPopupWindow().getContentView();
        GridView grid = hobbies.findViewById(R.id.gv_view);
        // Rows 2, 3 and 4 are ticked and the popup is then dismissed without submitting.
        for (int i = 2; i < 5; i++) {
            AppRun.tapRow(grid, i);
        }
        AppRun.tap(hobbies.findViewById(R.id.click_to_dismiss));
        AppRun.idle(1100);
        AppRun.tap(info.findViewById(R.id.ll_hobby));
        hobbies = shadowOf(info.getApplication()).getLatestPopupWindow().getContentView();
        grid = hobbies.findViewById(R.id.gv_view);
        // Rows 1 and 0 are ticked in a new opening and submitted; the read-back expects exactly
        // two hobbies, so nothing from the dismissed opening may survive.
        AppRun.tapRow(grid, 1);
        AppRun.tapRow(grid, 0);
        AppRun.tap(hobbies.findViewById(R.id.tv_submit));
        AppRun.idle(1100);
        AppRun.tap(info.findViewById(R.id.ll_approve));
        // The card row starts a picker for a result. The test answers that picker directly,
        // putting a temporary file's path under the "result" extra as the picker's list would.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File card = File.createTempFile("card", ".png");
        Files.write(card.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(card.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        AppRun.idle(1100);
        // A single save sends every field edited above together with the card.
        AppRun.tap(info.findViewById(R.id.tv_save));
        AppRun.idle(1000);
        assertEquals("修改个人信息成功！", ShadowToast.getTextOfLatestToast());

        // Switching to the first tab and back makes meTab reopen the tab, so the header shows what
        // the server now holds.
        AppRun.tap(main.findViewById(R.id.rb1));
        mine = meTab(main);
        assertEquals("新昵称", text(mine, R.id.tv_nickname));
        assertEquals("已认证", text(mine, R.id.tv_approve));

        // Read back; a later save of another field keeps the gender and the need.
        info = reopenProfile(main, mine);
        assertEquals("女", text(info.getWindow().getDecorView(), R.id.tv_sex));
        assertEquals("跑步,读书", text(info.getWindow().getDecorView(), R.id.tv_hobby));
        // Only the dormitory changes before this save; the next read-back shows whether gender and
        // need were kept.
        editField(info, R.id.ll_dormitory, "3-204");
        AppRun.tap(info.findViewById(R.id.tv_save));
        AppRun.idle(1000);
        info = reopenProfile(main, mine);
        assertEquals("3-204", text(info.getWindow().getDecorView(), R.id.tv_dormitory));
        assertEquals("女", text(info.getWindow().getDecorView(), R.id.tv_sex));
        assertEquals("找考研搭子", text(info.getWindow().getDecorView(), R.id.tv_demand));
    }

    @Test
    public void auditsListTheClubTheUserMade() throws Exception {
        Activity main = app.signIn("13900002003");
        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        // Creates a club for this user straight through ClubApi, with a handler that drops the
        // reply, so the audit list has something of the user's to show.
        new ClubApi(new Ignore()).saveClub(401, new UserPrefs(main).getUserId(), "1", logo, "吉他社", "一起弹吉他",
                "民谣", "分享", "发布", "评论");
        View mine = meTab(main);
        // Tile 1 opens the audit screen, whose first tab lists clubs.
        tile(mine, 1);
        Activity audit = AppRun.next(main);
        AppRun.idle(1000);
        RecyclerView list = audit.findViewById(R.id.rv_mine_audit);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("吉他社", text(row, R.id.item_tv_title));
        assertEquals("已通过", text(row, R.id.item_tv_status));

        // No store of the user's under audit: the store tab shows the empty view.
        tab(audit, 2);
        AppRun.idle(1000);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // The data is empty, yet the adapter counts one row: BaseQuickAdapter shows its empty view
        // as a row. The next check shows that row is not an item.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_tv_title) == null);
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        Activity settings = settings(app.signIn("13900002004"));
        AppRun.tap(settings.findViewById(R.id.ll_pwd_change));
        Activity change = AppRun.next(settings);
        AppRun.idle(1100);
        // The stub server prints the SMS code to standard output, so the code request runs inside
        // captured and the code is taken from the log.
        String log = captured(() -> {
            AppRun.tap(change.findViewById(R.id.id_get_phone_code_tv));
            AppRun.idle(800);
        });
        Matcher code = Pattern.compile("SMS code for 13900002004: (\\d+)").matcher(log);
        assertTrue(code.find());
        ((EditText) change.findViewById(R.id.id_pwd_tv)).setText("newpass1");
        ((EditText) change.findViewById(R.id.id_repwd_tv)).setText("newpass1");
        ((EditText) change.findViewById(R.id.code_edtv)).setText(code.group(1).equals("000000") ? "000001" : "000000");
        // Lets the text watchers settle and the debouncer reopen before submitting.
        AppRun.idle(300);
        AppRun.tap(change.findViewById(R.id.sub_btn));
        AppRun.idle(1100);
        assertEquals("错误的验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.code_edtv)).setText(code.group(1));
        AppRun.tap(change.findViewById(R.id.sub_btn));
        AppRun.idle(1000);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // A successful change sends the user to the login screen.
        Activity login = AppRun.next(change);
        assertTrue(login instanceof LoginActivity);

        ((EditText) login.findViewById(R.id.phone_tv)).setText("13900002004");
        ((EditText) login.findViewById(R.id.pwd_tv)).setText("newpass1");
        AppRun.tap(login.findViewById(R.id.login_tv));
        AppRun.idle(1500);
        assertTrue(AppRun.next(login) instanceof MainActivity);
    }

    @Test
    public void settingsEntriesInTurnFeedbackIsSentThenLogoutOpensLogin() throws Exception {
        Activity settings = settings(app.signIn("13900002005"));
        AppRun.tap(settings.findViewById(R.id.ll_about));
        Activity about = AppRun.next(settings);
        assertTrue(about instanceof MineAboutActivity);
        // The back arrow finishes the about screen, leaving settings on top again.
        AppRun.tap(about.findViewById(R.id.iv_back));
        assertTrue(about.isFinishing());
        AppRun.idle(1100);
        AppRun.tap(settings.findViewById(R.id.ll_contact));
        assertTrue(AppRun.next(settings) instanceof MineContactActivity);
        AppRun.idle(1100);
        AppRun.tap(settings.findViewById(R.id.ll_share));
        Activity share = AppRun.next(settings);
        AppRun.idle(100);
        // Sharing starts a chooser; the actual send intent is wrapped inside it under
        // EXTRA_INTENT.
        AppRun.tap(share.findViewById(R.id.tv_share));
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("快来一起加入吧"));

        AppRun.idle(1000);
        AppRun.tap(settings.findViewById(R.id.ll_feedback));
        Activity feedback = AppRun.next(settings);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间配送");
        AppRun.idle(1100);
        // Sending feedback shows a toast and finishes the feedback screen.
        AppRun.tap(feedback.findViewById(R.id.tv_send));
        AppRun.idle(1000);
        assertEquals("提交反馈成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());

        AppRun.idle(100);
        // Logging out asks for confirmation first. Confirming opens login, finishes settings and
        // clears the stored user id.
        AppRun.tap(settings.findViewById(R.id.tv_return));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(AppRun.next(settings) instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertEquals("", new UserPrefs(settings).getUserId());
    }

    @Test
    public void walletTopUpIsRefusedUnpaidAndCreditedWhenAlipaySaysPaid() throws Exception {
        Activity main = app.signIn("13900002008");
        View mine = meTab(main);
        // Tile 6 opens the wallet, whose balance starts at zero for a new user.
        tile(mine, 6);
        Activity wallet = AppRun.next(main);
        AppRun.idle(1100);
        assertEquals("￥0.0", text(wallet.getWindow().getDecorView(), R.id.tv_gold_num));
        // Picks the first preset amount; after paying, the balance is expected to read 100.
        AppRun.tap(wallet.findViewById(R.id.tv_num_fir));
        AppRun.idle(1100);
        // Paying loads the pay page into the wallet's web view; payPage then navigates it.
        AppRun.tap(wallet.findViewById(R.id.tv_pay));
        AppRun.idle(1000);

        // No answer has been set yet, so this payment attempt fails and the balance stays the
        // same.
        payPage(wallet);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("￥0.0", text(wallet.getWindow().getDecorView(), R.id.tv_gold_num));
        // Here the notify reaches the server and the answer is set, so the same pay page now
        // credits the wallet.
        paid(wallet);
        payPage(wallet);
        assertEquals("￥100.0", text(wallet.getWindow().getDecorView(), R.id.tv_gold_num));
    }

    @Test
    public void certifiedUserChoosesATutorPaysTheDepositAndBecomesAnAmbassador() throws Exception {
        Activity main = app.signIn("13900002009");
        UserPrefs prefs = new UserPrefs(main);
        File card = File.createTempFile("card", ".png");
        Files.write(card.toPath(), new byte[]{1, 2, 3});
        // Saves a student card for the user straight through BuyerApi, so the user is certified
        // without going through the profile screen.
        new BuyerApi(new Ignore()).saveUser(prefs.getUserId(), prefs.getToken(), "device", "1", "2000-01-01",
                "张三", "小张", "1", "", card, "", "", "", "", "", "", prefs.getVerify());
        AppRun.idle(500);
        View mine = meTab(main);
        assertEquals("已认证", text(mine, R.id.tv_approve));
        // For a certified user tile 4 shows one dialog; confirming it opens a screen with a web
        // page.
        tile(mine, 4);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_attend_confirm));
        Activity plan = AppRun.next(main);
        WebView page = find(plan.findViewById(R.id.wv_web), WebView.class);
        // The page calls into the app through its "goAct" JavaScript interface. The test calls
        // goTutorAct on that object by reflection, the way the page's script would.
        Object goAct = shadowOf(page).getJavascriptInterface("goAct");
        goAct.getClass().getMethod("goTutorAct").invoke(goAct);
        Activity select = AppRun.next(plan);
        AppRun.idle(1000);
        assertEquals("导师甄选", text(select.getWindow().getDecorView(), R.id.tv_title));

        RecyclerView sections = select.findViewById(R.id.rv_tutor_select);
        // The first section opens the list of tutors of that kind.
        AppRun.tap(sections.getLayoutManager().findViewByPosition(0));
        Activity kind = AppRun.next(select);
        AppRun.idle(1000);
        RecyclerView tutors = kind.findViewById(R.id.rv_tutor_select);
        assertEquals(2, tutors.getAdapter().getItemCount());
        View first = tutors.getLayoutManager().findViewByPosition(0);
        assertEquals("王老师", text(first, R.id.item_tv_title));
        assertEquals("擅长高等数学与考研规划。", text(first, R.id.item_tv_content));
        assertEquals("导师甄选", text(kind.getWindow().getDecorView(), R.id.tv_title));
        AppRun.tap(first);
        Activity details = AppRun.next(kind);
        AppRun.idle(1100);
        assertEquals("擅长高等数学与考研规划。", text(details.getWindow().getDecorView(), R.id.tv_content));
        AppRun.tap(details.findViewById(R.id.ll_album));
        // The album opens on top of the details screen; the test then goes back to the details to
        // confirm.
        RecyclerView album = AppRun.next(details).findViewById(R.id.rv_tutor_album);
        assertEquals(2, album.getAdapter().getItemCount());
        AppRun.idle(1100);
        AppRun.tap(details.findViewById(R.id.tv_confirm));
        AppRun.idle(1000);
        Activity message = AppRun.next(details);
        AppRun.idle(1100);
        AppRun.tap(message.findViewById(R.id.tv_confirm));
        // Confirming the message asks for a deposit in a dialog, and confirming that loads the pay
        // page.
        Dialog deposit = ShadowDialog.getLatestDialog();
        assertEquals("您需缴存50元诚信金（退出即返还）才能成为成长大使！",
                text(deposit.getWindow().getDecorView(), R.id.dialog_attend_content));
        AppRun.tap(deposit.findViewById(R.id.dialog_attend_confirm));
        AppRun.idle(1000);
        // The notify and the answer both come before navigating, as in the wallet test.
        paid(message);
        payPage(message);
        assertEquals("恭喜你成为会员！", ShadowToast.getTextOfLatestToast());
        // A successful payment opens a new main screen with a "type" extra.
        Activity home = AppRun.next(message);
        assertEquals(8, home.getIntent().getIntExtra("type", 0));

        mine = meTab(home);
        // Now that the user is a member, tile 7 opens the star election directly, with no dialogs.
        tile(mine, 7);
        assertTrue(AppRun.next(home) instanceof StarElectActivity);
    }

    @Test
    public void challengeSignUpShowsInTheOrdersAndCanBeDeleted() throws Exception {
        Activity main = app.signIn("13900002010");
        AppRun.idle(1100);
        GridView home = main.findViewById(R.id.gv_column);
        // Tile 3 of the home grid opens the challenge screen.
        AppRun.tapRow(home, 3);
        Activity challenge = AppRun.next(main);
        AppRun.tap(challenge.findViewById(R.id.tv_confirm));
        Activity assess = AppRun.next(challenge);
        WebView page = find(assess.getWindow().getDecorView(), WebView.class);
        // Reads the URL the assess screen loaded into its web view, which carries the user id.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://203.0.113.10/wap/courage.shtml?user_id="));
        // The page's first job link, followed as the web view would.
        Matcher link = Pattern.compile("href=\"(/wap/courage_join[^\"]+)\"").matcher(fetch(url));
        assertTrue(link.find());
        // The link comes from an HTML attribute, so "&amp;" is unescaped before the link is used
        // as a URL.
        String join = "http://203.0.113.10" + link.group(1).replace("&amp;", "&");
        // The client keeps the navigation and loads the link itself, which the last loaded URL
        // confirms.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, join));
        assertEquals(join, shadowOf(page).getLastLoadedUrl());
        // Fetching the join URL is the request that signs the user up on the stub server.
        assertTrue(fetch(join).contains("报名成功"));

        View mine = meTab(main);
        AppRun.idle(1100);
        tile(mine, 0);
        Activity orders = AppRun.next(main);
        AppRun.idle(300);
        // Opens the shop orders first, so the challenge tab below is reached by switching.
        AppRun.tap(orders.findViewById(R.id.ll_shop_order));
        AppRun.idle(300);
        assertTrue(orders.findViewById(R.id.rv_order_shop).isShown());
        AppRun.tap(orders.findViewById(R.id.ll_challenge));
        AppRun.idle(1000);
        RecyclerView list = orders.findViewById(R.id.rv_order_challenge);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("校园志愿者", text(row, R.id.item_tv_title));
        assertEquals("图书馆整理志愿者", text(row, R.id.item_tv_content));
        // The row's confirm button deletes the sign-up, which leaves the list empty.
        AppRun.tap(row.findViewById(R.id.item_tv_confirm));
        AppRun.idle(1500);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void honourBoardChartsTodaysCoinsAndRanksTheUserThenShowsTheFullList() throws Exception {
        Activity main = app.signIn("13900002011");
        View mine = meTab(main);
        // Tile 9 opens the honour board.
        tile(mine, 9);
        Activity honour = AppRun.next(main);
        AppRun.idle(1100);
        View screen = honour.getWindow().getDecorView();
        assertEquals("今日获得 5 成长币", text(screen, R.id.tv_obtain_now));
        LineChart chart = honour.findViewById(R.id.line_chart);
        // The chart's first data set holds seven daily entries; the last, index 6, is today with 5
        // coins.
        List<Entry> week = ((LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0)).getValues();
        assertEquals(7, week.size());
        assertEquals(5f, week.get(6).getY(), 0.001f);
        RecyclerView all = honour.findViewById(R.id.rv_czb_all_top);
        assertEquals("小张", text(all.getLayoutManager().findViewByPosition(0), R.id.item_tv_title));

        AppRun.tap(honour.findViewById(R.id.ll_all_more));
        Activity more = AppRun.next(honour);
        AppRun.idle(1000);
        RecyclerView rank = more.findViewById(R.id.rv_rank);
        // The first ranked user is read at position 1 of the full ranking.
        View row = rank.getLayoutManager().findViewByPosition(1);
        assertEquals("第 1 名", text(row, R.id.item_tv_top));
        assertEquals("5", text(row, R.id.item_tv_czb));
    }

    @Test
    public void starElectionRanksThisWeeksEarnerAndGrowthStarsSwitchByTab() throws Exception {
        Activity main = app.signIn("13900002012");
        View mine = meTab(main);
        tile(mine, 7);
        // Cancelling the dialog still opens the star election screen.
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_attend_cancel));
        Activity elect = AppRun.next(main);
        assertTrue(elect instanceof StarElectActivity);
        AppRun.idle(1000);
        assertEquals("上周明星", text(elect.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView stars = elect.findViewById(R.id.rv_star_elect);
        View row = stars.getLayoutManager().findViewByPosition(0);
        assertEquals("小张", text(row, R.id.item_tv_nick));
        assertEquals("东华大学 周明星", text(row, R.id.item_tv_star));
        // The second tab switches the same list from the weekly stars to the monthly ones.
        tab(elect, 1);
        AppRun.idle(1000);
        assertEquals("上月明星", text(elect.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("东华大学 月明星", text(stars.getLayoutManager().findViewByPosition(0), R.id.item_tv_star));

        AppRun.idle(100);
        AppRun.tap(elect.findViewById(R.id.tv_growth_star));
        Activity growth = AppRun.next(elect);
        AppRun.idle(1000);
        assertTrue(text(growth.getWindow().getDecorView(), R.id.tv_rules).contains("担任策划、宣传、行动"));
        // The third growth tab retitles the screen for the action stars.
        tab(growth, 2);
        AppRun.idle(1000);
        assertEquals("上月行动之星", text(growth.getWindow().getDecorView(), R.id.tv_title));
    }

    // --- helpers ---

    private static Activity reopenProfile(Activity main, View mine) throws Exception {
        // Waits out the debouncer and any pending save before tapping the settings row again.
        AppRun.idle(1100);
        AppRun.tap(mine.findViewById(R.id.rl_my_setting));
        Activity info = AppRun.next(main);
        AppRun.idle(1100);
        return info;
    }

    /** Taps a profile row, types the text into the dialog it opens and confirms. */
    private static void editField(Activity info, int row, String text) throws InterruptedException {
        AppRun.tap(info.findViewById(row));
        // Types into the first EditText found in the latest dialog and confirms with the dialog's
        // "确定" button.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class).setText(text);
        clickText(dialog, "确定");
        AppRun.idle(1100);
    }

    /** A page of the app's server, fetched as the web view would (from the stub server). */
    private String fetch(String url) throws Exception {
        // Swaps the app's server host for the local stub server's port, so pages the app would
        // load can be read.
        URL page = new URL(url.replace("http://203.0.113.10", "http://127.0.0.1:" + app.server.getPort()));
        try (InputStream in = page.openStream()) {
            // Reads the whole body and decodes it as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Alipay's part of a payment that went through: its notify to the server, then 9000. */
    private static void paid(Activity screen) throws Exception {
        WebView web = find(screen.findViewById(R.id.wv_web), WebView.class);
        // The notify goes to the server first, using the pay URL the web view last loaded; only
        // then is the SDK's answer set.
        AppRun.alipayNotifies(shadowOf(web).getLastLoadedUrl());
        PayTask.setTestAnswer("9000", "");
    }

    /** The pay page the screen loaded, navigated as the web view would: through its client. */
    private static void payPage(Activity screen) throws Exception {
        WebView web = find(screen.findViewById(R.id.wv_web), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // Fails with the URL as the message when the screen did not load a pay page.
        assertTrue(url, url.contains("alipay"));
        // Passing the URL through the web view client starts the app's pay handling, which runs
        // during the idle.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        AppRun.idle(1500);
    }

    /** The settings screen, reached through the "me" tab's last tile. */
    private static Activity settings(Activity main) throws Exception {
        View mine = meTab(main);
        // Tile 10 is the tab's settings tile.
        tile(mine, 10);
        Activity settings = AppRun.next(main);
        AppRun.idle(1100);
        return settings;
    }

    /**
     * A step for captured, like Runnable but allowed to throw.
     */
    private interface Step {
        void run() throws Exception;
    }

    /** What the step printed (the stub server logs SMS codes there). */
    private static String captured(Step step) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Output is redirected into a buffer through an auto-flushing UTF-8 stream.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            step.run();
        } finally {
            // Output is restored in finally, so a failing step does not leave System.out
            // redirected.
            System.setOut(out);
        }
        return log.toString("UTF-8");
    }

    /** Clicks the "me" tab and returns its view once the server's reply is shown. */
    private static View meTab(Activity main) throws Exception {
        AppRun.tap(main.findViewById(R.id.rb4));
        // Polls up to 100 times with 50 ms idles. It returns the visible fragment that has the
        // tile grid and a non-empty nickname, or fails once the polling runs out.
        for (int i = 0; i < 100; i++) {
            AppRun.idle(50);
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView() != null && f.getView().findViewById(R.id.gv_grid) != null
                        && !text(f.getView(), R.id.tv_nickname).isEmpty()) {
                    return f.getView();
                }
            }
        }
        throw new AssertionError("the me tab shows no profile");
    }

    /** Taps the tile as drawn; its label must be drawn whole (a row the grid cuts off is not). */
    private static void tile(View mine, int position) throws InterruptedException {
        GridView grid = mine.findViewById(R.id.gv_grid);
        // GridView's children are only the drawn rows, so the adapter position is shifted by the
        // first visible position; a tile that is not drawn gives no child.
        View row = grid.getChildAt(position - grid.getFirstVisiblePosition());
        AppRun.tap(row);
        View label = row.findViewById(R.id.item_tv_title);
        Rect drawn = new Rect();
        // The tap comes first. The label then has to be visible at its full height, so a tile
        // clipped by the grid fails, with its label text as the message.
        assertTrue(text(row, R.id.item_tv_title), label.getGlobalVisibleRect(drawn) && drawn.height() == label.getHeight());
    }

    /** Taps the screen's tab as drawn (TabLayout's strip holds one view per tab). */
    private static void tab(Activity screen, int position) throws InterruptedException {
        // TabLayout's first child is its strip, which holds one view per tab in order.
        AppRun.tap(((ViewGroup) ((TabLayout) screen.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(position));
    }


    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth first; the root itself counts, so the first match in child order wins and null
        // means there is no match.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A handler that drops every reply, used for the API calls that set up data.
     */
    private static class Ignore implements ResultHandler {
        @Override
        public void onSuccess2(int id, Object data) {
        }

        @Override
        public void onFailure(int id, Object data) {
        }
    }

    /**
     * Depth first. It taps the first TextView whose whole text equals the label and returns false,
     * tapping nothing, when there is none.
     */
    private static boolean clickText(View root, String label) throws InterruptedException {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            AppRun.tap(root);
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
