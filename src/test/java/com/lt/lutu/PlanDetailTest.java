/*
 * Exercises the plan detail screen, UserInvitationActivity, against data created through the API.
 * It checks the photos, fields, comments and partner header; posting comments and replies, and the
 * more-replies control; and the go-with form's field checks and its refusal of a second sign-up by
 * the same account. Each test creates its plan, comments and partners with the PlanTestBase
 * helpers, opens the page with detail(id), and asserts on the shown text and on the page's own
 * fields.
 */
package com.lt.lutu;

import static org.junit.Assert.*;

import android.view.View;

import com.lt.lutu.view.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A plan's detail (delete and edit: MyPlansTest), going with it, and its partners list. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailTest extends PlanTestBase {

    /**
     * Looks up the control in the row laid out at adapter position 0, so it returns null unless
     * that row is on screen; the tests use it for the first comment, which holds the replies.
     */
    static View more(UserInvitationActivity page) {
        return row(page.commentContentRv, 0).findViewById(R.id.tv_all_comment_lockMoreBtn);
    }

    /**
     * Types the text, empty or not, then taps release, so the page's own empty-input check gives
     * the answer.
     */
    static void send(UserInvitationActivity page, String text) {
        type(page, R.id.et_comment_sendInput, text);
        click(page, R.id.tv_comment_releaseBtn);
    }

    @Test
    public void detailShowsPhotosPlanPartnersComments() throws Exception {
        String author = loginAs("author");
        int id = plan(author, "上海", "成都", "http://a/1.jpg,http://a/2.jpg");
        signUp(loginAs("partner"), id);
        // comment returns the plan's first comment's id, so the inner call yields the asker's
        // comment id, and the author's "五一" becomes a reply to it.
        comment(author, id, "五一", comment(loginAs("asker"), id, "几号？", 0));
        UserInvitationActivity page = detail(id);
        // The comma-separated photos string holds two URLs, so the photo box gets two image views.
        assertEquals(2, page.petIconContentCb.imageViews.size());
        // Each expected piece joins neighbouring view texts with " | ", as texts() renders them. A
        // top-level comment shows as "asker | 几号？", while a reply shows as "author: 五一".
        assertShows(page, "author | " + page.info.getCreated_at() + " | 玩", "人数上限 | 4", "人均预算 | 3000", "费用方式 | AA",
                "出发地 | 上海", "目的地 | 成都", "出发时间 | 05-01", "asker | 几号？", "author: 五一");
        // The one partner signed up by "partner" gives exactly one header row.
        assertEquals(1, layout(page.registeredHeaderRv).getChildCount());
    }

    @Test
    public void commentsNeedTextRepliesAndMoreRepliesPage() throws Exception {
        String author = loginAs("talker");
        int id = plan(author, "南京", "苏州", "");
        int first = comment(author, id, "欢迎", 0);
        // Six replies to the first comment; the sixth is not listed until more is tapped.
        for (int i = 1; i <= 6; i++) comment(author, id, "回复" + i, first);
        UserInvitationActivity page = detail(id);
        assertFalse(texts(layout(page.commentContentRv)).contains("回复6"));
        more(page).performClick();
        more(page).performClick(); // a quick second tap while the page is on its way asks for nothing more
        idleUntil(() -> texts(layout(page.commentContentRv)).contains("talker: 回复6"));
        // The pause and the extra idle let any request from the second tap arrive, so a duplicate
        // load would show as more than six replies below.
        Thread.sleep(500);
        idleFor(10);
        assertEquals(6, page.comments.get(0).getReplys().size());
        // With every reply shown, a further tap leaves the control no longer visible.
        more(page).performClick();
        idleUntil(() -> more(page).getVisibility() != View.VISIBLE);

        click(page, R.id.tv_user_invitation_commentLabel);
        // An empty text is refused locally with a toast and nothing is sent.
        send(page, "");
        assertEquals("请输入要评论内容", latestToast());
        send(page, "带我");
        // The new top-level comment becomes the second entry, after "欢迎".
        idleUntil(() -> page.comments.size() == 2);
        assertShows(texts(layout(page.commentContentRv)), "talker | 带我");
        // Tapping reply on row 1 targets the "带我" comment, so the next send becomes its reply
        // rather than a new comment.
        row(page.commentContentRv, 1).findViewById(R.id.tv_all_comment_revertLabel).performClick();
        send(page, "好");
        idleUntil(() -> page.comments.get(1).getReplys().size() == 1);
        assertShows(texts(layout(page.commentContentRv)), "talker: 好");
    }

    @Test
    public void goWithNeedsEachFieldAddsPartnerOnlyOnce() throws Exception {
        int id = plan(loginAs("host"), "昆明", "丽江", "");
        // Switches to another account, so the sign-up comes from someone other than the plan's
        // host.
        loginAs("joiner");
        UserInvitationActivity page = detail(id);
        click(page, R.id.tv_user_invitation_goWithBtn);
        ActivityController<GoWithItActivity> form = follow(page, GoWithItActivity.class);
        assertShows(form.get(), "我想同行");
        int[] fields = {R.id.et_goWithIt_name, R.id.et_goWithIt_contactMethod, R.id.et_goWithIt_causeInput};
        String[] values = {"小明", "138", "爬山"}, messages = {"请输入您的姓名", "请输入您的联系方式", "请输入同行理由"};
        // Each pass taps sign-up while the fields from i onward are still empty, expects the
        // message for field i, and then fills that field. The messages therefore come in field
        // order: name, contact, reason.
        for (int i = 0; i < 3; i++) {
            click(form.get(), R.id.tv_initiate_signUpBtn);
            assertEquals(messages[i], latestToast());
            type(form.get(), fields[i], values[i]);
        }
        click(form.get(), R.id.tv_initiate_signUpBtn);
        idleUntil(form.get()::isFinishing);
        assertEquals("报名成功", latestToast());
        // Tearing the form down returns the page to the foreground, and the page then shows the
        // new partner.
        form.pause().stop().destroy();
        idleUntil(() -> page.partners.size() == 1);
        assertEquals(1, layout(page.registeredHeaderRv).getChildCount());

        click(page, R.id.tv_user_invitation_lockAtFriends);
        LockAtFriendsActivity partners = follow(page, LockAtFriendsActivity.class).get();
        // One row for the partner: name, contact and reason, then an empty trailing text.
        assertEquals("[小明 | 138 | 爬山 | ]", rows(partners.findViewById(R.id.rv_my_invitation_content)).toString());
        click(partners, R.id.iv_back_btn);
        assertTrue(partners.isFinishing());

        // Waits out the one-second guard against repeat jumps; without it the tap would start no
        // activity and follow would find none.
        later();
        click(page, R.id.tv_user_invitation_goWithBtn);
        GoWithItActivity again = follow(page, GoWithItActivity.class).get();
        for (int i = 0; i < 3; i++) type(again, fields[i], values[i]);
        click(again, R.id.tv_initiate_signUpBtn);
        // The same account signing up again is refused by the server's message, and the form stays
        // open.
        idleUntil(() -> "您已报名过该计划".equals(latestToast()));
        assertFalse(again.isFinishing());
    }
}
