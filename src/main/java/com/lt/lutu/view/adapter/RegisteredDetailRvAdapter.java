/*
 * Fills one partner row for each PartnersBean taken from a user-invitation response.
 * AppUtils.loadImage loads the avatar, with the default head drawable passed alongside it, and the
 * name, phone and reason are set as plain text.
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
 * Description : 注册详情rv
 */
public class RegisteredDetailRvAdapter extends BaseQuickAdapter {
    public RegisteredDetailRvAdapter(List data) {
        super(R.layout.item_lock_at_friend_content_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be PartnersBean instances, or this cast throws ClassCastException.
        UserInvitationInfoBean.DataBean.InfoBean.PartnersBean partnersBean = (UserInvitationInfoBean.DataBean.InfoBean.PartnersBean) item;
        ImageView iv_item_friendHeader = helper.getView(R.id.iv_item_friendHeader);
        AppUtils.loadImage(mContext, partnersBean.getAvatar(), R.drawable.ic_head_photo_default, iv_item_friendHeader);
        helper.setText(R.id.tv_item_friendName, partnersBean.getUser_name());
        helper.setText(R.id.tv_item_friendContact, partnersBean.getPhone());
        helper.setText(R.id.tv_item_causeContent, partnersBean.getReason());
    }
}
