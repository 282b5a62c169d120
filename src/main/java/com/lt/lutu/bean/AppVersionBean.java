/*
 * Response bean for the version check: the shared BaseCallbackData fields plus data, which holds
 * the version name, download URL and description.
 */
package com.lt.lutu.bean;

import java.io.Serializable;

public class AppVersionBean extends BaseCallbackData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable, so it can be placed in an Intent or a Bundle. Its fields stay null when the
     * response lacks them.
     */
    public static class DataBean implements Serializable {
        public String versionName;
        public String downloadUrl;
        public String versionDesc;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
