/*
 * Butter Knife binder for the login screen. It stores the background view in loginBtnBgView and
 * gives both it and the text label a debounced click listener that shows the progress dialog.
 * unbind detaches both listeners.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lt.lutu.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WxLoginActivity_ViewBinding implements Unbinder {
    public WxLoginActivity target;

    public View loginBtnBg;
    public View loginBtnTvView;

    public WxLoginActivity_ViewBinding(final WxLoginActivity target, View source) {
        this.target = target;

        View view1 = Utils.findRequiredView(source, R.id.view_wx_login_loginBtnBg, "field 'loginBtnBgView' and method 'wxLoginHandler'");
        target.loginBtnBgView = view1;

        // Kept here so unbind can detach its listener.
        loginBtnBg = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showProgressDialog(true);
            }
        });

        View view = Utils.findRequiredView(source, R.id.tv_wx_login_loginBtn, "field 'loginBtnTv' and method 'wxLoginHandler'");

        // castView fails the binding if the label is not a TextView; the activity gets no field
        // for it.
        TextView loginBtnTv = Utils.castView(view, R.id.tv_wx_login_loginBtn, "field 'loginBtnTv'", TextView.class);

        this.loginBtnTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showProgressDialog(true);
            }
        });

    }

    @Override
    public void unbind() {
        // A second unbind throws because target is nulled on the first.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing listeners stops later clicks from reaching the activity after unbind.
        loginBtnBg.setOnClickListener(null);
        loginBtnBg = null;
        loginBtnTvView.setOnClickListener(null);
        loginBtnTvView = null;
    }
}
