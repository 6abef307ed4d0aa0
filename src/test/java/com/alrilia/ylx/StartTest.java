/*
 * Checks application start and the launcher. The Application has built its component, recorded a
 * positive screen size, and sends showToast text to a real toast. Each of three MainActivity
 * entries starts the expected screen, which is then built and set up to show that it starts.
 */
package com.alrilia.ylx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alrilia.ylx.base.BaseApplication;
import com.alrilia.ylx.cfg.Cfg;
import com.alrilia.ylx.ui.activity.FindPassword;
import com.alrilia.ylx.ui.activity.MainActivity;
import com.alrilia.ylx.ui.activity.MainSearchActivity;
import com.alrilia.ylx.ui.activity.RegisterActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void appStartsAndTheLauncherOpensEachScreen() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getAppCompontent());
        assertTrue(Cfg.SCREEN_WIDTH > 0 && Cfg.SCREEN_HEIGHT > 0);
        app.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        int[] entries = {R.id.main_search, R.id.main_register, R.id.main_find_password};
        List<Class<? extends Activity>> screens = Arrays.asList(MainSearchActivity.class, RegisterActivity.class, FindPassword.class);
        // entries and screens are paired by index, so the two must keep the same order and length.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), started.getComponent().getClassName());
            // setup runs create, start and resume on the started Intent, so a crash in any of them
            // fails the test.
            Robolectric.buildActivity(screens.get(i), started).setup();
        }
    }
}
