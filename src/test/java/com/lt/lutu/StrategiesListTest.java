/*
 * Tests RaidersFragment, the second tab of MainActivity, against the server's fixed strategies. It
 * covers the rows and placeholder picture, paging until loading stops, pull to refresh back to
 * page one, opening a row's detail, and the refusal shown without a login. It also checks that
 * RoundedCornersTransform keeps each radius separate in its cache key. The expected counts follow
 * from the server holding 12 strategies: a first page of 10, then one more page of 2.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.RaiderDetailInfoActivity;
import com.lt.lutu.view.fragment.RaidersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.MessageDigest;
import java.util.Arrays;

import app.common.image.RoundedCornersTransform;

/** The strategies tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StrategiesListTest extends AppTestBase {

    @Test
    public void strategiesTabListsPagesAndOpensARow() throws Exception {
        loginAs("reader13");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_raiders);
        RaidersFragment tab = (RaidersFragment) main.tabFragments[1];
        idleUntil(() -> tab.raidersList.size() == 10);
        RecyclerView list = layout(main.findViewById(R.id.rv_fragment_raiders_content));
        String shown = texts(list);
        // startsWith pins the server's order and view counts for the first two rows; the message
        // shows the full text on failure.
        assertTrue(shown, shown.startsWith("三天两夜玩转杭州西湖 | 浏览1280 | 成都美食一日游路线 | 浏览2365"));
        // the strategy without a picture shows the placeholder
        ImageView pic = list.getChildAt(6).findViewById(R.id.iv_item_raiders_pic);
        // getCreatedFromResId tells which resource the shown drawable was inflated from.
        assertEquals(R.drawable.ic_welcome_icon, shadowOf(pic.getDrawable()).getCreatedFromResId());

        // The first scroll loads the remaining 2 strategies; the second gets an empty page and
        // ends loading.
        ListGestures.scrollToEnd(list);
        idleUntil(() -> tab.raidersList.size() == 12);
        ListGestures.scrollToEnd(list);
        idleUntil(() -> tab.isLoadFinished);
        assertEquals("数据已全部加载", latestToast());
        // Remembers the toast count so that a further request, or a second all-loaded toast, would
        // show up as a change.
        int toasts = ShadowToast.shownToastCount();
        ListGestures.scrollToEnd(list); // loading has stopped: no request, no second toast
        // The pause and the idle give any stray response time to arrive before the count is
        // compared.
        Thread.sleep(500);
        idleFor(10);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(12, list.getAdapter().getItemCount());

        // pull to refresh: page 1 again
        ListGestures.pullToRefresh(main.findViewById(R.id.srl_fragment_raiders_content), list);
        // A refresh replaces the 12 rows with page one's 10 and clears isLoadFinished, so paging
        // can start again.
        idleUntil(() -> tab.raidersList.size() == 10);
        assertFalse(tab.isLoadFinished);

        layout(list).getChildAt(2).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RaiderDetailInfoActivity.class.getName(), next.getComponent().getClassName());
        // The third row opens with its strategy id, 3, passed as "sendRaiderOrderId".
        assertEquals(3, next.getExtras().getInt("sendRaiderOrderId"));
    }

    @Test
    public void withoutALoginTheServerRefusalIsShownAndNoRows() throws Exception {
        // No login here, so the plans tab is refused first and its toast has to be waited out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> latestToast() != null); // the plans tab's own refusal
        // The reset makes the next wait pass only on the strategies tab's own refusal.
        ShadowToast.reset();
        click(main, R.id.tv_main_tab_raiders);
        idleUntil(() -> "登录已失效，请重新登录".equals(latestToast()));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_fragment_raiders_content)).getAdapter().getItemCount());
    }

    @Test
    public void roundedCornersKeepEachImagesOwnRadius() throws Exception {
        RoundedCornersTransform five = new RoundedCornersTransform(5), ten = new RoundedCornersTransform(10);
        // Compares the ratio rather than fixed values: whatever turns 5 into a radius must turn 10
        // into twice that.
        assertEquals(2 * five.radius, ten.radius, 0.001f);
        MessageDigest fiveKey = MessageDigest.getInstance("SHA-256"), tenKey = MessageDigest.getInstance("SHA-256");
        // Each transform writes its key into its own digest; equal digests would let Glide reuse
        // one radius's cached output for the other.
        five.updateDiskCacheKey(fiveKey);
        ten.updateDiskCacheKey(tenKey);
        assertFalse(Arrays.equals(fiveKey.digest(), tenKey.digest())); // nor share a cached result
    }
}
