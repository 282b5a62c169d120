/*
 * Fills each travel-guide row with its thumbnail, title and a 浏览-prefixed view count. It uses the
 * same row layout as the favourites adapter but reads the fields directly from the guide entry.
 */
package com.lt.lutu.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.RaidersRVBean;

import app.common.AppUtils;

import java.util.List;

/**
 * Description : 旅行攻略的rv适配器
 */
public class RaidersRvAdapter extends BaseQuickAdapter {
    public RaidersRvAdapter(List data) {
        super(R.layout.item_fragment_raiders_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        RaidersRVBean.DataBean.ListsBean raiderBean = (RaidersRVBean.DataBean.ListsBean) item;
        ImageView iv_item_raiders_pic = helper.getView(R.id.iv_item_raiders_pic);
        // A null or empty thumb sets the local welcome drawable directly, because a recycled row
        // would otherwise keep the previous guide's image.
        if (AppUtils.isNullOrEmpty(raiderBean.getThumb()))
            iv_item_raiders_pic.setImageResource(R.drawable.ic_welcome_icon);
        else
            AppUtils.loadImageWithRadius(mContext, raiderBean.getThumb(),5, R.drawable.ic_welcome_icon, iv_item_raiders_pic);
        helper.setText(R.id.tv_item_raiders_title, raiderBean.getTitle());
        helper.setText(R.id.tv_item_raiders_readNumber, "浏览" + raiderBean.getView());
    }


}
