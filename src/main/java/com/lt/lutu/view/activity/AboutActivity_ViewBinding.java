/*
 * Binds the about screen's views into fields of an AboutActivity and clears them again. The
 * constructor looks up each view by its id under the given root view and assigns it, typed, to the
 * matching activity field; unbind later nulls the same seven fields. The constructor must run
 * before unbind, and unbind works only once per binding, because a second call finds no target.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the quoted field, if the id is absent under the
        // source view or that view has a different type.
        target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
        target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
        target.checkUpdateLayout = Utils.findRequiredViewAsType(source, R.id.include_about_checkUpdate, "field 'checkUpdateLayout'", ConstraintLayout.class);
        target.serviceTimeLayout = Utils.findRequiredViewAsType(source, R.id.include_about_serviceTime, "field 'serviceTimeLayout'", ConstraintLayout.class);
        target.emailContentLayout = Utils.findRequiredViewAsType(source, R.id.include_about_email, "field 'emailContentLayout'", ConstraintLayout.class);
        target.serviceProtocolTv = Utils.findRequiredViewAsType(source, R.id.actv_about_serviceProtocol, "field 'serviceProtocolTv'", TextView.class);
        target.privacyProtocolTv = Utils.findRequiredViewAsType(source, R.id.actv_about_privacyProtocol, "field 'privacyProtocolTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing this.target before the fields makes any repeat call hit the null check and
        // throw.
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIV = null;
        target.titleACTV = null;
        target.checkUpdateLayout = null;
        target.serviceTimeLayout = null;
        target.emailContentLayout = null;
        target.serviceProtocolTv = null;
        target.privacyProtocolTv = null;
    }
}
