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

import m.o0.u;

public interface ApiService {

    // Authentication
    @m.o0.d_2
    @m.o0.l_2("register")
    g.a.e_2<BaseCallbackData> register(@m.o0.h_2("signature") String signature,
                                       @m.o0.b("account") String account,
                                       @m.o0.b("email") String email,
                                       @m.o0.b("password") String password,
                                       @m.o0.b("password_confirmation") String confirmPassword,
                                       @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("login/account")
    g.a.e_2<LoginCallbackData> loginWithAccount(@m.o0.h_2("signature") String signature,
                                                @m.o0.b("account") String account,
                                                @m.o0.b("password") String password,
                                                @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("reset")
    g.a.e_2<BaseCallbackData> resetPassword(@m.o0.h_2("signature") String signature,
                                            @m.o0.b("account") String account,
                                            @m.o0.b("email") String email,
                                            @m.o0.b("password") String password,
                                            @m.o0.b("password_confirmation") String confirmPassword,
                                            @m.o0.b("timestamp") String timestamp);

    @m.o0.l_2("logout")
    g.a.e_2<BaseCallbackData> logout(@m.o0.h_2("Authorization") String accessToken);

    // System Info
    @m.o0.d_2
    @m.o0.l_2
    g.a.e_2<AppVersionBean> checkAppVersion(@u String url,
                                            @m.o0.b("appType") String appType);

    @m.o0.l_2("keyword")
    g.a.e_2<KeywordBean> getKeywords(@m.o0.h_2("Authorization") String accessToken);

    @m.o0.l_2("qiniu/token")
    g.a.e_2<QiNiuCallbackData> getQiniuToken(@m.o0.h_2("Authorization") String accessToken);

    // Raiders - Strategies
    @m.o0.d_2
    @m.o0.l_2("strategies")
    g.a.e_2<RaidersRVBean> listStrategies(@m.o0.h_2("Authorization") String accessToken,
                                          @m.o0.h_2("signature") String signature,
                                          @m.o0.b("page") int page,
                                          @m.o0.b("size") int size,
                                          @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("strategy")
    g.a.e_2<RaiderDetailInfoBean> getStrategyDetail(@m.o0.h_2("Authorization") String accessToken,
                                                    @m.o0.h_2("signature") String signature,
                                                    @m.o0.b("id") int strategyId,
                                                    @m.o0.b("timestamp") String timestamp);

    // User
    @m.o0.l_2("my")
    g.a.e_2<SelfInfoBean> getSelfInfo(@m.o0.h_2("Authorization") String accessToken);

    @m.o0.d_2
    @m.o0.l_2("my/strategies")
    g.a.e_2<CollectionRVBean> listMyStrategies(@m.o0.h_2("Authorization") String accessToken,
                                               @m.o0.h_2("signature") String signature,
                                               @m.o0.b("page") int page,
                                               @m.o0.b("size") int size,
                                               @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("collect")
    g.a.e_2<BaseCallbackData> collectStrategy(@m.o0.h_2("Authorization") String accessToken,
                                              @m.o0.h_2("signature") String signature,
                                              @m.o0.b("s_id") int strategyId,
                                              @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("feedback")
    g.a.e_2<BaseCallbackData> sendFeedback(@m.o0.h_2("Authorization") String accessToken,
                                           @m.o0.h_2("signature") String signature,
                                           @m.o0.b("content") String content,
                                           @m.o0.b("timestamp") String timestamp);

    // Go with - Invitation
    @m.o0.d_2
    @m.o0.l_2("order/create")
    g.a.e_2<BaseCallbackData> createOrder(@m.o0.h_2("Authorization") String accessToken,
                                          @m.o0.h_2("signature") String signature,
                                          @m.o0.b("photos") String imagesPathes,
                                          @m.o0.b("start_address") String srcPlace,
                                          @m.o0.b("end_address") String destPlace,
                                          @m.o0.b("start_time") String srcTime,
                                          @m.o0.b("end_time") String destTime,
                                          @m.o0.b("people") int peopleCount,
                                          @m.o0.b("budget") String estimatedCost,
                                          @m.o0.b("cost_way") String costWay,
                                          @m.o0.b("guide") String needGuide,
                                          @m.o0.b("id") int strategyId,
                                          @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("order/list")
    g.a.e_2<GoWithRVBean> listOrders(@m.o0.h_2("Authorization") String accessToken,
                                     @m.o0.h_2("signature") String signature,
                                     @m.o0.b("type") int type,
                                     @m.o0.b("page") int page,
                                     @m.o0.b("size") int size,
                                     @m.o0.b("keyword") String keyword,
                                     @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("order/delete")
    g.a.e_2<BaseCallbackData> deleteOrder(@m.o0.h_2("Authorization") String accessToken,
                                          @m.o0.h_2("signature") String signature,
                                          @m.o0.b("id") int orderId,
                                          @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("order/show")
    g.a.e_2<UserInvitationInfoBean> getOrderDetail(@m.o0.h_2("Authorization") String accessToken,
                                                   @m.o0.h_2("signature") String signature,
                                                   @m.o0.b("id") int orderId,
                                                   @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("follow")
    g.a.e_2<BaseCallbackData> followOrder(@m.o0.h_2("Authorization") String accessToken,
                                          @m.o0.h_2("signature") String signature,
                                          @m.o0.b("order_id") int orderId,
                                          @m.o0.b("timestamp") String timestamp);

    @m.o0.l_2("cancel")
    g.a.e_2<BaseCallbackData> cancel(@m.o0.h_2("Authorization") String accessToken);

    // Partner & comments
    @m.o0.d_2
    @m.o0.l_2("partner")
    g.a.e_2<BaseCallbackData> submitPartner(@m.o0.h_2("Authorization") String accessToken,
                                            @m.o0.h_2("signature") String signature,
                                            @m.o0.b("order_id") int orderId,
                                            @m.o0.b("user_name") String userName,
                                            @m.o0.b("phone") String phoneNumber,
                                            @m.o0.b("reason") String reason,
                                            @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("comment/list")
    g.a.e_2<CommentReplyBean> listComments(@m.o0.h_2("Authorization") String accessToken,
                                           @m.o0.h_2("signature") String signature,
                                           @m.o0.b("order_id") int orderId,
                                           @m.o0.b("pid") int parentId,
                                           @m.o0.b("page") int page,
                                           @m.o0.b("size") int size,
                                           @m.o0.b("timestamp") String timestamp);

    @m.o0.d_2
    @m.o0.l_2("comment")
    g.a.e_2<BaseCallbackData> postComment(@m.o0.h_2("Authorization") String accessToken,
                                          @m.o0.h_2("signature") String signature,
                                          @m.o0.b("order_id") int orderId,
                                          @m.o0.b("content") String comment,
                                          @m.o0.b("pid") int parentId,
                                          @m.o0.b("timestamp") String timestamp);
}
