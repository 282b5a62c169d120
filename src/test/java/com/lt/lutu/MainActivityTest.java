/*
 * Exercises MainActivity's three tabs through tabFragments, where index 0 is go-with, 1 is raiders
 * and 2 is self. One test shows that each tab reloads its data whenever it is shown again. Another
 * checks the double-back exit, timed on the wall clock. The rest check the self tab's profile
 * counters and its four rows, log out, and account cancellation through a confirmation dialog.
 * Both log out and cancellation end with the shared check that the token is gone and login opens.
 */
package com.lt.lutu;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.view.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppUtils;
import app.common.PrefsManager;

/** The main screen's tabs and back key (page events 106, 114: UserInfoTest), and its self tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String rows(MainActivity main, int listId) {
        return texts(layout(main.findViewById(listId)));
    }

    /**
     * Clicks a tab, then asserts that only the fragment at shownTab, out of the three, is visible.
     */
    private static MainActivity show(MainActivity main, int tabId, int shownTab) {
        click(main, tabId);
        for (int i = 0; i < 3; i++) assertEquals(i == shownTab, main.tabFragments[i].isVisible());
        return main;
    }

    /**
     * Log out and cancel both end here. The main screen must finish and open login. The in-memory
     * and saved tokens must both be empty, which their concatenation checks at once. The server
     * must also answer 401 for the old token.
     */
    private static void assertLoggedOutToLogin(MainActivity main, String token) throws Exception {
        idleUntil(main::isFinishing);
        assertEquals(LoginActivity.class, nextStarted(main));
        assertEquals("", AppUtils.token + PrefsManager.getString(main, "saveToken"));
        assertEquals(401, SignedApiCalls.selfInfo(token));
    }

    /**
     * Opens the cancel-account confirmation, found under the tag ProtocolDialogFragment, and taps
     * one of its buttons. The short idle lets the dialog's result take effect.
     */
    private static void tapInCancelDialog(MainActivity main, int buttonId) {
        click(main, R.id.tv_fragment_self_cancelBtn);
        main.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment").getView().findViewById(buttonId).performClick();
        idleFor(100);
    }

    @Test
    public void tabsSwitchAndEachRefreshesWhenShownAgain() throws Exception {
        String token = loginAs("gina");
        MainActivity main = show(main(), R.id.tv_main_tab_raiders, 1);
        // The first strategy starts at 1280 views; after the API view below it must show 1281.
        idleUntil(() -> rows(main, R.id.rv_fragment_raiders_content).contains("三天两夜玩转杭州西湖 | 浏览1280"));
        show(main, R.id.tv_main_tab_self, 2);
        TextView planCount = main.findViewById(R.id.tv_fragment_self_planContent);
        idleUntil(() -> "0".equals(planCount.getText().toString()));

        // Server data changes while the self tab is showing. Each later switch then proves the tab
        // reloads when shown again, not only when first created.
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
        MainActivity main = main();
        main.onBackPressed();
        assertEquals("再按一次退出程序", latestToast());
        Thread.sleep(2100); // the app measures the 2 s on the wall clock
        // More than 2 s after the first press, this press only repeats the tip. The immediate
        // third press then closes the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void selfTabShowsTheProfileAndItsRowsOpenTheirScreens() throws Exception {
        String token = loginAs("ivy");
        SignedApiCalls.createPlan(token, "北京", "西安");
        SignedApiCalls.collect(token, 1);
        SignedApiCalls.collect(token, 2);
        MainActivity main = show(main(), R.id.tv_main_tab_self, 2);
        idleUntil(() -> texts(main.findViewById(R.id.fl_main_content)).startsWith("ivy | "));
        // The expected text is 40 characters: the name, the page link and the three counters.
        // These are 1 plan, 2 collections and 0 likes, from the setup above.
        assertEquals("ivy | 个人主页 | 1 | 计划 | 2 | 收藏 | 0 | 获赞 | ",
                texts(main.findViewById(R.id.fl_main_content)).substring(0, 40));

        RecyclerView rows = layout(main.findViewById(R.id.rv_fragment_self_function));
        assertEquals("我的计划 | 我的收藏 | 意见反馈 | 关于我们 | ", texts(rows));
        // Screens pair with the rows by index, in the order of the row texts checked above.
        Class<?>[] screens = {MyPlanActivity.class, MyCollectionActivity.class, SuggestionActivity.class, AboutActivity.class};
        for (int i = 0; i < 4; i++) {
            rows.getChildAt(i).performClick();
            assertEquals(screens[i], nextStarted(main));
        }
    }

    @Test
    public void selfTabLogOutEndsTheTokenAndOpensLogin() throws Exception {
        String token = loginAs("jack");
        MainActivity main = show(main(), R.id.tv_main_tab_self, 2);
        click(main, R.id.tv_fragment_self_logoutBtn);
        assertLoggedOutToLogin(main, token);
        // Log out only ends the token; the account can still log in.
        assertEquals(200, SignedApiCalls.login("jack", "secret1"));
    }

    @Test
    public void selfTabCancelAccountAsksFirstThenRemovesTheAccount() throws Exception {
        String token = loginAs("kate");
        MainActivity main = show(main(), R.id.tv_main_tab_self, 2);
        // Cancelling the dialog has no effect: the dialog is gone, the screen stays open and the
        // token still works.
        tapInCancelDialog(main, R.id.tv_cancel_confirm_cancelBtn);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment"));
        assertFalse(main.isFinishing());
        assertEquals(200, SignedApiCalls.selfInfo(token));

        tapInCancelDialog(main, R.id.tv_cancel_confirm_confirmBtn);
        assertLoggedOutToLogin(main, token);
        // After confirming, login answers 400, so the account itself is removed, not just the
        // token.
        assertEquals(400, SignedApiCalls.login("kate", "secret1"));
    }
}
