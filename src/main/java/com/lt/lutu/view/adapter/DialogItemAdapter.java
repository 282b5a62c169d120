/*
 * Binds each string in a bottom dialog's list to one text row, drawing titles equal to the
 * R.string.Common_Label_Delete or R.string.MapView_Label_CancelCollection strings in the
 * Examine_Status_NoPass color and every other title in dark gray.
 */
package com.lt.lutu.view.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;

import app.common.AppUtils;

import java.util.List;

/**
 * Description : Bottom dialog条目的适配器
 */
public class DialogItemAdapter extends BaseQuickAdapter {
    /**
     * Every item must be a String, because convert casts it and any other type throws
     * ClassCastException.
     */
    public DialogItemAdapter(List data) {
        super(R.layout.item_takepicture_album_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        String title = (String) item;
        // TextUtils.equals returns false for a null title against text, so a null title takes the
        // gray color.
        if (TextUtils.equals(title, AppUtils.getString(R.string.Common_Label_Delete)) || TextUtils.equals(title, AppUtils.getString(R.string.MapView_Label_CancelCollection)))
            helper.setTextColor(R.id.tv_bottom_dialog_item, AppUtils.getColor(R.color.Examine_Status_NoPass));
        else
            helper.setTextColor(R.id.tv_bottom_dialog_item, AppUtils.getColor(R.color.black_text_404040));
        helper.setText(R.id.tv_bottom_dialog_item, title);
    }
}
