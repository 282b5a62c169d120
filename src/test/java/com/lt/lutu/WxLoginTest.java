/*
 * Robolectric tests cover the WeChat login screen's buttons, the messages its static handler
 * reacts to, and the real HTTP fetch in WxRequestUtils. The handler test swaps getUserInfoFromWx
 * for RecordingWxRequests, posts messages with deliver and compares the recorded requests. The
 * app.common.net package is instrumented so that the shadow takes effect. The fetch test serves
 * two paths from a local HttpServer and collects the replies through a main-looper handler.
 */
package com.lt.lutu;

import static org.junit.Assert.*;

import android.os.*;

import com.lt.lutu.view.activity.WxLoginActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

import app.common.net.WxRequestUtils;

/** The WeChat screen, its handler's parsing, and WxRequestUtils against a local HTTP server (WeChat is not rebuilt). */
@RunWith(RobolectricTestRunner.class)
public class WxLoginTest extends AppTestBase {
    private static final String USER_INFO = "/sns/userinfo?access_token=%s&openid=%s";

    /** Records the handler's requests instead of sending them to WeChat. */
    @Implements(WxRequestUtils.class)
    public static class RecordingWxRequests {
        /**
         * The list is static and shared by every test; the handler test clears it after building
         * the screen, which drops anything recorded during setup.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        public static void getUserInfoFromWx(Handler handler, String url, int what) {
            // Each entry is whether the handler is the screen's own, the what code and the URL,
            // joined by spaces.
            calls.add((handler == WxLoginActivity.handler) + " " + what + " " + url);
        }
    }

    /**
     * Sends a message with the given what and result string to the screen's static handler, which
     * a built screen must have set, and lets it run.
     */
    private static void deliver(int what, String result) {
        Message msg = WxLoginActivity.handler.obtainMessage(what);
        msg.getData().putString("result", result);
        msg.sendToTarget();
        idleFor(10);
    }

    @Test
    public void bothLoginViewsShowTheProgressDialog() {
        WxLoginActivity activity = Robolectric.buildActivity(WxLoginActivity.class).setup().get();
        click(activity, R.id.view_wx_login_loginBtnBg);
        assertTrue(activity.progressDialog.isShowing());
        // Hides the dialog so that the second click is checked on its own.
        activity.showProgressDialog(false);
        click(activity, R.id.tv_wx_login_loginBtn);
        assertTrue(activity.progressDialog.isShowing());
    }

    @Test
    @Config(shadows = RecordingWxRequests.class, instrumentedPackages = "app.common.net")
    public void handlerKeepsRefreshedTokensAndAsksForUserInfoOrARefresh() {
        Robolectric.buildActivity(WxLoginActivity.class).setup();
        RecordingWxRequests.calls.clear();
        deliver(3, "{'openid':'open-1','access_token':'access-1','refresh_token':'refresh-1','scope':'snsapi_userinfo'}");
        assertEquals("open-1 access-1 refresh-1",
                WxLoginActivity.openId + " " + WxLoginActivity.accessToken + " " + WxLoginActivity.refreshToken);
        deliver(2, "{'errcode':0,'errmsg':'ok'}");
        deliver(2, "{'errcode':40001,'errmsg':'invalid credential'}");
        String userInfo = "true 4 https://api.weixin.qq.com" + String.format(USER_INFO, "access-1", "open-1");
        // Traced: token message 3 stores the tokens and asks for user info with reply code 4.
        // Check result errcode 0 asks for it again. Errcode 40001 asks for a refresh whose reply
        // comes back as 3, the token message.
        assertEquals(List.of(userInfo, userInfo, "true 3 https://api.weixin.qq.com/sns/oauth2/refresh_token"
                + "?appid=YOUR_WECHAT_APP_ID&grant_type=refresh_token&refresh_token=refresh-1"), RecordingWxRequests.calls);
    }

    @Test
    public void requestUtilsGetsTheBodyOffTheMainThreadAndSendsItBack() throws Exception {
        byte[] body = "{\"openid\":\"open-1\",\"nickname\":\"小明\"}".getBytes(StandardCharsets.UTF_8);
        List<String> requests = new ArrayList<>();
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort().
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/sns/userinfo", ex -> {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getQuery());
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        http.createContext("/sns/auth", ex -> {
            // Status 500 with length -1 sends no body.
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        http.start();
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because the looper recycles it once handleMessage returns.
                got.add(Message.obtain(msg));
            }
        };
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + String.format(USER_INFO, "access-1", "open-1");
        WxRequestUtils.getUserInfoFromWx(handler, url, 4);
        assertTrue(got.isEmpty()); // the call returns at once; the answer comes back through the handler
        idleUntil(() -> !got.isEmpty());
        assertEquals(List.of("GET access_token=access-1&openid=open-1"), requests);
        assertEquals(4, got.get(0).what);
        assertEquals("{\"openid\":\"open-1\",\"nickname\":\"小明\"}", got.get(0).getData().getString("result"));

        WxRequestUtils.getUserInfoFromWx(handler, "http://127.0.0.1:" + http.getAddress().getPort() + "/sns/auth", 2);
        idleUntil(() -> got.size() == 2); // a failed request is answered too, with WeChat's error shape
        http.stop(0);
        assertEquals(2, got.get(1).what);
        assertEquals(-1, new JSONObject(got.get(1).getData().getString("result")).getInt("errcode"));
    }
}
