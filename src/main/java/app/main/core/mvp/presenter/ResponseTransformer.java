/*
 * RxJava map step that writes "follow" into the response's interfaceName and passes the same
 * object on, changed in place rather than copied.
 */
package app.main.core.mvp.presenter;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "follow" 接口的结果：标上接口名
 */
public final class ResponseTransformer implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * The function keeps no state, so one shared instance serves every call.
     */
    public static final ResponseTransformer INSTANCE = new ResponseTransformer();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "follow";
        return data;
    }
}
