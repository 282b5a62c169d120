/*
 * Static helpers shared across the app: login state kept in SharedPreferences through
 * PrefsManager, Matisse image pickers, keyboard control, string and list checks, JPEG compression,
 * version comparison, Glide loading through ImageOptions, and Qiniu uploads. Several helpers read
 * MyApplication.instance, so they work only once the application object has set it. Login state
 * has two homes, the static token field and the "saveToken" preference. clearToken empties both,
 * while isLoggedIn looks only at the preference.
 */
package app.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import android.widget.ImageView;
import android.widget.Toast;

import app.common.core.util.upload.UploadCallback;
import app.common.image.GlideImageLoader;
import app.common.image.ImageOptions;

import com.lt.lutu.application.MyApplication;
import com.lt.lutu.bean.LoginCallbackData;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class AppUtils {
    /**
     * In-memory copy of the login token. clearToken resets it to an empty string together with the
     * stored value.
     */
    public static String token = "";
    public static Toast toast;
    public static List<String> pendingPaths = new ArrayList<>();

    public static Uri getFileUri(Context context, File file){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "com.lt.lutu.fileprovider",
                file)
                : Uri.fromFile(file);
    }

    /**
     * Reverses the Base64-plus-Java-serialization encoding stored under "saveLoginDataHandler",
     * the same encoding PrefsManager.putObject writes. Returns null when nothing is stored or when
     * decoding or deserialization fails. A stored object of another class makes the cast throw
     * ClassCastException, since the cast sits outside the try.
     */
    public static LoginCallbackData.DataBean getLoginData(Context context) {
        String registerData = PrefsManager.getInstance(context).preferences.getString("saveLoginDataHandler", "");
        Object objData = null;

        if (!TextUtils.isEmpty(registerData)) {
            ByteArrayInputStream bais = null;
            try {
                bais = new ByteArrayInputStream(Base64.decode(registerData.getBytes(), Base64.DEFAULT));
                ObjectInputStream ois = new ObjectInputStream(bais);

                objData = ois.readObject();

                bais.close();
                ois.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return (LoginCallbackData.DataBean) objData;
    }

    /**
     * Opens Matisse for images only, with camera capture and up to maxSelectNumber picks, and the
     * selection comes back to the activity's onActivityResult. openImagePickerSingle uses the same
     * request code, so a result handler cannot tell the two pickers apart by code.
     */
    public static void openImagePicker(Activity activity, int maxSelectNumber) {
        SelectionCreator pick = Matisse.from(activity).choose(MimeType.ofImage(), true);
        pick.showSingleMediaType(true);
        pick.capture(true);
        pick.captureStrategy(new CaptureStrategy(true, "com.lt.lutu.myfileprovider"));
        pick.countable(false);
        pick.maxSelectable(maxSelectNumber);
        pick.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pick.thumbnailScale(0.5f);
        pick.imageEngine(new GlideImageLoader());
        // 202：选择图片的请求码
        pick.forResult(202);
    }

    public static void openImagePickerSingle(Activity activity) {
        SelectionCreator pick = Matisse.from(activity).choose(MimeType.ofImage(), true);
        pick.showSingleMediaType(true);
        pick.capture(true);
        pick.captureStrategy(new CaptureStrategy(true, "com.lt.lutu.myfileprovider"));
        pick.countable(false);
        pick.maxSelectable(1);
        pick.restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        pick.thumbnailScale(0.5f);
        pick.imageEngine(new GlideImageLoader());
        pick.forResult(202);

    }

    public static void clearToken(Context context) {
        PrefsManager.putString(context, "saveToken", "");
        token = "";
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null || context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        if (view.hasFocus()) {
            view.clearFocus();
        }

        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 发送邮件到指定邮箱
     */
    public static void sendEmail(Context context, String email) {
        // If no installed app handles mailto: URIs, startActivity throws
        // ActivityNotFoundException.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:" + email));
        context.startActivity(data);
    }

    /**
     * 如果对象不为null才添加
     */
    public static <T> void addIfNotNull(List<T> list, T obj) {
        if (obj == null) {
            return;
        }

        list.add(obj);
    }

    /**
     * 如果非空，则添加List里的所有的对象
     */
    public static <T> void addAllIfNotNull(List<T> list, List<T> obj) {
        if (obj == null) {
            return;
        }

        list.addAll(obj);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /*
     * 不区分大小写判断两个字符串是否相同
     */
    public static boolean equalsIgnoreCase(String str1, String str2) {
        // A null or empty argument gives false, so two empty strings count as different.
        // Lower-casing uses the default locale.
        if (str1 == null || str1.isEmpty()
                || str2 == null || str2.isEmpty()) {
            return false;
        }

        return str1.toLowerCase().equals(str2.toLowerCase());
    }

    /**
     * 通过质量压缩图片
     */
    public static byte[] compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Size is measured in whole kilobytes by integer division: 513,024 bytes gives 501 and
        // forces another pass, while 512,999 bytes gives 500 and stops. Each pass re-encodes at
        // the current quality and then lowers it by 10. The loop ends once the output is at most
        // 500 KB or after encoding at quality 0, whatever the size then.
        while (baos.toByteArray().length / 1024 > 500 && options >= 0) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return baos.toByteArray();
    }

    /**
     * 获取当前进程的名字
     */
    public static String getCurrentProcessName(Context context) {
        // Scans the running processes for the entry whose pid matches this process. Returns an
        // empty string when the list is null or no entry matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();

        if (processInfoList == null) {
            return "";
        }

        String processName = "";
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                if (processInfo.processName != null) {
                    processName = processInfo.processName;
                }
            }
        }

        return processName;
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Context context, View view) {
        if (view == null || context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        if (!view.hasFocus()) {
            view.requestFocus();
        }

        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static Lock lock = new ReentrantLock();

    /**
     * 得到Application的版本号
     */
    public static String getVersionName(Context context) {
        lock.lock();

        PackageInfo packageInfo = null;
        try {
            PackageManager pm = context.getPackageManager();
            packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }

        return packageInfo.versionName;
    }

    /**
     * 按段比较版本号（1.10.0 > 1.9.2，1.1 > 1.0.0），每段只取开头的数字
     */
    public static int compareVersion(String version1, String version2) {
        // Segments are compared as numbers, not text. Trace "1.10.0" against "1.9.2": segment 0
        // gives 1 vs 1, then segment 1 gives 10 vs 9, so Long.compare returns a positive value and
        // segment 2 is never read. A null argument throws NullPointerException at split.
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        // Looping to the longer length, with missing segments read as 0, makes "1.0" equal to
        // "1.0.0".
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int diff = Long.compare(versionPart(parts1, i), versionPart(parts2, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        // The regex keeps only the leading digits, so "2-beta" becomes 2 and "rc1" becomes an
        // empty string and so 0. Digits beyond the range of long make Long.parseLong throw
        // NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("^(\\d*).*$", "$1") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    public static boolean isLoggedIn(Context appCtx) {
        // This local shadows the static token field. Only the stored "saveToken" value decides the
        // result, and PrefsManager.getString returns "" when it is absent.
        String token = PrefsManager.getString(appCtx, "saveToken");

        boolean isLoggedIn;
        if (token.isEmpty()) {
            isLoggedIn = false;
        } else {
            isLoggedIn = true;
        }

        return isLoggedIn;
    }


    public static void log(String msg) {
        Logger.d(msg);
    }

    public static void logError(String msg) {
        Logger.e(msg);
    }

    public static void logException(String msg, Exception e) {
        Logger.e(e, msg);
    }

    /**
     * JSON格式化时追加缩进
     */
    public static void addIndentBlank(StringBuilder sb, int indent) {
        // Appends one tab per level. A zero or negative indent appends nothing.
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    public static String getString(int resId) {
        return MyApplication.instance.getString(resId);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(MyApplication.instance, colorId);
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dp * MyApplication.instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        ImageOptions options = new ImageOptions(context);
        options.url = url;
        options.placeholderRes = placeholderRes;
        options.load(imageView);
    }

    /**
     * radius is in dp, because RoundedCornersTransform multiplies it by the system display
     * density.
     */
    public static void loadImageWithRadius(Context context, String url, int radius, int placeholderRes, ImageView imageView) {
        ImageOptions options = new ImageOptions(context);
        options.url = url;
        options.placeholderRes = placeholderRes;
        options.rounded = true;
        options.cornerRadius = radius;
        options.load(imageView);
    }

    /**
     * 上传图片到七牛云，key由服务器生成
     */
    public static void uploadBytes(byte[] data, String uploadToken, UploadCallback callback) {
        // The progress handler passes each key and percent straight to the callback, without
        // switching threads.
        UploadOptions options = new UploadOptions(null, null, false,
                (key, percent) -> callback.onUploadProgress(key, percent), null);
        // 七牛在网络线程回调，页面要更新视图和提示，切回主线程
        MyApplication.uploadManager.put(data, null, uploadToken, (key, info, response) -> new Handler(Looper.getMainLooper()).post(() -> {
            // Success needs both an OK ResponseInfo and a non-null JSON body. Any other outcome
            // hands the handler's key and the ResponseInfo to onUploadFailure.
            if (info.isOK() && response != null) {
                callback.onUploadSuccess(response.optString("key"));
            } else {
                callback.onUploadFailure(key, info);
            }
        }), options);
    }
}
