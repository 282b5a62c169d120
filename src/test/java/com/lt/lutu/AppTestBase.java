/*
 * Subclasses inherit a shared server field and a set of helpers. loginAs() creates an account over
 * the real ApiClient and stores its session like the app. texts(), layout(), click(), idleUntil()
 * and idleFor() drive and read the UI by running the main looper. Waits on network replies poll in
 * real time because replies come from other threads.
 */
package com.lt.lutu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.application.MyApplication;
import com.lt.lutu.bean.LoginCallbackData;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.base.ActivityStack;
import app.common.AppUtils;
import app.common.PrefsManager;
import app.common.bus.EventBusHolder;
import app.net.callback.ApiRequestPresenter;
import app.network.ApiClient;
import stub.server.StubServer;

/**
 * Starts the stand-in server once per test class, points the app at it through its settings
 * (lutu.api.url, lutu.upload.host), and clears the app's static state between tests, since
 * Robolectric creates MyApplication anew for every test in the same class loader.
 */
public abstract class AppTestBase {
    /**
     * Shared by all tests of a class; AboutTest restores lutu.api.url to it after swapping
     * servers.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(0, "1.0.0", null, "修复已知问题");
        // Properties are set before any test builds an activity, so the app's network and upload
        // settings point here.
        System.setProperty("lutu.api.url", server.apiUrl());
        System.setProperty("lutu.upload.host", server.uploadHost());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("lutu.api.url");
        System.clearProperty("lutu.upload.host");
    }

    @After
    public void resetStatics() throws Exception {
        // EventBus keeps its default instance in a private static field; nulling it makes the next
        // getDefault() build a fresh bus, so subscribers from a finished test's activities are not
        // carried over.
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        EventBusHolder.bus = null;
        PrefsManager.instance = null;
        AppUtils.token = "";
        AppUtils.toast = null;
        ActivityStack.activityStack = null;
    }

    protected static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Registers the account on the server (password "secret1"), logs it in and saves its token and login data as the app does. */
    protected static String loginAs(String account) {
        ApiRequestPresenter presenter = new ApiRequestPresenter();
        String[] keys = {"account", "email", "password", "password_confirmation", "timestamp"};
        // Signs with the same key order and values it sends, with the timestamp fixed at "1";
        // blockingFirst() waits for the reply on the test thread.
        ApiClient.getInstance().getApiService().register(presenter.sign(presenter.buildSignContent(keys,
                Arrays.asList(account, account + "@mail.example", "secret1", "secret1", "1"))),
                account, account + "@mail.example", "secret1", "secret1", "1").blockingFirst();
        String sign = presenter.sign(presenter.buildSignContent(new String[]{"account", "password", "timestamp"},
                Arrays.asList(account, "secret1", "1")));
        LoginCallbackData.DataBean data = ApiClient.getInstance().getApiService().login(sign, account, "secret1", "1")
                .blockingFirst().getData();
        String token = data.getApi_token();
        AppUtils.token = token;
        PrefsManager.putString(app(), "saveToken", token);
        PrefsManager.putObject(app(), data, "saveLoginDataHandler");
        return token;
    }

    /** The shown texts under view, joined with " | ". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // Only visible TextViews with text count, and each is followed by " | ", so a non-empty
        // result always ends with the separator, e.g. "编辑 | 删除 | ".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Lays a list out so that its rows exist as child views. */
    protected static RecyclerView layout(RecyclerView list) {
        // Runs pending posts first so adapter data set before this call is in place.
        shadowOf(Looper.getMainLooper()).idle();
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1080 by 20000 layout is tall enough
        // that every row of a short list is bound as a child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    protected static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** Runs the main looper (and real time, for network replies) until done holds. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Ten-second real-time limit; each round runs queued main-looper work, then sleeps 10 ms
        // so replies from network threads can arrive.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected static void idleFor(long millis) {
        // Advances the looper's clock and runs tasks due within the span, e.g. enough to pass the
        // one-second guard in AboutTest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idles after the click so handlers posted by it have run before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Class<?> nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started or the intent has no explicit component, e.g. a mail or
        // browser intent.
        if (intent == null || intent.getComponent() == null) return null;
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
