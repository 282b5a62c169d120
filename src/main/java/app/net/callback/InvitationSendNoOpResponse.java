/*
 * Stateless RxJava mapping step: sets interfaceName to "order/delete" on the incoming response and
 * passes that same object on, so INSTANCE can be reused.
 */
package app.net.callback;

import com.lt.lutu.bean.BaseCallbackData;

import io.reactivex.functions.Function;

/**
 * "order/delete" 接口的结果：标上接口名
 */
public final class InvitationSendNoOpResponse implements Function<BaseCallbackData, BaseCallbackData> {
    public static final InvitationSendNoOpResponse INSTANCE = new InvitationSendNoOpResponse();

    @Override
    public BaseCallbackData apply(BaseCallbackData data) {
        data.interfaceName = "order/delete";
        return data;
    }
}
