/*
 * Checks BuyerApi's round trip through a loopback HttpServer on a free port, whose address goes
 * into the server.host system property before each test and is cleared after it. The server
 * records each request's method, URI, id header and decoded content header into requests, and
 * answers a fixed JSON body with the current status. The listener puts each callback's kind, id
 * and data into results, so the tests poll both queues with a timeout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * BuyerApi through HttpHelper against a loopback server that the setting server.host points at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuyerApiTest {
    private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final BlockingQueue<List<Object>> results = new LinkedBlockingQueue<>();
    /**
     * volatile because the server thread reads it while the test thread sets it.
     */
    private volatile int status = 200;
    private HttpServer server;

    private final ResultHandler screen = new ResultHandler() {
        @Override
        public void onSuccess2(int id, Object data) {
            results.add(Arrays.asList("success", id, data));
        }

        @Override
        public void onFailure(int id, Object data) {
            results.add(Arrays.asList("failure", id, data));
        }
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for server.host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // HttpHelper sends each form parameter as a header, non-ASCII bytes and '%' as %XX.
            String content = exchange.getRequestHeaders().getFirst("content");
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " id="
                    + exchange.getRequestHeaders().getFirst("id") + " content="
                    + (content == null ? null : URLDecoder.decode(content.replace("+", "%2B"), "UTF-8")));
            byte[] body = "{\"resultCode\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("server.host", "127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("server.host");
        server.stop(0);
    }

    @Test
    public void formWithChineseReachesServerAndReplyReachesListenerUnderItsId() throws Exception {
        // The text mixes Chinese with '%' and '+', the characters the header encoding and decoding
        // must carry unchanged.
        new BuyerApi(screen).saveOpinionFeedback("7", "宿舍没有热水 100%+");

        assertEquals("GET /app/user_opinionFeedback_save.htm id=7 content=宿舍没有热水 100%+",
                requests.poll(10, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("success", 10097, "{\"resultCode\":0}"), results.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void failingStatusReachesOnFailure() throws Exception {
        status = 500;
        new BuyerApi(screen).getUserInfo("7");

        // A 500 status reaches onFailure with a message ending in that status code, not onSuccess2
        // with the body.
        assertEquals(Arrays.asList("failure", 10098, "请检查网络。500"), results.poll(10, TimeUnit.SECONDS));
    }
}
