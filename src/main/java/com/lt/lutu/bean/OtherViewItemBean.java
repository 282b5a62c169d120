/*
 * Holds one display item: an image resource id, title and content text, and an Activity subclass,
 * with pass-through accessors. imgResId starts at 0, which is not a valid Android resource id,
 * title and content start non-null, and activityClass stays null until set.
 */
package com.lt.lutu.bean;

import android.app.Activity;

import java.io.Serializable;

public class OtherViewItemBean implements Serializable {
    public int imgResId = 0;
    public String title = "";
    public String content = "";
    public Class<? extends Activity> activityClass;

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getContent() {
        return content;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
