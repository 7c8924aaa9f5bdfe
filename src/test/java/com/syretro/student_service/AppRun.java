/*
 * Test harness around Robolectric. The constructor starts a StubServer and publishes its address
 * in the server.host system property; stop undoes both after draining outstanding OkHttp calls.
 * Screens are driven with launch, start, next, tap and tapRow, while idle advances the main looper
 * alongside real sleeps so network threads can deliver. register and signIn talk to the server
 * directly through the app's API classes, then sign in through the real login screen.
 */
package com.syretro.student_service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.syretro.student_service.bean.LoginBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer;
import unnamed.BuyerApi;
import unnamed.HttpHelper;
import unnamed.JsonUtils;
import unnamed.NeedhelpApi;
import unnamed.ResultHandler;
import unnamed.UserPrefs;

/**
 * Runs the app as its user would: the stub server with the app's server setting pointed at it,
 * the launcher from the manifest, and the main looper turned in real time while replies arrive.
 */
public class AppRun {
    public final StubServer server;

    public AppRun() throws Exception {
        // The port is read back from the server with getPort, so the property matches whatever
        // port it bound.
        server = StubServer.start(0);
        // Must be set before the app builds its requests, so an AppRun is made before any screen
        // is launched.
        System.setProperty("server.host", "127.0.0.1:" + server.getPort());
    }

