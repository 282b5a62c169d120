/*
 * Models a reply whose data holds one record's details, on top of the fields inherited from
 * BaseCallbackData, with pass-through getters and setters at both levels. Unlike the nested beans
 * elsewhere in this package, DataBean does not implement Serializable, so Java serialization of a
 * MarkerInfoBean throws NotSerializableException when data is non-null and succeeds when data is
 * null.
 */
package com.lt.lutu.bean;

public class MarkerInfoBean extends BaseCallbackData {
    /**
     * Null until set; getData does not create a DataBean, so callers must check for null.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public int id;
        public String name;
        public String address;
        /**
         * state, isFree, isAllDay and is_comment are plain ints; nothing here restricts their
         * values or derives one from another.
         */
        public int state;
        public int isFree;
        /**
         * Kept as text, not a number, so no amount is validated or summed here.
         */
        public String expenses;
        /**
         * startTime and endTime are strings with no parsing, and nothing ties them to isAllDay.
         */
        public String startTime;
        public String endTime;
        public int isAllDay;
        /**
         * hygiene, smell and environment are stored as given; compositeScore is a separate field
         * and is not computed from them here.
         */
        public int hygiene;
        public int smell;
        public int environment;
        public String imgUrl;
        public int compositeScore;
        public int is_comment;

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public String getAddress() {
            return address;
        }

        public int getCompositeScore() {
            return compositeScore;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getEnvironment() {
            return environment;
        }

        public String getExpenses() {
            return expenses;
        }

        public int getHygiene() {
            return hygiene;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsAllDay() {
            return isAllDay;
        }

        public int getIsFree() {
            return isFree;
        }

        public String getName() {
            return name;
        }

        public int getSmell() {
            return smell;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getState() {
            return state;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompositeScore(int compositeScore) {
            this.compositeScore = compositeScore;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEnvironment(int environment) {
            this.environment = environment;
        }

        public void setExpenses(String expenses) {
            this.expenses = expenses;
        }

        public void setHygiene(int hygiene) {
            this.hygiene = hygiene;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsAllDay(int isAllDay) {
            this.isAllDay = isAllDay;
        }

        public void setIsFree(int isFree) {
            this.isFree = isFree;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSmell(int smell) {
            this.smell = smell;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
