package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.LoginBean;
import com.syretro.student_service.bean.MyClubListBean;
import com.syretro.student_service.bean.QueryOrderShopBean;
import com.syretro.student_service.bean.SettlementBean;
import com.syretro.student_service.bean.ShopAddressListBean;
import com.syretro.student_service.bean.ShopCartBean;
import com.syretro.student_service.bean.ShopCartOrderBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ClubApi;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResultHandler;

/**
 * One round trip per area through the app's own API classes and beans against the stub server,
 * as the screens use them: account, clubs, cart and order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoundTripTest {
    private final BlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();
    private final ResultHandler screen = new ResultHandler() {
        @Override
        public void onSuccess2(int id, Object data) {
            replies.add(new Object[]{id, data});
        }

        @Override
        public void onFailure(int id, Object data) {
            replies.add(new Object[]{id, "failure: " + data});
        }
    };
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("server.host", "127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("server.host");
        server.stop();
    }

    private String reply(int id) throws InterruptedException {
        Object[] r = replies.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply " + id, r);
        assertEquals(id, r[0]);
        return (String) r[1];
    }

    /** Registers with the SMS code the server printed to its log, then logs in. */
    private LoginBean newUser(String mobile) throws Exception {
        NeedhelpApi api = new NeedhelpApi(screen);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            api.sendRegisterCode("dev", mobile);
            assertEquals("100", JsonUtils.getStringField(reply(10016), "ret"));
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(log.toString("UTF-8"));
        assertTrue(code.find());
        api.finishRegister("dev", mobile, "secret1", code.group(1));
        assertEquals("100", JsonUtils.getStringField(reply(10017), "code"));
        api.login("dev", "secret1", mobile);
        return JsonUtils.parseObject(reply(10018), LoginBean.class);
    }

    @Test
    public void registeredAccountLogsInAndWrongPasswordIsRefused() throws Exception {
        LoginBean login = newUser("13911112222");
        assertEquals("100", login.getCode());
        assertEquals("13911112222", login.getMobile());

        new NeedhelpApi(screen).login("dev", "wrong-pw", "13911112222");
        assertEquals("-200", JsonUtils.parseObject(reply(10018), LoginBean.class).getCode());
    }

    @Test
    public void createdClubIsListed() throws Exception {
        LoginBean user = newUser("13911114444");
        File logo = File.createTempFile("logo", ".png");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        ClubApi api = new ClubApi(screen);
        api.saveClub(401, user.getUser_id(), "1", logo, "吉他社", "一起弹吉他", "民谣", "分享", "发布", "评论");
        reply(10005);

        api.loadMyClubs(user.getUser_id());
        MyClubListBean.ItemListBean club = JsonUtils.fromJson(reply(10007), MyClubListBean.class).getItemList().get(0);
        assertEquals("吉他社", club.getClubName());
        assertEquals(0, club.getPosition());
    }

    @Test
    public void cartIsCheckedOutIntoAnOrder() throws Exception {
        LoginBean user = newUser("13911115555");
        String userId = user.getUser_id();
        new ClubApi(screen).addGoodsToCart("302", "3", userId, "101");
        assertEquals(0, JsonUtils.fromJson(reply(10028), BackInfoBean.class).getResultCode());
        NeedhelpApi api = new NeedhelpApi(screen);
        api.loadCart(userId);
        SettlementBean.ItemListBean.GoodscartBean line =
                JsonUtils.fromJson(reply(10029), SettlementBean.class).getItemList().getGoodscart().get(0);
        api.addAddress(userId, "张三", "13911115555", "东华大学 1号宿舍楼 213");
        reply(10038);
        api.listAddresses(userId);
        int addressId = JsonUtils.fromJson(reply(10037), ShopAddressListBean.class).getItemList().get(0).getId();

        Map<String, Object> chosen = new HashMap<>();
        chosen.put("cart_id", line.getId());
        chosen.put("count", 2);
        api.submitCart(userId, user.getToken(), Collections.singletonList(chosen), "0");
        ShopCartBean cart = JsonUtils.fromJson(reply(10035), ShopCartBean.class);
        assertEquals(6.0, cart.getItemList().getTotal().get(0).getPrice_total(), 0.001);
        api.checkoutCart(userId, "101", "" + addressId, "" + line.getId(), "online", "0");
        ShopCartOrderBean order = JsonUtils.fromJson(reply(10041), ShopCartOrderBean.class);

        api.queryOrders(userId, "10");
        QueryOrderShopBean.ItemListBean.OrderListBean listed =
                JsonUtils.fromJson(reply(10042), QueryOrderShopBean.class).getItemList().getOrder_list().get(0);
        assertEquals(order.getItemList().getOrder_num(), listed.getOrder_num());
        assertEquals("冰红茶 500ml", listed.getName_list().get(0));
        api.loadCart(userId);
        assertTrue(JsonUtils.fromJson(reply(10029), SettlementBean.class).getItemList().getGoodscart().isEmpty());
    }
}
