package app.view.click;

import android.view.View;

import com.lt.lutu.view.activity.UserInvitationActivity;

import e.c.b;

public class InvitationEnableClick extends b {
    public final UserInvitationActivity activity;

    public InvitationEnableClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        UserInvitationActivity.setMoreOperationVisible(activity, true);
    }
}
