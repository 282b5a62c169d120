/*
 * RxJava map step that sets interfaceName to "order/show" on a response and returns the same
 * object, changed in place.
 */
package app.shared.core.presenter.impl;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "order/show" 接口的结果：标上接口名
 */
public final class OrderShowNoOpResponse implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * Stateless, so one shared instance serves all streams.
     */
    public static final OrderShowNoOpResponse INSTANCE = new OrderShowNoOpResponse();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "order/show";
        return data;
    }
}
