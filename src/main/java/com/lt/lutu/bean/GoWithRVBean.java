/*
 * Models a reply whose data holds a list of records, each with its own nested user info, on top of
 * the fields inherited from BaseCallbackData. Every level is a plain mutable holder whose getters
 * and setters read or assign public fields directly, with no copying, validation or parsing.
 * Because DataBean, ListsBean and UserInfoBean all implement Serializable, a whole instance can go
 * through Java serialization.
 */
package com.lt.lutu.bean;

import java.io.Serializable;
import java.util.List;

public class GoWithRVBean extends BaseCallbackData {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The setter stores the caller's list reference, so later changes to that list show
         * through here; it stays null until set, so callers must check before iterating.
         */
        public List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        /**
         * One record of the list; a new instance has 0 in every int field and null in every
         * reference, including user_info.
         */
        public static class ListsBean implements Serializable {
            public int id;
            public int user_id;
            public String guide;
            /**
             * Times, addresses and created_at are kept as raw strings; no format is assumed or
             * parsed here.
             */
            public String start_time;
            public String end_time;
            public String start_address;
            public String end_address;
            public String created_at;
            /**
             * Held as one string, not a list.
             */
            public String photos;
            /**
             * A stored count, not derived from anything else here; nothing keeps follow_count and
             * is_follow consistent with each other.
             */
            public int follow_count;
            /**
             * An int rather than a boolean; this class gives its values no meaning and performs no
             * range check.
             */
            public int is_follow;
            public UserInfoBean user_info;

            public String getCreated_at() {
                return created_at;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getEnd_time() {
                return end_time;
            }

            public int getFollow_count() {
                return follow_count;
            }

            public String getGuide() {
                return guide;
            }

            public int getId() {
                return id;
            }

            public int getIs_follow() {
                return is_follow;
            }

            public String getPhotos() {
                return photos;
            }

            public String getStart_address() {
                return start_address;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getUser_id() {
                return user_id;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setEnd_address(String end_address) {
                this.end_address = end_address;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setFollow_count(int follow_count) {
                this.follow_count = follow_count;
            }

            public void setGuide(String guide) {
                this.guide = guide;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_follow(int is_follow) {
                this.is_follow = is_follow;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
            }

            public void setStart_address(String start_address) {
                this.start_address = start_address;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            /**
             * Distinct from UserInvitationInfoBean's UserInfoBean despite identical fields, so an
             * instance of one can't be assigned where the other is expected.
             */
            public static class UserInfoBean implements Serializable {
                public int id;
                public String nickname;
                public String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public int getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
