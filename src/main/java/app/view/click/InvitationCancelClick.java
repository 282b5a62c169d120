package app.view.click;

import android.view.View;

import com.lt.lutu.view.activity.UserInvitationActivity;

import e.c.b;

public class InvitationCancelClick extends b {
    public final UserInvitationActivity activity;

    public InvitationCancelClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        UserInvitationActivity.setMoreOperationVisible(activity, false);
    }
}
