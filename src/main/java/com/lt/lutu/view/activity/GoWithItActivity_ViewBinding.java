/*
 * Connects a GoWithItActivity to its views: the constructor resolves six views by id from the
 * source view, three of them text inputs, and writes them into the activity's fields; unbind sets
 * the same fields back to null. Calling unbind a second time throws, since the first call drops
 * the target.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class GoWithItActivity_ViewBinding implements Unbinder {
    public GoWithItActivity target;

    public GoWithItActivity_ViewBinding(GoWithItActivity target, View source) {
        this.target = target;

        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.inputNameEt = Utils.findRequiredViewAsType(source, R.id.et_goWithIt_name, "field 'inputNameEt'", EditText.class);
        target.inputContactMethodEt = Utils.findRequiredViewAsType(source, R.id.et_goWithIt_contactMethod, "field 'inputContactMethodEt'", EditText.class);
        target.inputCauseEt = Utils.findRequiredViewAsType(source, R.id.et_goWithIt_causeInput, "field 'inputCauseEt'", EditText.class);
        // The sign-up control is bound as a plain TextView, so the view with this id in the layout
        // must be a TextView or a subclass of it.
        target.signUpBtnTv = Utils.findRequiredViewAsType(source, R.id.tv_initiate_signUpBtn, "field 'signUpBtnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GoWithItActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.inputNameEt = null;
        target.inputContactMethodEt = null;
        target.inputCauseEt = null;
        target.signUpBtnTv = null;
    }
}
