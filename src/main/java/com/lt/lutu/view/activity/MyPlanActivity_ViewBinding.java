/*
 * Connects MyPlanActivity's four view fields to views in its layout and disconnects them again.
 * The constructor looks up each view by id and type in source, and unbind drops the target and
 * nulls the same fields.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.lt.lutu.R;

import butterknife.internal.Utils;

public class MyPlanActivity_ViewBinding implements Unbinder {
    public MyPlanActivity target;

    public MyPlanActivity_ViewBinding(MyPlanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type, and names
        // the field given here in its message.
        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.invitationContentLayoutSrl = Utils.findRequiredViewAsType(source, R.id.srl_my_invitation_content_layout, "field 'invitationContentLayoutSrl'", SwipeRefreshLayout.class);
        target.invitationContentRv = Utils.findRequiredViewAsType(source, R.id.rv_my_invitation_content, "field 'invitationContentRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyPlanActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.invitationContentLayoutSrl = null;
        target.invitationContentRv = null;
    }
}
