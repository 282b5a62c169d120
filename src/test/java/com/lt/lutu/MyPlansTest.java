/*
 * Opens my plans from the self tab and checks that it lists only the logged-in user's plans. One
 * test deletes a plan from its detail's options menu, then edits another. After each change, the
 * detail or list must reload once the screen above it is destroyed. The other test pages through
 * eleven plans to the end, then pulls to refresh so a newly created plan appears first.
 * PlanTestBase supplies the plan creation and list helpers.
 */
package com.lt.lutu;

import static org.junit.Assert.*;

import com.lt.lutu.view.activity.*;
import com.lt.lutu.view.fragment.SelfFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My plans from the self page, with a plan's delete and edit from its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyPlansTest extends PlanTestBase {

    /**
     * Taps the first self-function row and follows the started MyPlanActivity. It waits for page
     * to reach 2, which here marks the first page as loaded.
     */
    static MyPlanActivity openMyPlans() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_self);
        row(((SelfFragment) main.tabFragments[2]).selfFunctionRv, 0).performClick();
        MyPlanActivity mine = follow(main, MyPlanActivity.class).get();
        idleUntil(() -> mine.page == 2);
        return mine;
    }

    /** The detail of row 0 (tapped, or its view), with the more-options menu open. */
    static ActivityController<UserInvitationActivity> open(MyPlanActivity mine, int view) throws Exception {
        later();
        (view == 0 ? row(mine.invitationContentRv, 0) : row(mine.invitationContentRv, 0).findViewById(view)).performClick();
        ActivityController<UserInvitationActivity> detail = follow(mine, UserInvitationActivity.class);
        // The options menu is opened only after the plan's info has loaded.
        idleUntil(() -> detail.get().info != null);
        click(detail.get(), R.id.iv_user_invitation_moreOptionBtn);
        return detail;
    }

    @Test
    public void listsOnlyMineReloadsAfterDeleteOrEdit() throws Exception {
        // Another user's plan, made first, must not appear in the owner's list.
        plan(loginAs("other"), "北京", "天津", "");
        String token = loginAs("owner");
        plan(token, "上海", "苏州", "");
        int lake = plan(token, "上海", "杭州", "http://a/lake.jpg");
        plan(token, "上海", "南京", "");
        MyPlanActivity mine = openMyPlans();
        assertShows(mine, "我的计划");
        // Rows show the newest plan first.
        assertShows(rows(mine.invitationContentRv), "[owner", "南京", "杭州", "苏州");
        assertEquals(3, mine.items.size());

        ActivityController<UserInvitationActivity> detail = open(mine, 0);
        // In this options dialog, the button with the cancelBtn id is the one that deletes the
        // plan, as the toast confirms.
        click(detail.get(), R.id.tv_invitation_dialog_cancelBtn);
        idleUntil(detail.get()::isFinishing);
        assertEquals("帖子删除成功", latestToast());
        detail.pause().stop().destroy();
        // Destroying the detail makes my plans reload, dropping the deleted 南京 plan.
        idleUntil(() -> mine.items.size() == 2);

        detail = open(mine, R.id.view_home_sub_rv_petIcon_OverView);
        // With 南京 gone, row 0 is the 杭州 plan, the one with a photo.
        assertEquals(lake, detail.get().sendOrderId);
        click(detail.get(), R.id.tv_invitation_dialog_editBtn);
        ActivityController<InitiateActivity> edit = follow(detail.get(), InitiateActivity.class);
        assertShows(edit.get(), "杭州 | 出发时间 | 05-01 | 返回时间 | 05-07 | 人数上限 | 4 | 人均预算 | 3000 | 费用方式 | AA", "修改计划");
        // Two children: the add cell and the plan's one photo.
        assertEquals(2, layout(edit.get().photosContentRv).getChildCount());
        type(edit.get(), R.id.et_initiate_endAddress, "西湖");
        click(edit.get(), R.id.tv_initiate_createBtn);
        idleUntil(edit.get()::isFinishing);
        assertEquals("修改成功", latestToast());
        // Only the edited plan and 苏州 remain, newest first.
        assertEquals("[西湖, 苏州]", plans(token, 2).stream().map(p -> p.getEnd_address()).toList().toString());
        edit.pause().stop().destroy();
        UserInvitationActivity page = detail.get();
        // The detail refreshes after the edit screen closes, and the list refreshes after the
        // detail closes.
        idleUntil(() -> "西湖".equals(page.endAddressContentTv.getText().toString()));
        detail.pause().stop().destroy();
        idleUntil(() -> rows(mine.invitationContentRv).get(0).contains("旅行目的: 西湖"));
    }

    @Test
    public void pagesLoadUntilEmptyPullRefreshes() throws Exception {
        String token = loginAs("prolific");
        // Eleven plans give a full page of 10 and one more.
        for (int i = 0; i < 11; i++) plan(token, "重庆", "洪崖洞", "");
        MyPlanActivity mine = openMyPlans();
        assertEquals(10, mine.adapter.getItemCount());
        // The first scroll loads the eleventh plan; the second finds no more and shows the end
        // toast.
        scrollTo(mine.invitationContentRv, -1);
        idleUntil(() -> mine.items.size() == 11);
        scrollTo(mine.invitationContentRv, -1);
        idleUntil(() -> mine.noMoreData);
        assertEquals("数据已全部加载", latestToast());
        // A plan made after the end was reached must lead the list after the pull refresh, which
        // also clears noMoreData.
        int newest = plan(token, "重庆", "武隆", "");
        pullToRefresh(mine.invitationContentLayoutSrl);
        idleUntil(() -> mine.items.size() == 10 && !mine.invitationContentLayoutSrl.isRefreshing());
        assertEquals(newest, mine.items.get(0).getId());
        assertFalse(mine.noMoreData);
    }
}
