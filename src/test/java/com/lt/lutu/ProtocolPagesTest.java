package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lt.lutu.view.activity.AboutActivity;
import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.PrivacyProtocolActivity;
import com.lt.lutu.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.view.dialog.ProtocolDialog;

/** J2: every protocol link opens PrivacyProtocolActivity, which loads the privacy (0) or service (1) page. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolPagesTest extends AppTestBase {
    private static final String PRIVACY = "http://xieyi.example/yinsixieyi.html";
    private static final String SERVICE = "http://xieyi.example/fuwuxieyi.html";

    /** Taps the link, opens the started page and returns the URL its web view loaded. */
    private static String open(Activity from, View link) {
        link.performClick();
        idleFor(1100); // past the app's guard against a second start of the same screen within 1 s
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PrivacyProtocolActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyProtocolActivity page = Robolectric.buildActivity(PrivacyProtocolActivity.class, intent).setup().get();
        return shadowOf(page.protocolContentWV).getLastLoadedUrl();
    }

    @Test
    public void dialogLoginAndAboutLinksOpenTheirPages() {
        grantPermissions();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View dialog = ((ProtocolDialog) welcome.getSupportFragmentManager()
                .findFragmentByTag("ProtocolDialogFragment")).getView();
        assertEquals(SERVICE, open(welcome, dialog.findViewById(R.id.tv_protocol_serviceProtocol)));
        assertEquals(PRIVACY, open(welcome, dialog.findViewById(R.id.tv_protocol_privacyProtocol)));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SERVICE, open(login, login.findViewById(R.id.tv_login_serviceProtocol)));
        assertEquals(PRIVACY, open(login, login.findViewById(R.id.tv_login_privacyProtocol)));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(SERVICE, open(about, about.findViewById(R.id.actv_about_serviceProtocol)));
        assertEquals(PRIVACY, open(about, about.findViewById(R.id.actv_about_privacyProtocol)));
    }
}
