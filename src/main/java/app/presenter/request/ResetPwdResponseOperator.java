/*
 * RxJava map step that tags a response with the interface name "reset" and returns the same
 * object, changed in place rather than copied.
 */
package app.presenter.request;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "reset" 接口的结果：标上接口名
 */
public final class ResetPwdResponseOperator implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * The function is stateless, so this shared instance serves every caller.
     */
    public static final ResetPwdResponseOperator INSTANCE = new ResetPwdResponseOperator();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "reset";
        return data;
    }
}
