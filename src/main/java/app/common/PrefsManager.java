/*
 * Lazily creates one PrefsManager that holds the private "GoWithTravel" SharedPreferences and a
 * single shared Editor, and wraps string and Java-serialized object writes to it. Writes use
 * commit, so they finish before returning and report success.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PrefsManager {
    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    public static volatile PrefsManager instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefsManager(Context appCtx) {
        Context applicationContext = new WeakReference<>(appCtx).get();
        preferences = applicationContext.getSharedPreferences("GoWithTravel", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public static Lock lock = new ReentrantLock();

    /**
     * 单例模式
     */
    public static PrefsManager getInstance(Context appCtx) {

        // Only the first caller's context opens the preferences; contexts passed later are
        // ignored.
        if (instance == null) {
            lock.lock();

            if (instance == null) {
                instance = new PrefsManager(appCtx);
            }

            lock.unlock();
        }

        return instance;
    }

    /**
     * 得到String的数据
     */
    public static String getString(Context appCtx, String key) {
        return getInstance(appCtx).preferences.getString(key, "");
    }

    /**
     * 将对象序列化，保存在SharedPreferences里
     */
    public static void putObject(Context appCtx, Object obj, String key) {
        // obj must be Serializable. Otherwise writeObject throws, the exception is printed and
        // nothing is stored. Base64.DEFAULT inserts line breaks, which the DEFAULT decode in
        // AppUtils.getLoginData accepts.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);

            String base64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            getInstance(appCtx).editor.putString(key, base64).commit();

            baos.close();
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存String的数据
     */
    public static boolean putString(Context appCtx, String key, String value) {
        return getInstance(appCtx).editor.putString(key, value).commit();
    }
}
