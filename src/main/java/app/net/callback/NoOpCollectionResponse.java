/*
 * Mapping function for RxJava streams that stamps "my/strategies" onto the response's
 * interfaceName in place and returns it; INSTANCE holds no state, so callers can share it.
 */
package app.net.callback;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "my/strategies" 接口的结果：标上接口名
 */
public final class NoOpCollectionResponse implements Function<BaseCallbackData, BaseCallbackData> {
    public static final NoOpCollectionResponse INSTANCE = new NoOpCollectionResponse();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "my/strategies";
        return data;
    }
}
