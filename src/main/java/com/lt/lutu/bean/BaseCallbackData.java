/*
 * Holds the fields shared by the reply beans that extend it (api, code, interfaceName, msg) behind
 * pass-through getters and setters; being Serializable, it lets those subclasses take part in Java
 * serialization, and code reads 0 until set.
 */
package com.lt.lutu.bean;

import java.io.Serializable;

public class BaseCallbackData implements Serializable {
    public String api;
    public int code;
    public String interfaceName;
    public String msg;

    public String getApi() {
        return api;
    }

    public int getCode() {
        return code;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public String getMsg() {
        return msg;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
