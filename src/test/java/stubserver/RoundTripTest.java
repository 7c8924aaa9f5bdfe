package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syretro.student_service.bean.BackInfoBean;
import com.syretro.student_service.bean.DemandBean;
import com.syretro.student_service.bean.LoginBean;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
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

import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResultHandler;

/**
 * One round trip per area through the app's own API classes and beans against the stub server,
 * as the screens use them: help requests (the account, club and cart
 * screens take their own paths in their jobs' tests).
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
    public void publishedHelpRequestIsListed() throws Exception {
        LoginBean user = newUser("13911113333");
        NeedhelpApi api = new NeedhelpApi(screen);
        api.insertNeedhelp("4", user.getUserName(), user.getUser_id(), "13911113333", "", "1", "13800000000",
                "", "快递", "2030-01-01 12:00", "2", "帮我取一个快递", "", "", "", "");
        assertEquals(0, JsonUtils.fromJson(reply(10023), BackInfoBean.class).getResultCode());

        api.queryNeedhelpList("", "", "", "", "", "", "1", "10", user.getUser_id());
        DemandBean list = JsonUtils.fromJson(reply(10019), DemandBean.class);
        DemandBean.ItemListBean.ListBean row = list.getItemList().get(0).getList().get(0);
        assertEquals("帮我取一个快递", row.getContent());
        assertEquals("4", row.getType());
    }
}