    /**
     * Ends the calls still under way and lets their answers land in this test, not the next one
     * (the main looper outlives a test).
     */
    public void stop() throws InterruptedException {
        // Cancelling first keeps late replies from reaching screens in the next test.
        HttpHelper.getClient().dispatcher().cancelAll();
        // Waits up to 100 × 10 ms, about 1 s, for running calls to wind down, and goes on
        // regardless after that.
        for (int i = 0; i < 100 && HttpHelper.getClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        // Turns the looper so callbacks already posted by the cancelled calls run now.
        idle(100);
        System.clearProperty("server.host");
        server.stop();
    }

    /** Starts the activity that the manifest names as the launcher. */
    public Activity launch() throws Exception {
        // Uses the manifest's launcher entry, so changing the launcher activity changes what every
        // test starts from.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launch);
    }

    public static Activity start(Intent intent) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out on return; the intent must name an explicit component.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Turns the main looper for the given time, waiting in real time for network replies. */
    public static void idle(long millis) throws InterruptedException {
        // Works in 50 ms steps: idle(100) sleeps twice and advances looper time by 100 ms,
        // idle(30) still runs one step, and idle(120) runs three steps (150 ms).
        for (long t = 0; t < millis; t += 50) {
            // The real sleep gives HTTP threads time to post their results before the looper runs
            // them.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Taps the view as a user would: scrolls it into sight the way its lists and scroll views let
     * a finger do, and fails unless it is then shown inside the screen with a width and a height.
     * A row of a list or grid goes to the list's item click, as a finger's tap does.
     */
    public static void tap(View view) throws InterruptedException {
        idle(50);
        // Like a finger scrolling: enclosing scroll views and lists move the view into sight,
        // immediately rather than animated.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(50);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect drawn = new Rect();
        Point offset = new Point();
        boolean visible = view.getGlobalVisibleRect(drawn, offset);
        // getGlobalVisibleRect is relative to the root view; shifting it by screen location minus
        // offset turns it into screen coordinates.
        drawn.offset(at[0] - offset.x, at[1] - offset.y);
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        // Fails on hidden, zero-sized, fully clipped or off-screen views, so a test cannot tap
        // what a user could not see.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !visible
                || !drawn.intersect(0, 0, screen.widthPixels, screen.heightPixels)) {
            throw new AssertionError("not drawn for a user to tap: " + view + " " + view.getWidth() + "x"
                    + view.getHeight() + " at " + at[0] + "," + at[1] + " on " + screen.widthPixels + "x" + screen.heightPixels);
        }
        // A row's click belongs to its AdapterView; performClick on the row alone would never
        // reach onItemClick.
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /**
     * Taps the row at the given position of a list or grid, scrolled into sight first; its adapter
     * may have made new rows since the last tap, so the row is looked up after the scroll.
     */
    public static void tapRow(AdapterView<?> list, int position) throws InterruptedException {
        // setSelection brings the row into range; the child index is then position minus the first
        // visible position, so row 12 with row 9 first visible is child 3.
        list.setSelection(position);
        idle(100);
        // The row is looked up after idling, as the list may have recycled its children during the
        // scroll.
        tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** The screen that the given one opened last, started; null if it opened none. */
    public static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen is handed
        // out once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Makes an account through the app's API with the SMS code that the server prints. */
    public void register(String mobile, String password) throws Exception {
        // One reference serves both calls; it is cleared between them so waitFor waits for the new
        // reply.
        final AtomicReference<Object> reply = new AtomicReference<>();
        ResultHandler handler = replyTo(reply);
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.out is swapped to catch what the stub server prints in this process, including
        // the SMS code; the finally block restores it even if the call throws.
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            new NeedhelpApi(handler).sendRegisterCode("device", mobile);
            // waitFor gives up silently after about 5 s; the code search below then fails if
            // nothing was printed.
            waitFor(reply);
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(log.toString("UTF-8"));
        if (!code.find()) {
            throw new AssertionError("no SMS code for " + mobile);
        }
        reply.set(null);
        new NeedhelpApi(handler).finishRegister("device", mobile, password, code.group(1));
        waitFor(reply);
    }

    /**
     * A user with a finished profile, signed in from the launcher through the login screen:
     * returns the main screen that login opens.
     */
    public Activity signIn(String mobile) throws Exception {
        // Every user made here has the password secret1, matching what is typed into the login
        // form below.
        register(mobile, "secret1");
        final AtomicReference<Object> reply = new AtomicReference<>();
        ResultHandler handler = replyTo(reply);
        new NeedhelpApi(handler).login("device", "secret1", mobile);
        waitFor(reply);
        // Assumes the login reply is the JSON string of a LoginBean; its user id, token and verify
        // value are reused for the profile.
        LoginBean user = JsonUtils.parseObject((String) reply.get(), LoginBean.class);
        reply.set(null);
        // Saves a full profile under the login's id and token, so the account has a finished
        // profile before the screens see it.
        new BuyerApi(handler).saveUser(user.getUser_id(), user.getToken(), "device", "1", "2000-01-01",
                "张三", "小张", "1", "", "", "213", "", "", "", "", "", user.getVerify());
        waitFor(reply);
        // Set before launch, so the launcher does not treat this run as the first one.
        new UserPrefs(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        Activity splash = launch();
        // Three seconds of looper and real time, so the launcher has started its next screen
        // before next reads it.
        idle(3000);
        Activity login = next(splash);
        ((EditText) login.findViewById(R.id.phone_tv)).setText(mobile);
        ((EditText) login.findViewById(R.id.pwd_tv)).setText("secret1");
        // tap fails here if the login button is not visible on screen.
        tap(login.findViewById(R.id.login_tv));
        // 1.5 s for the login request and the screen change it triggers.
        idle(1500);
        return next(login);
    }

    /**
     * What Alipay's server does once a payment went through: it tells the server at the pay
     * page's notify_url. The app's own answer is the test's PayTask.setTestAnswer call.
     */
    public static void alipayNotifies(String payUrl) throws Exception {
        Uri pay = Uri.parse(payUrl);
        // Targets the stub server, keeping only the path of notify_url and adding the success
        // status and the pay page's out_trade_no.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("server.host")
                + Uri.parse(pay.getQueryParameter("notify_url")).getPath() + "?trade_status=TRADE_SUCCESS&out_trade_no="
                + pay.getQueryParameter("out_trade_no")).openConnection();
        // getResponseCode sends the GET; any answer other than 200 fails the test.
        if (c.getResponseCode() != 200) {
            throw new AssertionError("notify refused: " + c.getResponseCode());
        }
        c.disconnect();
    }

    /** A handler that puts the reply, success or failure, into the given reference. */
    public static ResultHandler replyTo(final AtomicReference<Object> reply) {
        return new ResultHandler() {
            @Override
            public void onSuccess2(int id, Object data) {
                // Both outcomes store data, so the reference alone cannot tell success from
                // failure; a null data leaves waitFor waiting.
                reply.set(data);
            }

            @Override
            public void onFailure(int id, Object data) {
                reply.set(data);
            }
        };
    }

    private static void waitFor(AtomicReference<Object> reply) throws InterruptedException {
        // Polls every 25 ms for up to 200 rounds, about 5 s, and returns without error on timeout,
        // leaving callers with a null reply.
        for (int i = 0; i < 200 && reply.get() == null; i++) {
            Thread.sleep(25);
        }
    }
}
