/*
 * Drives the party flow reached from the home page's first tile, under Robolectric against
 * AppRun's stub server. party() signs in, taps the tile and starts the party screen from the
 * recorded intent, skipping intents that have no component; custom() goes on from there to the
 * custom goods. opened() checks which screen a tap asked for without starting it, so tests can
 * check the extras and then call AppRun.start themselves. shortcut finds an entry by its label,
 * and row scrolls a list row into view before handing it back. The main field is set by party()
 * and read later by the cart test.
 */
package com.syretro.student_service.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.syretro.student_service.AppRun;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.H5.WebViewActivity;
import com.syretro.student_service.activity.party.EntirePartyActivity;
import com.syretro.student_service.activity.party.PartyActivity;
import com.syretro.student_service.activity.party.PartyBirthActivity;
import com.syretro.student_service.activity.party.PartyCustomActivity;
import com.syretro.student_service.activity.party.PartyDetailsActivity;
import com.syretro.student_service.activity.party.PartyOldMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Parties, reached from the home page's party tile: the party screen's banner and meetings, the
 * past meetings, the custom goods by class with a whole class's goods sorted by price, the suits,
 * and adding goods or suits to the cart that the cart tab reads back. Native graphics, so that
 * labels are measured as a phone draws them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PartyJobsTest {
    private AppRun app;
    /**
     * Set by party(), so a test can come back to the main screen's cart tab.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void partyScreenShowsItsBannerAndMeetingsThatOpenTheirPages() throws Exception {
        Activity party = party("13900003001");
        ViewPager banner = find(party.findViewById(R.id.vp_pager), ViewPager.class);
        assertEquals(1, banner.getAdapter().getCount());
        RecyclerView list = party.findViewById(R.id.rv_fragment_party);
        // The header and the seed's three meetings.
        assertEquals(4, list.getAdapter().getItemCount());
        AppRun.tap(row(list, 1));
        // A meeting opens a web page rather than a native screen.
        assertTrue(opened(party, WebViewActivity.class).getStringExtra("url").endsWith("/wap/meeting_details.shtml?id=601"));
        AppRun.idle(1100);
        // Waits out the debouncer before the banner tap.
        AppRun.tap(banner.getChildAt(0));
        assertTrue(opened(party, WebViewActivity.class).getStringExtra("url").endsWith("/wap/advert_details.shtml?id=703"));
    }

    @Test
    public void pastMeetingsListAllAndOpenTheirPages() throws Exception {
        Activity party = party("13900003002");
        AppRun.tap(shortcut(party, "往期回顾"));
        Activity more = AppRun.next(party);
        assertTrue(more instanceof PartyOldMoreActivity);
        AppRun.idle(800);
        // The past meetings screen's list is the first RecyclerView in its window.
        RecyclerView list = find(more.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(3, list.getAdapter().getItemCount());
        AppRun.idle(1100);
        AppRun.tap(row(list, 2));
        assertTrue(opened(more, WebViewActivity.class).getStringExtra("url").endsWith("/wap/meeting_details.shtml?id=603"));
    }

    @Test
    public void classHeaderOpensTheClassGoodsThatThePriceFilterSorts() throws Exception {
        Activity custom = custom("13900003003");
        RecyclerView sections = custom.findViewById(R.id.rv_party_custom);
        // Three classes: 场地选择 (2 goods), 礼品定制 (2), 跟拍服务 (1).
        assertEquals(8, sections.getAdapter().getItemCount());
        // Row 3 is the second class's header: row 0 is the first header and rows 1 and 2 are its
        // goods.
        assertEquals("礼品定制", ((TextView) row(sections, 3).findViewById(R.id.tv_heard)).getText().toString());
        AppRun.tap(row(sections, 3).findViewById(R.id.ll_heard));
        Intent entire = opened(custom, EntirePartyActivity.class);
        assertEquals(212, entire.getIntExtra("id", -1));
        assertEquals(2, entire.getIntExtra("type", -1));

        // The intent was only recorded by opened, so it is started here.
        Activity goods = AppRun.start(entire);
        AppRun.idle(800);
        RecyclerView list = goods.findViewById(R.id.rv_entire_party);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first tap sorts by price ascending and shows the up arrow; the second tap reverses
        // the order.
        AppRun.tap(goods.findViewById(R.id.layout_2));
        AppRun.idle(800);
        assertEquals("价格↑", ((TextView) goods.findViewById(R.id.tv_2)).getText().toString());
        assertEquals("手写祝福卡片", title(list, 0));
        AppRun.tap(goods.findViewById(R.id.layout_2));
        AppRun.idle(800);
        assertEquals("定制生日蛋糕 8寸", title(list, 0));
        // After the reversed sort, the top row opens its own details, identified by the "id"
        // extra.
        AppRun.tap(row(list, 0));
        assertEquals(323, opened(goods, PartyDetailsActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void detailsAddOneToTheCartThatTheCartTabShows() throws Exception {
        Activity custom = custom("13900003004");
        RecyclerView sections = custom.findViewById(R.id.rv_party_custom);
        // Row 1 is the first class's first good.
        AppRun.tap(row(sections, 1));
        Activity details = AppRun.next(custom);
        assertTrue(details instanceof PartyDetailsActivity);
        AppRun.idle(800);
        assertEquals("500", ((TextView) details.findViewById(R.id.details_czb)).getText().toString());
        // Adding from the details screen puts one of the item in the cart and finishes the screen.
        AppRun.tap(details.findViewById(R.id.ll_settlement));
        AppRun.idle(800);
        assertEquals("加入购物车成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(details.isFinishing());

        // The cart tab is the main screen's third button.
        AppRun.tap(main.findViewById(R.id.rb3));
        AppRun.idle(800);
        RecyclerView cart = main.findViewById(R.id.rv_shopcart);
        assertEquals("草坪派对场地（半天）", ((TextView) row(cart, 0).findViewById(R.id.item_tv_title)).getText().toString());
        assertEquals("1", ((TextView) row(cart, 0).findViewById(R.id.item_tv_num)).getText().toString());
    }

    @Test
    public void suitsSortByPriceAndASuitGoesIntoTheCart() throws Exception {
        Activity party = party("13900003005");
        // Each suit shortcut lists the suits of the kind its label names.
        AppRun.tap(shortcut(party, "派对套餐"));
        Activity suits = AppRun.next(party);
        assertTrue(suits instanceof PartyBirthActivity);
        AppRun.idle(800);
        assertEquals("派对套餐", ((TextView) suits.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = suits.findViewById(R.id.rv_party_birth);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("草坪派对场地（半天）", title(list, 0));
        AppRun.idle(1100);
        // The party screen is still open behind, so the second shortcut is tapped there directly.
        AppRun.tap(shortcut(party, "生日套餐"));
        suits = AppRun.next(party);
        AppRun.idle(800);
        assertEquals("生日套餐", ((TextView) suits.findViewById(R.id.tv_title)).getText().toString());
        list = suits.findViewById(R.id.rv_party_birth);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("定制生日蛋糕 8寸", title(list, 0));
        // The first filter reorders the suits, which puts a different suit on top.
        AppRun.tap(suits.findViewById(R.id.layout_1));
        AppRun.idle(800);
        assertEquals("手写祝福卡片", title(list, 0));
        AppRun.idle(1100);
        AppRun.tap(row(list, 0).findViewById(R.id.item_tv_add));
        AppRun.idle(800);
        assertEquals("加入购物车成功！", ShadowToast.getTextOfLatestToast());

        // Settling from the suits screen opens a main screen that shows the cart.
        AppRun.tap(suits.findViewById(R.id.ll_settlement));
        Activity cartMain = AppRun.next(suits);
        assertTrue(cartMain instanceof MainActivity);
        AppRun.idle(800);
        RecyclerView cart = cartMain.findViewById(R.id.rv_shopcart);
        assertEquals("手写祝福卡片", ((TextView) row(cart, 0).findViewById(R.id.item_tv_title)).getText().toString());
        assertEquals("1", ((TextView) row(cart, 0).findViewById(R.id.item_tv_num)).getText().toString());
    }

    /** Signs in and opens the party screen from the home page's first tile. */
    private Activity party(String mobile) throws Exception {
        main = app.signIn(mobile);
        GridView grid = main.findViewById(R.id.gv_column);
        AppRun.idle(1100);
        // The first tile's tap also asks for a permission; started skips that request to reach the
        // party screen's intent.
        AppRun.tap(grid.getChildAt(0));
        Activity party = AppRun.start(started(main));
        assertTrue(party instanceof PartyActivity);
        AppRun.idle(1100);
        return party;
    }

    /** The custom party goods, from the party screen's 定制聚会 shortcut. */
    private Activity custom(String mobile) throws Exception {
        Activity party = party(mobile);
        AppRun.tap(shortcut(party, "定制聚会"));
        Activity custom = AppRun.next(party);
        assertTrue(custom instanceof PartyCustomActivity);
        AppRun.idle(1100);
        return custom;
    }

    private static Intent opened(Activity from, Class<?> screen) {
        Intent intent = started(from);
        // Checks only the target class; the intent is returned unstarted for the caller.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the given one started, past the system's permission request. */
    private static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /** The party screen's shortcut that the label names; the label is read whole on one line. */
    private static View shortcut(Activity party, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case, so
        // exactly one match is required.
        party.findViewById(R.id.rv_fragment_party).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(label, 1, found.size());
        // The label must fit on a single line as measured with native graphics.
        assertEquals(label, 1, ((TextView) found.get(0)).getLineCount());
        // The label's parent is returned, and that parent is the view that gets tapped.
        return (View) found.get(0).getParent();
    }

    private static String title(RecyclerView list, int position) throws InterruptedException {
        return ((TextView) row(list, position).findViewById(R.id.item_tv_title)).getText().toString();
    }

    /** The list's row, scrolled into sight. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first and then idling lets the list bind the row, so the view holder exists.
        list.scrollToPosition(position);
        AppRun.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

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
}
