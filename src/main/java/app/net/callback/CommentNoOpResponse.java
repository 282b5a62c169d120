/*
 * An RxJava map function that writes "comment" into a response's interfaceName and returns the
 * same object; the stateless INSTANCE can be shared.
 */
package app.net.callback;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "comment" 接口的结果：标上接口名
 */
public final class CommentNoOpResponse implements Function<BaseCallbackData, BaseCallbackData> {
    public static final CommentNoOpResponse INSTANCE = new CommentNoOpResponse();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "comment";
        return data;
    }
}
