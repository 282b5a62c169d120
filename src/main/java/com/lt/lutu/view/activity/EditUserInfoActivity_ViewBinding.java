/*
 * Holds an EditUserInfoActivity's four views: the constructor finds each by id under the source
 * view and stores it in the activity's field, and unbind nulls those fields so the activity stops
 * referencing them. unbind works once; a second call throws because the target reference is
 * cleared first.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    public EditUserInfoActivity target;

    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
        this.target = target;

        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        // The right-side layout is looked up as a RelativeLayout, so a layout whose view with this
        // id has another type fails here.
        target.rightLayoutRl = Utils.findRequiredViewAsType(source, R.id.rl_right_btn, "field 'rightLayoutRl'", RelativeLayout.class);
        target.editContentEt = Utils.findRequiredViewAsType(source, R.id.et_edit_userInfo_content, "field 'editContentEt'", EditText.class);
    }

    @Override
    public void unbind() {
        EditUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.rightLayoutRl = null;
        target.editContentEt = null;
    }
}
