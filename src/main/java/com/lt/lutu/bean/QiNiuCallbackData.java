/*
 * Response bean whose data is a single string.
 */
package com.lt.lutu.bean;

public class QiNiuCallbackData extends BaseCallbackData {
    public String data;

    public String getData() {
        return data;
    }
}
