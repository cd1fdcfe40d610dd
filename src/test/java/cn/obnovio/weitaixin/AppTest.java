package cn.obnovio.weitaixin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import cn.obnovio.weitaixin.ui.login.activity.LoginActivity;
import cn.obnovio.weitaixin.ui.login.activity.RegistActivity;
import cn.obnovio.weitaixin.utils.SPUtil;
import cn.obnovio.weitaixin.utils.SPUtils;

/**
 * Base of the tests: the app runs under Robolectric against the stub server (build/stub-server.sh), which the
 * test JVM reaches through stubs/hosts and the server's trust store (pom.xml, surefire argLine).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {
    protected static final String STUB = "http://" + System.getProperty("stub.ip", "127.0.0.1") + ":80/__stub/";

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void resetServer() throws Exception {
        admin("reset");
        // The app caches its SharedPreferences in statics; each test gets Robolectric's fresh ones.
        for (Class<?> c : new Class<?>[]{SPUtil.class, SPUtils.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == SharedPreferences.class && Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Screens started by a test are destroyed after it, so none stays subscribed to EventBus. */
    @After
    public void destroyScreens() throws Exception {
        settle();
        for (ActivityController<?> c : STARTED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        STARTED.clear();
    }

    /** Lets the app's chained requests finish: runs the main looper until the server has heard nothing for 0.6 s. */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            if (Long.parseLong(admin("idle")) > 600) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
    }

    /** A new user registered through RegistActivity (phone, SMS code from the server, password "abc123"), logged in. */
    protected static String signUp(String phone) throws Exception {
        RegistActivity r = start(RegistActivity.class);
        type(r, R.id.et_regist_phone, phone);
        click(r, R.id.tv_regist_get_code);
        waitFor("sms code", () -> admin("sms?mobile=" + phone) != null);
        type(r, R.id.et_regist_code, admin("sms?mobile=" + phone));
        type(r, R.id.et_regist_password, "abc123");
        ((CheckBox) r.findViewById(R.id.cb_regist_agree)).setChecked(true);
        click(r, R.id.tv_regist_action);
        waitFor("registered", () -> SPUtil.isLogin(r));
        settle();
        return SPUtil.getUserId(r);
    }

    /** Logs the registered user in again with the password, so that the app holds the full user info. */
    protected static void logInAgain(String phone) throws Exception {
        SPUtil.setLogin(RuntimeEnvironment.getApplication(), false);
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number_login, phone);
        type(login, R.id.et_password_login, "abc123");
        click(login, R.id.rv_agree_register);
        click(login, R.id.tv_login_action);
        waitFor("logged in as " + phone, () -> SPUtil.isLogin(login) && SPUtil.getCurrentUserInfo(login) != null
                && phone.equals(SPUtil.getCurrentUserInfo(login).tel));
        settle();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        STARTED.add(c);
        return c.setup().get();
    }

    /** The stub server's admin answer (e.g. "sms?mobile=..."), or null on 404. */
    protected static String admin(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(STUB + path).openConnection();
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** Runs the main looper until the condition holds (network replies arrive on worker threads). */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view " + a.getResources().getResourceEntryName(id) + " shown", v != null);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
