/*
 * Closes the invitation screen on a debounced tap. It first hides the soft keyboard attached to
 * the comment input field, then finishes the activity.
 */
package app.view.click;

import android.view.View;

import com.lt.lutu.view.activity.UserInvitationActivity;

import butterknife.internal.DebouncingOnClickListener;

import app.common.AppUtils;

public class InvitationCloseClick extends DebouncingOnClickListener {
    public final UserInvitationActivity activity;

    public InvitationCloseClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        AppUtils.hideKeyboard(activity, activity.inputCommentContentEt);
        activity.finish();
    }
}
