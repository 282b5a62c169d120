/*
 * RxJava map step that writes "my" into the response's interfaceName and returns that same object,
 * changed in place rather than copied.
 */
package app.main.core.presenter.request;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "my" 接口的结果：标上接口名
 */
public final class SelfInfoMapper implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * The function is stateless, so one shared instance serves all callers.
     */
    public static final SelfInfoMapper INSTANCE = new SelfInfoMapper();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "my";
        return data;
    }
}
