/*
 * Opens GoWithItActivity on a debounced tap. The activity's current order id goes into a Bundle
 * under the key "sendOrderId", which is passed through the activity's launch helper.
 */
package app.view.click;

import android.os.Bundle;
import android.view.View;

import com.lt.lutu.view.activity.GoWithItActivity;
import com.lt.lutu.view.activity.UserInvitationActivity;

import butterknife.internal.DebouncingOnClickListener;

public class InvitationGoWithClick extends DebouncingOnClickListener {
    public final UserInvitationActivity activity;

    public InvitationGoWithClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        Bundle sendBundle = new Bundle();
        sendBundle.putInt("sendOrderId", activity.sendOrderId);
        activity.launchActivity(GoWithItActivity.class, sendBundle);
    }
}
