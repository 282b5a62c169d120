package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.common.AppUtils;
import app.common.PrefsManager;
import app.net.callback.ApiRequestPresenter;
import app.network.ApiClient;

/** A login typed into LoginFragment against the stand-in server reaches MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest extends AppTestBase {

    @Test
    public void loginThroughLoginFragmentReachesMain() throws Exception {
        ApiRequestPresenter presenter = new ApiRequestPresenter();
        String[] keys = {"account", "email", "password", "password_confirmation", "timestamp"};
        String sign = presenter.sign(presenter.buildSignContent(keys,
                Arrays.asList("traveller", "t@mail.example", "secret1", "secret1", "1")));
        assertEquals(200, ApiClient.getInstance().getApiService()
                .register(sign, "traveller", "t@mail.example", "secret1", "secret1", "1").blockingFirst().code);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_inputAccount)).setText("traveller");
        ((EditText) activity.findViewById(R.id.et_login_inputPwd)).setText("secret1");
        ((CheckBox) activity.findViewById(R.id.cb_login_privacyCb)).setChecked(true);
        click(activity, R.id.tv_login_loginBtn);

        idleUntil(activity::isFinishing);
        assertEquals(MainActivity.class, nextStarted(activity));
        assertFalse(AppUtils.token.isEmpty());
        assertEquals(AppUtils.token, PrefsManager.getString(activity, "saveToken"));
        assertTrue(AppUtils.isLoggedIn(activity));
    }
}
