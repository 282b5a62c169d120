/*
 * Types logins into LoginActivity against the test server. A successful login must store the token
 * in memory, in preferences and in the login data. It must also open MainActivity and keep the
 * password and token out of the HTTP log. Refused logins are checked in the form's order: account,
 * password, privacy agreement, then the server's wrong-password answer. The forgot and register
 * links must open RegisterOrForgetActivity in their own modes.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.*;

import com.lt.lutu.view.activity.*;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import app.common.AppUtils;
import app.common.PrefsManager;

/** A login typed into LoginFragment against the stand-in server, its checks and its links. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTestBase {

    /**
     * Fills the account, the password and the privacy checkbox, then taps login. It returns the
     * same activity so one screen can take several attempts in a row.
     */
    private static LoginActivity type(LoginActivity activity, String account, String password, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_login_inputAccount)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_inputPwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_login_privacyCb)).setChecked(agree);
        click(activity, R.id.tv_login_loginBtn);
        return activity;
    }

    @Test
    public void loginThroughLoginFragmentReachesMain() throws Exception {
        List<String> logged = new ArrayList<>();
        // An adapter that accepts every priority collects each log message, so the test can
        // inspect what the HTTP logging printed.
        Logger.addLogAdapter(new LogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }

            @Override
            public void log(int priority, String tag, String message) {
                logged.add(message);
            }
        });
        // The account is created through SignedApiCalls first, so the login below has a user to
        // find.
        assertEquals(200, SignedApiCalls.register("traveller", "t@mail.example", "secret1"));
        LoginActivity activity = type(Robolectric.buildActivity(LoginActivity.class).setup().get(), "traveller", "secret1", true);
        idleUntil(activity::isFinishing);
        assertEquals(MainActivity.class, nextStarted(activity));
        // One token must be set, saved under saveToken, held in the login data and accepted by the
        // server's self-info call.
        assertFalse(AppUtils.token.isEmpty());
        assertEquals(AppUtils.token, PrefsManager.getString(activity, "saveToken"));
        assertEquals(AppUtils.token, AppUtils.getLoginData(activity).getApi_token());
        assertTrue(AppUtils.isLoggedIn(activity));
        assertEquals(200, SignedApiCalls.selfInfo(AppUtils.token));
        String log = String.join("\n", logged);
        // Adapters are removed before asserting, so a failed assert does not leave this collector
        // attached for later tests.
        Logger.clearLogAdapters();
        // The request line and the Authorization header name must be logged, while the next assert
        // requires that their secret values are not.
        assertTrue(log, log.contains("--> POST") && log.contains("Authorization"));
        assertFalse(log, log.contains("secret1") || log.contains(AppUtils.token)); // neither the password nor the token
    }

    @Test
    public void refusedLoginsShowTheFormsOrTheServersMessage() throws Exception {
        SignedApiCalls.register("wanderer", "w@mail.example", "secret1");
        // Each attempt supplies one more part of the form, so each toast shows which check comes
        // next. Only the last attempt reaches the server.
        LoginActivity activity = type(Robolectric.buildActivity(LoginActivity.class).setup().get(), "", "", true);
        assertEquals("请输入您的帐号", latestToast());
        type(activity, "wanderer", "", true);
        assertEquals("请输入您的密码", latestToast());
        type(activity, "wanderer", "secret1", false);
        assertEquals("请先阅读并同意服务协议与隐私政策", latestToast());
        type(activity, "wanderer", "secret2", true);
        // The wrong password is refused by the server, so its toast needs waiting for. Afterwards
        // the screen stays open, no token is kept and nothing is started.
        idleUntil(() -> "帐号或密码错误".equals(latestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", AppUtils.token);
        assertNull(nextStarted(activity));
    }

    @Test
    public void forgotAndRegisterLinksOpenTheirModes() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Index 0 is the forgot link and index 1 is the register link.
        int[] links = {R.id.tv_login_forgetPwdBtn, R.id.tv_login_registerAccountBtn};
        for (int i = 0; i < 2; i++) {
            click(activity, links[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(RegisterOrForgetActivity.class.getName(), intent.getComponent().getClassName());
            // 2 - i expects mode 2 for forgot and mode 1 for register in defaultParam1.
            assertEquals(2 - i, intent.getIntExtra("defaultParam1", 0));
            idleFor(1100); // the app refuses a second start of the same screen within 1 s
        }
    }
}
