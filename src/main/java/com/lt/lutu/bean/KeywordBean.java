/*
 * Response bean whose data is a plain list of strings.
 */
package com.lt.lutu.bean;

import java.util.List;

public class KeywordBean extends BaseCallbackData {
    public List<String> data;

    public List<String> getData() {
        return data;
    }
}
