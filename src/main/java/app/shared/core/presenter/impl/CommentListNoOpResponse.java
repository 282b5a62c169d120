/*
 * RxJava map step that sets interfaceName to "comment/list" on a response and hands back the same
 * object. Despite the class name, it does change its input.
 */
package app.shared.core.presenter.impl;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "comment/list" 接口的结果：标上接口名
 */
public final class CommentListNoOpResponse implements Function<BaseCallbackData, BaseCallbackData> {
    /**
     * The function holds no state, so a single shared instance is enough.
     */
    public static final CommentListNoOpResponse INSTANCE = new CommentListNoOpResponse();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "comment/list";
        return data;
    }
}
