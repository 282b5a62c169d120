/*
 * Shows each PetLabelRvBean as one hot-label row, with the bean's content as the text in a fixed
 * dark text color.
 */
package com.lt.lutu.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.PetLabelRvBean;

import app.common.AppUtils;

import java.util.List;

/**
 * Description : 热门标签rv适配器
 */
public class HotLabelRvAdapter  extends BaseQuickAdapter {
    public HotLabelRvAdapter(List data) {
        super(R.layout.item_hot_label_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // An item that is not a PetLabelRvBean throws ClassCastException here.
        PetLabelRvBean petLabelRvBean = (PetLabelRvBean) item;
        helper.setText(R.id.tv_user_invitation_petLabel, petLabelRvBean.getContent());
        helper.setTextColor(R.id.tv_user_invitation_petLabel, AppUtils.getColor(R.color.black_text_404040));
    }
}
