/*
 * Tests help requests under Robolectric. Each test signs in through AppRun, then either walks the
 * screens or seeds data through BuyerApi and NeedhelpApi with call, and asserts on texts, toasts
 * and results. The screens are the type chooser, the forms, address picking, date and time
 * pickers, the type list, popups and the "my requests" tabs. Screen builds each activity from the
 * intent the app started, and returnTo hands results back by hand. Controls behind ClickGuard are
 * tapped through tap, which waits out the second since lastGuarded; other taps go through click.
 * until here never fails on its own, so each wait is followed by an assertion.
 */
package com.syretro.student_service.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syretro.student_service.AppRun;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.mine.SettingActivity;
import com.syretro.student_service.fragment.help.DemandListActivity;
import com.syretro.student_service.fragment.help.DemandTypeActivity;
import com.syretro.student_service.fragment.home.DemandFragment;
import com.syretro.student_service.fragment.home.MineFragment;
import com.syretro.student_service.bean.LoginBean;
import com.syretro.student_service.bean.MineClaimBean;
import com.syretro.student_service.fragment.mine.MineClaimFragment;
import com.syretro.student_service.fragment.mine.MineHelpFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import unnamed.BuyerApi;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResultHandler;
import unnamed.UserPrefs;

/**
 * Help requests (需求帮): the entitlement gate of the tab, publishing through the type chooser and
 * the five forms, browsing and claiming in the type list, and the user's own requests and claims.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpJobsTest {
    /**
     * Created per test and stopped in tearDown, together with the reset of PayTask's static
     * answer.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        PayTask.setTestAnswer(null, null);
        app.stop();
    }

    @Test
    public void helpTabWithoutAmbassadorShowsLockedPlaceholderAndOpensNothing() throws Exception {
        Activity main = app.signIn("13900002001");
        // rb2 is the help tab; the idle lets its gate and list load.
        click(main.findViewById(R.id.rb2));
        AppRun.idle(1500);
        View tab = fragment(main, DemandFragment.class).getView();
        // The empty loop drains every activity the main screen had started, such as those from the
        // home tab, so the null check below sees only what the help tab's taps start.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home tab opened before
        }
        // The locked placeholder stands in the list in place of requests.
        assertTrue(texts(tab.findViewById(R.id.rv_demand)).contains("开通会员后可查看更多需求"));
        click(tab.findViewById(R.id.iv_add_new));
        click(tab.findViewById(R.id.iv_select));
        AdapterView<?> grid = tab.findViewById(R.id.gv_column);
        item(grid, 1);
        assertNull(shadowOf(main).getNextStartedActivity());
        // No filter popup was opened by the select button either.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void errandPublishedWithAddressesIsListedClaimedByAnotherAndShownInHisClaims() throws Exception {
        app.signIn("13900002002");
        // Starts the chooser directly, with the intent the tab's add button would send.
        Screen chooser = Screen.of(new Intent(RuntimeEnvironment.getApplication(), DemandTypeActivity.class));
        click(chooser.a.findViewById(R.id.ll_run));
        Screen form = chooser.next();
        ((EditText) form.a.findViewById(R.id.et_cell)).setText("13900002002");
        // Each address row leads to its own select screen; pickNewAddress adds the address there
        // and picks it.
        pickNewAddress(form, R.id.ll_delivery_address, "东华大学 1号宿舍楼 213");
        ((EditText) form.a.findViewById(R.id.et_pickup)).setText("13800000000");
        pickNewAddress(form, R.id.ll_pickup_address, "东门快递站");
        ((EditText) form.a.findViewById(R.id.et_describe_run)).setText("小件");
        click(form.a.findViewById(R.id.tv_pickup_time));
        // Clicking the time row has opened the picker, which pickTimeNextYear moves a year ahead
        // and confirms.
        pickTimeNextYear();
        ((EditText) form.a.findViewById(R.id.et_note)).setText("帮我取一个快递");
        ((EditText) form.a.findViewById(R.id.et_reward)).setText("2");
        tap(form.a.findViewById(R.id.tv_pay));
        until(form.a::isFinishing);
        // The form's result goes back to the chooser, which finishes on receiving it.
        form.returnTo(chooser);
        assertTrue(chooser.a.isFinishing());

        // Logs out so that the next sign-in is a different user, who may claim the request.
        signOut();
        Activity main = app.signIn("13900002003");
        RecyclerView rows = typeList(4);
        // Type 4 is the list where errands appear, and the newest is first.
        assertEquals("帮我取", ((TextView) row(rows, 0).findViewById(R.id.item_tv_rob)).getText().toString());
        // The "2" typed into et_reward does not show as money; money shows only after paying
        // through the page, as the reward-money test shows with ￥5.0.
        assertEquals("￥0.0", ((TextView) row(rows, 0).findViewById(R.id.item_tv_money)).getText().toString());
        tap(row(rows, 0));
        until(() -> popup() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup shows the pickup phone, both addresses and the note typed into the form.
        List<String> details = texts(popup);
        assertTrue(details.toString(), details.containsAll(Arrays.asList("13800000000", "东门快递站", "东华大学 1号宿舍楼 213", "帮我取一个快递")));
        click(popup.findViewById(R.id.tv_submit));
        until(() -> "认领成功！".equals(ShadowToast.getTextOfLatestToast()));
        // until does not assert, so the toast is checked again here.
        assertEquals("认领成功！", ShadowToast.getTextOfLatestToast());

        RecyclerView claims = myRequests(main, R.id.ll_my_claim, MineClaimFragment.class, R.id.rv_help_claim);
        // The claim row reads note, coins "2", money, state and the cancel action, in layout
        // order.
        assertEquals(Arrays.asList("帮我取一个快递", "2", "￥0", "进行中", "取消"), texts(row(claims, 0)));
    }

    @Test
    public void questionPublishedFromAllPurposeFormIsListed() throws Exception {
        // Position 3 in the all-purpose form's kind grid is the question kind.
        Screen form = openForm("13900002004", R.id.ll_help, 3);
        ((EditText) form.a.findViewById(R.id.et_desc)).setText("高数第三题怎么做");
        click(form.a.findViewById(R.id.tv_over_time));
        pickTimeNextYear();
        publish(form);
        // Questions are listed under type 1, with the kind label exactly as shown, including two
        // spaces.
        assertListed(1, "问  答", "高数第三题怎么做");
    }

    @Test
    public void gameRequestPublishedFromAllPurposeFormIsListed() throws Exception {
        Screen form = openForm("13900002016", R.id.ll_help, 0);
        // The game fields are visible only once kind 0 is picked.
        assertTrue(form.a.findViewById(R.id.et_game_name).isShown());
        ((EditText) form.a.findViewById(R.id.et_game_name)).setText("王者荣耀");
        ((EditText) form.a.findViewById(R.id.et_game_id)).setText("4399");
        ((EditText) form.a.findViewById(R.id.et_lv)).setText("钻石");
        ((EditText) form.a.findViewById(R.id.et_cell3)).setText("13900002016");
        click(form.a.findViewById(R.id.tv_start_time));
        pickTimeNextYear();
        click(form.a.findViewById(R.id.tv_over_time));
        pickTimeNextYear();
        publish(form);
        assertListed(1, "手游开黑", "王者荣耀");
    }

    @Test
    public void travelPlanPublishedFromReminderFormIsListed() throws Exception {
        // Position 2 in the reminder form's kind grid is the travel-plan kind.
        Screen form = openForm("13900002005", R.id.ll_remind, 2);
        ((EditText) form.a.findViewById(R.id.et_matter)).setText("周末去爬山");
        ((EditText) form.a.findViewById(R.id.et_cell)).setText("13900002005");
        click(form.a.findViewById(R.id.ll_pick_time));
        pickTimeNextYear();
        tap(form.a.findViewById(R.id.tv_end_time));
        pickTimeNextYear();
        publish(form);
        assertListed(2, "出行计划", "周末去爬山");
    }

    @Test
    public void messagePublishedFromEmotionFormIsListed() throws Exception {
        Screen form = openForm("13900002006", R.id.ll_transmit, 2);
        ((EditText) form.a.findViewById(R.id.et_content)).setText("生日快乐");
        ((EditText) form.a.findViewById(R.id.et_require)).setText("当面说");
        ((EditText) form.a.findViewById(R.id.et_cell)).setText("13900002006");
        ((EditText) form.a.findViewById(R.id.et_phone)).setText("13800000001");
        tap(form.a.findViewById(R.id.tv_end_time));
        pickTimeNextYear();
        publish(form);
        assertListed(3, "我想对你说", "生日快乐");
    }

    @Test
    public void witnessPublishedFromFutureFormIsListed() throws Exception {
        // Position 1 of the witness form's grid; its entries are listed under type 5.
        Screen form = openForm("13900002007", R.id.ll_witness, 1);
        ((EditText) form.a.findViewById(R.id.et_witness)).setText("一起毕业");
        ((EditText) form.a.findViewById(R.id.et_cell)).setText("13900002007");
        tap(form.a.findViewById(R.id.tv_end_time));
        pickTimeNextYear();
        publish(form);
        assertListed(5, "恋爱见证", "一起毕业");
    }

    @Test
    public void rewardMoneyGoesToPaymentUnpaidPublishesNothingAndPaidPublishesWithMoney() throws Exception {
        Screen form = openForm("13900002008", R.id.ll_remind, 0);
        ((EditText) form.a.findViewById(R.id.et_matter)).setText("每天背单词");
        ((EditText) form.a.findViewById(R.id.et_cell)).setText("13900002008");
        click(form.a.findViewById(R.id.ll_pick_time));
        pickTimeNextYear();
        click(form.a.findViewById(R.id.tv_end_time));
        pickTimeNextYear();
        ((EditText) form.a.findViewById(R.id.et_money)).setText("5");
        // Money was typed into et_money, so publishing goes through the payment page. PayTask has
        // no answer yet, so this first payment fails.
        payThroughPage(form);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.a.isFinishing());
        // Nothing was published: type 2 shows only the empty-list row.
        assertEquals(Arrays.asList("暂无数据"), texts(typeList(2)));

        // From here PayTask reports the paid answer, and the same form is paid again.
        PayTask.setTestAnswer("9000", "");
        payThroughPage(form);
        until(form.a::isFinishing);
        View first = row(typeList(2), 0);
        assertEquals("每天背单词", ((TextView) first.findViewById(R.id.item_tv_content)).getText().toString());
        // The 5 typed as money shows in the list as ￥5.0.
        assertEquals("￥5.0", ((TextView) first.findViewById(R.id.item_tv_money)).getText().toString());
    }

    /** Publishes with money: the form loads the level order's pay page, which the Alipay stand-in takes over. */
    private static void payThroughPage(Screen form) throws Exception {
        // Clears the earlier toast, so the wait at the end stops only on the toast this payment
        // raises.
        ShadowToast.reset();
        tap(form.a.findViewById(R.id.tv_pay));
        // The web container becomes visible once the server's pay page is loaded.
        until(() -> form.a.findViewById(R.id.wv_web).getVisibility() == View.VISIBLE);
        List<View> webs = new ArrayList<>();
        collect(form.a.findViewById(R.id.wv_web), WebView.class, webs);
        WebView web = (WebView) webs.get(0);
        String payUrl = shadowOf(web).getLastLoadedUrl();
        assertNotNull(payUrl);
        // The URL is handed to the client's override by hand, which is what starts PayTask.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, payUrl);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void claimerCancelsAClaimInProgressAndDeletesOneThePublisherConfirmedDone() throws Exception {
        // The publisher is created through the API and never signs in to the app.
        LoginBean publisher = apiUser("13900002010");
        publishByApi(publisher, "帮我取书");
        publishByApi(publisher, "帮我送伞");
        Activity main = app.signIn("13900002011");
        String me = new UserPrefs(RuntimeEnvironment.getApplication()).getUserId();
        // The publisher's requests as an array, so that each one can be claimed in the loop and
        // mine[1] reached afterwards.
        MineClaimBean.ItemListBean[] mine = JsonUtils.fromJson(call(h -> new BuyerApi(h).listNeedHelp(publisher.getUser_id(), "")), MineClaimBean.class).getItemList().toArray(new MineClaimBean.ItemListBean[0]);
        for (MineClaimBean.ItemListBean r : mine) {
            // The signed-in user claims each of the publisher's requests.
            call(h -> new NeedhelpApi(h).needhelpRelation(r.getId(), me));
        }
        // This marks mine[1] on the publisher's side; in the list, row 1 then reads 已完成 with a
        // delete action.
        call(h -> new BuyerApi(h).updateNeedHelp(mine[1].getId(), "3", "0"));

        RecyclerView claims = myRequests(main, R.id.ll_my_claim, MineClaimFragment.class, R.id.rv_help_claim);
        assertEquals(Arrays.asList("帮我取书", "3", "￥0", "已完成", "删除"), texts(row(claims, 1)));
        assertEquals(Arrays.asList("帮我送伞", "3", "￥0", "进行中", "取消"), texts(row(claims, 0)));
        click(row(claims, 1).findViewById(R.id.item_tv_confirm));
        // Deleting a finished claim first asks for confirmation in a dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否删除？"));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppRun.idle(1000);
        // The in-progress claim at row 0 is cancelled instead.
        click(row(claims, 0).findViewById(R.id.item_tv_confirm));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppRun.idle(1000);
        // After both, the list shows only its empty placeholder.
        assertEquals(Arrays.asList("暂无数据"), texts(claims));
        // The cancelled request is still in the publisher's list queried with "1", where its state
        // name reads "1".
        assertEquals("1", JsonUtils.fromJson(call(h -> new BuyerApi(h).listNeedHelp(publisher.getUser_id(), "1")), MineClaimBean.class).getItemList().get(0).getStateName());
    }

    @Test
    public void publisherSeesWhoClaimedAndConfirmsItDone() throws Exception {
        LoginBean claimer = apiUser("13900002012");
        Activity main = app.signIn("13900002013");
        // Logs in through the API as the signed-in user to get a LoginBean, which publishByApi
        // needs.
        publishByApi(JsonUtils.fromJson(call(h -> new NeedhelpApi(h).login("device", "secret1", "13900002013")), LoginBean.class), "帮我占座");
        // The id of this user's first listed request, the one just published.
        String id = JsonUtils.fromJson(call(h -> new BuyerApi(h).listNeedHelp(new UserPrefs(RuntimeEnvironment.getApplication()).getUserId(), "")), MineClaimBean.class).getItemList().get(0).getId();
        call(h -> new NeedhelpApi(h).needhelpRelation(id, claimer.getUser_id()));

        RecyclerView mine = myRequests(main, R.id.ll_my_release, MineHelpFragment.class, R.id.rv_help_release);
        // The publisher's row adds a coins label and offers 确认完成 instead of 取消.
        assertEquals(Arrays.asList("帮我占座", "成长币：", "3", "￥0", "进行中", "确认完成"), texts(row(mine, 0)));
        tap(row(mine, 0));
        until(() -> popup() != null);
        List<String> details = texts(popup().getContentView());
        // The popup now also names the claimer and shows the claimer's mobile.
        assertTrue(details.toString(), details.containsAll(Arrays.asList("取货电话：", "13800000000", "认领人：", "认领者手机：", "13900002012")));
        click(row(mine, 0).findViewById(R.id.item_tv_confirm));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppRun.idle(1000);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("帮我占座", "成长币：", "3", "￥0", "已完成", "删除"), texts(row(mine, 0)));
    }

    @Test
    public void typeListMarksPastRequestsExpiredRefusesOwnClaimAndFiltersByCoins() throws Exception {
        Activity main = app.signIn("13900002014");
        LoginBean me = JsonUtils.fromJson(call(h -> new NeedhelpApi(h).login("device", "secret1", "13900002014")), LoginBean.class);
        // A request dated 2020-01-01 12:00, set in the past with 0 coins, to be shown as expired
        // next to a current one.
        call(h -> new NeedhelpApi(h).insertNeedhelp("4", "", me.getUser_id(), me.getMobile(), "", "2", "13800000000", "", "伞",
                "2020-01-01 12:00", "0", "过去的事", "", "", "", ""));
        publishByApi(me, "帮我取书");
        RecyclerView rows = typeList(4);
        Activity list = (Activity) rows.getContext();
        assertEquals("共 2 条需求", ((TextView) list.findViewById(R.id.tv_need_num)).getText().toString());
        // The past request sorts below the current one, at row 1, and is labelled expired.
        assertEquals("已 过 期", ((TextView) row(rows, 1).findViewById(R.id.item_tv_rob)).getText().toString());
        tap(row(rows, 1));
        // Tapping an expired row gives only a toast and opens no popup.
        assertEquals("此需求已过期！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        tap(row(rows, 0));
        until(() -> popup() != null);
        click(popup().getContentView().findViewById(R.id.tv_submit));
        until(() -> popup() == null);
        // Claiming one's own request is refused, and the popup closes.
        assertEquals("不能认领自己的需求！", ShadowToast.getTextOfLatestToast());

        tap(list.findViewById(R.id.iv_select));
        // With the coin filter on, only the request with 3 coins is counted; the past one had 0.
        clickText(popup().getContentView(), "有成长币");
        until(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("帮我取书", ((TextView) row(rows, 0).findViewById(R.id.item_tv_content)).getText().toString());
        assertEquals("共 1 条需求", ((TextView) list.findViewById(R.id.tv_need_num)).getText().toString());
        tap(list.findViewById(R.id.iv_select));
        clickText(popup().getContentView(), "女生发布");
        // No request by a female user exists, so the count drops to 0.
        until(() -> "共 0 条需求".equals(((TextView) list.findViewById(R.id.tv_need_num)).getText().toString()));
        assertEquals("共 0 条需求", ((TextView) list.findViewById(R.id.tv_need_num)).getText().toString());
    }

    @Test
    public void helpAddressIsEditedAndDeletedFromTheFormsAddressList() throws Exception {
        Screen form = openForm("13900002015", R.id.ll_run, 0);
        String me = new UserPrefs(RuntimeEnvironment.getApplication()).getUserId();
        // Two help addresses are added through the API before the select screen opens, so that it
        // lists both.
        call(h -> new NeedhelpApi(h).addHelpAddress(me, "图书馆", "1"));
        call(h -> new NeedhelpApi(h).addHelpAddress(me, "食堂", "1"));
        click(form.a.findViewById(R.id.ll_delivery_address));
        Screen select = form.next();
        RecyclerView rows = select.a.findViewById(R.id.rv_select_address);
        click(row(rows, 0).findViewById(R.id.item_change));
        Screen edit = select.next();
        // Opened from a row's edit button, the form's save button reads 修改 instead of the add
        // label.
        assertEquals("修改", ((TextView) edit.a.findViewById(R.id.tv_save)).getText().toString());
        ((EditText) edit.a.findViewById(R.id.et_address)).setText("图书馆 三楼");
        click(edit.a.findViewById(R.id.tv_save));
        until(edit.a::isFinishing);
        edit.returnTo(select);
        AppRun.idle(300);
        // Each row shows its address followed by its edit and delete buttons, in order.
        assertEquals(Arrays.asList("图书馆 三楼", "编辑", "删除", "食堂", "编辑", "删除"), texts(rows));

        click(row(rows, 1).findViewById(R.id.item_delete));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppRun.idle(1000);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("图书馆 三楼", "编辑", "删除"), texts(rows));
        click(row(rows, 0).findViewById(R.id.item_delete));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        AppRun.idle(1000);
        // After both deletions the adapter holds no rows at all.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** From the main screen: me tab, "my requests" tile, then the given tab; its list. */
    private static RecyclerView myRequests(Activity main, int tabId, Class<? extends Fragment> type, int listId) throws Exception {
        click(main.findViewById(R.id.rb4));
        AdapterView<?> grid = fragment(main, MineFragment.class).getView().findViewById(R.id.gv_grid);
        // The grid is guarded, so the tap on it waits out the second and then restarts the clock.
        guard();
        item(grid, 2);
        lastGuarded = System.currentTimeMillis();
        Activity need = AppRun.next(main);
        // The release tab is shown by default, so only other tabs need a tap.
        if (tabId != R.id.ll_my_release) {
            tap(need.findViewById(tabId));
        }
        RecyclerView list = fragment(need, type).getView().findViewById(listId);
        // Waits up to 5 s for rows; if none come, the list is returned empty and row fails later.
        until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** A user made through the app's API, as another phone would: registered and logged in. */
    private LoginBean apiUser(String mobile) throws Exception {
        // Registered with the same password that the login below sends.
        app.register(mobile, "secret1");
        return JsonUtils.fromJson(call(h -> new NeedhelpApi(h).login("device", "secret1", mobile)), LoginBean.class);
    }

    /** An errand of that user with 3 coins and no time (it runs three days), through the app's API. */
    private static void publishByApi(LoginBean user, String note) throws Exception {
        call(h -> new NeedhelpApi(h).insertNeedhelp("4", user.getUserName(), user.getUser_id(), user.getMobile(), "", "1",
                "13800000000", "", "书", "", "3", note, "", "", "", ""));
    }

    /** The reply of one API call. */
    private static String call(java.util.function.Consumer<ResultHandler> request) throws Exception {
        // poll blocks for up to 10 s, and assertNotNull turns a timeout into a failure; the reply
        // is cast to String.
        BlockingQueue<String> reply = new LinkedBlockingQueue<>();
        request.accept(new ResultHandler() {
            @Override
            public void onSuccess2(int id, Object data) {
                reply.add((String) data);
            }

            @Override
            public void onFailure(int id, Object data) {
                reply.add("failure");
            }
        });
        String r = reply.poll(10, TimeUnit.SECONDS);
        assertNotNull(r);
        return r;
    }

    /** Signs in, opens the type chooser as the tab's add button does, then the form of the tile with the kind at gridPosition. */
    private Screen openForm(String mobile, int tileId, int gridPosition) throws Exception {
        app.signIn(mobile);
        Screen chooser = Screen.of(new Intent(RuntimeEnvironment.getApplication(), DemandTypeActivity.class));
        click(chooser.a.findViewById(tileId));
        Screen form = chooser.next();
        AdapterView<?> kinds = form.a.findViewById(R.id.gv_first);
        // Picks the kind at that position in the form's first grid, which shows that kind's
        // fields.
        item(kinds, gridPosition);
        return form;
    }

    private static void publish(Screen form) throws Exception {
        ((EditText) form.a.findViewById(R.id.et_reward)).setText("3");
        // The reward "3" typed above is what assertListed expects as "3成长币".
        tap(form.a.findViewById(R.id.tv_pay));
        until(form.a::isFinishing);
        // The latest toast is the failure message, so a refused publish shows its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), form.a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form.a).getResultCode());
    }

    /** The type's list (as the tab's grid opens it) shows the request first, with its kind. */
    private static void assertListed(int type, String kind, String content) throws Exception {
        View first = row(typeList(type), 0);
        assertEquals(kind, ((TextView) first.findViewById(R.id.item_tv_rob)).getText().toString());
        assertEquals(content, ((TextView) first.findViewById(R.id.item_tv_content)).getText().toString());
        assertEquals("3成长币", ((TextView) first.findViewById(R.id.item_tv_czb)).getText().toString());
    }

    /** The list of one type as the tab's grid opens it, once the server's reply is in. */
    private static RecyclerView typeList(int type) throws Exception {
        // Passes the type as the "type" extra, which is how the tab's grid opens the list.
        Screen list = Screen.of(new Intent(RuntimeEnvironment.getApplication(), DemandListActivity.class).putExtra("type", type));
        RecyclerView rows = list.a.findViewById(R.id.rv_demand_list);
        until(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only a popup that is still showing counts; a dismissed one gives null.
        return p != null && p.isShowing() ? p : null;
    }

    /** Turns the looper until the state is reached (at most 5 s). */
    private static void until(BooleanSupplier reached) throws InterruptedException {
        // At most 100 × 50 ms plus one last idle, about 5 s, and it returns without asserting.
        for (int i = 0; i < 100 && !reached.getAsBoolean(); i++) {
            AppRun.idle(50);
        }
        AppRun.idle(50);
    }

    /** Logs out from the settings screen, as a user does before another one signs in. */
    private static void signOut() throws Exception {
        Screen settings = Screen.of(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        // tv_return on the settings screen asks for confirmation before logging out.
        tap(settings.a.findViewById(R.id.tv_return));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
    }

    /** Adds an address of the kind the form asks for and picks it, as the form's address row does. */
    private static void pickNewAddress(Screen form, int rowId, String address) throws Exception {
        click(form.a.findViewById(rowId));
        Screen select = form.next();
        RecyclerView rows = select.a.findViewById(R.id.rv_select_address);
        // The count before adding lets the wait below notice the new row.
        int before = rows.getAdapter().getItemCount();
        click(select.a.findViewById(R.id.ll_add));
        Screen add = select.next();
        ((EditText) add.a.findViewById(R.id.et_address)).setText(address);
        click(add.a.findViewById(R.id.tv_save));
        until(add.a::isFinishing);
        add.returnTo(select);
        until(() -> rows.getAdapter().getItemCount() > before);
        // The new address is expected as the last row.
        View last = row(rows, rows.getAdapter().getItemCount() - 1);
        assertEquals(address, ((TextView) last.findViewById(R.id.item_title)).getText().toString());
        // Clicking the row picks it and finishes the select screen, whose result returnTo hands to
        // the form.
        click(last);
        select.returnTo(form);
    }

    /** Turns the year of the open date picker one on and confirms. */
    private static void pickTimeNextYear() throws Exception {
        // The picker dialog opens after the click, so the looper is idled before taking the latest
        // dialog.
        AppRun.idle(300);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Two picker kinds are handled: a platform date dialog followed by a time dialog, or a
        // dialog of NumberPicker wheels with a 确认 button.
        if (picker instanceof DatePickerDialog) {
            DatePicker date = ((DatePickerDialog) picker).getDatePicker();
            date.updateDate(date.getYear() + 1, date.getMonth(), date.getDayOfMonth());
            click(((DatePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE));
            // After the date is confirmed, the time dialog is the latest one and is confirmed
            // unchanged.
            click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            return;
        }
        List<View> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        // The first wheel in tree order is taken as the year.
        NumberPicker year = (NumberPicker) wheels.get(0);
        int before = year.getValue();
        // A down key moves the wheel one step through an animated scroll, which the loop drives
        // with computeScroll for up to 40 × 50 ms.
        year.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        for (int i = 0; i < 40 && year.getValue() == before; i++) {
            AppRun.idle(50);
            year.computeScroll();
        }
        assertEquals(before + 1, year.getValue());
        clickText(picker.getWindow().getDecorView(), "确认");
    }

    private static void clickText(View root, String text) throws InterruptedException {
        List<View> all = new ArrayList<>();
        collect(root, TextView.class, all);
        for (View v : all) {
            if (text.contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
        // The error lists the texts found, to show what was on screen instead.
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    /** A screen started as the app starts it, with the intent that started it. */
    private static final class Screen {
        /**
         * Kept so that returnTo can pass the starting intent to receiveResult of the screen below.
         */
        final Intent intent;
        final ActivityController<? extends Activity> c;
        final Activity a;

        private Screen(Intent intent) throws Exception {
            this.intent = intent;
            // The class comes from the intent's component, so only explicit intents can be built
            // here.
            c = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            a = c.get();
        }

        static Screen of(Intent intent) throws Exception {
            Screen s = new Screen(intent);
            AppRun.idle(200);
            return s;
        }

        /** The screen this one opened last. */
        Screen next() throws Exception {
            // Each call consumes one started intent, so two calls reach two different screens.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertNotNull("no screen opened", started);
            return of(started);
        }

        /** This screen has finished: its result goes back to the one below, which comes to the front. */
        void returnTo(Screen below) throws Exception {
            assertTrue(a.isFinishing());
            // Pausing, delivering the result, then resuming mirrors how the screen below comes
            // back to the front.
            below.c.pause();
            shadowOf(below.a).receiveResult(intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            below.c.resume();
            AppRun.idle(300);
        }
    }

    /** A tap on the grid's or list's cell at the position, scrolled into sight as a finger would. */
    private static void item(AdapterView<?> grid, int position) throws InterruptedException {
        AppRun.tapRow(grid, position);
        AppRun.idle(100);
    }

    /** A tap; the looper turns so that ButterKnife takes the next one. */
    private static void click(View v) throws InterruptedException {
        AppRun.tap(v);
        AppRun.idle(100);
    }

    /**
     * Static, so it is shared by every test in the class; at 0, the first guard waits nothing.
     */
    private static long lastGuarded;

    /** A tap on a control that ignores taps within a second of the last one (ClickGuard). */
    private static void tap(View v) throws InterruptedException {
        guard();
        click(v);
        lastGuarded = System.currentTimeMillis();
    }

    /** Waits out ClickGuard's second since the last guarded tap was done. */
    private static void guard() throws InterruptedException {
        // For example, a guarded tap 400 ms ago makes this idle 1100 − 400 = 700 ms; the 1100
        // leaves 100 ms over the second.
        AppRun.idle(Math.max(0, 1100 - (System.currentTimeMillis() - lastGuarded)));
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of the type in the manager's list.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row view at the position, once the list has scrolled to it. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        AppRun.idle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position that is not bound after scrolling fails with its number.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static void collect(View root, Class<?> type, List<View> out) {
        if (type.isInstance(root)) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The walk is depth-first, so views are collected in tree order and texts keep the
                // on-screen order.
                collect(((ViewGroup) root).getChildAt(i), type, out);
            }
        }
    }

    /** The texts of the shown text views under root, in order. */
    private static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            // && binds tighter than ||: a view counts if it is shown, or if it is visible while
            // root has no window, as with a detached row.
            if (v.isShown() || v.getVisibility() == View.VISIBLE && root.getWindowToken() == null) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }
}
