/*
 * Checks the my-collection screen opened from the self page against strategies collected through
 * the API. It checks paging in tens to the end, and that a pull refresh returns to the first page.
 * It then uncollects the top strategy from its detail page and checks that the list reloads
 * without it.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.MyCollectionActivity;
import com.lt.lutu.view.activity.RaiderDetailInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.common.AppUtils;
import app.net.callback.ApiRequestPresenter;
import app.network.ApiClient;

/** My collection, opened from the self page. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionTest extends AppTestBase {

    /**
     * Collects through the app's own ApiClient. The signature covers s_id and timestamp with the
     * values strategyId and "1", and the request sends the same values with an Authorization built
     * from the current token.
     */
    static void collect(int strategyId) {
        ApiRequestPresenter p = new ApiRequestPresenter();
        String sign = p.sign(p.buildSignContent(new String[]{"s_id", "timestamp"}, Arrays.asList(strategyId, "1")));
        assertEquals(200, ApiClient.getInstance().getApiService()
                .collectStrategy(p.buildAuthorization(AppUtils.token), sign, strategyId, "1").blockingFirst().code);
    }

    @Test
    public void collectionListsPagesRefreshesAndLosesAnUncollectedStrategy() throws Exception {
        loginAs("collector16");
        // Eleven collections give one full page of 10 and one item on the second page.
        for (int id = 1; id <= 11; id++) collect(id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_self);
        layout((RecyclerView) main.findViewById(R.id.rv_fragment_self_function)).getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCollectionActivity.class.getName(), open.getComponent().getClassName());

        MyCollectionActivity mine = Robolectric.buildActivity(MyCollectionActivity.class, open).setup().get();
        idleUntil(() -> mine.items.size() == 10);
        RecyclerView list = layout(mine.findViewById(R.id.rv_my_invitation_content));
        assertTrue(texts(mine.getWindow().getDecorView()).startsWith("我的收藏 | 哈尔滨冰雪大世界 | 浏览"));
        // The first scroll to the end loads the eleventh item. The second finds nothing more, sets
        // noMoreData and shows its toast.
        ListGestures.scrollToEnd(list);
        idleUntil(() -> mine.items.size() == 11);
        ListGestures.scrollToEnd(list);
        idleUntil(() -> mine.noMoreData);
        assertEquals("数据已全部加载", latestToast());
        // A pull refresh reloads the first page only, so the count drops back to 10 and noMoreData
        // clears.
        ListGestures.pullToRefresh(mine.findViewById(R.id.srl_my_invitation_content_layout), list);
        idleUntil(() -> mine.items.size() == 10);
        assertFalse(mine.noMoreData);

        layout(list).getChildAt(0).performClick();
        Intent detailIntent = shadowOf(mine).getNextStartedActivity();
        // The top row is the last collected strategy, id 11.
        assertEquals(11, detailIntent.getExtras().getInt("sendRaiderOrderId"));
        ActivityController<RaiderDetailInfoActivity> detail = Robolectric.buildActivity(RaiderDetailInfoActivity.class, detailIntent).setup();
        // The detail shows the selected icon for a collected strategy. Tapping the right button
        // uncollects it and the icon turns back to normal.
        idleUntil(() -> StrategyDetailTest.iconRes(detail.get()) == R.drawable.ic_raider_detail_collection_selected);
        click(detail.get(), R.id.rl_right_btn);
        idleUntil(() -> StrategyDetailTest.iconRes(detail.get()) == R.drawable.ic_raider_detail_collection_normal);
        click(detail.get(), R.id.iv_back_btn);
        detail.pause().stop().destroy();
        // Once the detail is destroyed the list reloads: still 10 items, but strategy 10 now leads
        // and the uncollected title is gone.
        idleUntil(() -> mine.items.size() == 10 && mine.items.get(0).getS_id() == 10);
        String shown = texts(layout(list));
        assertFalse(shown, shown.contains("哈尔滨冰雪大世界"));
        assertTrue(shown, shown.startsWith("黄山登山看日出"));
    }
}
