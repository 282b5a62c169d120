/*
 * Robolectric tests for the about screen against the stub server from AppTestBase. The first test
 * reaches the page through the self tab and checks the shown texts. It then runs an update check
 * that finds no newer version and verifies the mail and protocol intents. The second test points
 * the app at another server offering 1.1. It checks the upgrade dialog's contents, that cancel
 * starts nothing, and that confirm opens the download link.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.view.activity.AboutActivity;
import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.PrivacyProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** The about page, opened from the self page: version, update check and dialog, mail, protocols. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {

    /**
     * Reads the content text of the check-update row, which shows the version and later the
     * check's outcome.
     */
    static String updateRow(AboutActivity about) {
        return ((TextView) about.findViewById(R.id.include_about_checkUpdate).findViewById(R.id.tv_self_rv_item_content)).getText().toString();
    }

    static View upgrade(AboutActivity about) {
        // Null until the update dialog fragment is added and again after it is dismissed, which
        // lets idleUntil wait on either state.
        Fragment dialog = about.getSupportFragmentManager().findFragmentByTag("AppUpdateDialogFragment");
        return dialog == null ? null : dialog.getView();
    }

    @Test
    public void aboutShowsTheVersionChecksItAndOpensMailAndProtocols() throws Exception {
        loginAs("curious19");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_self);
        // Row index 3 of the self page's function list opens the about page; layout() makes the
        // rows exist first.
        layout((RecyclerView) main.findViewById(R.id.rv_fragment_self_function)).getChildAt(3).performClick();
        // Builds the about activity from the intent the main screen just started, as the app
        // would.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String shown = texts(about.getWindow().getDecorView());
        // A prefix check, so any rows after the mail address don't affect it.
        assertTrue(shown, shown.startsWith("关于我们 | 检测更新 | 版本1.0.0 | 客服时间 | 服务时间9:00~17:30 | 联系邮箱 | support@mail.example | "));

        click(about, R.id.include_about_checkUpdate); // the server reports the same version
        // The check reply comes over the network, so the looper is polled until the row text
        // changes.
        idleUntil(() -> updateRow(about).equals("已是最新版本"));

        click(about, R.id.include_about_email);
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        click(about, R.id.actv_about_serviceProtocol);
        Intent service = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyProtocolActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getExtras().getInt("sendProtocolType"));
        idleFor(1100); // back from the first page: BaseActivity ignores a second start of one screen within a second
        click(about, R.id.actv_about_privacyProtocol);
        assertEquals(0, shadowOf(about).getNextStartedActivity().getExtras().getInt("sendProtocolType"));
    }

    @Test
    public void aNewerVersionOffersTheUpgradeDialog() throws Exception {
        loginAs("curious19b");
        StubServer newer = StubServer.start(0, "1.1", "http://download.example/lutu-1.1.apk", "新增攻略收藏"); // newer than 1.0.0, though "11" < "100"
        // Set before building the activity, whose check then goes to the newer server.
        System.setProperty("lutu.api.url", newer.apiUrl());
        try {
            AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
            click(about, R.id.include_about_checkUpdate);
            idleUntil(() -> upgrade(about) != null);
            View shown = upgrade(about);
            assertEquals("V1.1", ((TextView) shown.findViewById(R.id.tv_upgrade_dialog_version)).getText().toString());
            assertEquals("新增攻略收藏", ((TextView) shown.findViewById(R.id.tv_upgrade_dialog_detail)).getText().toString());
            shown.findViewById(R.id.tv_upgrade_dialog_cancelBtn).performClick(); // later
            idleUntil(() -> upgrade(about) == null);
            assertNull(shadowOf(about).getNextStartedActivity());
            // After cancel, the row still shows the version rather than an outcome.
            assertEquals("版本1.0.0", updateRow(about));

            click(about, R.id.include_about_checkUpdate);
            idleUntil(() -> upgrade(about) != null);
            upgrade(about).findViewById(R.id.tv_upgrade_dialog_confirmBtn).performClick(); // update
            Intent download = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://download.example/lutu-1.1.apk", download.getDataString());
            idleUntil(() -> upgrade(about) == null);
        } finally {
            // Restores the class server's URL for later tests even when an assertion fails, and
            // stops the extra server.
            System.setProperty("lutu.api.url", server.apiUrl());
            newer.stop();
        }
    }
}
