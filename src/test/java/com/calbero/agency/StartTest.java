package com.calbero.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.calbero.agency.ui.activity.LoginActivity;
import com.calbero.agency.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher, first-run guide, log-in, the home tab filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunGoesThroughTheGuideAndLogInToTheHomeTab() throws Exception {
        // signIn starts the server, resets preferences and the bus, grants permissions and walks
        // the launcher chain. It taps past the guide when its next button is there, then fills
        // both fields and taps log-in.
        Activity home = Host.signIn("zhangsan", "123456");

        assertEquals(MainActivity.class, home.getClass());
        assertTrue(Host.texts(home.getWindow().getDecorView()).contains("张三"));
        assertTrue(Host.texts(home.getWindow().getDecorView()).contains("工作目标"));

        Activity again = Host.landing(); // the next start keeps the user name; the password is not stored
        assertEquals(LoginActivity.class, again.getClass());
        assertEquals("zhangsan", ((TextView) again.findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
    }

    @Test
    public void wrongPasswordStaysOnLogInWithTheServersMessage() throws Exception {
        Activity a = Host.signIn("zhangsan", "wrong");

        assertEquals(LoginActivity.class, a.getClass());
        // The message comes back from the stub in the log-in response; the screen shows it as a
        // toast and does not leave.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("zhangsan", ((TextView) a.findViewById(R.id.et_username)).getText().toString());
    }
}
