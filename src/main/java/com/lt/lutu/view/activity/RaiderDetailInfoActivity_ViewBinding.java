/*
 * Connects RaiderDetailInfoActivity's seven bound view fields to views found by id and type in its
 * layout, and nulls them again on unbind. collectIcon is not among them, because the activity
 * creates it itself.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.lt.lutu.R;

import butterknife.internal.Utils;

public class RaiderDetailInfoActivity_ViewBinding implements Unbinder {
    public RaiderDetailInfoActivity target;

    public RaiderDetailInfoActivity_ViewBinding(RaiderDetailInfoActivity target, View source) {
        this.target = target;

        target.backBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleTv'", AppCompatTextView.class);
        // Must resolve to a RelativeLayout, because the activity adds children with RelativeLayout
        // params to it.
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rl_right_btn, "field 'rightLayout'", RelativeLayout.class);
        target.raiderTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_raider_detail_title, "field 'raiderTitleTv'", TextView.class);
        target.readNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_raider_detail_readNumber, "field 'readNumberTv'", TextView.class);
        target.raiderPhotoIv = Utils.findRequiredViewAsType(source, R.id.iv_raider_detail_photo, "field 'raiderPhotoIv'", ImageView.class);
        target.raiderContentTv = Utils.findRequiredViewAsType(source, R.id.tv_raider_detail_content, "field 'raiderContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RaiderDetailInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw above.
        this.target = null;

        // Only these bound fields are reset; the activity's own fields such as collectIcon and
        // raiderOrderId are untouched.
        target.backBtnIv = null;
        target.titleTv = null;
        target.rightLayout = null;
        target.raiderTitleTv = null;
        target.readNumberTv = null;
        target.raiderPhotoIv = null;
        target.raiderContentTv = null;
    }
}
