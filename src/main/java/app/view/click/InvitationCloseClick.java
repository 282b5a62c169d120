package app.view.click;

import android.view.View;

import com.lt.lutu.view.activity.UserInvitationActivity;

import e.c.b;

import app.common.AppUtils;

public class InvitationCloseClick extends b{
    public final UserInvitationActivity activity;

    public InvitationCloseClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        AppUtils.hideKeyboard(activity, activity.inputCommentContentEt);
        activity.finish();
    }
}
