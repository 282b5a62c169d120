/*
 * Labels a response with the interface name "collect" by setting its interfaceName field and
 * returning the same object, as an RxJava map step with a reusable INSTANCE.
 */
package app.net.callback;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "collect" 接口的结果：标上接口名
 */
public final class RaiderNoOpResponse implements Function<BaseCallbackData, BaseCallbackData> {
    public static final RaiderNoOpResponse INSTANCE = new RaiderNoOpResponse();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "collect";
        return data;
    }
}
