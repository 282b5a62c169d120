/*
 * Connects PrivacyProtocolActivity's web view field to its layout view and clears the field on
 * unbind; calling unbind twice throws.
 */
package com.lt.lutu.view.activity;

import android.view.View;

import butterknife.Unbinder;

import com.lt.lutu.R;
import com.lt.lutu.view.custom.ProgressWebView;

import butterknife.internal.Utils;

public class PrivacyProtocolActivity_ViewBinding implements Unbinder {
    public PrivacyProtocolActivity target;

    public PrivacyProtocolActivity_ViewBinding(PrivacyProtocolActivity target, View source) {
        this.target = target;

        // Fails, naming the field, if the view is missing or is not a ProgressWebView.
        target.protocolContentWV = Utils.findRequiredViewAsType(source, R.id.wv_protocol_content, "field 'protocolContentWV'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        PrivacyProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.protocolContentWV = null;
    }
}
