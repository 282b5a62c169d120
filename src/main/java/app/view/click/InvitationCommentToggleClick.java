/*
 * Opens the comment input area on a debounced tap. If the input group is not yet visible, it is
 * shown and the keyboard is raised for the comment field; otherwise the tap does nothing.
 */
package app.view.click;

import android.view.View;

import app.common.AppUtils;

import com.lt.lutu.view.activity.UserInvitationActivity;

import butterknife.internal.DebouncingOnClickListener;

public class InvitationCommentToggleClick extends DebouncingOnClickListener {
    public final UserInvitationActivity activity;

    public InvitationCommentToggleClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        if (activity.inputCommentGroupLayout.getVisibility() != View.VISIBLE) {
            activity.inputCommentGroupLayout.setVisibility(View.VISIBLE);

            AppUtils.showKeyboard(activity, activity.inputCommentContentEt);
        }
    }
}
