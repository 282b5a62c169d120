package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.lt.lutu.R;

import e.c.c_2;

public class RaiderDetailInfoActivity_ViewBinding implements Unbinder {
    public RaiderDetailInfoActivity target;

    public RaiderDetailInfoActivity_ViewBinding(RaiderDetailInfoActivity target, View source) {
        this.target = target;

        target.backBtnIv = c_2.b(source, R.id.iv_back_btn, "field 'backBtnIv'", ImageView.class);
        target.titleTv = c_2.b(source, R.id.actv_title_content, "field 'titleTv'", AppCompatTextView.class);
        target.rightLayout = c_2.b(source, R.id.rl_right_btn, "field 'rightLayout'", RelativeLayout.class);
        target.raiderTitleTv = c_2.b(source, R.id.tv_raider_detail_title, "field 'raiderTitleTv'", TextView.class);
        target.readNumberTv = c_2.b(source, R.id.tv_raider_detail_readNumber, "field 'readNumberTv'", TextView.class);
        target.raiderPhotoIv = c_2.b(source, R.id.iv_raider_detail_photo, "field 'raiderPhotoIv'", ImageView.class);
        target.raiderContentTv = c_2.b(source, R.id.tv_raider_detail_content, "field 'raiderContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        RaiderDetailInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtnIv = null;
        target.titleTv = null;
        target.rightLayout = null;
        target.raiderTitleTv = null;
        target.readNumberTv = null;
        target.raiderPhotoIv = null;
        target.raiderContentTv = null;
    }
}
