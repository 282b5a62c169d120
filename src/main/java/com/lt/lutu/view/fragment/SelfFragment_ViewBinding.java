package com.lt.lutu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lt.lutu.R;

import e.c.c_2;

public class SelfFragment_ViewBinding implements Unbinder {
  public SelfFragment target;

  public SelfFragment_ViewBinding(SelfFragment target, View source) {
    this.target = target;

    target.userHeaderIv = c_2.b(source, R.id.iv_fragment_self_useHead, "field 'userHeaderIv'", ImageView.class);
    target.userNameTv = c_2.b(source, R.id.tv_fragment_self_useName, "field 'userNameTv'", TextView.class);
    target.userHostTv = c_2.b(source, R.id.tv_fragment_self_useHost, "field 'userHostTv'", TextView.class);
    target.planContentTv = c_2.b(source, R.id.tv_fragment_self_planContent, "field 'planContentTv'", TextView.class);
    target.collectionContentTv = c_2.b(source, R.id.tv_fragment_self_collectionContent, "field 'collectionContentTv'", TextView.class);
    target.beThumbsUpContentTv = c_2.b(source, R.id.tv_fragment_self_beThumbsUpContent, "field 'beThumbsUpContentTv'", TextView.class);
    target.selfFunctionRv = c_2.b(source, R.id.rv_fragment_self_function, "field 'selfFunctionRv'", RecyclerView.class);
    target.logoutBtnTv = c_2.b(source, R.id.tv_fragment_self_logoutBtn, "field 'logoutBtnTv'", TextView.class);
    target.cancelBtnTv = c_2.b(source, R.id.tv_fragment_self_cancelBtn, "field 'cancelBtnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
