/*
 * Connects the form's four inputs and confirm button to RegisterOrForgetFragment's fields by id
 * and clears them on unbind, so the fields hold views only between the two calls.
 */
package com.lt.lutu.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lt.lutu.R;

import butterknife.internal.Utils;

public class RegisterOrForgetFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    public RegisterOrForgetFragment target;

    public RegisterOrForgetFragment_ViewBinding(RegisterOrForgetFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another class at that id, fails here with the field named in
        // the message.
        target.inputAccountEt = Utils.findRequiredViewAsType(source, R.id.et_registerOrForget_inputAccount, "field 'inputAccountEt'", EditText.class);
        target.inputEmailEt = Utils.findRequiredViewAsType(source, R.id.et_registerOrForget_inputEmail, "field 'inputEmailEt'", EditText.class);
        target.inputPwdEt = Utils.findRequiredViewAsType(source, R.id.et_registerOrForget_inputPwd, "field 'inputPwdEt'", EditText.class);
        target.inputPwdAgainEt = Utils.findRequiredViewAsType(source, R.id.et_registerOrForget_inputPwdAgain, "field 'inputPwdAgainEt'", EditText.class);
        target.confirmBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_registerOrForget_confirmBtn, "field 'confirmBtnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RegisterOrForgetFragment target = this.target;
        // Calling unbind twice throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the fragment holds no references to these views.
        target.inputAccountEt = null;
        target.inputEmailEt = null;
        target.inputPwdEt = null;
        target.inputPwdAgainEt = null;
        target.confirmBtnTv = null;
    }
}
