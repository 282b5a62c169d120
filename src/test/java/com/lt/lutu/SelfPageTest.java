package com.lt.lutu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.view.activity.AboutActivity;
import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.MyCollectionActivity;
import com.lt.lutu.view.activity.MyPlanActivity;
import com.lt.lutu.view.activity.SuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.AppUtils;
import app.common.PrefsManager;
import app.view.dialog.CancelConfirmDialog;

/** J17: the self tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SelfPageTest extends AppTestBase {

    private static MainActivity openSelf() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_self);
        return main;
    }

    private static void assertLoggedOutToLogin(MainActivity main, String token) throws Exception {
        idleUntil(main::isFinishing);
        assertEquals(LoginActivity.class, nextStarted(main));
        assertEquals("", AppUtils.token);
        assertEquals("", PrefsManager.getString(main, "saveToken"));
        assertEquals(401, SignedApiCalls.selfInfo(token));
    }

    @Test
    public void showsTheProfileAndItsRowsOpenTheirScreens() throws Exception {
        String token = loginAs("ivy");
        SignedApiCalls.createPlan(token, "北京", "西安");
        SignedApiCalls.collect(token, 1);
        SignedApiCalls.collect(token, 2);
        MainActivity main = openSelf();
        idleUntil(() -> texts(main.findViewById(R.id.fl_main_content)).startsWith("ivy | "));
        assertEquals("ivy | 个人主页 | 1 | 计划 | 2 | 收藏 | 0 | 获赞 | ",
                texts(main.findViewById(R.id.fl_main_content)).substring(0, 40));

        RecyclerView rows = layout(main.findViewById(R.id.rv_fragment_self_function));
        assertEquals("我的计划 | 我的收藏 | 意见反馈 | 关于我们 | ", texts(rows));
        Class<?>[] screens = {MyPlanActivity.class, MyCollectionActivity.class, SuggestionActivity.class, AboutActivity.class};
        for (int i = 0; i < 4; i++) {
            rows.getChildAt(i).performClick();
            assertEquals(screens[i], nextStarted(main));
        }
    }

    @Test
    public void logOutEndsTheTokenAndOpensLogin() throws Exception {
        String token = loginAs("jack");
        MainActivity main = openSelf();
        click(main, R.id.tv_fragment_self_logoutBtn);
        assertLoggedOutToLogin(main, token);
        assertEquals(200, SignedApiCalls.login("jack", "secret1"));
    }

    @Test
    public void cancelAccountAsksFirstThenRemovesTheAccount() throws Exception {
        String token = loginAs("kate");
        MainActivity main = openSelf();
        click(main, R.id.tv_fragment_self_cancelBtn);
        CancelConfirmDialog dialog = (CancelConfirmDialog) main.getSupportFragmentManager()
                .findFragmentByTag("ProtocolDialogFragment");
        dialog.getView().findViewById(R.id.tv_cancel_confirm_cancelBtn).performClick();
        idleFor(100);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment"));
        assertFalse(main.isFinishing());
        assertEquals(200, SignedApiCalls.selfInfo(token));

        click(main, R.id.tv_fragment_self_cancelBtn);
        dialog = (CancelConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("ProtocolDialogFragment");
        dialog.getView().findViewById(R.id.tv_cancel_confirm_confirmBtn).performClick();
        assertLoggedOutToLogin(main, token);
        assertEquals(400, SignedApiCalls.login("kate", "secret1"));
    }
}
