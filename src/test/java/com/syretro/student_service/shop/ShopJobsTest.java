/*
 * Drives the campus shop screens end to end under Robolectric, starting from a seed user signed in
 * through AppRun. Each test walks from the home grid through the building and floor list into a
 * store home, a class's goods, details, search or the user's own store, then checks texts, toasts
 * and started activities. Shared helpers do the navigation, while call, field and payCart talk to
 * the app's API classes directly to fill carts and create paid orders without the UI. The
 * started-activity queue and the toast record are shared, so tests drain or reset them before
 * asserting that nothing started or that a toast appeared.
 */
package com.syretro.student_service.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.student_service.AppRun;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.HXChatActivity;
import com.syretro.student_service.activity.mine.MineChangeStoreActivity;
import com.syretro.student_service.activity.mine.MineStoreActivity;
import com.syretro.student_service.bean.MineStoreBean;
import com.syretro.student_service.bean.ShopHomeBean;
import com.syretro.student_service.activity.shop.GoodsDetailsActivity;
import com.syretro.student_service.activity.shop.ShopSearchActivity;
import com.syretro.student_service.fragment.shop.CampusActivity;
import com.syretro.student_service.fragment.shop.GoodsActivity;
import com.syretro.student_service.fragment.shop.OpenShopActivity;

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
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.BuyerApi;
import unnamed.ClubApi;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResultHandler;
import unnamed.UserPreferences;
import unnamed.UserPrefs;

