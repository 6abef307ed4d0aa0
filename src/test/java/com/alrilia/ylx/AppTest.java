package com.alrilia.ylx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import backend.Backend;

import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.utils.UserHelp;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against a fresh backend stand-in that the app's base-URL setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    /** The window of the screen or dialog whose views text(int) reads. */
    protected Window window;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        Cfg.BASE_URL = backend.url();
    }

    @After
    public void stopBackend() {
        // Lets a debounced click listener enable clicks again before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /**
     * Signs a seeded user in the way registration does.
     */
    protected void signIn(String uid) {
        JsonObject user = backend.find("users", "UID", uid);
        JsonObject login = new JsonObject();
        login.addProperty("token", user.get("Token").getAsString());
        login.add("list", user);
        UserHelp.setUserInfo(login.toString());
        UserHelp.setUtype(user.get("UType").getAsString());
        UserHelp.login(uid);
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The success path runs when a snackbar closes, so the clock moves on too.
     */
    protected static void waitPastSnackbar(BooleanSupplier done) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return done.getAsBoolean();
        });
    }

    /**
     * Taps the view once what the main looper has due has run (a debounced listener takes clicks
     * again then), and runs what the tap posts.
     */
    protected static void click(Activity activity, int id) {
        waitFor(() -> true);
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    protected String text(int id) {
        return texts(window.findViewById(id));
    }

    /**
     * A text view's text, or the texts of a group's views one a line.
     */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(i == 0 ? "" : "\n").append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * The last code the SMS stand-in sent to this phone, read from the log as the user reads the SMS.
     */
    protected static String smsCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            if (item.msg.contains(" " + phone + ":")) {
                code = item.msg.substring(item.msg.length() - 4);
            }
        }
        return code;
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
