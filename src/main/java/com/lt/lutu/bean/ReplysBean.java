/*
 * One reply: its text and the replying user's nickname. Unlike the response beans, it does not
 * extend BaseCallbackData.
 */
package com.lt.lutu.bean;

import java.io.Serializable;

public class ReplysBean implements Serializable {
    public String content;
    public UserInfoBean user_info;

    public String getContent() {
        return content;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public static class UserInfoBean implements Serializable {
        public String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
