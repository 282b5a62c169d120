/*
 * Robolectric tests start the welcome screen with or without granted permissions and a saved
 * token. They check the privacy dialog, the saved agreement flag and which screen opens next. The
 * start helper grants permissions, builds the screen and checks the dialog's tip. It may tap one
 * dialog button, and then advances the clock 3 s so the screen's next start has happened.
 * assertProtocolLinks checks that the welcome dialog, the login screen and the about screen each
 * open the same two protocol pages.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lt.lutu.view.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import app.common.AppUtils;
import app.common.PrefsManager;

/** The launcher screen with its privacy dialog and permissions, and the protocol pages its links open. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends AppTestBase {

    /**
     * Finds the dialog fragment by its tag; when the dialog was never shown the lookup gives null
     * and getView() throws.
     */
    private static View dialog(WelcomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment").getView();
    }

    private static WelcomeActivity start(int buttonId) {
        grantPermissions();
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        String tip = ((TextView) dialog(activity).findViewById(R.id.tv_protocol_welcomeTip)).getText().toString();
        assertTrue(tip, tip.startsWith("欢迎使用路途！"));
        if (buttonId != 0) dialog(activity).findViewById(buttonId).performClick();
        // Three seconds of clock let delayed work posted by the screen run, so the next started
        // screen can be checked.
        idleFor(3000);
        return activity;
    }

    /** Taps both links, opens each started page and checks the URL its web view loaded. */
    private static void assertProtocolLinks(Activity from, View parent, int serviceId, int privacyId) {
        String[] urls = {"http://xieyi.example/fuwuxieyi.html", "http://xieyi.example/yinsixieyi.html"};
        int[] ids = {serviceId, privacyId};
        // ids and urls are matched by index: the service link first, then the privacy link.
        for (int i = 0; i < 2; i++) {
            parent.findViewById(ids[i]).performClick();
            idleFor(1100); // past the app's guard against a second start of the same screen within 1 s
            Intent intent = shadowOf(from).getNextStartedActivity();
            assertEquals(PrivacyProtocolActivity.class.getName(), intent.getComponent().getClassName());
            PrivacyProtocolActivity page = Robolectric.buildActivity(PrivacyProtocolActivity.class, intent).setup().get();
            assertEquals(urls[i], shadowOf(page.protocolContentWV).getLastLoadedUrl());
        }
    }

    @Test
    public void agreeingWithoutTokenOpensLoginAndTheNextStartSkipsTheDialog() {
        WelcomeActivity activity = start(R.id.tv_protocol_agree);
        // Agreeing stores isAgreeProtocol, and with it set the second launch below shows no
        // dialog.
        assertTrue(PrefsManager.getInstance(activity).preferences.getBoolean("isAgreeProtocol", false));
        assertEquals(LoginActivity.class, nextStarted(activity));
        assertTrue(activity.isFinishing());

        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(second.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment"));
        idleFor(3000);
        assertEquals(LoginActivity.class, nextStarted(second));
        assertTrue(second.isFinishing());
    }

    @Test
    public void agreeingWithSavedTokenOpensMain() {
        PrefsManager.putString(app(), "saveToken", "saved-token");
        WelcomeActivity activity = start(R.id.tv_protocol_agree);
        assertEquals(MainActivity.class, nextStarted(activity));
        assertEquals("saved-token", AppUtils.token);
    }

    @Test
    public void disagreeingClosesTheApp() {
        WelcomeActivity activity = start(R.id.tv_protocol_noUsedBtn);
        assertTrue(activity.isFinishing());
        assertNull(nextStarted(activity));
        assertFalse(PrefsManager.getInstance(activity).preferences.getBoolean("isAgreeProtocol", false));
    }

    @Test
    public void refusedPermissionShowsTheSettingsTip() {
        // Built without grantPermissions, so the screen asks for its four permissions.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(4, request.requestedPermissions.length);
        // The third permission answers -1, PackageManager.PERMISSION_DENIED, and the others answer
        // 0, PERMISSION_GRANTED.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, -1, 0});
        assertEquals("权限请求失败请进入设置界面授权", latestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment"));
    }

    @Test
    public void dialogLoginAndAboutLinksOpenTheProtocolPages() {
        // start(0) taps no button, which leaves the dialog open so its links can be tapped.
        WelcomeActivity welcome = start(0);
        assertProtocolLinks(welcome, dialog(welcome), R.id.tv_protocol_serviceProtocol, R.id.tv_protocol_privacyProtocol);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertProtocolLinks(login, login.getWindow().getDecorView(), R.id.tv_login_serviceProtocol, R.id.tv_login_privacyProtocol);
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertProtocolLinks(about, about.getWindow().getDecorView(), R.id.actv_about_serviceProtocol, R.id.actv_about_privacyProtocol);
    }
}
