/*
 * Response bean for a collection list. data.lists holds entries, each with an s_id and a nested
 * strategy giving a title, a thumbnail and a view count.
 */
package com.lt.lutu.bean;

import java.io.Serializable;
import java.util.List;

public class CollectionRVBean extends BaseCallbackData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stays null when the response has no lists; the getter returns it as stored, so callers
         * check for null.
         */
        public List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean implements Serializable {
            /**
             * An int, so a missing value reads as 0 instead of null.
             */
            public int s_id;
            public StrategyBean strategy;

            public int getS_id() {
                return s_id;
            }

            public StrategyBean getStrategy() {
                return strategy;
            }

            public static class StrategyBean implements Serializable {
                public String title;
                public String thumb;
                /**
                 * An int view count, 0 when absent. Every nested class is Serializable, so a whole
                 * entry can travel in an Intent.
                 */
                public int view;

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
}
