/*
 * Posts a comment on the current order when the user taps. It reads the typed text and shows a
 * progress dialog. It then builds an authorization value from the saved token and a signature over
 * the order id, the text, the reply id and a millisecond timestamp. These go through the shared
 * API service's sendComment, and the response is mapped by CommentNoOpResponse and delivered to
 * the presenter's observer on the Android main thread.
 */
package app.view.click;

import android.view.View;

import app.common.AppUtils;
import app.network.ApiClient;
import app.net.callback.ApiRequestPresenter;
import app.net.callback.CommentNoOpResponse;

import com.lt.lutu.view.activity.UserInvitationActivity;

import butterknife.internal.DebouncingOnClickListener;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InvitationCommentSubmitClick extends DebouncingOnClickListener {
    public final UserInvitationActivity activity;

    public InvitationCommentSubmitClick(UserInvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        String commentContent = activity.inputCommentContentEt.getText().toString();
        // Empty text only shows a toast, so no dialog is opened and no request is sent.
        if (commentContent.isEmpty()) activity.showToast("请输入要评论内容");
        else {
            activity.showProgressDialog(true);

            ApiRequestPresenter presenter = (ApiRequestPresenter) activity.presenter;

            int orderId = activity.sendOrderId;
            int commentReplyId = activity.replyCommentId;

            String authorization = presenter.buildAuthorization(AppUtils.token);

            String timestamp = String.valueOf(System.currentTimeMillis());

            // Values are added in the same order as the key names passed to buildSignContent below
            // (order_id, content, pid, timestamp). The same timestamp string is sent with the
            // request.
            ArrayList params = new ArrayList<>();
            AppUtils.addIfNotNull(params, orderId);
            AppUtils.addIfNotNull(params, commentContent);
            AppUtils.addIfNotNull(params, commentReplyId);
            AppUtils.addIfNotNull(params, timestamp);
            String sign = presenter.sign(presenter.buildSignContent(
                    new String[]{"order_id","content", "pid","timestamp"}, params));

            ApiClient.getInstance().getApiService().sendComment(authorization, sign,
                    orderId, commentContent, commentReplyId, timestamp)
                    .map(CommentNoOpResponse.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(presenter.observer);
        }
    }
}
