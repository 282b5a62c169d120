/*
 * Robolectric tests drive the user info screen and the nickname editor through their views. They
 * check the outcome on the test server, in toasts, in the saved login state and on the main
 * screen. Avatar tests go through pickAvatar, which writes a picture, taps the avatar and feeds
 * the picker's result straight back to the screen. They then wait with idleUntil, because the
 * upload ends later. The nickname test chains the self page, the info screen and the editor by
 * passing each started intent and result on by hand.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.Environment;
import android.widget.*;

import com.lt.lutu.application.MyApplication;
import com.lt.lutu.view.activity.*;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.*;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.*;
import java.util.*;

import app.common.AppUtils;
import app.common.PrefsManager;

/** The user info screen (opened from the self page's 个人主页, or started directly) and its nickname editor; the main screen's page events 106 and 114. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AppTestBase {

    /** Taps the avatar and hands back a 20x20 JPEG (broken: a file that is no image) from Pictures as the picker's choice. */
    private static String pickAvatar(UserInfoActivity ui, boolean broken) throws Exception {
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), broken ? "no.jpg" : "me.jpg");
        // The public Pictures folder may not exist yet, and without it FileOutputStream throws
        // FileNotFoundException.
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The file holds plain text under a .jpg name, so the path passes the picker but gives
            // no bitmap once invalid image data is refused.
            if (broken) out.write("no image".getBytes());
            else Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(ui, R.id.iv_user_info_header);
        IntentForResult pick = shadowOf(ui).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Delivers the result to the screen's onActivityResult as the picker would, with the
        // chosen path under the extra key Matisse uses for selected file paths.
        shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "extra_result_selection_path", new ArrayList<>(List.of(image.getPath()))));
        return image.getPath();
    }

    /**
     * Types the name and taps the first child of the title bar's right button area, which is the
     * confirm control; idleFor(10) lets any work the tap posted run before the caller checks.
     */
    private static void confirmName(EditUserInfoActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.et_edit_userInfo_content)).setText(name);
        ((RelativeLayout) edit.findViewById(R.id.rl_right_btn)).getChildAt(0).performClick();
        idleFor(10);
    }

    @Test
    public void chosenAvatarIsCompressedAndUploaded() throws Exception {
        loginAs("lily");
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        String path = pickAvatar(ui, false);
        // The upload ends on a callback, so the test waits until the screen has stored the new
        // avatar URL.
        idleUntil(() -> ui.avatarUrl != null);
        String key = server.uploads.keySet().iterator().next();
        assertEquals("http://cdn.example/" + key, ui.avatarUrl);
        // The bytes sent equal AppUtils.compressBitmap of the decoded picture, so the screen
        // uploads the compressed output, not the file as written.
        assertArrayEquals(AppUtils.compressBitmap(BitmapFactory.decodeFile(path)), server.uploads.get(key));
        assertFalse(ui.progressDialog.isShowing());
        assertTrue(ui.avatarChanged); // back refreshes the self page
    }

    @Test
    public void aPhotoStillOver500KbAtLowestQualityIsKeptAtQualityZero() {
        Bitmap noise = Bitmap.createBitmap(4000, 4000, Bitmap.Config.ARGB_8888);
        int[] pixels = new Random(7).ints(4000 * 4000).toArray();
        noise.setPixels(pixels, 0, 4000, 0, 0, 4000, 4000);
        // Integer division means this needs at least 501 x 1024 = 513,024 bytes; a result of
        // 513,023 bytes gives 500 and fails.
        assertTrue(AppUtils.compressBitmap(noise).length / 1024 > 500);
    }

    @Test
    public void undecodablePhotoShowsPicUploadFail() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: no bitmap from a file that is no image
        loginAs("kim");
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        int uploads = server.uploads.size();
        pickAvatar(ui, true);
        idleUntil(() -> "图片上传失败".equals(latestToast()));
        assertEquals(uploads, server.uploads.size());
        assertFalse(ui.progressDialog.isShowing());
    }

    @Test
    public void failedUploadShowsPicUploadFail() throws Exception {
        // Set before the screen is built, so its upload goes to port 1 on the local host over
        // plain HTTP.
        MyApplication.uploadManager = new UploadManager(new Configuration.Builder() // an upload host that refuses connections
                .zone(new FixedZone(new String[]{"127.0.0.1:1"})).useHttps(false).build());
        loginAs("mona");
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        pickAvatar(ui, false);
        idleUntil(() -> "图片上传失败".equals(latestToast()));
        assertTrue(server.uploads.isEmpty());
        assertFalse(ui.progressDialog.isShowing());
    }

    @Test
    public void logOutEndsTheTokenClosesAndMainOpensLogin() throws Exception {
        String token = loginAs("nina");
        // The main screen is built first so that it is alive to receive the page event the logout
        // sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(ui, R.id.tv_user_info_logoutBtn);
        idleUntil(ui::isFinishing);
        // The joined string is empty only when both the in-memory token and the saved token are
        // empty; a null would print as null and fail.
        assertEquals("", AppUtils.token + PrefsManager.getString(ui, "saveToken"));
        // The server answers 401 for the old token, so logout ended it on the server as well as on
        // the device.
        assertEquals(401, SignedApiCalls.selfInfo(token));
        assertTrue(main.isFinishing()); // page event 106
        assertEquals(LoginActivity.class, nextStarted(main));
    }

    @Test
    public void selfPageOpensUserInfoNewNicknameReturnsOkBackRefreshesTheSelfPage() throws Exception {
        String token = loginAs("olga");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_self);
        TextView collections = main.findViewById(R.id.tv_fragment_self_collectionContent);
        idleUntil(() -> "0".equals(collections.getText().toString()));

        click(main, R.id.tv_fragment_self_useHost);
        UserInfoActivity ui = PlanTestBase.follow(main, UserInfoActivity.class).get();
        assertEquals("olga", ui.userNameTv.getText().toString()); // the login data's nickname
        click(ui, R.id.tv_user_info_nameContent);
        IntentForResult started = shadowOf(ui).getNextStartedActivityForResult();
        // The editor is started for a result with request code 201, and its result is later handed
        // back under this same intent.
        assertEquals(201, started.requestCode);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, started.intent).setup().get();
        assertEquals("昵称编辑", edit.titleACTV.getText().toString());
        confirmName(edit, "旅行者");
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals("旅行者", result.getStringExtra("sendEditContentKey"));

        shadowOf(ui).receiveResult(started.intent, Activity.RESULT_OK, result);
        // A name change sets the same flag as an avatar change, so back refreshes the self page
        // after either.
        assertTrue(ui.avatarChanged);
        assertEquals("旅行者", ui.userNameTv.getText().toString()); // the new name is shown
        // Adds one collection through the API, so the self page shows 1 only if it loads the
        // profile again.
        SignedApiCalls.collect(token, 3);
        click(ui, R.id.iv_back_btn); // posts page event 114: the shown self page loads the profile again
        assertTrue(ui.isFinishing());
        idleUntil(() -> "1".equals(collections.getText().toString()));
    }

    @Test
    public void emptyAndUnchangedNicknamesAreRefused() {
        Intent intent = new Intent(app(), EditUserInfoActivity.class).putExtra("sendEditContentKey", "小明");
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        assertEquals("小明", ((EditText) edit.findViewById(R.id.et_edit_userInfo_content)).getText().toString());
        confirmName(edit, "");
        assertEquals("请输入名称", latestToast());
        confirmName(edit, "小明");
        assertEquals("请输入新名称", latestToast());
        assertFalse(edit.isFinishing());
        // RESULT_CANCELED is an activity's default result, so setResult was never called with OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
    }
}
