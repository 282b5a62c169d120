/*
 * Response bean whose data.list holds ReplysBean entries, each a reply's text and its author.
 */
package com.lt.lutu.bean;

import java.io.Serializable;
import java.util.List;

public class CommentReplyBean extends BaseCallbackData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public List<ReplysBean> list;

        public List<ReplysBean> getList() {
            return list;
        }
    }
}
