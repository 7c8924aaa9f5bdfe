/*
 * Runs the account screens end to end against the stub server that AppRun starts. Tests begin from
 * a launch that lands on login, then type into fields, tap views and check toasts, the next
 * started activity, the stored preferences and the chat client. Each action is followed by until,
 * which turns the main looper until a condition holds and fails after about 10 s. smsCode reads
 * the verification code from what the stub server prints, so registration and reset use codes the
 * server really issued.
 */
package com.syretro.student_service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.syretro.student_service.AppRun;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.mine.PerfectDataActivity;
import com.syretro.student_service.activity.mine.SelectSchoolActivity;
import com.yuyh.library.imgsel.ImgSelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import unnamed.BuyerApi;
import unnamed.UserPrefs;

/**
 * The account jobs from the login screen the start opens: register with the SMS code, log in,
 * the forgotten password, and the first-run profile form.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Created per test in setUp and stopped in tearDown, so no test shares a server or app run
     * with another.
     */
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
        // Marks the guide as already seen, so a launch goes from the splash straight to login
        // instead of the guide pages.
        new UserPrefs(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
    }

    @After
    public void tearDown() throws Exception {
        // EMClient.getInstance() is process-wide, so without this logout a chat session would
        // carry into the next test.
        EMClient.getInstance().logout(true, null);
        app.stop();
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        Activity login = openLogin();
        AppRun.tap(login.findViewById(R.id.registered_tv));
        Activity register = AppRun.next(login);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.id_phone_tv, "13900002001");
        String code = smsCode(register, R.id.id_get_phone_code_tv, "13900002001");
        ((CheckBox) register.findViewById(R.id.isSelect)).setChecked(true);
        // A wrong code is refused, and makes no chat account with that try's password.
        type(register, R.id.id_phone_cossde_tv, code.equals("000000") ? "000001" : "000000");
        type(register, R.id.id_pwd_tv, "wrongpw1");
        // A confirmation that differs is refused before anything is sent.
        type(register, R.id.id_repwd_tv, "wrongpw2");
        // The first tap has a mismatched confirmation and the second has matching passwords but
        // the wrong code, so each refusal is checked on its own.
        AppRun.tap(register.findViewById(R.id.id_register_btn));
        AppRun.idle(500);
        // The mismatch is caught on the screen itself, so a short fixed idle is enough before
        // reading the toast.
        assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
        type(register, R.id.id_repwd_tv, "wrongpw1");
        AppRun.tap(register.findViewById(R.id.id_register_btn));
        // The wrong code is refused by the server, so this waits for its toast rather than a fixed
        // time.
        until(() -> "验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.idle(500);
        type(register, R.id.id_phone_cossde_tv, code);
        type(register, R.id.id_pwd_tv, "secret1");
        type(register, R.id.id_repwd_tv, "secret1");
        AppRun.tap(register.findViewById(R.id.id_register_btn));
        // The register screen finishes on success; only after that is the toast read.
        until(register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // A chat login with the final password succeeds, so the account carries secret1 and not
        // the first try's wrongpw1.
        assertChatAccount("13900002001", "secret1");

        // Back on the login screen: the new account logs in; its profile is still to fill in.
        assertTrue(logIn(login, "13900002001", "secret1") instanceof PerfectDataActivity);
        // The successful login stored the mobile number in UserPrefs.
        assertEquals("13900002001", new UserPrefs(login).getTelephone());
    }

    @Test
    public void registerRulesAgreementAndResendTimer() throws Exception {
        Activity login = openLogin();
        AppRun.tap(login.findViewById(R.id.registered_tv));
        Activity register = AppRun.next(login);
        type(register, R.id.id_phone_tv, "13900002002");
        TextView resend = register.findViewById(R.id.id_get_phone_code_tv);
        String code = smsCode(register, R.id.id_get_phone_code_tv, "13900002002");
        // While the countdown runs, the get-code view is not clickable and shows a seconds-left
        // label.
        assertFalse(resend.isClickable());
        assertTrue(resend.getText().toString().endsWith("秒后重发"));

        // Without the agreement nothing is sent: the code stays good for the later try.
        type(register, R.id.id_phone_cossde_tv, code);
        type(register, R.id.id_pwd_tv, "secret1");
        type(register, R.id.id_repwd_tv, "secret1");
        AppRun.tap(register.findViewById(R.id.id_register_btn));
        AppRun.idle(500);
        assertEquals("请同意大学生综合体服务及违约责任协议！", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, so the same fields and code are used for the
        // retry below.
        assertFalse(register.isFinishing());
        ((CheckBox) register.findViewById(R.id.isSelect)).setChecked(true);
        AppRun.tap(register.findViewById(R.id.id_register_btn));
        until(register::isFinishing);

        // The resend button comes back after 120 s, not before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        // idleFor advances the main looper's clock: at 100 s into the 120 s countdown the view is
        // still blocked.
        assertFalse(resend.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        // 100 + 21 = 121 s, one past 120, so the countdown has ended and the label has been reset.
        assertTrue(resend.isClickable());
        assertEquals("重新获取", resend.getText().toString());
    }

    @Test
    public void logInRefusesWrongPasswordAndUnknownAccount() throws Exception {
        // app.register makes the account on the server, so login can be tried without going
        // through the register screen.
        app.register("13900002003", "secret1");
        Activity login = openLogin();
        assertNull(logIn(login, "13900002003", "wrong-pw"));
        assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
        // A refused password also empties the password field.
        assertEquals("", ((EditText) login.findViewById(R.id.pwd_tv)).getText().toString());

        // This number is never registered in any test here, so the server reports an unknown
        // account.
        assertNull(logIn(login, "13900002999", "secret1"));
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        app.register("13900002004", "secret1");
        EMClient.getInstance().createAccount("13900002004", "secret1"); // as the register screen makes it
        Activity login = openLogin();
        AppRun.tap(login.findViewById(R.id.forget_tv));
        Activity forget = AppRun.next(login);
        assertTrue(forget instanceof ForgetPsdActivity);
        type(forget, R.id.id_cell_tv, "13900002004");
        String code = smsCode(forget, R.id.id_get_phone_code_tv, "13900002004");
        type(forget, R.id.code_edtv, code);
        type(forget, R.id.id_pwd_tv, "newpass2");
        type(forget, R.id.id_repwd_tv, "newpass2");
        AppRun.idle(1000); // the screen drops a second tap within a second
        AppRun.tap(forget.findViewById(R.id.sub_btn));
        until(forget::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        // The old password is now refused: logIn returns null because the login screen stayed.
        assertNull(logIn(login, "13900002004", "secret1"));
        assertTrue(logIn(login, "13900002004", "newpass2") instanceof PerfectDataActivity);

        // Its profile saved, the next start's main screen still logs in to chat.
        UserPrefs prefs = new UserPrefs(login);
        AtomicReference<Object> saved = new AtomicReference<>();
        // Saves a profile through the same API the app uses, skipping the form; the wait below
        // only needs some reply to land in saved.
        new BuyerApi(AppRun.replyTo(saved)).saveUser(prefs.getUserId(), prefs.getToken(), "device", "1", "2000-01-01",
                "张三", "小张", "1", "", "", "213", "", "", "", "", "", prefs.getVerify());
        until(() -> saved.get() != null);
        Activity splash = app.launch();
        // 3.5 s is past the splash's 2.5 s wait, so the splash has chosen its next screen by now.
        AppRun.idle(3500);
        assertTrue(AppRun.next(splash) instanceof MainActivity);
        // The chat user name is the mobile number, as it was at registration.
        until(() -> "13900002004".equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar's crop decodes the picked file as on a phone
    public void firstRunProfileLeadsToTheMainScreen() throws Exception {
        app.register("13900002005", "secret1");
        Activity profile = logIn(openLogin(), "13900002005", "secret1");
        assertTrue(profile instanceof PerfectDataActivity);

        // Avatar: a picture on the device, picked in the image selector.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 200 x 160 PNG, black since a new BufferedImage starts zeroed, gives the image selector
        // one picture to list.
        ImageIO.write(new BufferedImage(200, 160, BufferedImage.TYPE_INT_RGB), "png", new File(pictures, "me.png"));
        AppRun.idle(1000); // the form drops a tap within a second of the last one (any screen's)
        AppRun.tap(profile.findViewById(R.id.ll_image));
        // Robolectric only records the started intent, so AppRun.start runs the selector as an
        // activity of its own.
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        Activity selector = AppRun.start(pick.intent);
        assertTrue(selector instanceof ImgSelActivity);
        GridView grid = findGrid(selector.getWindow().getDecorView());
        AppRun.idle(300);
        AppRun.tapRow(grid, 1); // tile 0 is the camera
        returnResult(profile, pick.requestCode, selector);

        type(profile, R.id.tv_nick, "小李");
        type(profile, R.id.tv_name, "李四");
        AppRun.tap(profile.findViewById(R.id.rb_boy));
        AppRun.idle(1000);
        AppRun.tap(profile.findViewById(R.id.ll_birth));
        Dialog picker = ShadowDialog.getLatestDialog();
        clickText(picker.getWindow().getDecorView(), "确认");
        // Confirming the picker without changes sets the date it opened on, which the test expects
        // to be 1995-02-01.
        assertEquals("1995-02-01", ((TextView) profile.findViewById(R.id.tv_birth)).getText().toString());

        AppRun.idle(1000);
        AppRun.tap(profile.findViewById(R.id.ll_school));
        ShadowActivity.IntentForResult school = shadowOf(profile).getNextStartedActivityForResult();
        Activity schools = AppRun.start(school.intent);
        assertTrue(schools instanceof SelectSchoolActivity);
        RecyclerView list = schools.findViewById(R.id.rv_select_school);
        // The school list fills from a server reply, so this waits until the adapter has items.
        until(() -> list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(0);
        AppRun.idle(100);
        // Scrolling to 0 and idling lets the RecyclerView bind a holder for row 0; without that,
        // findViewHolderForAdapterPosition can return null.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        String schoolName = ((TextView) first.findViewById(R.id.item_tv_title)).getText().toString();
        AppRun.tap(first);
        returnResult(profile, school.requestCode, schools);
        // The school name is read from the row, so the check follows whichever school the stub
        // server lists first.
        assertEquals(schoolName, ((TextView) profile.findViewById(R.id.tv_school)).getText().toString());

        type(profile, R.id.tv_dormitory, "3号楼201");

        AppRun.idle(1000);
        AppRun.tap(profile.findViewById(R.id.ll_hobby));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View hobbies = popup.getContentView();
        GridView hobbyGrid = hobbies.findViewById(R.id.gv_view);
        for (int i = 0; i < 4; i++) { // the fourth is refused: three at most
            AppRun.tapRow(hobbyGrid, i); // each tap redraws the grid with new cells
        }
        AppRun.tap(hobbies.findViewById(R.id.tv_submit));
        // Cells 0 to 2 are kept in tap order and joined with commas; the fourth tap changed
        // nothing.
        assertEquals("跑步,读书,唱歌", ((TextView) profile.findViewById(R.id.tv_hobby)).getText().toString());

        AppRun.idle(1000);
        // Submitting the full form finishes it and opens the main screen.
        AppRun.tap(profile.findViewById(R.id.tv_submit));
        until(profile::isFinishing);
        assertTrue(AppRun.next(profile) instanceof MainActivity);

        // A later start asks the server, which now has the whole profile: the main screen.
        Activity splash = app.launch();
        AppRun.idle(3500);
        assertTrue(AppRun.next(splash) instanceof MainActivity);

        // What the server kept, as the profile screens read it back.
        AtomicReference<Object> reply = new AtomicReference<>();
        UserPrefs prefs = new UserPrefs(profile);
        new BuyerApi(AppRun.replyTo(reply)).fetchUserInfo(prefs.getUserId(), prefs.getToken(), "device", prefs.getVerify());
        until(() -> reply.get() != null);
        // The reply is a JSON string whose result object holds the stored profile fields.
        JSONObject user = new JSONObject((String) reply.get()).getJSONObject("result");
        assertEquals("小李", user.getString("nickName"));
        assertEquals("李四", user.getString("true_name"));
        // Gender 1 follows from tapping rb_boy.
        assertEquals(1, user.getInt("gender"));
        assertEquals("1995-02-01", user.getString("birthday"));
        assertEquals(schoolName, user.getString("schoolName"));
        assertEquals("3号楼201", user.getString("dormitory"));
        assertEquals("跑步,读书,唱歌", user.getString("interest"));
        // The avatar was uploaded: the stored photo path contains /upload/.
        assertTrue(user.getString("photo").contains("/upload/"));
    }

    /** The login screen that a start opens when nobody is logged in. */
    private Activity openLogin() throws Exception {
        Activity splash = app.launch();
        // idleFor moves the looper clock 3 s forward, past the splash's 2.5 s wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity login = AppRun.next(splash);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** Types and taps login; returns the screen it opened, or null when it stayed. */
    private static Activity logIn(Activity login, String mobile, String password) throws Exception {
        // Clearing toasts first keeps a toast from an earlier step from ending the wait below.
        ShadowToast.reset();
        type(login, R.id.phone_tv, mobile);
        type(login, R.id.pwd_tv, password);
        AppRun.tap(login.findViewById(R.id.login_tv));
        // The success toast shows before the screen finishes, so it must not end the wait; any
        // other toast means the login was refused.
        until(() -> login.isFinishing() || ShadowToast.getLatestToast() != null
                && !"登录成功".equals(ShadowToast.getTextOfLatestToast()));
        return login.isFinishing() ? AppRun.next(login) : null;
    }

    /** Taps the get-code button; returns the code the stub server printed for the mobile. */
    private static String smsCode(Activity screen, int button, String mobile) throws Exception {
        // System.out is swapped for a buffer while the tap runs, because the stub server reports
        // the code only by printing it; finally restores it even after a timeout.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // For example, a printed line "SMS code for 13900002001: 4821" gives "4821".
        Pattern pattern = Pattern.compile("SMS code for " + mobile + ": (\\d+)");
        AtomicReference<String> code = new AtomicReference<>();
        System.setOut(new PrintStream(log, true, "UTF-8"));
        try {
            AppRun.tap(screen.findViewById(button));
            until(() -> {
                try {
                    // The whole buffer is searched on every poll, so a line printed before the
                    // first poll is still found.
                    Matcher m = pattern.matcher(log.toString("UTF-8"));
                    if (m.find()) {
                        code.set(m.group(1));
                    }
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
                return code.get() != null;
            });
        } finally {
            System.setOut(out);
        }
        return code.get();
    }

    private static void assertChatAccount(String name, String password) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // Logging out first makes this login check exactly this name and password.
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login(name, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onError(int code, String message) {
                // The error text is kept, so a failed login shows it in the assertEquals message.
                result.set(message);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        until(() -> result.get() != null);
        assertEquals("ok", result.get());
    }

    private static void returnResult(Activity to, int requestCode, Activity from) throws Exception {
        // The picked-for activity was started by AppRun.start, not by the form, so once it has
        // finished its result is handed over by hand under the form's request code.
        until(from::isFinishing);
        ShadowActivity shadow = shadowOf(from);
        shadowOf(to).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search for the first GridView under view; null if there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the first TextView, depth-first, whose text is exactly text; returning true stops the
     * search in every caller up the tree.
     */
    private static boolean clickText(View view, String text) throws InterruptedException {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            AppRun.tap(view);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Turns the main looper in real time until the condition holds (at most 10 s). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // 200 turns of 50 ms give at most 10 s; the condition is checked once more, so a success
        // on the last turn still passes.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            AppRun.idle(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
