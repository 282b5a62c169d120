/*
 * Response bean for one detail page: data.info holds the title, view count, thumbnail, content and
 * collect flag.
 */
package com.lt.lutu.bean;

import java.io.Serializable;

public class RaiderDetailInfoBean extends BaseCallbackData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        public InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean implements Serializable {
            public String title;
            public int view;
            public String thumb;
            public String content;
            /**
             * Kept as an int rather than a boolean, so callers compare it with a number; a missing
             * value reads as 0.
             */
            public int is_collect;

            public String getContent() {
                return content;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }

            public int getView() {
                return view;
            }
        }
    }
}
