/*
 * Shows the activity's "more operations" panel on a debounced tap, by passing true to the static
 * visibility helper that the cancel handler calls with false.
 */
package app.view.click;

import android.view.View;

import com.lt.lutu.view.activity.UserInvitationActivity;

import butterknife.internal.DebouncingOnClickListener;

public class InvitationEnableClick extends DebouncingOnClickListener {
    public final UserInvitationActivity activity;

    public InvitationEnableClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        UserInvitationActivity.setMoreOperationVisible(activity, true);
    }
}
