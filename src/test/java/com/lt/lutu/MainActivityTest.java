package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import com.lt.lutu.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: the main screen's three tabs and its back key (its page events: UserInfoTest, EditNicknameTest). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    private static String rows(MainActivity main, int listId) {
        return texts(layout(main.findViewById(listId)));
    }

    private static void show(MainActivity main, int tabId, int shownTab) {
        click(main, tabId);
        for (int i = 0; i < 3; i++) assertEquals(i == shownTab, main.tabFragments[i].isVisible());
    }

    @Test
    public void tabsSwitchAndEachRefreshesWhenShownAgain() throws Exception {
        String token = loginAs("gina");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> main.tabFragments[0].isVisible());

        show(main, R.id.tv_main_tab_raiders, 1);
        idleUntil(() -> rows(main, R.id.rv_fragment_raiders_content).contains("三天两夜玩转杭州西湖 | 浏览1280"));
        show(main, R.id.tv_main_tab_self, 2);
        TextView planCount = main.findViewById(R.id.tv_fragment_self_planContent);
        idleUntil(() -> "0".equals(planCount.getText().toString()));

        SignedApiCalls.createPlan(token, "上海", "成都");
        SignedApiCalls.viewStrategy(token, 1);
        show(main, R.id.tv_main_tab_goWith, 0);
        idleUntil(() -> rows(main, R.id.rv_fragment_go_with_content).contains("成都"));
        show(main, R.id.tv_main_tab_raiders, 1);
        idleUntil(() -> rows(main, R.id.rv_fragment_raiders_content).contains("三天两夜玩转杭州西湖 | 浏览1281"));
        show(main, R.id.tv_main_tab_self, 2);
        idleUntil(() -> "1".equals(planCount.getText().toString()));
    }

    @Test
    public void backShowsTheExitTipAndASecondBackWithin2sCloses() throws Exception {
        loginAs("hank");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        assertEquals("再按一次退出程序", latestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the app measures the 2 s on the wall clock
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
