package app.view.click;

import android.os.Bundle;
import android.view.View;

import com.lt.lutu.view.activity.InitiateActivity;
import com.lt.lutu.view.activity.UserInvitationActivity;

import e.c.b;

public class InvitationInitiateClick extends b {
    public final UserInvitationActivity activity;

    public InvitationInitiateClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        UserInvitationActivity.setMoreOperationVisible(activity, false);

        Bundle sendBundle = new Bundle();
        sendBundle.putSerializable("sendInvitationEditData", activity.info);
        activity.launchActivity(InitiateActivity.class, sendBundle);
    }
}
