/*
 * RxJava map step that tags a response with the interface name "register" and passes the same
 * object on, changed in place rather than copied.
 */
package app.presenter.request;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "register" 接口的结果：标上接口名
 */
public final class RegisterResponseOperator implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * The function holds no state, so one instance is enough.
     */
    public static final RegisterResponseOperator INSTANCE = new RegisterResponseOperator();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "register";
        return data;
    }
}
