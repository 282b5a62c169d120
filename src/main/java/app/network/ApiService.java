/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps to a POST and returns an
 * RxJava2 Observable of the decoded response bean. Paths are relative to the base URL, except for
 * the version check, whose @Url argument is passed in at call time, may be absolute, and can
 * therefore reach a host other than the base URL. Most calls carry the access token in an
 * Authorization header, and the signed ones add a signature header and a timestamp form field,
 * both supplied by the caller as ready-made strings. @Field parameters are sent under the given
 * server key, so Java parameter names need not match the names sent in the request.
 */
package app.network;

import com.lt.lutu.bean.AppVersionBean;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.CollectionRVBean;
import com.lt.lutu.bean.CommentReplyBean;
import com.lt.lutu.bean.GoWithRVBean;
import com.lt.lutu.bean.KeywordBean;
import com.lt.lutu.bean.LoginCallbackData;
import com.lt.lutu.bean.QiNiuCallbackData;
import com.lt.lutu.bean.RaiderDetailInfoBean;
import com.lt.lutu.bean.RaidersRVBean;
import com.lt.lutu.bean.SelfInfoBean;
import com.lt.lutu.bean.UserInvitationInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    // Authentication
    @FormUrlEncoded
    @POST("register")
    Observable<BaseCallbackData> register(@Header("signature") String signature,
                                       @Field("account") String account,
                                       @Field("email") String email,
                                       @Field("password") String password,
                                       @Field("password_confirmation") String confirmPassword,
                                       @Field("timestamp") String timestamp);

    /**
     * Like register above and reset below, login sends a signature header but no Authorization
     * header; its response decodes into LoginCallbackData rather than the generic
     * BaseCallbackData.
     */
    @FormUrlEncoded
    @POST("login/account")
    Observable<LoginCallbackData> login(@Header("signature") String signature,
                                                @Field("account") String account,
                                                @Field("password") String password,
                                                @Field("timestamp") String timestamp);

    /**
     * Same field set and signature header as register, posted to reset instead; both send the
     * password twice, as password and password_confirmation.
     */
    @FormUrlEncoded
    @POST("reset")
    Observable<BaseCallbackData> resetPassword(@Header("signature") String signature,
                                            @Field("account") String account,
                                            @Field("email") String email,
                                            @Field("password") String password,
                                            @Field("password_confirmation") String confirmPassword,
                                            @Field("timestamp") String timestamp);

    /**
     * The token goes into the Authorization header exactly as passed, so any scheme prefix must
     * already be part of the string; ApiClient redacts this header in its logs. With no fields and
     * no body parameter, Retrofit sends an empty POST body.
     */
    @POST("logout")
    Observable<BaseCallbackData> logout(@Header("Authorization") String accessToken);

    // System Info
    @FormUrlEncoded
    @POST
    Observable<AppVersionBean> checkAppVersion(@Url String url,
                                            @Field("appType") String appType);

    /**
     * Token-only call; the response decodes into KeywordBean through the Gson converter registered
     * in ApiClient.
     */
    @POST("keyword")
    Observable<KeywordBean> getKeywords(@Header("Authorization") String accessToken);

    @POST("qiniu/token")
    Observable<QiNiuCallbackData> getQiniuToken(@Header("Authorization") String accessToken);

    // Raiders - Strategies
    @FormUrlEncoded
    @POST("strategies")
    Observable<RaidersRVBean> getRaidersList(@Header("Authorization") String accessToken,
                                          @Header("signature") String signature,
                                          @Field("page") int page,
                                          @Field("size") int size,
                                          @Field("timestamp") String timestamp);

    /**
     * Like the strategies list above, which sends page and size as decimal text (page 2 and size
     * 10 become page=2&size=10), this call is signed; it sends the strategy id as the int field
     * id.
     */
    @FormUrlEncoded
    @POST("strategy")
    Observable<RaiderDetailInfoBean> getStrategyDetail(@Header("Authorization") String accessToken,
                                                    @Header("signature") String signature,
                                                    @Field("id") int strategyId,
                                                    @Field("timestamp") String timestamp);

    // User
    @POST("my")
    Observable<SelfInfoBean> getSelfInfo(@Header("Authorization") String accessToken);

    /**
     * Same paging fields and signature as the strategies list, posted to my/strategies and decoded
     * into CollectionRVBean.
     */
    @FormUrlEncoded
    @POST("my/strategies")
    Observable<CollectionRVBean> getMyStrategies(@Header("Authorization") String accessToken,
                                               @Header("signature") String signature,
                                               @Field("page") int page,
                                               @Field("size") int size,
                                               @Field("timestamp") String timestamp);

    /**
     * Sends the strategy id under the key s_id, whereas getStrategyDetail sends it as id.
     */
    @FormUrlEncoded
    @POST("collect")
    Observable<BaseCallbackData> collectStrategy(@Header("Authorization") String accessToken,
                                              @Header("signature") String signature,
                                              @Field("s_id") int strategyId,
                                              @Field("timestamp") String timestamp);

    /**
     * Free-text content is form-encoded, so Retrofit escapes spaces and symbols rather than the
     * caller.
     */
    @FormUrlEncoded
    @POST("feedback")
    Observable<BaseCallbackData> feedback(@Header("Authorization") String accessToken,
                                           @Header("signature") String signature,
                                           @Field("content") String content,
                                           @Field("timestamp") String timestamp);

    // Go with - Invitation
    @FormUrlEncoded
    @POST("order/create")
    Observable<BaseCallbackData> createOrder(@Header("Authorization") String accessToken,
                                          @Header("signature") String signature,
                                          @Field("photos") String imagesPathes,
                                          @Field("start_address") String srcPlace,
                                          @Field("end_address") String destPlace,
                                          @Field("start_time") String srcTime,
                                          @Field("end_time") String destTime,
                                          @Field("people") int peopleCount,
                                          @Field("budget") String estimatedCost,
                                          @Field("cost_way") String costWay,
                                          @Field("guide") String needGuide,
                                          @Field("id") int strategyId,
                                          @Field("timestamp") String timestamp);

    /**
     * Unlike createOrder above, which packs all photo paths into the single photos string and
     * sends guide as text, this call takes only scalar filters: type, page, size and keyword, and
     * a null keyword is left out of the body.
     */
    @FormUrlEncoded
    @POST("order/list")
    Observable<GoWithRVBean> listOrders(@Header("Authorization") String accessToken,
                                     @Header("signature") String signature,
                                     @Field("type") int type,
                                     @Field("page") int page,
                                     @Field("size") int size,
                                     @Field("keyword") String keyword,
                                     @Field("timestamp") String timestamp);

    /**
     * Deletes by the int field id; requestOrderShow below sends the same id and timestamp pair to
     * order/show.
     */
    @FormUrlEncoded
    @POST("order/delete")
    Observable<BaseCallbackData> deleteOrder(@Header("Authorization") String accessToken,
                                          @Header("signature") String signature,
                                          @Field("id") int orderId,
                                          @Field("timestamp") String timestamp);

    @FormUrlEncoded
    @POST("order/show")
    Observable<UserInvitationInfoBean> requestOrderShow(@Header("Authorization") String accessToken,
                                                   @Header("signature") String signature,
                                                   @Field("id") int orderId,
                                                   @Field("timestamp") String timestamp);

    /**
     * Follow and submitPartner identify the order with order_id, whereas delete and show use id.
     */
    @FormUrlEncoded
    @POST("follow")
    Observable<BaseCallbackData> followOrder(@Header("Authorization") String accessToken,
                                          @Header("signature") String signature,
                                          @Field("order_id") int orderId,
                                          @Field("timestamp") String timestamp);

    /**
     * Token-only call with no fields, like logout.
     */
    @POST("cancel")
    Observable<BaseCallbackData> cancelAccount(@Header("Authorization") String accessToken);

    // Partner & comments
    @FormUrlEncoded
    @POST("partner")
    Observable<BaseCallbackData> submitPartner(@Header("Authorization") String accessToken,
                                            @Header("signature") String signature,
                                            @Field("order_id") int orderId,
                                            @Field("user_name") String userName,
                                            @Field("phone") String phoneNumber,
                                            @Field("reason") String reason,
                                            @Field("timestamp") String timestamp);

    /**
     * Pages through the comments of one order under the parent key pid, the same key that
     * sendComment sends.
     */
    @FormUrlEncoded
    @POST("comment/list")
    Observable<CommentReplyBean> requestCommentReplyList(@Header("Authorization") String accessToken,
                                           @Header("signature") String signature,
                                           @Field("order_id") int orderId,
                                           @Field("pid") int parentId,
                                           @Field("page") int page,
                                           @Field("size") int size,
                                           @Field("timestamp") String timestamp);

    /**
     * The body carries order_id, content, pid and timestamp; the int pid is always sent, because a
     * primitive cannot be null.
     */
    @FormUrlEncoded
    @POST("comment")
    Observable<BaseCallbackData> sendComment(@Header("Authorization") String accessToken,
                                          @Header("signature") String signature,
                                          @Field("order_id") int orderId,
                                          @Field("content") String comment,
                                          @Field("pid") int parentId,
                                          @Field("timestamp") String timestamp);
}
