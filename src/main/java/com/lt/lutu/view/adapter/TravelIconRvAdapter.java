/*
 * Drives the photo grid of a travel post, where each UploadPhotoBean is either the add tile or an
 * uploaded photo. convert swaps the image and toggles the delete button and the add label, so that
 * exactly one of the two is visible per row.
 */
package com.lt.lutu.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.UploadPhotoBean;

import app.common.image.ImageOptions;

import java.util.List;

/**
 * Description : 旅行图片rv适配器
 */
public class TravelIconRvAdapter extends BaseQuickAdapter {
    public TravelIconRvAdapter(List data) {
        super(R.layout.item_travel_pic_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        UploadPhotoBean uploadPhotoBean = (UploadPhotoBean) item;
        if (uploadPhotoBean.isAddIcon()) {
            helper.setImageResource(R.id.iv_item_restroom_pic_content, R.drawable.ic_travel_icon_add);
            helper.setVisible(R.id.iv_item_restroom_pic_deleteBtn, false);
            helper.setVisible(R.id.tv_item_travel_pic_addLabel, true);
        } else {
            ImageView iv_item_restroom_pic_content = helper.getView(R.id.iv_item_restroom_pic_content);
            // Centre-crops the photo into the fixed tile and shows the app logo mipmap until the
            // image loads.
            ImageOptions imageOptions = new ImageOptions(mContext);
            imageOptions.url = uploadPhotoBean.getImgUrl();
            imageOptions.centerCrop = true;
            imageOptions.placeholderRes = R.mipmap.ic_jbqx_logo;
            imageOptions.load(iv_item_restroom_pic_content);
            helper.setVisible(R.id.iv_item_restroom_pic_deleteBtn, true);
            helper.setVisible(R.id.tv_item_travel_pic_addLabel, false);
        }
        // Registered on every row, but the button is hidden on the add tile, so delete taps come
        // only from photo rows.
        helper.addOnClickListener(R.id.iv_item_restroom_pic_deleteBtn);
    }
}
