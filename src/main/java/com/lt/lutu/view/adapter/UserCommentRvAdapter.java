/*
 * Binds each comment of an invitation response to a row showing its avatar, nickname, text and
 * time. When a comment has replies, the row also gets a nested UserCommentRevertRvAdapter list,
 * plus a show-more button that stays visible while isReplyIsShowAll() is false. Clicks on the
 * reply label and the show-more button go to the adapter's child-click callback.
 */
package com.lt.lutu.view.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.ReplysBean;
import com.lt.lutu.bean.UserInvitationInfoBean;

import app.common.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 用户评论rv
 */
public class UserCommentRvAdapter extends BaseQuickAdapter {

    /**
     * Holds the nested list of the row bound most recently with replies, and each such bind
     * overwrites it.
     */
    public RecyclerView revertRecycler;
    public UserCommentRvAdapter(List data) {
        super(R.layout.item_all_comment_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        UserInvitationInfoBean.DataBean.InfoBean.CommentsBean commentsBean = (UserInvitationInfoBean.DataBean.InfoBean.CommentsBean) item;
        ImageView iv_all_comment_userHeader = helper.getView(R.id.iv_all_comment_userHeader);
        AppUtils.loadImage(mContext, commentsBean.getUser_info().getAvatar(), R.drawable.ic_head_photo_default, iv_all_comment_userHeader);
        helper.setText(R.id.tv_all_comment_userName, commentsBean.getUser_info().getNickname());        // 昵称
        helper.setText(R.id.tv_all_comment_content, commentsBean.getContent());                         // 评论内容
        helper.setText(R.id.tv_all_comment_sendTime, commentsBean.getCreated_at());                     // 发送时间
        // getReplys() must not be null. A new list and adapter are built on every bind, so a
        // recycled row shows only the current comment's replies.
        if (commentsBean.getReplys().size() > 0) {
            List<ReplysBean> revertList = new ArrayList<>();
            revertRecycler = helper.getView(R.id.rv_all_comment_revertContent);
            AppUtils.addAllIfNotNull(revertList, commentsBean.getReplys());
            UserCommentRevertRvAdapter revertRvAdapter = new UserCommentRevertRvAdapter(revertList);
            if (commentsBean.isReplyIsShowAll()) {
                helper.setVisible(R.id.tv_all_comment_lockMoreBtn, false);
            } else {
                helper.setVisible(R.id.tv_all_comment_lockMoreBtn, true);
            }
            revertRecycler.setLayoutManager(new LinearLayoutManager(mContext));
            revertRecycler.setAdapter(revertRvAdapter);
            helper.setVisible(R.id.rv_all_comment_revertContent, true);
        } else if(commentsBean.getReplys().size() == 0){
            helper.setVisible(R.id.tv_all_comment_lockMoreBtn, false);
            helper.setVisible(R.id.rv_all_comment_revertContent, false);
        }
        helper.addOnClickListener(R.id.tv_all_comment_revertLabel);        // 回复按钮
        helper.addOnClickListener(R.id.tv_all_comment_lockMoreBtn);        // 展示更多回复

    }
}
