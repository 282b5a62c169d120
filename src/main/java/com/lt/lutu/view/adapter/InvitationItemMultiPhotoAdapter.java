/*
 * Loads one URL per cell of a post's multi-photo grid into a rounded image, with the welcome
 * drawable as placeholder. It mirrors the single-photo adapter but uses its own cell layout and
 * image view id.
 */
package com.lt.lutu.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;

import app.common.AppUtils;

import java.util.List;

/**
 * Description : 邀请条目照片rv适配器(多张)
 */
public class InvitationItemMultiPhotoAdapter extends BaseQuickAdapter {
    public InvitationItemMultiPhotoAdapter(List data) {
        super(R.layout.item_invitation_icon_rv1, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        String url = (String) item;
        ImageView iv_user_invitation_petIcon = helper.getView(R.id.iv_user_invitation_petPhoto);
        AppUtils.loadImageWithRadius(mContext, url, 5,R.drawable.ic_welcome_icon, iv_user_invitation_petIcon);
    }
}