/**
 * The campus shop from the home grid: buildings and floors, a store's home, goods of a class into
 * the cart, goods details, search, and opening and managing one's own store. The seed school 1
 * (东华大学) has building 1号宿舍楼 with 小林零食铺 on floor 2 and the campus-wide 东华校园超市.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /**
     * Created fresh in setUp and stopped in tearDown, so no test inherits another's AppRun.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // Puts one PNG in the public DCIM folder, giving the device a picture for pickImage to
        // choose in the store forms.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The folder is created first because FileOutputStream throws FileNotFoundException when
        // the parent directory is missing.
        dcim.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dcim, "card.png"))) {
            // A blank 16×16 ARGB bitmap is enough; PNG is lossless, so the quality argument of 100
            // has no effect.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void buildingsExpandToFloorsAndAnOpenFloorOpensItsStoreHome() throws Exception {
        // Before any building is tapped, the floor list holds only the four building rows.
        Activity select = openShopping(app.signIn("13900002001"));
        assertEquals("校园身边购", text(select, R.id.tv_title));
        RecyclerView rv = select.findViewById(R.id.rv_select_floor);
        assertEquals("1号宿舍楼", text(row(rv, 0), R.id.tv_title));
        assertEquals(4, rv.getAdapter().getItemCount());

        // Tapping a building expands its floors in place: the count goes from 4 to 10, so six
        // floor rows now sit at positions 1 to 6, right after the building.
        click(rv, 0);
        AppRun.idle(800);
        assertEquals(4 + 6, rv.getAdapter().getItemCount());
        // Row 1 is a free floor offering to open a store, and row 2 is a floor whose store is
        // open; later tests rely on these two positions.
        assertEquals("去开店", text(row(rv, 1), R.id.item_storey_status));
        assertEquals("营业中", text(row(rv, 2), R.id.item_storey_status));

        click(rv, 2);
        Activity campus = AppRun.next(select);
        assertTrue(campus instanceof CampusActivity);
        AppRun.idle(1000);
        // This store's goods fall into two classes, one grid cell each.
        assertEquals(2, ((GridView) campus.findViewById(R.id.gv_first)).getCount());
        RecyclerView home = campus.findViewById(R.id.rv_goods);
        // The home list mixes layouts: row 1 uses item_tv_title and item_tv_price, while row 4
        // uses item_party_title, so the id to read depends on the row's kind.
        assertEquals("牛肉干 100g", text(row(home, 1), R.id.item_tv_title));
        assertEquals("￥15.8", text(row(home, 1), R.id.item_tv_price));
        assertEquals("酸奶 200g", text(row(home, 4), R.id.item_party_title));
    }

    @Test
    public void goodsOfAClassAddedToTheCartAreListedByTheCartTab() throws Exception {
        Activity main = app.signIn("13900002002");
        // Building 0 is expanded, then floor row 2 is opened, which the first test shows is the
        // open store.
        Activity campus = openFloorStore(openShopping(main), 0, 2);
        // The first class cell opens GoodsActivity, with classes in the left list and that class's
        // goods in the right list.
        AppRun.tap(((GridView) campus.findViewById(R.id.gv_first)).getChildAt(0));
        Activity goods = AppRun.next(campus);
        assertTrue(goods instanceof GoodsActivity);
        AppRun.idle(1200);
        assertEquals("零食", text(row((RecyclerView) goods.findViewById(R.id.rv_left), 0), R.id.tv_title));
        RecyclerView right = goods.findViewById(R.id.rv_right);
        assertEquals("牛肉干 100g", text(row(right, 0), R.id.item_party_title));

        // One tap on plus gives 2, so a row's quantity starts at 1.
        AppRun.tap(row(right, 0).findViewById(R.id.item_goods_plus));
        AppRun.idle(100);
        assertEquals("2", text(row(right, 0), R.id.item_goods_num));
        AppRun.tap(row(right, 0).findViewById(R.id.item_iv_add_shop));
        AppRun.idle(800);
        assertToast("加入购物车成功！");
        // One more of the same row adds to the cart's two.
        AppRun.tap(row(right, 0).findViewById(R.id.item_goods_mini));
        // After minus the row holds 1; added to the 2 already in the cart, that makes the 3
        // checked on the cart tab.
        AppRun.tap(row(right, 0).findViewById(R.id.item_iv_add_shop));
        AppRun.idle(800);
        assertToast("加入购物车成功！");

        // rb3 switches to the cart tab; tabView reads the list from the visible fragment only.
        AppRun.tap(main.findViewById(R.id.rb3));
        AppRun.idle(1200);
        RecyclerView cart = (RecyclerView) tabView(main, R.id.rv_shopcart);
        // A single row shows that both additions of the same goods were merged into one cart line.
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals("牛肉干 100g", text(row(cart, 0), R.id.item_tv_title));
        assertEquals("3", text(row(cart, 0), R.id.item_tv_num));

        // Paid, the order is listed in the store of 小林零食铺's owner, who registers with the
        // seed's number for it.
        payCart();
        // Clears the stored preferences before signing in as the store owner, so that session
        // replaces the buyer's.
        new UserPreferences(RuntimeEnvironment.getApplication()).clear();
        Activity store = openMyStore(app.signIn("13900000102"));
        assertEquals("小林零食铺", text(store, R.id.tv_store_name));
        View order = row((RecyclerView) store.findViewById(R.id.rv_mine_store), 1);
        assertEquals("张三", text(order, R.id.tv_order_consignee));
        // Each order row holds a nested list of goods lines, formatted as name, two spaces, ×, two
        // spaces, then the count.
        assertEquals("牛肉干 100g  ×  3", text(row((RecyclerView) order.findViewById(R.id.rv_store_child), 0), R.id.item_tv_title));
    }

    @Test
    public void aStoreWithTenOrdersStopsLoadingAtTheEmptyNextPage() throws Exception {
        app.signIn("13900002017");
        String user = new UserPrefs(RuntimeEnvironment.getApplication()).getUserId();
        // Each round adds goods to the cart through the API and pays it, so the owner's store ends
        // up with ten paid orders.
        for (int i = 0; i < 10; i++) {
            call(h -> new ClubApi(h).addGoodsToCart("305", "1", user, "102"));
            payCart();
        }
        new UserPreferences(RuntimeEnvironment.getApplication()).clear();
        RecyclerView orders = openMyStore(app.signIn("13900000102")).findViewById(R.id.rv_mine_store);
        // Bringing the last row on screen is what asks for the next page; after the wait, the last
        // row is a plain TextView footer rather than an order.
        row(orders, orders.getAdapter().getItemCount() - 1);
        AppRun.idle(1500);
        assertEquals("没有更多数据了", ((TextView) row(orders, orders.getAdapter().getItemCount() - 1)).getText().toString());
    }

    @Test
    public void goodsDetailsShowTheGoodsAddItToTheCartAndOpenChatWithTheSeller() throws Exception {
        Activity main = app.signIn("13900002003");
        Activity campus = openCampusWideStore(main);
        // Rows: 特价 header, 薯片 offer, 热销 header, then the goods 薯片, 冰红茶, ...
        click((RecyclerView) campus.findViewById(R.id.rv_goods), 4);
        Activity details = AppRun.next(campus);
        assertTrue(details instanceof GoodsDetailsActivity);
        AppRun.idle(800);
        assertEquals("冰红茶 500ml", text(details, R.id.details_title));
        // The price is shown with the yuan sign and one decimal place.
        assertEquals("￥3.0", text(details, R.id.details_price));
        assertEquals("库存100件", text(details, R.id.state));

        AppRun.idle(1100);
        AppRun.tap(details.findViewById(R.id.details_add_shopcart));
        AppRun.idle(800);
        assertToast("加入购物车成功！");

        AppRun.idle(1100);
        AppRun.tap(details.findViewById(R.id.ll_go_im));
        // The chat screen is read straight from the started-activity queue, and its userId extra
        // names the seller's chat account.
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(HXChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("store101", chat.getStringExtra("userId"));

        // The store home's offer row has its own buy button; its header's empty note stays hidden.
        View offers = row((RecyclerView) campus.findViewById(R.id.rv_goods), 0);
        assertTrue(offers.isShown() && !offers.findViewById(R.id.root_layout1).isShown());
        // Row 1 is the offer row, whose own buy button adds that goods item to the cart without
        // opening details.
        AppRun.tap(row((RecyclerView) campus.findViewById(R.id.rv_goods), 1).findViewById(R.id.item_tv_buy));
        AppRun.idle(800);
        assertToast("加入购物车成功！");

        AppRun.tap(main.findViewById(R.id.rb3));
        AppRun.idle(1200);
        RecyclerView cart = (RecyclerView) tabView(main, R.id.rv_shopcart);
        // Cart rows follow the order of addition: the drink from details first, with quantity 1,
        // and then the offer item.
        assertEquals("冰红茶 500ml", text(row(cart, 0), R.id.item_tv_title));
        assertEquals("1", text(row(cart, 0), R.id.item_tv_num));
        assertEquals("原味薯片 70g", text(row(cart, 1), R.id.item_tv_title));
    }

    @Test
    public void typingInTheStoreSearchListsItsMatchingGoods() throws Exception {
        Activity campus = openCampusWideStore(app.signIn("13900002004"));
        AppRun.idle(1100);
        ((EditText) campus.findViewById(R.id.et_search)).setText("茶");
        Activity search = AppRun.next(campus);
        assertTrue(search instanceof ShopSearchActivity);
        assertEquals("搜索商品", text(search, R.id.tv_title));
        AppRun.idle(800);
        RecyclerView rv = search.findViewById(R.id.rv_shop_search);
        // A single goods item matches the first search term.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("冰红茶 500ml", text(row(rv, 0), R.id.item_party_title));

        ((EditText) search.findViewById(R.id.et_search)).setText("笔");
        AppRun.idle(800);
        assertEquals("中性笔 10支", text(row(rv, 0), R.id.item_party_title));
        click(rv, 0);
        Activity details = AppRun.next(search);
        assertTrue(details instanceof GoodsDetailsActivity);
        // Details receive the goods id as an int extra named "id", 304 for this item.
        assertEquals(304, details.getIntent().getIntExtra("id", -1));
    }

    @Test
    public void aFreeFloorOpensAStoreThatTheMineTileThenOpens() throws Exception {
        Activity main = app.signIn("13900002005");
        AppRun.tap(main.findViewById(R.id.rb4));
        AppRun.idle(1200);
        // Earlier starts are drained so that the null check below sees only what the tile tap
        // starts.
        drainStarted(main);
        AppRun.tap(tabView(main, R.id.ll_my_store));
        // A user without a store gets a toast from the store tile, and no screen opens.
        assertToast("请先成为店长！");
        assertNull(shadowOf(main).getNextStartedActivity());

        openStoreOnFloor1(main);

        Activity select = openShopping(main);
        RecyclerView rv = select.findViewById(R.id.rv_select_floor);
        click(rv, 0);
        AppRun.idle(800);
        // Once the application is accepted, floor 1 of the first building, row 1 after expansion,
        // reports its store as open.
        assertEquals("营业中", text(row(rv, 1), R.id.item_storey_status));

        Activity store = openMyStore(main);
        assertEquals("小张的小店", text(store, R.id.tv_store_name));
        // The store's address joins the building name and the floor.
        assertEquals("1号宿舍楼1层", text(store, R.id.tv_address));
        // A checked switch means the store is open for business.
        assertTrue(((CompoundButton) store.findViewById(R.id.iv_open_status)).isChecked());
    }

    @Test
    public void myStoreGoesToRestAndIsRenamed() throws Exception {
        Activity main = app.signIn("13900002006");
        openStoreOnFloor1(main);
        Activity store = openMyStore(main);
        // Toggling the switch saves at once, which the success toast confirms.
        AppRun.tap(store.findViewById(R.id.iv_open_status));
        AppRun.idle(800);
        assertToast("修改店铺信息成功！");

        // A resting store's floor says so and can't be entered.
        Activity select = openShopping(main);
        RecyclerView rv = select.findViewById(R.id.rv_select_floor);
        click(rv, 0);
        AppRun.idle(800);
        assertEquals("休息中", text(row(rv, 1), R.id.item_storey_status));
        // Drained first so that the null check after tapping the resting floor is not fooled by
        // the shopping screen's own start.
        drainStarted(select);
        click(rv, 1);
        assertNull(shadowOf(select).getNextStartedActivity());

        AppRun.tap(store.findViewById(R.id.iv_change));
        Activity change = AppRun.next(store);
        assertTrue(change instanceof MineChangeStoreActivity);
        AppRun.idle(1100);
        AppRun.tap(change.findViewById(R.id.ll_nick));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class, null)).setText("张三百货");
        AppRun.tap(find(dialog.getWindow().getDecorView(), TextView.class, "确定"));
        // The form shows the new name before it is saved.
        assertEquals("张三百货", text(change, R.id.tv_nick));
        AppRun.idle(1100);
        pickImage(change, R.id.ll_image);
        AppRun.idle(1100);
        AppRun.tap(change.findViewById(R.id.tv_save));
        AppRun.idle(800);
        assertToast("修改店铺信息成功！");

        Activity again = openMyStore(main);
        assertEquals("张三百货", text(again, R.id.tv_store_name));
        // Still unchecked, so saving the rename leaves the resting state as it was.
        assertFalse(((CompoundButton) again.findViewById(R.id.iv_open_status)).isChecked());
        String photo = myStorePhoto();
        // The reply's photo path is the assertion message; an uploaded picture lives under
        // /upload/ and is not the default image.
        assertTrue(photo, photo.contains("/upload/") && !photo.contains("store-default"));
    }

    @Test
    public void soldOutGoodsCanNeitherBeOpenedFromTheListNorAddedFromDetails() throws Exception {
        Activity main = app.signIn("13900002007");
        Activity campus = openCampusWideStore(main);
        // Rows: 特价 header, 薯片 offer, 热销 header, 薯片, 冰红茶, 抽纸, 中性笔
        click((RecyclerView) campus.findViewById(R.id.rv_goods), 6);
        Activity details = AppRun.next(campus);
        AppRun.idle(1100);
        // Row 6 is the sold-out goods item, whose details show a sold-out state and refuse to add
        // it to the cart.
        assertEquals("已售罄", text(details, R.id.state));
        AppRun.tap(details.findViewById(R.id.details_add_shopcart));
        assertToast("此商品已售罄！");

        // Classes in the order of the store's goods: 零食, 饮料, 日用品, 文具 (only 中性笔, none in stock).
        GridView classes = campus.findViewById(R.id.gv_first);
        // Grid items are GoodsclassBean objects, so the class at position 3 is checked by name
        // before its cell is tapped.
        assertEquals("文具", ((ShopHomeBean.ItemListBean.GoodsclassBean) classes.getItemAtPosition(3)).getName());
        AppRun.tap(classes.getChildAt(3));
        Activity goods = AppRun.next(campus);
        AppRun.idle(1200);
        RecyclerView right = goods.findViewById(R.id.rv_right);
        assertEquals("中性笔 10支", text(row(right, 0), R.id.item_party_title));
        drainStarted(goods);
        // A sold-out row shows a toast instead of opening details.
        click(right, 0);
        assertToast("此商品已售罄！");
        assertNull(shadowOf(goods).getNextStartedActivity());

        AppRun.tap(main.findViewById(R.id.rb3));
        AppRun.idle(1200);
        // The cart adapter's data is empty, so neither refusal added anything.
        assertTrue(((BaseQuickAdapter) ((RecyclerView) tabView(main, R.id.rv_shopcart)).getAdapter()).getData().isEmpty());
    }

    @Test
    public void theStoreFormWantsAPhotoAndASecondStoreIsRefused() throws Exception {
        Activity main = app.signIn("13900002008");
        // This user already owns a store before trying a second floor.
        openStoreOnFloor1(main);

        Activity select = openShopping(main);
        RecyclerView rv = select.findViewById(R.id.rv_select_floor);
        click(rv, 0);
        AppRun.idle(800);
        // Row 3 after expansion is another floor of the first building.
        click(rv, 3);
        Activity open = AppRun.next(select);
        ((EditText) open.findViewById(R.id.et_name)).setText("张三");
        ((EditText) open.findViewById(R.id.et_dorm)).setText("301");
        // Without a photo the form refuses to submit and stays open.
        AppRun.tap(open.findViewById(R.id.tv_submit));
        assertToast("请上传学生证照片");
        assertFalse(open.isFinishing());

        pickImage(open, R.id.iv_add_img);
        AppRun.tap(open.findViewById(R.id.tv_submit));
        AppRun.idle(1000);
        // With a photo the server refuses a second store, and the form still closes.
        assertToast("申请失败，你已经开过店了！");
        assertTrue(open.isFinishing());
    }

    // ---- helpers ----

    /** Home tab, grid tile 2 (校园身边购): the buildings of the user's school. */
    private static Activity openShopping(Activity main) throws Exception {
        // rb1 is the home tab, and the shopping entry is the grid's third cell.
        AppRun.tap(main.findViewById(R.id.rb1));
        AppRun.idle(1100);
        GridView grid = (GridView) tabView(main, R.id.gv_column);
        AppRun.tap(grid.getChildAt(2));
        Activity select = AppRun.next(main);
        AppRun.idle(800);
        return select;
    }

    private static Activity openFloorStore(Activity select, int building, int floorRow) throws Exception {
        RecyclerView rv = select.findViewById(R.id.rv_select_floor);
        // The building row is expanded first, so floorRow counts in the expanded list: building
        // 0's floors start at position 1.
        click(rv, building);
        AppRun.idle(800);
        click(rv, floorRow);
        Activity campus = AppRun.next(select);
        AppRun.idle(1000);
        return campus;
    }

    /** 东华校园超市 is listed as a building of its own and opens directly. */
    private static Activity openCampusWideStore(Activity main) throws Exception {
        Activity select = openShopping(main);
        // The campus-wide store is the fourth row of the unexpanded list and opens without showing
        // floors.
        click((RecyclerView) select.findViewById(R.id.rv_select_floor), 3);
        Activity campus = AppRun.next(select);
        AppRun.idle(1000);
        return campus;
    }

    /** Applies for floor 1 of 1号宿舍楼 with a student-card photo picked from the device. */
    private static void openStoreOnFloor1(Activity main) throws Exception {
        Activity select = openShopping(main);
        RecyclerView rv = select.findViewById(R.id.rv_select_floor);
        click(rv, 0);
        AppRun.idle(800);
        // Row 1 is the first floor, which the first test shows as free to open a store.
        click(rv, 1);
        Activity open = AppRun.next(select);
        assertTrue(open instanceof OpenShopActivity);
        // The name field's hint confirms that the opened screen is the application form.
        assertEquals("姓名", ((EditText) open.findViewById(R.id.et_name)).getHint().toString());
        ((EditText) open.findViewById(R.id.et_name)).setText("张三");
        ((EditText) open.findViewById(R.id.et_dorm)).setText("101");
        pickImage(open, R.id.iv_add_img);
        AppRun.tap(open.findViewById(R.id.tv_submit));
        AppRun.idle(1000);
        assertToast("申请已提交！");
        assertTrue(open.isFinishing());
    }

    /** The image picker that the button opens, its first picture tapped and handed back. */
    private static void pickImage(Activity from, int button) throws Exception {
        AppRun.tap(from.findViewById(button));
        // The picker was started for a result, so its intent is taken from that queue and started
        // through AppRun.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity picker = AppRun.start(pick);
        GridView tiles = (GridView) find(picker.getWindow().getDecorView(), GridView.class, null);
        AppRun.tap(tiles.getChildAt(1)); // tile 0 is the camera
        // The picker's result code and intent are passed back to the caller by hand with
        // receiveResult, as a real return to the activity would do.
        shadowOf(from).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Clears starts left over from picking so that later checks on the queue begin empty.
        drainStarted(from);
    }

    /** The "me" tab's store tile. */
    private static Activity openMyStore(Activity main) throws Exception {
        AppRun.tap(main.findViewById(R.id.rb4));
        AppRun.idle(1200);
        AppRun.tap(tabView(main, R.id.ll_my_store));
        Activity store = AppRun.next(main);
        assertTrue(store instanceof MineStoreActivity);
        AppRun.idle(1100);
        return store;
    }

    /** The store picture that the server keeps for the signed-in user's store. */
    private static String myStorePhoto() throws Exception {
        String user = new UserPrefs(RuntimeEnvironment.getApplication()).getUserId();
        // The reply is parsed into MineStoreBean, and the photo is read from its item list.
        return JsonUtils.fromJson(call(h -> new BuyerApi(h).getMyStore(user, "1", "10")), MineStoreBean.class)
                .getItemList().getPhoto();
    }

    /**
     * The signed-in user's cart checked out to a new address through the app's calls, and paid:
     * Alipay's server tells the shop's.
     */
    private static void payCart() throws Exception {
        String user = new UserPrefs(RuntimeEnvironment.getApplication()).getUserId();
        // Each call adds a new address, and field then takes the first id in the address list
        // reply.
        call(h -> new NeedhelpApi(h).addAddress(user, "张三", "13900002002", "东华大学 1号宿舍楼 213"));
        String address = field(call(h -> new NeedhelpApi(h).listAddresses(user)), "id");
        String cart = field(call(h -> new NeedhelpApi(h).loadCart(user)), "id");
        // Checkout answers with an order_num, which the payment call turns into a payUrl;
        // AppRun.alipayNotifies uses that URL to report the payment.
        String order = field(call(h -> new NeedhelpApi(h).checkoutCart(user, "102", address, cart, "online", "0")), "order_num");
        AppRun.alipayNotifies(field(call(h -> new BuyerApi(h).submitAlipayPayment("alipay_app", order)), "payUrl"));
    }

    /** Sends one call of the app's API and waits for its reply. */
    private static String call(Consumer<ResultHandler> send) throws Exception {
        // An AtomicReference carries the reply across threads; null means no reply yet.
        final AtomicReference<Object> reply = new AtomicReference<>();
        send.accept(new ResultHandler() {
            @Override
            public void onSuccess2(int id, Object data) {
                reply.set(data);
            }

            @Override
            public void onFailure(int id, Object data) {
                // A failure is stored as an empty string, which ends the wait loop below and gives
                // callers an empty reply.
                reply.set("");
            }
        });
        // Waits at most 200 × 25 ms, about 5 seconds; if no reply arrives, null is returned.
        for (int i = 0; i < 200 && reply.get() == null; i++) {
            Thread.sleep(25);
        }
        // Replies are expected as strings; any other data type fails here with a
        // ClassCastException.
        return (String) reply.get();
    }

    /** The first value of the key in a reply. */
    private static String field(String json, String key) {
        // Matches the quoted key, a colon and an optional quote, then captures up to a quote,
        // comma or brace: for {"id":7,"n":"a"} and key id it gives 7. No space may follow the
        // colon.
        Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]+)").matcher(json);
        // A missing key fails the test with the whole reply as its message.
        assertTrue(json, m.find());
        return m.group(1);
    }

    /** A view of the tab shown now (tabs left stay in the activity, hidden). */
    private static View tabView(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments still hold views with the same ids, so only a visible fragment
            // counts; when none has the id, null is returned.
            if (f.isVisible() && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        return null;
    }

    /** The toast was shown since the last check (toasts are posted to the main looper). */
    private static void assertToast(String text) throws Exception {
        // Gives a posted toast time to appear before it is checked.
        AppRun.idle(100);
        assertTrue(text, ShadowToast.showedToast(text));
        // Resetting means the next check sees only toasts shown after this one.
        ShadowToast.reset();
    }

    /** Forgets the screens started so far (the started-activity queue is shared by all). */
    private static void drainStarted(Activity any) {
        // Each call pops one queued intent, until the queue is empty.
        while (shadowOf(any).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private static void click(RecyclerView rv, int position) throws Exception {
        AppRun.tap(row(rv, position));
    }

    /** The list scrolled to the row as a finger would (if it scrolls), and the row. */
    private static View row(RecyclerView rv, int position) throws Exception {
        // Only lists that scroll vertically are scrolled; others are read as they are laid out.
        if (rv.getLayoutManager().canScrollVertically()) {
            rv.scrollToPosition(position);
        }
        AppRun.idle(100);
        // A row that is not laid out has no view holder, which fails the test with its position.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not drawn", holder);
        return holder.itemView;
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException if the id is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View v, Class<?> type, String text) {
        // Depth-first search that returns the first view of the type; a text is compared only when
        // given, and the view is then cast to TextView.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
