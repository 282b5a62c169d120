/*
 * Butter Knife binder that looks up the fade container by id in the source view and stores it in
 * the activity's contentLayout, then clears that field on unbind.
 */
package com.lt.lutu.view.activity;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.lt.lutu.R;

import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.cl_welcome_content, "field 'contentLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}
