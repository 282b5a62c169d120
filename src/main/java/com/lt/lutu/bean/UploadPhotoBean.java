/*
 * Holds one photo entry, an isAddIcon flag, an image URL and an index, with plain accessors; index
 * is stored as given and never checked against any list, and imgUrl stays null until set.
 */
package com.lt.lutu.bean;

import java.io.Serializable;

public class UploadPhotoBean implements Serializable {
    public boolean isAddIcon;
    public String imgUrl;
    public int index;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public boolean isAddIcon() {
        return isAddIcon;
    }

    public void setAddIcon(boolean addIcon) {
        isAddIcon = addIcon;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
