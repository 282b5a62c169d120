/*
 * Holds one label's text with a boolean isColoursBg flag and an int colorId, via plain accessors;
 * isColoursBg()/setColoursBg follow the JavaBeans boolean naming, and colorId is 0 until set.
 */
package com.lt.lutu.bean;

import java.io.Serializable;

public class PetLabelRvBean implements Serializable {
    public String content;
    public boolean isColoursBg;
    public int colorId;

    public int getColorId() {
        return colorId;
    }

    public String getContent() {
        return content;
    }

    public boolean isColoursBg() {
        return isColoursBg;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setColoursBg(boolean coloursBg) {
        isColoursBg = coloursBg;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
