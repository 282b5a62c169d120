package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.RegisterOrForgetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.common.AppUtils;
import app.common.PrefsManager;
import app.net.callback.ApiRequestPresenter;
import app.network.ApiClient;

/** J3: a login typed into LoginFragment against the stand-in server, its checks and its links. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTestBase {

    private static LoginActivity typeLogin(String account, String password, boolean agree) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, account, password, agree);
        return activity;
    }

    private static void type(LoginActivity activity, String account, String password, boolean agree) {
        ((EditText) activity.findViewById(R.id.et_login_inputAccount)).setText(account);
        ((EditText) activity.findViewById(R.id.et_login_inputPwd)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cb_login_privacyCb)).setChecked(agree);
        click(activity, R.id.tv_login_loginBtn);
    }

    private static void register(String account) {
        ApiRequestPresenter presenter = new ApiRequestPresenter();
        String[] keys = {"account", "email", "password", "password_confirmation", "timestamp"};
        String sign = presenter.sign(presenter.buildSignContent(keys,
                Arrays.asList(account, "t@mail.example", "secret1", "secret1", "1")));
        assertEquals(200, ApiClient.getInstance().getApiService()
                .register(sign, account, "t@mail.example", "secret1", "secret1", "1").blockingFirst().code);
    }

    @Test
    public void loginThroughLoginFragmentReachesMain() throws Exception {
        register("traveller");
        LoginActivity activity = typeLogin("traveller", "secret1", true);

        idleUntil(activity::isFinishing);
        assertEquals(MainActivity.class, nextStarted(activity));
        assertFalse(AppUtils.token.isEmpty());
        assertEquals(AppUtils.token, PrefsManager.getString(activity, "saveToken"));
        assertEquals(AppUtils.token, AppUtils.getLoginData(activity).getApi_token());
        assertTrue(AppUtils.isLoggedIn(activity));
    }

    @Test
    public void formChecksShowTheirMessagesInOrder() {
        LoginActivity activity = typeLogin("", "", true);
        assertEquals("请输入您的帐号", latestToast());
        type(activity, "traveller", "", true);
        assertEquals("请输入您的密码", latestToast());
        type(activity, "traveller", "secret1", false);
        assertEquals("请先阅读并同意服务协议与隐私政策", latestToast());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted(activity));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        register("wanderer");
        LoginActivity activity = typeLogin("wanderer", "secret2", true);
        idleUntil(() -> "帐号或密码错误".equals(latestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("", AppUtils.token);
        assertNull(nextStarted(activity));
    }

    @Test
    public void forgotAndRegisterLinksOpenTheirModes() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_login_forgetPwdBtn);
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        idleFor(1100); // the app refuses a second start of the same screen within 1 s
        click(activity, R.id.tv_login_registerAccountBtn);
        Intent register = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterOrForgetActivity.class.getName(), forgot.getComponent().getClassName());
        assertEquals(2, forgot.getIntExtra("defaultParam1", 0));
        assertEquals(RegisterOrForgetActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(1, register.getIntExtra("defaultParam1", 0));
    }
}
