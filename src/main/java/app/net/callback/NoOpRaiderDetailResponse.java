/*
 * Tags each response passing through an RxJava map with the interface name "strategy", mutating
 * and returning the same object; INSTANCE holds no state, so it can be shared.
 */
package app.net.callback;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "strategy" 接口的结果：标上接口名
 */
public final class NoOpRaiderDetailResponse implements Function<BaseCallbackData, BaseCallbackData> {
    public static final NoOpRaiderDetailResponse INSTANCE = new NoOpRaiderDetailResponse();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "strategy";
        return data;
    }
}
