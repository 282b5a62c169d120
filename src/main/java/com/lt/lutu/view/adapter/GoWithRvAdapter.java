/*
 * Renders each travel-companion post in the home list: the poster's avatar and nickname, a nested
 * grid of post photos, dates, route and like state. convert turns the comma-joined photo string
 * into a list through splitPhotos, then picks the single- or multi-photo child adapter by photo
 * count and sizes the grid columns and spacing to match. The public fields are reassigned on every
 * bind, so they refer only to the most recently bound row.
 */
package com.lt.lutu.view.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.GoWithRVBean;

import app.common.AppUtils;
import app.view.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 主页同行列表的rv适配器
 */
public class GoWithRvAdapter extends BaseQuickAdapter {

    public InvitationItemPhotoAdapter singlePhotoAdapter;
    public InvitationItemMultiPhotoAdapter multiPhotoAdapter;
    public RecyclerView photoRecycler;

    public GoWithRvAdapter(List data) {
        super(R.layout.item_fragment_home_sub_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GoWithRVBean.DataBean.ListsBean listsBean = (GoWithRVBean.DataBean.ListsBean) item;
        ImageView iv_home_sub_rv_userHeader = helper.getView(R.id.iv_home_sub_rv_userHeader);
        String user_nickName = "";
        // A missing user_info gives the default avatar and an empty nickname rather than failing.
        if (listsBean.getUser_info() != null) {
            if (AppUtils.isNullOrEmpty(listsBean.getUser_info().getAvatar()))
                iv_home_sub_rv_userHeader.setImageResource(R.drawable.ic_head_photo_default);
            else
                AppUtils.loadImage(mContext, listsBean.getUser_info().getAvatar(), R.drawable.ic_head_photo_default, iv_home_sub_rv_userHeader);
            user_nickName = listsBean.getUser_info().getNickname();
        } else
            iv_home_sub_rv_userHeader.setImageResource(R.drawable.ic_head_photo_default);
        helper.setText(R.id.tv_home_sub_rv_userName, user_nickName);

        // 宠物图片
        if (!AppUtils.isNullOrEmpty(listsBean.getPhotos())) {
            photoRecycler = helper.getView(R.id.rv_home_sub_rv_petIconContent);
            // Because the decoration is cleared first, the count check below can add spacing sized
            // for this row, and one-photo rows end up with no spacing at all.
            if (photoRecycler.getItemDecorationCount() > 0) photoRecycler.removeItemDecorationAt(0); // 复用的条目按本条目的列数重设间距
            // Example: "a.jpg,b.jpg,c.jpg" gives three URLs, so spanSize is 3 and the photos sit
            // in one row of three columns with 10dp spacing.
            List<String> splitPhotoList = splitPhotos(listsBean.getPhotos());
            int spanSize = splitPhotos(listsBean.getPhotos()).size();
            if (spanSize == 1) {
                photoRecycler.setLayoutManager(new GridLayoutManager(mContext, spanSize));
                singlePhotoAdapter = new InvitationItemPhotoAdapter(splitPhotoList);
                photoRecycler.setAdapter(singlePhotoAdapter);
            } else if (spanSize >= 1) {
                photoRecycler.setLayoutManager(new GridLayoutManager(mContext, spanSize));
                if (photoRecycler.getItemDecorationCount() == 0 )
                    photoRecycler.addItemDecoration(new SpacingItemDecoration(AppUtils.dp2px(10), spanSize));
                multiPhotoAdapter = new InvitationItemMultiPhotoAdapter(splitPhotoList);
                photoRecycler.setAdapter(multiPhotoAdapter);
            }
        }
        else ((RecyclerView) helper.getView(R.id.rv_home_sub_rv_petIconContent)).setAdapter(null); // 复用的条目不留别的计划的图片
        helper.setText(R.id.tv_home_sub_rv_date, listsBean.getCreated_at());
        helper.setText(R.id.tv_home_sub_rv_travelTime, "旅行时间: " + listsBean.getStart_time() + "~" + listsBean.getEnd_time());
        if (listsBean.getIs_follow() == 0) {
            helper.setImageResource(R.id.iv_home_sub_rv_thumbsUp, R.drawable.ic_thumb_up_normal);
            // Only unliked rows register the thumb-up as a child click, so the item-child click
            // listener is not wired for rows whose is_follow is 1 or 2.
            helper.addOnClickListener(R.id.iv_home_sub_rv_thumbsUp);
        } else if (listsBean.getIs_follow() == 1 || listsBean.getIs_follow() == 2)
            helper.setImageResource(R.id.iv_home_sub_rv_thumbsUp, R.drawable.ic_thumb_up_selected);
        helper.setText(R.id.tv_home_sub_rv_travelDestAdd, "旅行目的: " + listsBean.getEnd_address());  // 目的地
        helper.setText(R.id.tv_home_sub_rv_addIntro, listsBean.getGuide());                             // 简介
        helper.setText(R.id.tv_home_sub_rv_locationContent, listsBean.getStart_address());                 // 出发地
        helper.setText(R.id.tv_home_sub_rv_thumbsUpNumber, String.valueOf(listsBean.getFollow_count())); // 点赞数
        // Registers the photo overlay so taps on it reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.view_home_sub_rv_petIcon_OverView);                     // 图标点击事件
    }

    /**
     * 将用","隔开的照片字符串拆分为列表
     *
     * @param imgUrl 照片字符串
     * @return 照片列表
     */
    public final List<String> splitPhotos(String imgUrl) {
        // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two entries; a null
        // imgUrl would throw, which convert avoids by checking for null or empty before calling.
        List<String> photoList = new ArrayList<>();
        String[] photoArray = imgUrl.split(",");
        for (String s : photoArray)
            AppUtils.addIfNotNull(photoList, s);
        return photoList;
    }
}
