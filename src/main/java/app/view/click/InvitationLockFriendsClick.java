package app.view.click;

import android.os.Bundle;
import android.view.View;

import com.lt.lutu.view.activity.LockAtFriendsActivity;
import com.lt.lutu.view.activity.UserInvitationActivity;

import e.c.b;

public class InvitationLockFriendsClick extends b {
    public final UserInvitationActivity activity;

    public InvitationLockFriendsClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        UserInvitationActivity.setMoreOperationVisible(activity, false);

        Bundle sendBundle = new Bundle();
        sendBundle.putSerializable("sendInvitationEditData", activity.info);
        activity.launchActivity(LockAtFriendsActivity.class, sendBundle);
    }
}
