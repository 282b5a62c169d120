/*
 * Wires LoginFragment's nine view fields to their layout views by id and clears them again on
 * unbind. The fields stay null until the constructor has run against the inflated view.
 */
package com.lt.lutu.view.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lt.lutu.R;

import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a second unbind is
     * detected.
     */
    public LoginFragment target;

    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // Each lookup carries the field's name for the error raised when the layout lacks that id
        // or the view has another type.
        target.welcomeTipTv = Utils.findRequiredViewAsType(source, R.id.tv_login_tip1, "field 'welcomeTipTv'", TextView.class);
        target.inputAccountEt = Utils.findRequiredViewAsType(source, R.id.et_login_inputAccount, "field 'inputAccountEt'", EditText.class);
        target.inputPwdEt = Utils.findRequiredViewAsType(source, R.id.et_login_inputPwd, "field 'inputPwdEt'", EditText.class);
        target.isAgreeProtocolCb = Utils.findRequiredViewAsType(source, R.id.cb_login_privacyCb, "field 'isAgreeProtocolCb'", CheckBox.class);
        target.serviceProtocolBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_login_serviceProtocol, "field 'serviceProtocolBtnTv'", TextView.class);
        target.privacyProtocolBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_login_privacyProtocol, "field 'privacyProtocolBtnTv'", TextView.class);
        target.loginBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_login_loginBtn, "field 'loginBtnTv'", TextView.class);
        target.forgetBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_login_forgetPwdBtn, "field 'forgetBtnTv'", TextView.class);
        target.registerBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_login_registerAccountBtn, "field 'registerBtnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree.
        target.welcomeTipTv = null;
        target.inputAccountEt = null;
        target.inputPwdEt = null;
        target.isAgreeProtocolCb = null;
        target.serviceProtocolBtnTv = null;
        target.privacyProtocolBtnTv = null;
        target.loginBtnTv = null;
        target.forgetBtnTv = null;
        target.registerBtnTv = null;
    }
}
