/*
 * Fetches a URL with a GET on a fresh thread per call and hands the body to a Handler. The body is
 * read fully into memory and decoded as UTF-8. Any exception, including the IOException that
 * HttpURLConnection raises for error statuses, is logged and replaced by a JSON error body. In
 * both cases one Message carrying what and a "result" string is sent.
 */
package app.common.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信接口请求：子线程GET，结果（失败时为 errcode -1）以 "result" 发回 handler
 */
public class WxRequestUtils {

    public static void getUserInfoFromWx(Handler handler, String url, int what) {
        new Thread(() -> {
            String result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Ten-second connect and read limits mean a stalled server ends in the error
                // branch instead of holding the thread.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        body.write(buffer, 0, read);
                    }
                } finally {
                    connection.disconnect();
                }
                result = body.toString("UTF-8");
            } catch (Exception e) {
                Log.e("WxRequestUtils", "request failed: " + url, e);
                // 失败也发回 handler，按微信接口的错误格式
                result = "{\"errcode\":-1,\"errmsg\":" + JSONObject.quote(e.toString()) + "}";
            }
            Message msg = handler.obtainMessage(what);
            Bundle data = new Bundle();
            data.putString("result", result);
            msg.setData(data);
            handler.sendMessage(msg);
        }).start();
    }
}
