/*
 * Login response body: the inherited result fields plus a data object holding the API token,
 * nickname and avatar. DataBean is Serializable, and AppTestBase stores it through
 * PrefsManager.putObject after reading the token.
 */
package com.lt.lutu.bean;

import java.io.Serializable;

public class LoginCallbackData extends BaseCallbackData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public String api_token;
        public String nickname;
        public String avatar;

        public String getApi_token() {
            return api_token;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
