/*
 * Launches the app through AppRun in three states and checks which screen the splash opens. A
 * fresh install gets the guide pager and a logged-out start gets login. With a stored login, the
 * start opens the profile form until the server has a saved profile, then the main screen. Each
 * launch is followed by a wait past the splash delay before AppRun.next reads the started screen.
 */
package com.syretro.student_service.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.syretro.student_service.AppRun;
import com.syretro.student_service.MainActivity;
import com.syretro.student_service.R;
import com.syretro.student_service.activity.mine.PerfectDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BuyerApi;
import unnamed.ResultHandler;
import unnamed.UserPrefs;

/**
 * The program's start: the guide on a fresh install, login when logged out, and for a stored
 * login the server's word (is_use) on the main screen or the profile form.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpActivityTest {
    private AppRun app;

    @Before
    public void setUp() throws Exception {
        app = new AppRun();
    }

    @After
    public void tearDown() throws Exception {
        app.stop();
    }

    @Test
    public void freshInstallShowsFourGuidePagesAndTheLastOpensLogin() throws Exception {
        Activity splash = app.launch();
        AppRun.idle(3000);
        ViewPager pager = splash.findViewById(R.id.vp_pager);
        // The guide has four pages, at positions 0 to 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertFalse(splash.findViewById(R.id.tv_confirm).isClickable()); // a finger can't open login yet
        // Position 3 is the last of the four pages, where the confirm view becomes tappable.
        pager.setCurrentItem(3);
        AppRun.idle(200);
        AppRun.tap(splash.findViewById(R.id.tv_confirm));
        assertTrue(AppRun.next(splash) instanceof LoginActivity);
        // Opening login also finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterStartLoggedOutOpensLogin() throws Exception {
        // With the guide marked as seen and no stored login, the splash opens login.
        new UserPrefs(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        Activity splash = app.launch();
        AppRun.idle(3000);
        assertTrue(AppRun.next(splash) instanceof LoginActivity);
    }

    @Test
    public void loggedInStartOpensProfileFormThenMainScreen() throws Exception {
        // The account exists on the stub server; the login below stores it on the device.
        app.register("13900001111", "secret1");
        new UserPrefs(RuntimeEnvironment.getApplication()).setFirstLaunch(false);
        Activity login = AppRun.next(launchAndWait());
        ((EditText) login.findViewById(R.id.phone_tv)).setText("13900001111");
        ((EditText) login.findViewById(R.id.pwd_tv)).setText("secret1");
        AppRun.tap(login.findViewById(R.id.login_tv));
        // A fixed 1.5 s gives the login reply time to arrive before the next screen is read.
        AppRun.idle(1500);
        assertTrue(AppRun.next(login) instanceof PerfectDataActivity);

        // A later start asks the server again: the profile is still missing.
        assertTrue(AppRun.next(launchAndWait()) instanceof PerfectDataActivity);

        UserPrefs prefs = new UserPrefs(RuntimeEnvironment.getApplication());
        // Saves a profile straight through the API; Ignore drops the reply, and the fixed 1 s idle
        // below gives the save time to land.
        new BuyerApi(new Ignore()).saveUser(prefs.getUserId(), prefs.getToken(), "device", "1", "2000-01-01",
                "张三", "小张", "1", "", "", "213", "", "", "", "", "", prefs.getVerify());
        AppRun.idle(1000);
        Activity main = AppRun.next(launchAndWait());
        assertTrue(main instanceof MainActivity);
        // Each of the main screen's rb ids must resolve to a view.
        for (int id : new int[]{R.id.rb1, R.id.rb2, R.id.rb_im, R.id.rb3, R.id.rb4}) {
            assertNotNull(main.findViewById(id));
        }
    }

    private Activity launchAndWait() throws Exception {
        Activity splash = app.launch();
        // 3.5 s is past the splash's 2.5 s wait.
        AppRun.idle(3500);
        return splash;
    }

    /**
     * Handler whose callbacks do nothing, for calls whose effect is checked through a later start
     * instead.
     */
    private static class Ignore implements ResultHandler {
        @Override
        public void onSuccess2(int id, Object data) {
        }

        @Override
        public void onFailure(int id, Object data) {
        }
    }
}
