/*
 * RxJava map function that sets interfaceName to "feedback" on the given response and returns it;
 * the stateless INSTANCE can be reused freely.
 */
package app.net.callback;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "feedback" 接口的结果：标上接口名
 */
public final class NoOpResponseS implements Function<BaseCallbackData, BaseCallbackData> {
    public static final NoOpResponseS INSTANCE = new NoOpResponseS();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "feedback";
        return data;
    }
}
