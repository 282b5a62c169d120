/*
 * Models a reply whose data holds one record, info, made of scalar fields, a nested user_info, a
 * partners list and a comments list whose entries carry their own author and replys. The inherited
 * api, code, interfaceName and msg sit beside data. Each nested class is a plain mutable holder
 * whose accessors read and assign public fields directly, with no copying or validation. Every
 * nested class implements Serializable, so an instance can go through Java serialization as long
 * as the ReplysBean elements in each comment's replys list can too.
 */
package com.lt.lutu.bean;

import java.io.Serializable;
import java.util.List;

public class UserInvitationInfoBean extends BaseCallbackData {
    /**
     * Null until set; getData returns the field directly, so a reply without data yields null here
     * and callers must check before reading info.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Holds the single record; like data it is null until set.
         */
        public InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * A new instance has 0 in every int field and null in every reference, including both
         * lists, so callers must not assume an empty list.
         */
        public static class InfoBean implements Serializable {
            public int id;
            public int user_id;
            /**
             * guide, the start and end times and addresses, photos and created_at are raw strings
             * with no parsing or format check.
             */
            public String guide;
            public String start_time;
            public String end_time;
            public String start_address;
            public String end_address;
            /**
             * budget and cost_way are kept as strings, so no amount is parsed or checked here, and
             * people is an int with no range check.
             */
            public String budget;
            public int people;
            public String photos;
            public String cost_way;
            /**
             * status, is_partner and is_follow are ints held only as stored values; this class
             * gives them no meaning and does not validate them.
             */
            public int status;
            /**
             * follow_count and comment_count are stored counts, not derived from the lists below;
             * for example comment_count may be 12 while comments holds 3 elements, since nothing
             * here links them.
             */
            public int follow_count;
            public int comment_count;
            public int is_partner;
            public int is_follow;
            public String created_at;
            /**
             * A single nested object, unlike partners and comments, and null until set.
             */
            public UserInfoBean user_info;
            /**
             * Both list setters store the caller's reference without copying, so edits to the
             * passed list are seen here and the reverse.
             */
            public List<PartnersBean> partners;
            public List<CommentsBean> comments;

            public String getBudget() {
                return budget;
            }

            public int getComment_count() {
                return comment_count;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            public String getCost_way() {
                return cost_way;
            }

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

            public int getIs_partner() {
                return is_partner;
            }

            public List<PartnersBean> getPartners() {
                return partners;
            }

            public int getPeople() {
                return people;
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

            public int getStatus() {
                return status;
            }

            public int getUser_id() {
                return user_id;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setBudget(String budget) {
                this.budget = budget;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            public void setCost_way(String cost_way) {
                this.cost_way = cost_way;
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

            public void setIs_partner(int is_partner) {
                this.is_partner = is_partner;
            }

            public void setPartners(List<PartnersBean> partners) {
                this.partners = partners;
            }

            public void setPeople(int people) {
                this.people = people;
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

            public void setStatus(int status) {
                this.status = status;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            /**
             * The record's user_info type; separate from GoWithRVBean's UserInfoBean and from
             * UserInfoBeanX even though all three have id, nickname and avatar, so they are not
             * interchangeable.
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

            /**
             * One partner entry with its own id, order_id and user_id plus phone and reason text;
             * created_at and updated_at are raw strings, and a new entry has 0 in each int field
             * and null in each string.
             */
            public static class PartnersBean implements Serializable {
                public int id;
                /**
                 * Stored as given and not checked against the enclosing record's id.
                 */
                public int order_id;
                public int user_id;
                public String user_name;
                /**
                 * Kept as a string, so leading zeros and symbols survive; nothing here formats or
                 * validates it.
                 */
                public String phone;
                public String reason;
                public String created_at;
                public String updated_at;
                public String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public int getId() {
                    return id;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public String getPhone() {
                    return phone;
                }

                public String getReason() {
                    return reason;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public int getUser_id() {
                    return user_id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public void setReason(String reason) {
                    this.reason = reason;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public void setUser_name(String user_name) {
                    this.user_name = user_name;
                }
            }

            /**
             * One comment with its author, text, timestamp and replys, plus two fields with no
             * counterpart in the other beans, replyPage and replyIsShowAll, which only their
             * setters change.
             */
            public static class CommentsBean implements Serializable {
                /**
                 * Starts at 2 for each new instance through this initializer, while every other
                 * int field here starts at 0; Java deserialization restores whatever value was
                 * serialized instead.
                 */
                public int replyPage = 2;
                public int id;
                public int user_id;
                public UserInfoBeanX user_info;
                /**
                 * content and created_at are raw strings that the setters assign directly.
                 */
                public String content;
                public String created_at;
                /**
                 * Null until set; setReplys stores the passed list reference as-is, and
                 * serializing a comment also serializes each ReplysBean element in this list.
                 */
                public List<ReplysBean> replys;
                /**
                 * Defaults to false; its getter is named isReplyIsShowAll by the boolean accessor
                 * convention.
                 */
                public boolean replyIsShowAll;

                public String getContent() {
                    return content;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public int getId() {
                    return id;
                }

                public int getReplyPage() {
                    return replyPage;
                }

                public List<ReplysBean> getReplys() {
                    return replys;
                }

                public int getUser_id() {
                    return user_id;
                }

                public UserInfoBeanX getUser_info() {
                    return user_info;
                }

                public boolean isReplyIsShowAll() {
                    return replyIsShowAll;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setReplyIsShowAll(boolean replyIsShowAll) {
                    this.replyIsShowAll = replyIsShowAll;
                }

                public void setReplyPage(int replyPage) {
                    this.replyPage = replyPage;
                }

                public void setReplys(List<ReplysBean> replys) {
                    this.replys = replys;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public void setUser_info(UserInfoBeanX user_info) {
                    this.user_info = user_info;
                }

                /**
                 * The comment author's type: same three fields as UserInfoBean but a separate
                 * class, so a UserInfoBean cannot be assigned to user_info here without copying
                 * its fields.
                 */
                public static class UserInfoBeanX implements Serializable {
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
}
