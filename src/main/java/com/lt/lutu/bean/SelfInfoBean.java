/*
 * Response bean for the user's own profile: data.userInfo holds the avatar, nickname and counts of
 * orders, collections and follows.
 */
package com.lt.lutu.bean;

import java.io.Serializable;

public class SelfInfoBean extends BaseCallbackData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean implements Serializable {
            public String avatar;
            public String nickname;
            /**
             * The three counts are ints, so each reads as 0 when the response leaves it out.
             */
            public int order_count;
            public int collect_count;
            public int follow_count;

            public String getAvatar() {
                return avatar;
            }

            public int getCollect_count() {
                return collect_count;
            }

            public int getFollow_count() {
                return follow_count;
            }

            public String getNickname() {
                return nickname;
            }

            public int getOrder_count() {
                return order_count;
            }
        }
    }
}
