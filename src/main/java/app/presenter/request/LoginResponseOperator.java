/*
 * RxJava map step that marks a response as coming from "login/account" by setting interfaceName,
 * and returns the same object, changed in place.
 */
package app.presenter.request;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "login/account" 接口的结果：标上接口名
 */
public final class LoginResponseOperator implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * Stateless, so one shared instance serves every stream.
     */
    public static final LoginResponseOperator INSTANCE = new LoginResponseOperator();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "login/account";
        return data;
    }
}
