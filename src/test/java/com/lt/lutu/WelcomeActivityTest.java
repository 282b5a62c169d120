package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.common.AppUtils;
import app.common.PrefsManager;
import app.view.dialog.ProtocolDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestBase {

    private static ProtocolDialog dialog(WelcomeActivity activity) {
        return (ProtocolDialog) activity.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment");
    }

    private WelcomeActivity startAndAgree() {
        grantPermissions();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ProtocolDialog dialog = dialog(activity);
        assertNotNull(dialog);
        String tip = ((TextView) dialog.getView().findViewById(R.id.tv_protocol_welcomeTip)).getText().toString();
        assertTrue(tip, tip.startsWith("欢迎使用路途！"));
        dialog.getView().findViewById(R.id.tv_protocol_agree).performClick();
        idleFor(3000);
        return activity;
    }

    @Test
    public void agreeingWithoutTokenOpensLoginAndTheNextStartSkipsTheDialog() {
        WelcomeActivity activity = startAndAgree();
        assertTrue(PrefsManager.getInstance(activity).preferences.getBoolean("isAgreeProtocol", false));
        assertEquals(LoginActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());

        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(dialog(second));
        idleFor(3000);
        assertEquals(LoginActivity.class, nextStarted(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void agreeingWithSavedTokenOpensMain() {
        PrefsManager.putString(app(), "saveToken", "saved-token");
        WelcomeActivity activity = startAndAgree();
        assertEquals(MainActivity.class, nextStarted(activity));
        assertEquals("saved-token", AppUtils.token);
    }

    @Test
    public void disagreeingClosesTheApp() {
        grantPermissions();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        dialog(activity).getView().findViewById(R.id.tv_protocol_noUsedBtn).performClick();
        idleFor(3000);
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
        assertFalse(PrefsManager.getInstance(activity).preferences.getBoolean("isAgreeProtocol", false));
    }

    @Test
    public void refusedPermissionShowsTheSettingsTip() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4, request.requestedPermissions.length);
        int[] results = new int[4];
        results[2] = PackageManager.PERMISSION_DENIED;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        assertEquals("权限请求失败请进入设置界面授权", latestToast());
        assertNull(dialog(activity));
    }
}
