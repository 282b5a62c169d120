package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lt.lutu.bean.GoWithRVBean;
import com.lt.lutu.view.activity.UserInvitationActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.*;
import java.lang.reflect.Field;
import java.util.*;

import app.net.callback.ApiRequestPresenter;
import app.network.ApiClient;
import app.network.ApiService;

/** For the plan tests: data made through the app's API, screens followed through their intents. */
abstract class PlanTestBase extends AppTestBase {
    /**
     * Used only for its signing and authorization helpers.
     */
    static final ApiRequestPresenter P = new ApiRequestPresenter();

    static ApiService api() {
        return ApiClient.getInstance().getApiService();
    }

    /**
     * Keys are comma-separated and paired in order with the values; "id,timestamp" with (5, "1")
     * signs id 5 and timestamp "1". Keys and values must match the request's parameters in number
     * and order.
     */
    static String sign(String keys, Object... values) {
        return P.sign(P.buildSignContent(keys.split(","), Arrays.asList(values)));
    }

    /** A plan of the token's account: 05-01~05-07, 4 people, 3000, AA, guide "玩". Returns its id. */
    static int plan(String token, String from, String to, String photos) {
        // The signed values must be the very ones passed to createOrder below, in the same order.
        String s = sign("photos,start_address,end_address,start_time,end_time,people,budget,cost_way,guide,id,timestamp",
                photos, from, to, "05-01", "05-07", 4, "3000", "AA", "玩", 0, "1");
        assertEquals(200, api().createOrder(P.buildAuthorization(token), s, photos, from, to, "05-01", "05-07", 4, "3000",
                "AA", "玩", 0, "1").blockingFirst().code);
        // Takes the caller's plans newest first, so index 0 is the plan just created.
        return plans(token, 2).get(0).getId();
    }

    /** Type 1 all, 2 the caller's; newest first. */
    static List<GoWithRVBean.DataBean.ListsBean> plans(String token, int type) {
        // One page of size 99 is meant to hold every plan; anything past 99 would be left out.
        String s = sign("type,page,size,keyword,timestamp", type, 1, 99, "", "1");
        return api().listOrders(P.buildAuthorization(token), s, type, 1, 99, "", "1").blockingFirst().getData().getLists();
    }

    static void signUp(String token, int id) {
        String s = sign("order_id,user_name,phone,reason,timestamp", id, "甲", "1", "玩", "1");
        assertEquals(200, api().submitPartner(P.buildAuthorization(token), s, id, "甲", "1", "玩", "1").blockingFirst().code);
    }

    /** A comment (pid 0) or a reply to comment pid; returns the plan's first comment's id. */
    static int comment(String token, int id, String text, int pid) {
        String auth = P.buildAuthorization(token);
        String s = sign("order_id,content,pid,timestamp", id, text, pid, "1");
        assertEquals(200, api().sendComment(auth, s, id, text, pid, "1").blockingFirst().code);
        // Returns the plan's first comment, not the one just posted; only on a plan's first
        // comment are they the same.
        return api().requestOrderShow(auth, sign("id,timestamp", id, "1"), id, "1")
                .blockingFirst().getData().getInfo().getComments().get(0).getId();
    }

    static void assertShows(Object shown, String... parts) {
        // An Activity is read through all the text of its decor view, anything else through
        // toString; the whole text is the failure message.
        String text = shown instanceof Activity ? texts(((Activity) shown).getWindow().getDecorView()) : shown.toString();
        for (String part : parts) assertTrue(text, text.contains(part));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // Takes the next started intent off the queue, so each follow needs its own new start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the app's own intent, so its extras reach the screen.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static int openedId(Activity from) {
        // -1 when the intent carries no id.
        return follow(from, UserInvitationActivity.class).getIntent().getIntExtra("sendOrderId", -1);
    }

    /** As the lists open it, once order/show has filled it. */
    static UserInvitationActivity detail(int id) throws InterruptedException {
        Intent intent = new Intent(app(), UserInvitationActivity.class).putExtra("sendOrderId", id);
        UserInvitationActivity page = Robolectric.buildActivity(UserInvitationActivity.class, intent).setup().get();
        // setup returns before order/show answers; info is set only once it has.
        idleUntil(() -> page.info != null);
        return page;
    }

    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < layout(list).getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    static View row(RecyclerView list, int position) {
        // Null for a position not laid out.
        return layout(list).getLayoutManager().findViewByPosition(position);
    }

    /** To the row (-1: the last) as a fling would, in the list's window layout. */
    static void scrollTo(RecyclerView list, int position) {
        // The short idle lets pending layout finish before scrolling; the long one lets the smooth
        // scroll run to its end.
        idleFor(100);
        // -1 maps to the last item: with 11 items, position 10.
        list.smoothScrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        idleFor(3000);
    }

    /** What a pull-down ends in (Robolectric does not run the spinner's animation): spinner on, listener told. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // The listener field is private, so it is read by its name through reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first, so the listener runs with it showing, as after a real
        // pull.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Writes 16x12 JPEGs (a name starting "broken": a file that is no image) into Pictures, picks them in the Matisse screen the activity opened, hands its result back. */
    static void pick(Activity activity, String... names) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (String name : names) {
            Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
            // Full alpha over the name's hash gives each name its own opaque colour.
            bitmap.eraseColor(0xFF000000 | name.hashCode());
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                // Text bytes under an image name, so decoding the file fails.
                if (name.startsWith("broken")) out.write("no image".getBytes());
                else bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The activity must already have started the picker for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // Each file is picked by its shown text.
        for (String name : names) find(picker, name).performClick();
        find(picker, "确定").performClick();
        // The picker's own result code and intent are handed back unchanged.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Keeps the next jump from falling within the same second.
        later();
    }

    /** The app ignores a second jump to the same screen within a second. */
    static void later() {
        idleFor(1100);
    }

    static View find(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Views are matched by the text they contain; the first one found is taken, and no match
        // throws.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }
}
