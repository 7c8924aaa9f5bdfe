/*
 * Drives the shop side of the app from end to end under Robolectric. Each test signs in with its
 * own mobile number through AppRun and seeds the cart through the app's own API classes. It then
 * taps through the cart tab, checkout, the address screens, the payment page and the shop order
 * list, and asserts on texts and toasts. The navigation helpers keep the current cart page, order
 * screen and order tabs in fields, so openCart must run before cartTab is read and openOrders
 * before tapTab. Waiting is done by until, which polls while idling the looper, and by row, which
 * scrolls a list until a row shows a given text.
 */
package com.syretro.student_service.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.syretro.student_service.AppRun;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.PaymentActivity;
import com.syretro.student_service.activity.mine.MineOrderDetailsActivity;
import com.syretro.student_service.activity.shop.ShopAddressActivity;
import com.syretro.student_service.activity.shop.ShopUpdateAddressActivity;
import com.syretro.student_service.fragment.ShopcartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ClubApi;
import unnamed.NeedhelpApi;
import unnamed.ResultHandler;
import unnamed.UserPrefs;

/**
 * The cart tab, checkout, delivery addresses, payment and the shop orders, run from the main
 * screen against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /**
     * Created fresh in setUp and stopped in tearDown; its server field gives storeShips the base
     * URL of the server's routes.
     */
    private AppRun app;
    /**
     * Set by each test from signIn; openCart and openOrders start from the bottom tabs of this
     * screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        // PayTask's test answer is static, so a paid answer set by payFromOrders would otherwise
        // carry into the tests that follow.
        PayTask.setTestAnswer(null, null);
        app.stop();
    }

    @Test
    public void cartLinesCountUpAndKeepTheirCount() throws Exception {
        // A separate number per test keeps each test's cart and orders apart on the shared server.
        main = app.signIn("13700000001");
        addToCart("301", 1);
        RecyclerView cart = openCart();
        // row waits until the line is in the adapter, so the buttons tapped below exist.
        View line = row(cart, "原味薯片 70g");
        // The add button raises the count from 1 to 2, and ticking the box selects the line so
        // that the total and coins are worked out for it.
        AppRun.tap(line.findViewById(R.id.item_iv_add));
        AppRun.tap(line.findViewById(R.id.item_cb_box));
        AppRun.idle(300);
        // The row is looked up again rather than reusing line, because the list may rebind its
        // views after the change. Two chips at ￥5.00 each give ￥10.00.
        assertEquals("2", ((TextView) row(cart, "原味薯片 70g").findViewById(R.id.item_tv_num)).getText().toString());
        assertEquals("￥10.00", text(cartTab, R.id.tv_total));
        assertEquals("100", text(cartTab, R.id.tv_usable_czb));

        // The cart is read again from the server when the tab comes back.
        AppRun.tap(((TextView) main.findViewById(R.id.rb1)));
        // openCart reads the newest page under R.id.replace, so cartTab now points at the page
        // built after coming back from the other tab.
        cart = openCart();
        assertEquals("2", ((TextView) row(cart, "原味薯片 70g").findViewById(R.id.item_tv_num)).getText().toString());
    }

    @Test
    public void deletedLineLeavesTheCart() throws Exception {
        main = app.signIn("13700000002");
        addToCart("301", 1);
        addToCart("302", 3);
        RecyclerView cart = openCart();
        // Waits for the second line before select-all, so the tick covers both lines.
        row(cart, "冰红茶 500ml");
        AppRun.tap(cartTab.findViewById(R.id.cb_select_all));
        AppRun.tap(row(cart, "冰红茶 500ml").findViewById(R.id.item_iv_delete));
        clickInDialog("确认");
        // until fails through its final assertion if the row is still there after 10 s.
        until(() -> find(cart, "冰红茶 500ml") == null);
        assertNotNull(row(cart, "原味薯片 70g"));

        // The selection went with the deleted line: nothing is chosen, so 结算 opens no order.
        assertFalse(((CheckBox) cartTab.findViewById(R.id.cb_select_all)).isChecked());
        // With nothing selected, the total field is empty and the usable coins fall to 0.
        assertEquals("", text(cartTab, R.id.tv_total));
        assertEquals("0", text(cartTab, R.id.tv_usable_czb));
        // Drops activities started earlier, so the null check below concerns only the settlement
        // tap.
        shadowOf(main).clearNextStartedActivities();
        AppRun.tap(cartTab.findViewById(R.id.tv_settlement));
        AppRun.idle(100);
        assertEquals("请选择要购买的商品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void coinsBeyondTheBalanceAreRefused() throws Exception {
        main = app.signIn("13700000003");
        addToCart("301", 1);
        addToCart("302", 1);
        RecyclerView cart = openCart();
        // Only the chips line is selected, for a total of ￥5.00.
        AppRun.tap(row(cart, "原味薯片 70g").findViewById(R.id.item_cb_box));
        CheckBox coins = cartTab.findViewById(R.id.cb_czb);
        // The coin box is rejected here: it stays unticked, a toast is shown, and the total is
        // unchanged.
        AppRun.tap(coins);
        AppRun.idle(100);
        assertFalse(coins.isChecked());
        assertEquals("成长币余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals("￥5.00", text(cartTab, R.id.tv_total));

        // Coins ticked for goods that need none are refused once more goods need more than the balance.
        AppRun.tap(row(cart, "冰红茶 500ml").findViewById(R.id.item_cb_box));
        // Unticks chips, which leaves only the tea selected; the coin tick after it is accepted.
        AppRun.tap(row(cart, "原味薯片 70g").findViewById(R.id.item_cb_box));
        AppRun.tap(coins);
        assertTrue(coins.isChecked());
        // Clears the earlier toast, so the assertion below can only see a toast raised by the next
        // change.
        ShadowToast.reset();
        // Selecting the chips again makes tea plus chips, ￥3.00 + ￥5.00 = ￥8.00, and the coin box
        // drops back to unticked.
        AppRun.tap(row(cart, "原味薯片 70g").findViewById(R.id.item_cb_box));
        AppRun.idle(100);
        assertFalse(coins.isChecked());
        assertEquals("成长币余额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals("￥8.00", text(cartTab, R.id.tv_total));
    }

    @Test
    public void settledCartBecomesAnOrderToPay() throws Exception {
        main = app.signIn("13700000004");
        addToCart("302", 2);
        RecyclerView cart = openCart();
        AppRun.tap(row(cart, "冰红茶 500ml").findViewById(R.id.item_cb_box));
        AppRun.tap(cartTab.findViewById(R.id.tv_settlement));
        // AppRun.next returns the activity that main started, which here is the checkout screen.
        Activity checkout = AppRun.next(main);
        assertTrue(checkout instanceof ShopcartActivity);
        // The total arrives from the server, so the test waits for it: 2 × ￥3.00 = ￥6.00.
        until(() -> "￥6.00".equals(text(checkout, R.id.tv_total)));
        assertEquals("共 2 件", text(checkout, R.id.tv_count));

        AppRun.tap(checkout.findViewById(R.id.tv_pay));
        AppRun.idle(100);
        // Paying without an address is refused with a toast, and checkout stays open.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        AppRun.tap(checkout.findViewById(R.id.ll_address));
        // Checkout starts the address list for a result, so the list is built by hand from the
        // recorded intent, and the request is kept for receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(checkout).getNextStartedActivityForResult();
        ActivityController<ShopAddressActivity> addresses = Robolectric.buildActivity(ShopAddressActivity.class, pick.intent).setup();
        AppRun.idle(1000);
        addAddress(addresses, "张三", "13700000004", "东华大学 1号宿舍楼 213");
        // Tapping an address row picks it and finishes the list with a result.
        AppRun.tap(row(addresses.get().findViewById(R.id.recyclerView), "张三"));
        assertTrue(addresses.get().isFinishing());
        // Robolectric does not deliver the result on its own, so the list's result code and intent
        // are handed back to checkout here.
        shadowOf(checkout).receiveResult(pick.intent, shadowOf(addresses.get()).getResultCode(),
                shadowOf(addresses.get()).getResultIntent());
        assertEquals("东华大学 1号宿舍楼 213", text(checkout, R.id.id_intro_tv));

        AppRun.idle(1000);
        AppRun.tap(checkout.findViewById(R.id.tv_pay));
        // Paying finishes checkout and starts PaymentActivity from it.
        until(checkout::isFinishing);
        Activity pay = AppRun.next(checkout);
        assertTrue(pay instanceof PaymentActivity);
        // The pay page shows the fee with one decimal, "6.0", unlike the cart's "￥6.00".
        assertEquals("￥6.0", text(pay, R.id.tv_fee));
        // The order number is kept so that it can be matched on the details screen later.
        String orderNum = text(pay, R.id.tv_paytid);

        // The order waits in "my orders", and the cart is empty.
        RecyclerView orders = openOrders(1);
        assertEquals("待结算", text(row(orders, "冰红茶 500ml"), R.id.item_tv_status));
        assertEquals("6.0", text(row(orders, "冰红茶 500ml"), R.id.item_tv_price));
        AppRun.tap(row(orders, "冰红茶 500ml"));
        // orderScreen was set by openOrders, and the details screen is started from it.
        Activity details = AppRun.next(orderScreen);
        assertTrue(details instanceof MineOrderDetailsActivity);
        RecyclerView lines = details.findViewById(R.id.rv_oder_details);
        until(() -> find(lines, "冰红茶 500ml") != null);
        assertEquals("张三", text(details, R.id.id_name_tv));
        // Goods with no combination take the single row.
        assertNotNull(row(lines, "冰红茶 500ml").findViewById(R.id.item_party_title));
        // The buttons beside 客服 are drawn at phone size (the app gives them no work yet).
        AppRun.tap(details.findViewById(R.id.details_cancel));
        AppRun.tap(details.findViewById(R.id.details_confirm));
        // Scrolls to the last adapter position so that the footer, which holds the order number
        // and status, gets bound.
        lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
        until(() -> orderNum.equals(text(details, R.id.tv_order_number)));
        assertEquals("待结算", text(details, R.id.tv_order_status));

        cart = openCart();
        // Placing the order removed the tea line from the cart.
        assertNull(find(cart, "冰红茶 500ml"));
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        main = app.signIn("13700000005");
        addToCart("302", 1);
        AppRun.tap(row(openCart(), "冰红茶 500ml").findViewById(R.id.item_cb_box));
        AppRun.tap(cartTab.findViewById(R.id.tv_settlement));
        Activity checkout = AppRun.next(main);
        AppRun.tap(checkout.findViewById(R.id.ll_address));
        // The address list is built from the plain started intent; this test sends no result back
        // to checkout.
        ActivityController<ShopAddressActivity> addresses = Robolectric.buildActivity(ShopAddressActivity.class,
                shadowOf(checkout).getNextStartedActivity()).setup();
        addAddress(addresses, "张三", "13700000005", "东华大学 1号宿舍楼 213");
        RecyclerView list = addresses.get().findViewById(R.id.recyclerView);

        AppRun.idle(1000);
        AppRun.tap(row(list, "张三").findViewById(R.id.up_tv));
        Activity form = AppRun.next(addresses.get());
        assertEquals("东华大学 1号宿舍楼 213", ((EditText) form.findViewById(R.id.et_address)).getText().toString());
        ((EditText) form.findViewById(R.id.et_address)).setText("东华大学 2号宿舍楼 108");
        AppRun.idle(1000);
        AppRun.tap(form.findViewById(R.id.tv_save));
        until(form::isFinishing);
        // Pausing and resuming the list is what a return from the form goes through, and that
        // makes the list fetch the edited address.
        addresses.pause().resume();
        until(() -> find(list, "东华大学 2号宿舍楼 108") != null);
        // The old text is gone, so the address was edited in place and not added again.
        assertNull(find(list, "东华大学 1号宿舍楼 213"));

        AppRun.tap(row(list, "张三").findViewById(R.id.del_tv));
        clickInDialog("确认");
        until(() -> find(list, "张三") == null);
    }

    @Test
    public void alipayNotPaidLeavesTheOrderToPay() throws Exception {
        main = app.signIn("13700000006");
        // With false, PayTask keeps no answer, so the payment fails and the pay screen closes.
        Activity pay = payFromOrders(false);
        assertEquals("支付失败!", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertNotNull(row(openOrders(1), "冰红茶 500ml"));
        // Tab 2 holds paid orders, and the unpaid order does not show there.
        assertNull(find(openOrders(2), "冰红茶 500ml"));
    }

    @Test
    public void paidOrderWaitsForShippingAndIsRefunded() throws Exception {
        main = app.signIn("13700000007");
        // With true, the paid answer is set and the server is notified before the WebView is taken
        // over.
        payFromOrders(true);
        assertEquals("支付成功!", ShadowToast.getTextOfLatestToast());

        RecyclerView orders = openOrders(2);
        assertEquals("待发货", text(row(orders, "冰红茶 500ml"), R.id.item_tv_status));
        // item_tv_refund changes its job by tab: in tab 1 it opens payment, in tab 2 it requests a
        // refund, in tab 3 it confirms receipt and in tab 4 it deletes.
        AppRun.tap(row(orders, "冰红茶 500ml").findViewById(R.id.item_tv_refund));
        clickInDialog("确认");
        until(() -> find(orders, "冰红茶 500ml") == null);
        assertEquals("退款申请成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidOrderIsCancelled() throws Exception {
        main = app.signIn("13700000008");
        // placeOrder creates the order through the API, so no checkout screens are needed.
        placeOrder();
        RecyclerView orders = openOrders(0);
        // In tab 0, item_tv_confirm cancels the unpaid order.
        AppRun.tap(row(orders, "冰红茶 500ml").findViewById(R.id.item_tv_confirm));
        clickInDialog("确认");
        until(() -> find(orders, "冰红茶 500ml") == null);
        assertEquals("成功取消订单！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shippedOrderIsConfirmedThenDeleted() throws Exception {
        main = app.signIn("13700000009");
        // payFromOrders returns the pay screen, and its tv_paytid text is the order number the
        // ship route needs.
        storeShips(text(payFromOrders(true), R.id.tv_paytid));
        RecyclerView orders = openOrders(3);
        assertEquals("待收货", text(row(orders, "冰红茶 500ml"), R.id.item_tv_status));
        AppRun.tap(row(orders, "冰红茶 500ml").findViewById(R.id.item_tv_refund));
        clickInDialog("确认");
        until(() -> find(orders, "冰红茶 500ml") == null);

        // tapTab reuses orderTabs and the same list from openOrders(3); the list now shows tab 4's
        // finished orders.
        tapTab(4);
        assertEquals("已完成", text(row(orders, "冰红茶 500ml"), R.id.item_tv_status));
        AppRun.tap(row(orders, "冰红茶 500ml").findViewById(R.id.item_tv_refund));
        clickInDialog("确认");
        until(() -> find(orders, "冰红茶 500ml") == null);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    // ---- the way there ----

    private Activity orderScreen;
    /**
     * Set by openOrders; tapTab cannot be called before it.
     */
    private TabLayout orderTabs;

    /** The cart tab's page (each tab click adds a new page over the hidden old ones). */
    private View cartTab;

    /** Clicks the cart tab and waits for its lines. */
    private RecyclerView openCart() throws Exception {
        // rb3 is the cart tab, and the idle gives its page time to load the lines from the server.
        AppRun.tap(((TextView) main.findViewById(R.id.rb3)));
        AppRun.idle(1000);
        ViewGroup pages = main.findViewById(R.id.replace);
        // The last child of the container is the page just added for this tab click.
        cartTab = pages.getChildAt(pages.getChildCount() - 1);
        return cartTab.findViewById(R.id.rv_shopcart);
    }

    /** Me tab, "my orders", the shop orders and the given state tab. */
    private RecyclerView openOrders(int tab) throws Exception {
        // rb4 is the me tab; cell 0 of its grid opens "my orders".
        AppRun.tap(((TextView) main.findViewById(R.id.rb4)));
        AppRun.idle(1200);
        ViewGroup pages = main.findViewById(R.id.replace);
        GridView grid = pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.gv_grid);
        AppRun.tapRow(grid, 0);
        orderScreen = AppRun.next(main);
        AppRun.tap(orderScreen.findViewById(R.id.ll_shop_order));
        AppRun.idle(800);
        RecyclerView orders = orderScreen.findViewById(R.id.rv_order_shop);
        // The tab strip is a sibling of the order list, so it is found through the list's parent.
        orderTabs = ((View) orders.getParent()).findViewById(R.id.tab_layout);
        tapTab(tab);
        return orders;
    }

    /** Taps the order state tab at this position. */
    private void tapTab(int tab) throws Exception {
        // The first child of TabLayout is the strip that holds the tab views, so the child at the
        // given index is that tab.
        AppRun.tap(((ViewGroup) orderTabs.getChildAt(0)).getChildAt(tab));
        AppRun.idle(800);
    }

    /** The list's add button, the form filled and saved, the list shown again. */
    private void addAddress(ActivityController<ShopAddressActivity> addresses, String name, String mobile,
                            String area) throws Exception {
        // layout_address is the list's add button and opens the edit form.
        AppRun.tap(addresses.get().findViewById(R.id.layout_address));
        Activity form = AppRun.next(addresses.get());
        assertTrue(form instanceof ShopUpdateAddressActivity);
        ((EditText) form.findViewById(R.id.name_edtv)).setText(name);
        ((EditText) form.findViewById(R.id.phone_edtv)).setText(mobile);
        ((EditText) form.findViewById(R.id.et_address)).setText(area);
        AppRun.tap(form.findViewById(R.id.tv_save));
        until(form::isFinishing);
        addresses.pause().resume();
        // The wait looks for the area text, so each call needs an area not yet shown in the list.
        until(() -> find(addresses.get().findViewById(R.id.recyclerView), area) != null);
    }

    /** An order of two iced teas, checked out through the app's own calls. */
    private void placeOrder() throws Exception {
        // The id of the signed-in user, read from UserPrefs in the same way as the app.
        String user = new UserPrefs(RuntimeEnvironment.getApplication()).getUserId();
        addToCart("302", 2);
        String cart = call(h -> new NeedhelpApi(h).loadCart(user));
        // The regex replaces the whole reply with the digits after the first "goodscart":[{"id":,
        // and (?s) lets .* cross newlines: {"goodscart":[{"id":17,...}]} becomes "17". If nothing
        // matches, replaceAll returns the reply unchanged.
        String cartId = cart.replaceAll("(?s).*\"goodscart\":\\[\\{\"id\":(\\d+).*", "$1");
        call(h -> new NeedhelpApi(h).addAddress(user, "张三", "13700000000", "东华大学 1号宿舍楼 213"));
        String list = call(h -> new NeedhelpApi(h).listAddresses(user));
        // The same pattern on the address list takes the id of its first itemList entry.
        String addressId = list.replaceAll("(?s).*\"itemList\":\\[\\{\"id\":(\\d+).*", "$1");
        // Checks out the cart line with that address, using the same "101" that addToCart sends.
        call(h -> new NeedhelpApi(h).checkoutCart(user, "101", addressId, cartId, "online", "0"));
    }

    /**
     * An order placed, paid from the "to pay" tab: the pay page the server hands out is taken over
     * by the Alipay stand-in as the WebView goes there. When the test lets Alipay answer "paid",
     * it also plays Alipay's server, which tells the shop's server through the page's notify_url.
     */
    private Activity payFromOrders(boolean alipayPays) throws Exception {
        placeOrder();
        RecyclerView orders = openOrders(1);
        // In the to-pay tab, this button opens the payment screen for the order.
        AppRun.tap(row(orders, "冰红茶 500ml").findViewById(R.id.item_tv_refund));
        Activity pay = AppRun.next(orderScreen);
        assertEquals("￥6.0", text(pay, R.id.tv_fee));
        AppRun.tap(pay.findViewById(R.id.tv_alipay));
        WebView web = webView(pay.findViewById(R.id.wv_web));
        // Waits until the page has asked the WebView to load the pay URL, which becomes known only
        // after the server replies.
        until(() -> shadowOf(web).getLastLoadedUrl() != null);
        Uri payUrl = Uri.parse(shadowOf(web).getLastLoadedUrl());
        if (alipayPays) {
            // The answer must be in place before the override call below, which is where PayTask
            // is asked.
            PayTask.setTestAnswer("9000", "");
            AppRun.alipayNotifies(payUrl.toString());
        }
        // The shadow WebView loads nothing, so the client's override is called directly; true
        // means the app handled the URL itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, payUrl.toString()));
        until(pay::isFinishing);
        return pay;
    }

    /** The store ships the paid order (to receive): no screen of this app does, the server's route does. */
    private void storeShips(String orderNum) throws Exception {
        // Calls the server's ship route directly with the order number as a query parameter.
        HttpURLConnection c = (HttpURLConnection) new URL(app.server.getUrl()
                + "/outside/store_ships.shtml?order_num=" + orderNum).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The route answers JSON, and "resultCode":0 in it marks success.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"resultCode\":0"));
        }
    }

    // ---- helpers ----

    private void addToCart(String goodsId, int count) throws Exception {
        String user = new UserPrefs(RuntimeEnvironment.getApplication()).getUserId();
        // The count goes to the API as a string, so 3 becomes "3".
        call(h -> new ClubApi(h).addGoodsToCart(goodsId, "" + count, user, "101"));
    }

    /**
     * A callback that may throw, so lambdas can call API methods that declare exceptions.
     */
    private interface Call {
        void send(ResultHandler h) throws Exception;
    }

    /**
     * Waits for one API reply by polling: 200 × 25 ms gives at most 5 s. The loop only sleeps and
     * does not idle the looper.
     */
    private static String call(Call c) throws Exception {
        // Written by the handler and read by the loop, which ends as soon as a value is set.
        AtomicReference<Object> reply = new AtomicReference<>();
        c.send(new ResultHandler() {
            @Override
            public void onSuccess2(int id, Object data) {
                reply.set(data);
            }

            @Override
            public void onFailure(int id, Object data) {
                // Failures become the text "failure", so callers can tell them from data.
                reply.set("failure");
            }
        });
        for (int i = 0; i < 200 && reply.get() == null; i++) {
            Thread.sleep(25);
        }
        // On timeout, String.valueOf gives "null" instead of throwing, so a regex on the result
        // then finds no id.
        return String.valueOf(reply.get());
    }

    /** Turns the looper until the condition holds (at most 10 s). */
    private static void until(Callable<Boolean> condition) throws Exception {
        // At most 100 × 100 ms; the condition is checked once more by the assertion, so it also
        // passes if it turns true on the last round.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            AppRun.idle(100);
        }
        assertTrue(condition.call());
    }

    private static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window, not just the content view.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id; "" while the view isn't there (yet). */
    private static String text(View v, int id) {
        TextView view = v.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The first text view under root showing exactly this text; null if none. */
    private static TextView find(View root, String text) {
        // contentEquals compares the CharSequence directly. The search runs depth-first in child
        // order, so the first match in tree order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row that shows this text, scrolled into sight (waits for it to come). */
    private static View row(View list, String text) throws Exception {
        // Throws ClassCastException if the view passed in is not a RecyclerView.
        RecyclerView rv = (RecyclerView) list;
        AtomicReference<View> found = new AtomicReference<>();
        until(() -> {
            // Each position is scrolled to and idled so that its holder is bound; positions off
            // screen have no holder until then.
            for (int i = 0; found.get() == null && i < rv.getAdapter().getItemCount(); i++) {
                rv.scrollToPosition(i);
                AppRun.idle(50);
                RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
                if (h != null && find(h.itemView, text) != null) {
                    found.set(h.itemView);
                }
            }
            // until repeats the whole scan, so a row that arrives later from the server is still
            // found on a later pass.
            return found.get() != null;
        });
        return found.get();
    }

    private static WebView webView(View root) {
        // Same depth-first walk as find, but matched by type.
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) root).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static void clickInDialog(String label) throws Exception {
        // Works on the most recent dialog, so it must be called right after the tap that opened
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRun.tap(find(dialog.getWindow().getDecorView(), label));
        // Leaves time for the confirm's request to start before the caller begins waiting.
        AppRun.idle(300);
    }
}
