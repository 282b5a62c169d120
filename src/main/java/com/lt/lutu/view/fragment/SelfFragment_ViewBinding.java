/*
 * Binds each @BindView field of SelfFragment to the view with the matching ID under the given root
 * view, and clears those fields again on unbind. The constructor does every lookup at once, and
 * unbind may run only once per binding.
 */
package com.lt.lutu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lt.lutu.R;

import butterknife.internal.Utils;

public class SelfFragment_ViewBinding implements Unbinder {
  public SelfFragment target;

  /**
   * Each lookup requires the view to exist and to have the stated type; the quoted string names
   * the field in the error Butter Knife raises when it does not.
   */
  public SelfFragment_ViewBinding(SelfFragment target, View source) {
    this.target = target;

    target.userHeaderIv = Utils.findRequiredViewAsType(source, R.id.iv_fragment_self_useHead, "field 'userHeaderIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_self_useName, "field 'userNameTv'", TextView.class);
    target.userHostTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_self_useHost, "field 'userHostTv'", TextView.class);
    target.planContentTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_self_planContent, "field 'planContentTv'", TextView.class);
    target.collectionContentTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_self_collectionContent, "field 'collectionContentTv'", TextView.class);
    target.beThumbsUpContentTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_self_beThumbsUpContent, "field 'beThumbsUpContentTv'", TextView.class);
    target.selfFunctionRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_self_function, "field 'selfFunctionRv'", RecyclerView.class);
    target.logoutBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_self_logoutBtn, "field 'logoutBtnTv'", TextView.class);
    target.cancelBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_self_cancelBtn, "field 'cancelBtnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer holds the fragment.
    this.target = null;

    target.userHeaderIv = null;
    target.userNameTv = null;
    target.userHostTv = null;
    target.planContentTv = null;
    target.collectionContentTv = null;
    target.beThumbsUpContentTv = null;
    target.selfFunctionRv = null;
    target.logoutBtnTv = null;
    target.cancelBtnTv = null;
  }
}
