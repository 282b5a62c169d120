/*
 * Renders each ReplysBean as a single "nickname: content" line in the nested reply list of a
 * comment row.
 */
package com.lt.lutu.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lt.lutu.R;
import com.lt.lutu.bean.ReplysBean;

import java.util.List;

/**
 * Description : 用户评论回复rv
 */
public class UserCommentRevertRvAdapter extends BaseQuickAdapter {
    public UserCommentRevertRvAdapter(List data) {
        super(R.layout.item_comment_revert_rv, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ReplysBean replysBean = (ReplysBean) item;
        // getUser_info() must not be null, or this throws NullPointerException. A null nickname or
        // content prints as "null".
        helper.setText(R.id.tv_item_comment_revert_content, replysBean.getUser_info().getNickname() + ": " + replysBean.getContent());
    }
}
