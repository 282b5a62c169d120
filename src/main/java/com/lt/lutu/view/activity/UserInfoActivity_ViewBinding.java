/*
 * Binds seven views of the user info screen from the given root onto the activity: the back button
 * and title, the header label and avatar image, the name label and value, and the logout button.
 * Each view is found by id and cast to the class its field expects. unbind clears the target
 * first, then every bound field, and refuses a second call.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  public UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the field's name in
    // the message.
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.headerLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_headerLabel, "field 'headerLabelTv'", TextView.class);
    target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.iv_user_info_header, "field 'userHeaderIv'", ImageView.class);
    target.nameLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nameLabel, "field 'nameLabelTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nameContent, "field 'userNameTv'", TextView.class);
    target.logoutBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_user_info_logoutBtn, "field 'logoutBtnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what lets the check above catch a repeat call.
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.headerLabelTv = null;
    target.userHeaderIv = null;
    target.nameLabelTv = null;
    target.userNameTv = null;
    target.logoutBtnTv = null;
  }
}
