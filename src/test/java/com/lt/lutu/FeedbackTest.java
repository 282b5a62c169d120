/*
 * Drives the feedback screen under Robolectric against the test server. One test opens the screen
 * from the third row of the self page's function list and submits text. It then checks the thanks
 * toast, the cleared field and the server's stored feedback. The other test submits empty text,
 * blank text and text aimed at an unreachable server. Each of these must be refused with its own
 * toast, keep the typed text and store nothing on the server.
 */
package com.lt.lutu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.view.activity.MainActivity;
import com.lt.lutu.view.activity.SuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback, opened from the self page. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends AppTestBase {

    @Test
    public void feedbackIsSentClearedAndThanked() throws Exception {
        loginAs("writer18");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tv_main_tab_self);
        // Index 2 is the third function row, which MainActivityTest shows as 意见反馈.
        layout((RecyclerView) main.findViewById(R.id.rv_fragment_self_function)).getChildAt(2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SuggestionActivity page = Robolectric.buildActivity(SuggestionActivity.class, open).setup().get();
        assertTrue(texts(page.getWindow().getDecorView()).startsWith("意见反馈 | "));
        EditText field = page.findViewById(R.id.et_suggestion_content);
        field.setText("希望增加离线地图");
        click(page, R.id.actv_suggestion_submitBtn);
        // The submit answers asynchronously, so the test waits for the success toast instead of
        // asserting straight after the click.
        idleUntil(() -> "您的宝贵已经已经提交成功,感谢您的反馈！".equals(latestToast()));
        assertEquals("", field.getText().toString());
        assertTrue(server.feedbacks.contains("希望增加离线地图"));
    }

    @Test
    public void emptyBlankAndUnsentFeedbackIsRefused() throws Exception {
        loginAs("writer18b");
        // The count is taken before the three refused submissions, so the final comparison proves
        // none of them reached the server.
        int held = server.feedbacks.size();
        SuggestionActivity page = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // With the field untouched, the refusal comes at once, without waiting, from a check made
        // before any request.
        click(page, R.id.actv_suggestion_submitBtn);
        assertEquals("请输入内容", latestToast());
        EditText field = page.findViewById(R.id.et_suggestion_content);
        field.setText("   ");
        click(page, R.id.actv_suggestion_submitBtn);
        // Whitespace-only text passes the empty check but gets a separate toast, and the field
        // keeps the spaces.
        idleUntil(() -> "反馈内容不能为空".equals(latestToast()));
        assertEquals("   ", field.getText().toString());
        assertFalse(page.progressDialog.isShowing());

        // Port 1 on localhost makes the request fail with a network error. The finally block
        // restores the server URL so the count check and later tests reach the server again.
        System.setProperty("lutu.api.url", "http://127.0.0.1:1/"); // no server there
        try {
            field.setText("有网再发");
            click(page, R.id.actv_suggestion_submitBtn);
            idleUntil(() -> "网络请求失败，请稍后重试".equals(latestToast()));
            assertFalse(page.progressDialog.isShowing());
            assertEquals("有网再发", field.getText().toString());
        } finally {
            System.setProperty("lutu.api.url", server.apiUrl());
        }
        assertEquals(held, server.feedbacks.size());
    }
}
