/*
 * RxJava map step that stamps "cancel" into the response's interfaceName and returns the same
 * object, changed in place, for the next step.
 */
package app.main.core.presenter.request;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "cancel" 接口的结果：标上接口名
 */
public final class CancelMapper implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * Holds no state, so this single instance can be reused in any stream.
     */
    public static final CancelMapper INSTANCE = new CancelMapper();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "cancel";
        return data;
    }
}
