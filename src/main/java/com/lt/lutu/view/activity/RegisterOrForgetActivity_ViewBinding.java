/*
 * Finds the back button and title views inside the given root by id, casts each to its expected
 * class and assigns it to the activity's field; unbind clears both fields and the stored target.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class RegisterOrForgetActivity_ViewBinding implements Unbinder {
  public RegisterOrForgetActivity target;

  public RegisterOrForgetActivity_ViewBinding(RegisterOrForgetActivity target, View source) {
    this.target = target;

    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RegisterOrForgetActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
  }
}
