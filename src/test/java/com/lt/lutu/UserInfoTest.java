package com.lt.lutu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.lt.lutu.application.MyApplication;
import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.UserInfoActivity;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;

import app.common.AppUtils;
import app.common.PrefsManager;

/** J20: the user info screen, started directly (its nickname row: EditNicknameTest). */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends AppTestBase {

    /** Taps the avatar and hands back a 20x20 JPEG from Pictures as the picker's choice. */
    private static String pickAvatar(UserInfoActivity ui) throws Exception {
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(ui, R.id.iv_user_info_header);
        ShadowActivity.IntentForResult pick = shadowOf(ui).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        Intent chosen = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(Collections.singletonList(image.getPath())));
        shadowOf(ui).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        return image.getPath();
    }

    @Test
    public void chosenAvatarIsCompressedAndUploaded() throws Exception {
        loginAs("lily");
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        String path = pickAvatar(ui);
        idleUntil(() -> ui.avatarUrl != null);
        assertEquals(1, server.uploads.size());
        String key = server.uploads.keySet().iterator().next();
        assertEquals("http://cdn.example/" + key, ui.avatarUrl);
        assertArrayEquals(AppUtils.compressBitmap(BitmapFactory.decodeFile(path)), server.uploads.get(key));
        assertFalse(ui.progressDialog.isShowing());
    }

    @Test
    public void failedUploadShowsPicUploadFail() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        MyApplication.logger = new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{"127.0.0.1:" + closedPort})).useHttps(false).build());
        loginAs("mona");
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        pickAvatar(ui);
        idleUntil(() -> "图片上传失败".equals(latestToast()));
        assertTrue(server.uploads.isEmpty());
        assertFalse(ui.progressDialog.isShowing());
    }

    @Test
    public void logOutEndsTheTokenClosesAndMainOpensLogin() throws Exception {
        String token = loginAs("nina");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserInfoActivity ui = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(ui, R.id.tv_user_info_logoutBtn);
        idleUntil(ui::isFinishing);
        assertEquals("", AppUtils.token);
        assertEquals("", PrefsManager.getString(ui, "saveToken"));
        assertEquals(401, SignedApiCalls.selfInfo(token));
        assertTrue(main.isFinishing()); // page event 106
        assertEquals(LoginActivity.class, nextStarted(main));
    }
}
