/*
 * Runs BuyerApi requests through the app's HTTP path against a local HttpServer on a free loopback
 * port, which the server.host system property points at from startServer until stopServer. The
 * server handler decodes each URL-encoded form body, records the method, URI, id and content in
 * requests, and answers with a fixed JSON body and whatever status the test has set. The screen
 * callback records each reply as its kind, request id and data in results. Tests poll both queues
 * with a ten-second limit, because the server answers on its own thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
     * Volatile because the test thread writes it and the server's handler thread reads it.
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
        // Port 0 lets the system pick a free port, which is read back when server.host is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // HttpHelper posts the form parameters as a URL-encoded body.
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                // The limit of 2 keeps any later '=' inside the value, and a pair without '=' maps
                // its key to an empty string.
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " id="
                    + form.get("id") + " content=" + form.get("content"));
            byte[] body = "{\"resultCode\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // This must run after start so that the requests built by BuyerApi reach this server and
        // not the real host.
        System.setProperty("server.host", "127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("server.host");
        server.stop(0);
    }

    @Test
    public void formWithChineseReachesServerAndReplyReachesListenerUnderItsId() throws Exception {
        // The content mixes Chinese text with '%' and '+', so the decoded form matches only if the
        // app encodes the body as UTF-8.
        new BuyerApi(screen).saveOpinionFeedback("7", "宿舍没有热水 100%+");

        assertEquals("POST /app/user_opinionFeedback_save.htm id=7 content=宿舍没有热水 100%+",
                requests.poll(10, TimeUnit.SECONDS));
        // A reply to saveOpinionFeedback reaches onSuccess2 under id 10097, with the raw response
        // body as its data.
        assertEquals(Arrays.asList("success", 10097, "{\"resultCode\":0}"), results.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void failingStatusReachesOnFailure() throws Exception {
        // Set before the request, so the handler answers 500 while still sending its JSON body.
        status = 500;
        new BuyerApi(screen).getUserInfo("7");

        // The body is ignored on a failing status, and onFailure gets id 10098 with a message
        // ending in the status code.
        assertEquals(Arrays.asList("failure", 10098, "请检查网络。500"), results.poll(10, TimeUnit.SECONDS));
    }
}
