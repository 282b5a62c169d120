package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppUtils;
import app.common.PrefsManager;
import app.view.dialog.ProtocolDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestBase {

    private WelcomeActivity startAndAgree() {
        grantPermissions();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ProtocolDialog dialog = (ProtocolDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("ProtocolDialogFragment");
        assertNotNull(dialog);
        View agree = dialog.getView().findViewById(R.id.tv_protocol_agree);
        agree.performClick();
        idleFor(3000);
        return activity;
    }

    @Test
    public void agreeingWithoutTokenOpensLogin() {
        WelcomeActivity activity = startAndAgree();
        assertTrue(PrefsManager.getInstance(activity).preferences.getBoolean("isAgreeProtocol", false));
        assertEquals(LoginActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeingWithSavedTokenOpensMain() {
        PrefsManager.putString(app(), "saveToken", "saved-token");
        WelcomeActivity activity = startAndAgree();
        assertEquals(MainActivity.class, nextStarted(activity));
        assertEquals("saved-token", AppUtils.token);
    }
}
