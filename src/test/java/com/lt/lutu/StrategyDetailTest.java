/*
 * Follows a strategy from the list into RaiderDetailInfoActivity and checks its title, content,
 * photo and view count. It then collects and un-collects through the right title button and checks
 * that the list reloads once the detail is destroyed. A second test opens a strategy id the server
 * does not have. View counts are read relative to the list's value, since each detail load adds
 * one view.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.RaiderDetailInfoActivity;
import com.lt.lutu.view.fragment.RaidersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A strategy's detail opened from the strategies list; collect and un-collect; back reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class StrategyDetailTest extends AppTestBase {

    static int iconRes(RaiderDetailInfoActivity detail) {
        // Gives the resource the collect icon's drawable was created from, so the collected state
        // can be compared by resource id.
        return shadowOf(detail.collectIcon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Stays empty until the detail has loaded, so the tests also use it as a readiness signal.
     */
    static String readNumber(RaiderDetailInfoActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_raider_detail_readNumber)).getText().toString();
    }

    @Test
    public void detailShowsTheStrategyCollectTogglesAndBackReloadsTheList() throws Exception {
        loginAs("reader14");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_raiders);
        RaidersFragment tab = (RaidersFragment) main.tabFragments[1];
        idleUntil(() -> tab.raidersList.size() == 10);
        RecyclerView list = layout(main.findViewById(R.id.rv_fragment_raiders_content));
        // The list's count before opening, the base for every expected count below.
        int views = tab.raidersList.get(1).getView();
        list.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();

        // The controller is kept so the detail can be taken through pause, stop and destroy later.
        ActivityController<RaiderDetailInfoActivity> controller = Robolectric.buildActivity(RaiderDetailInfoActivity.class, open).setup();
        RaiderDetailInfoActivity detail = controller.get();
        idleUntil(() -> readNumber(detail).length() > 0);
        assertEquals("攻略详情", ((TextView) detail.findViewById(R.id.actv_title_content)).getText().toString());
        assertEquals("成都美食一日游路线", ((TextView) detail.findViewById(R.id.tv_raider_detail_title)).getText().toString());
        // Opening the detail loads it once, so it shows views + 1.
        assertEquals((views + 1) + "浏览", readNumber(detail));
        assertTrue(((TextView) detail.findViewById(R.id.tv_raider_detail_content)).getText().toString().startsWith("早上去人民公园"));
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_raider_detail_photo)).getDrawable());
        assertEquals(R.drawable.ic_raider_detail_collection_normal, iconRes(detail));

        click(detail, R.id.rl_right_btn); // collect: sent, reloaded, the icon flips
        idleUntil(() -> iconRes(detail) == R.drawable.ic_raider_detail_collection_selected);
        // Collecting reloads the detail, a second load, so the count reads views + 2.
        assertEquals((views + 2) + "浏览", readNumber(detail));
        click(detail, R.id.rl_right_btn); // a second tap un-collects
        // Un-collecting also reloads, which is why the list later shows views + 3: the opening
        // load plus one after each tap.
        idleUntil(() -> iconRes(detail) == R.drawable.ic_raider_detail_collection_normal);

        click(detail, R.id.iv_back_btn);
        assertTrue(detail.isFinishing());
        controller.pause().stop().destroy(); // posts page event 120: the list reloads with the new view count
        idleUntil(() -> tab.raidersList.get(1).getView() == views + 3);
        assertTrue(texts(layout(list)).contains("浏览" + (views + 3)));
    }

    @Test
    public void aMissingStrategyShowsTheServerMessageAndCannotBeCollected() throws Exception {
        loginAs("reader14b");
        // No strategy on the server has id 99.
        Intent open = new Intent(app(), RaiderDetailInfoActivity.class).putExtra("sendRaiderOrderId", 99);
        RaiderDetailInfoActivity detail = Robolectric.buildActivity(RaiderDetailInfoActivity.class, open).setup().get();
        idleUntil(() -> "攻略不存在".equals(latestToast()));
        // With no detail loaded, the view count text is never filled.
        assertEquals("", readNumber(detail));
        // Clears the toasts so the wait below needs a new message caused by the collect tap.
        org.robolectric.shadows.ShadowToast.reset();
        click(detail, R.id.rl_right_btn);
        idleUntil(() -> "攻略不存在".equals(latestToast()));
        // The failed collect leaves the icon in its normal state.
        assertEquals(R.drawable.ic_raider_detail_collection_normal, iconRes(detail));
    }
}
