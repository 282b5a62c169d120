/*
 * Connects a BottomSelectDialogActivity to its views. The constructor looks up four views in the
 * given source by resource id and stores them in the activity's fields. Unbind later clears those
 * fields and drops the activity reference, and it may run only once per binding.
 */
package com.lt.lutu.view.custom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class BottomSelectDialogActivity_ViewBinding implements Unbinder {
    public BottomSelectDialogActivity target;

    public BottomSelectDialogActivity_ViewBinding(BottomSelectDialogActivity target, View source) {
        this.target = target;

        // Each lookup is a required one, so a missing id or a view of the wrong type ends the
        // binding with an exception.
        target.cancelBtnLayout = Utils.findRequiredViewAsType(source, R.id.include_bottom_dialog_cancelBtn, "field 'cancelBtnLayout'", RelativeLayout.class);
        target.cancelBtnTV = Utils.findRequiredViewAsType(source, R.id.tv_bottom_dialog_item, "field 'cancelBtnTV'", TextView.class);
        target.mapAddressContentTV = Utils.findRequiredViewAsType(source, R.id.tv_bottom_dialog_addressContent, "field 'mapAddressContentTV'", TextView.class);
        target.placeHolderView = Utils.findRequiredView(source, R.id.view_bottom_dialog_placeHolder, "field 'placeHolderView'");
    }

    @Override
    public void unbind() {
        BottomSelectDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelBtnLayout = null;
        target.cancelBtnTV = null;
        target.mapAddressContentTV = null;
        target.placeHolderView = null;
    }
}
