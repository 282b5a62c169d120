/*
 * RxJava map step that marks a response as coming from "strategies" by setting interfaceName, and
 * returns that same object, changed in place.
 */
package app.presenter.request;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "strategies" 接口的结果：标上接口名
 */
public final class RaidersResponseOperator implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * Stateless, so this one instance can be shared.
     */
    public static final RaidersResponseOperator INSTANCE = new RaidersResponseOperator();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "strategies";
        return data;
    }
}
