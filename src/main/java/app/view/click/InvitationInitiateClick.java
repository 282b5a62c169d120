/*
 * Handles a debounced tap by first hiding the "more operations" panel and then opening
 * InitiateActivity. The activity's info object is handed over as a Serializable extra under the
 * key "sendInvitationEditData".
 */
package app.view.click;

import android.os.Bundle;
import android.view.View;

import com.lt.lutu.view.activity.InitiateActivity;
import com.lt.lutu.view.activity.UserInvitationActivity;

import butterknife.internal.DebouncingOnClickListener;

public class InvitationInitiateClick extends DebouncingOnClickListener {
    public final UserInvitationActivity activity;

    public InvitationInitiateClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        UserInvitationActivity.setMoreOperationVisible(activity, false);

        Bundle sendBundle = new Bundle();
        sendBundle.putSerializable("sendInvitationEditData", activity.info);
        activity.launchActivity(InitiateActivity.class, sendBundle);
    }
}
