/*
 * Binds one favourited-guide entry per row into the same row layout the guide list adapter uses.
 * Every displayed field comes from the entry's nested strategy object: a rounded thumbnail or the
 * welcome drawable, the title, and a view count.
 */
package com.lt.lutu.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.CollectionRVBean;

import app.common.AppUtils;

import java.util.List;

/**
 * Description : 我的收藏rv适配器
 */
public class CollectionRvAdapter extends BaseQuickAdapter {
    public CollectionRvAdapter(List data) {
        super(R.layout.item_fragment_raiders_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        CollectionRVBean.DataBean.ListsBean collectionBean = (CollectionRVBean.DataBean.ListsBean) item;
        ImageView iv_item_raiders_pic = helper.getView(R.id.iv_item_raiders_pic);
        // getStrategy() is called without a null check, so every entry must carry a strategy; a
        // null or empty thumb shows the local drawable instead of starting a load.
        if (AppUtils.isNullOrEmpty(collectionBean.getStrategy().getThumb()))
            iv_item_raiders_pic.setImageResource(R.drawable.ic_welcome_icon);
        else
            AppUtils.loadImageWithRadius(mContext, collectionBean.getStrategy().getThumb(), 5, R.drawable.ic_welcome_icon, iv_item_raiders_pic);
        helper.setText(R.id.tv_item_raiders_title, collectionBean.getStrategy().getTitle());
        helper.setText(R.id.tv_item_raiders_readNumber, "浏览" + collectionBean.getStrategy().getView());
    }
}
