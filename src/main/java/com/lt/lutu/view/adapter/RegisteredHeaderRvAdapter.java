/*
 * Shows the avatar of each partner in a registration's partner list, one image per item.
 */
package com.lt.lutu.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.UserInvitationInfoBean;

import app.common.AppUtils;

import java.util.List;

/**
 * Description : 注册详情头部rv
 */
public class RegisteredHeaderRvAdapter extends BaseQuickAdapter {
    public RegisteredHeaderRvAdapter(List data) {
        super(R.layout.item_registered_header_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        UserInvitationInfoBean.DataBean.InfoBean.PartnersBean partnersBean = (UserInvitationInfoBean.DataBean.InfoBean.PartnersBean) item;
        ImageView iv_item_registered_header_content = helper.getView(R.id.iv_item_registered_header_content);
        // Unlike the other adapters, no empty check comes before the load, so a missing avatar is
        // left to loadImage, with the default head photo as its fallback argument.
        AppUtils.loadImage(mContext, partnersBean.getAvatar(), R.drawable.ic_head_photo_default, iv_item_registered_header_content);
    }
}
