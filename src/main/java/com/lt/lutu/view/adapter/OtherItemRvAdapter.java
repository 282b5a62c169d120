/*
 * Binds each OtherViewItemBean to a row that has an optional icon, a title and an optional content
 * line. The icon is set from the bean's resource id and is then loaded again through ImageOptions,
 * with the logo mipmap as placeholder.
 */
package com.lt.lutu.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.OtherViewItemBean;

import app.common.AppUtils;
import app.common.image.ImageOptions;

import java.util.List;

/**
 * Description : 其他条目列表rv的适配器
 */
public class OtherItemRvAdapter extends BaseQuickAdapter {
    public OtherItemRvAdapter(List data) {
        super(R.layout.item_self_other_item, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, Object item) {
        final OtherViewItemBean otherViewItemBean = (OtherViewItemBean) item;
        ImageView iv_self_rv_item_icon = helper.getView(R.id.iv_self_rv_item_icon);
        iv_self_rv_item_icon.setImageResource(otherViewItemBean.getImgResId());
        // A resource id of 0 means the row has no icon, and GONE removes the icon's space from the
        // layout.
        iv_self_rv_item_icon.setVisibility(otherViewItemBean.getImgResId() != 0 ? View.VISIBLE : View.GONE);
        // This second load uses the same resId as the line above, with R.mipmap.ic_jbqx_logo as
        // the placeholder.
        ImageOptions imageOptions = new ImageOptions(mContext);
        imageOptions.resId = otherViewItemBean.getImgResId();
        imageOptions.placeholderRes = R.mipmap.ic_jbqx_logo;
        imageOptions.load(iv_self_rv_item_icon);
        helper.setText(R.id.tv_self_rv_item_title, otherViewItemBean.getTitle());
        helper.setText(R.id.tv_self_rv_item_content, otherViewItemBean.getContent());
        // In this library setVisible switches between VISIBLE and INVISIBLE, so unlike the icon,
        // an empty content line still keeps its space.
        helper.setVisible(R.id.tv_self_rv_item_content, !AppUtils.isNullOrEmpty(otherViewItemBean.getContent()));
    }
}
