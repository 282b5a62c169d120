package app.view.click;

import android.os.Bundle;
import android.view.View;

import com.lt.lutu.view.activity.GoWithItActivity;
import com.lt.lutu.view.activity.UserInvitationActivity;

import e.c.b;

public class InvitationGoWithClick extends b{
    public final UserInvitationActivity activity;

    public InvitationGoWithClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        Bundle sendBundle = new Bundle();
        sendBundle.putInt("sendOrderId", activity.sendOrderId);
        activity.launchActivity(GoWithItActivity.class, sendBundle);
    }
}
