/*
 * Shows one invitation post, identified by the "sendOrderId" intent extra, and keeps it in step
 * with the server through signed API calls. initParams reads the id and initData sends the first
 * "order/show" request. initView builds the adapters and attaches the click handlers. Responses
 * are handled in log, which dispatches on the API name: it fills the banner, header, detail texts,
 * partner row and comment list, adds reply pages, or finishes after a delete. Failures reach
 * logMessage. The shared lists are refilled in place, replyPosition allows only one reply-page
 * request at a time, and onDestroy posts PageState events for flags set while the page was open.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.CommentReplyBean;
import com.lt.lutu.bean.UserInvitationInfoBean;
import com.lt.lutu.view.adapter.RegisteredHeaderRvAdapter;
import com.lt.lutu.view.adapter.UserCommentRvAdapter;
import com.youth.banner.Banner;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.network.ApiClient;
import app.common.base.BaseViewModel;
import app.common.bus.EventBusHolder;
import app.common.bus.PageState;
import app.common.bus.EventBusHelper;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.shared.core.presenter.impl.CommentListNoOpResponse;
import app.shared.core.presenter.impl.OrderShowNoOpResponse;
import app.view.click.InvitationCancelClick;
import app.view.click.InvitationCloseClick;
import app.view.click.InvitationCommentSubmitClick;
import app.view.click.InvitationCommentToggleClick;
import app.view.click.InvitationEnableClick;
import app.view.click.InvitationGoWithClick;
import app.view.click.InvitationInitiateClick;
import app.view.click.InvitationLockFriendsClick;
import app.view.click.InvitationSendClick;
import app.view.click.InvitationSubmitClick;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements Logger, whose log, logMessage and isEnabled methods receive the outcome of every
 * request sent through the ApiRequestPresenter's observer.
 */
public class UserInvitationActivity extends BaseActivity implements Logger {

    @BindView(R.id.cb_user_invitation_petIcon)
    public Banner petIconContentCb;
    @BindView(R.id.view_user_invitation_comment_placeHolder)
    public View emptyPlaceHolderView;
    @BindView(R.id.iv_user_invitation_moreOptionBtn)
    public ImageView moreOptionBtnIV;
    @BindView(R.id.tv_user_invitation_commentLabel)
    public TextView commentBtnTv;
    @BindView(R.id.iv_user_invitation_userHeader)
    public ImageView userHeaderIv;
    @BindView(R.id.tv_user_invitation_userName)
    public TextView userNameTv;
    @BindView(R.id.tv_user_invitation_releaseTime)
    public TextView releaseTimeTv;
    @BindView(R.id.tv_user_invitation_intro)
    public TextView introContentTv;
    @BindView(R.id.tv_user_invitation_peopleNumberContent)
    public TextView peopleNumberTv;
    @BindView(R.id.tv_user_invitation_registeredContent)
    public TextView registedNumberTv;
    @BindView(R.id.tv_user_invitation_budgetContent)
    public TextView peopleBudgetTv;
    @BindView(R.id.tv_user_invitation_costWayContent)
    public TextView costWayTv;
    @BindView(R.id.tv_user_invitation_startAddressContent)
    public TextView startAddressContentTv;
    @BindView(R.id.tv_user_invitation_endAddressContent)
    public TextView endAddressContentTv;
    @BindView(R.id.tv_user_invitation_travelTimeContent)
    public TextView travelTimeContentTv;
    @BindView(R.id.rv_user_invitation_registeredContent)
    public RecyclerView registeredHeaderRv;
    @BindView(R.id.tv_user_invitation_goWithNumber)
    public TextView goWithNumberTv;
    @BindView(R.id.tv_user_invitation_lockAtFriends)
    public TextView lockAtFriendsTv;
    @BindView(R.id.rv_user_invitation_commentContent)
    public RecyclerView commentContentRv;
    @BindView(R.id.view_user_invitation_comment_group)
    public Group commentGroupLayout;
    @BindView(R.id.tv_user_invitation_goWithBtn)
    public TextView goWithBtnTv;
    @BindView(R.id.iv_user_invitation_backBtn)
    public ImageView backBtnIV;

    @BindView(R.id.view_user_invitation_inputComment_group)
    public Group inputCommentGroupLayout;
    @BindView(R.id.et_comment_sendInput)
    public EditText inputCommentContentEt;
    @BindView(R.id.tv_comment_releaseBtn)
    public TextView releaseInvitationBtnTv;

    @BindView(R.id.view_user_invitation_comment_moreGroup)
    public Group moreOperationGroup;
    @BindView(R.id.view_user_invitation_comment_morePlaceHolder)
    public View moreOperationPlaceHolderView;
    @BindView(R.id.tv_invitation_dialog_editBtn)
    public TextView moreOperationEditBtnTv;
    @BindView(R.id.tv_invitation_dialog_cancelBtn)
    public TextView moreOperationDeleteBtnTv;

    /**
     * Stays 0 when the intent has no extras. It is sent as "id" for order/show and as "order_id"
     * for reply pages.
     */
    public int sendOrderId;
    /**
     * Replaced on each successful order/show response that passes the null checks in log.
     */
    public UserInvitationInfoBean.DataBean.InfoBean info;
    /**
     * These three lists are cleared and refilled on every refresh but never reassigned, so the
     * adapters built on them in initView only need a notify call afterwards.
     */
    public List<String> photoUrls = new ArrayList<>();
    public List<UserInvitationInfoBean.DataBean.InfoBean.CommentsBean> comments = new ArrayList<>();
    public List<UserInvitationInfoBean.DataBean.InfoBean.PartnersBean> partners = new ArrayList<>();
    public RegisteredHeaderRvAdapter registeredHeaderAdapter;
    public UserCommentRvAdapter commentAdapter;

    /**
     * Set only after a successful order/delete, so that onDestroy posts PageState(117).
     */
    public boolean isDeleted;
    /**
     * Id of the comment picked through its reply label; resetCommentInput puts it back to 0.
     */
    public int replyCommentId = 0;
    /**
     * Set when a PageState of 116 or 118 arrives, so that onDestroy posts PageState(119).
     */
    public boolean needsRefresh;
    /**
     * Index of the comment whose next reply page is in flight, or -1 when none is. It is cleared
     * by the comment/list branch of log on both success and failure, and by logMessage.
     */
    public int replyPosition = -1;


    @Override
    public void initParams() {
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            sendOrderId = extras.getInt("sendOrderId");
        }
    }

    @Override
    public void initView() {
        // Registers eventMessageHandler to receive PageState events.
        EventBusHelper.register(this);

        registeredHeaderAdapter = new RegisteredHeaderRvAdapter(partners);
        // The manager is built vertical and then switched to horizontal, so the partner avatars
        // scroll sideways.
        LinearLayoutManager headerLayoutManager = new LinearLayoutManager(
                this, RecyclerView.VERTICAL, false);
        headerLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        registeredHeaderRv.setLayoutManager(headerLayoutManager);
        registeredHeaderRv.setAdapter(registeredHeaderAdapter);

        commentAdapter = new UserCommentRvAdapter(comments);
        commentContentRv.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        commentContentRv.setAdapter(commentAdapter);

        commentGroupLayout.setVisibility(View.VISIBLE);
        backBtnIV.setOnClickListener(new InvitationCloseClick(this));
        moreOperationPlaceHolderView.setOnClickListener(new InvitationCancelClick(this));
        moreOptionBtnIV.setOnClickListener(new InvitationEnableClick(this));
        goWithBtnTv.setOnClickListener(new InvitationGoWithClick(this));
        lockAtFriendsTv.setOnClickListener(new InvitationLockFriendsClick(this));
        emptyPlaceHolderView.setOnClickListener(new InvitationSubmitClick(this));
        commentBtnTv.setOnClickListener(new InvitationCommentToggleClick(this));
        releaseInvitationBtnTv.setOnClickListener(new InvitationCommentSubmitClick(this));

        // Child clicks inside a comment row: the reply label chooses that comment as the reply
        // target, and the "more" label fetches that comment's next page of five replies.
        commentAdapter.setOnItemChildClickListener((
                adapter,
                view,
                position
        ) -> {
            switch (view.getId()) {
                case R.id.tv_all_comment_revertLabel: {
                    replyCommentId = comments.get(position).getId();
                    // The keyboard opens only when the input was hidden, so tapping another reply
                    // label just moves the target.
                    if (inputCommentGroupLayout.getVisibility() != View.VISIBLE) {
                        inputCommentGroupLayout.setVisibility(View.VISIBLE);
                        AppUtils.showKeyboard(this, inputCommentContentEt);
                    }
                }
                break;
                case R.id.tv_all_comment_lockMoreBtn: {
                    if (replyPosition != -1) break; // 上一页回复还在请求中
                    // Claimed before the request goes out. The comment/list branch of log uses
                    // this index to find the comment to append to.
                    replyPosition = position;
                    ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
                    int commentId = comments.get(position).getId();
                    int replyPage = comments.get(replyPosition).getReplyPage();
                    String authorization = requestPresenter.buildAuthorization(AppUtils.token);
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    // Values are appended in the same order as the keys, and the same five values
                    // are passed to requestCommentReplyList, so the signature covers what is sent.
                    // For example, a comment with replyPage 2 asks for page 2 with size 5.
                    String[] keys = {"order_id", "pid", "page", "size", "timestamp"};
                    ArrayList values = new ArrayList<>();
                    AppUtils.addIfNotNull(values, Integer.valueOf(sendOrderId));
                    AppUtils.addIfNotNull(values, Integer.valueOf(commentId));
                    AppUtils.addIfNotNull(values, Integer.valueOf(replyPage));
                    AppUtils.addIfNotNull(values, Integer.valueOf(5));
                    AppUtils.addIfNotNull(values, timestamp);
                    // Sign the request parameters before sending
                    String sign = requestPresenter.sign(requestPresenter.buildSignContent(keys, values));
                    ApiClient.getInstance().getApiService()
                            .requestCommentReplyList(authorization, sign, sendOrderId, commentId, replyPage, 5, timestamp)
                            .map(CommentListNoOpResponse.INSTANCE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(requestPresenter.observer);
                }
                break;
            }
        });

        moreOperationEditBtnTv.setOnClickListener(new InvitationInitiateClick(this));
        moreOperationDeleteBtnTv.setOnClickListener(new InvitationSendClick(this));
    }

    @Override
    public void initData() {
        // The first load of the post; later reloads come from a successful comment post and from
        // PageState 116 or 118.
        requestOrderInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_invitation;
    }

    @Override
    public BasePresenter createPresenter() {
        // Every request method casts presenter to ApiRequestPresenter, so this must keep returning
        // that type.
        return new ApiRequestPresenter();
    }

    /**
     * Signs the id and timestamp, in the same order as their keys, and sends order/show. The reply
     * is delivered to log under "order/show".
     */
    public final void requestOrderInfo() {
        ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
        String authorization = requestPresenter.buildAuthorization(AppUtils.token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] keys = {"id", "timestamp"};
        ArrayList values = new ArrayList<>();
        AppUtils.addIfNotNull(values, Integer.valueOf(sendOrderId));
        AppUtils.addIfNotNull(values, timestamp);
        // Sign the request parameters before sending
        String sign = requestPresenter.sign(requestPresenter.buildSignContent(keys, values));
        ApiClient.getInstance().getApiService()
                .requestOrderShow(authorization, sign, sendOrderId, timestamp)
                .map(OrderShowNoOpResponse.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestPresenter.observer);
    }

    @Override
    public void log(
            int code,
            String apiName,
            Object data
    ) {
        // Each branch returns on success. A non-200 code falls through to the toast at the end,
        // which shows the server's msg. Unknown API names return without a toast.
        if ((AppUtils.equalsIgnoreCase("order/show", apiName))) {
            showProgressDialog(false);
            if (code == 200) {
                UserInvitationInfoBean bean = (UserInvitationInfoBean) data;
                // Missing data, info or partners returns silently and leaves the previous content
                // on screen.
                if ((bean == null) ||
                        (bean.getData() == null) ||
                        (bean.getData().getInfo() == null) ||
                        (bean.getData().getInfo().getPartners() == null)
                ) {
                    return;
                }
                info = bean.getData().getInfo();

                photoUrls.clear();
                ArrayList photoList = new ArrayList<>();
                // The photos field is comma-separated, so "a.jpg,b.jpg" gives two banner images.
                for (String photo : info.getPhotos().split(",")) {
                    AppUtils.addIfNotNull(photoList, photo);
                }
                AppUtils.addAllIfNotNull(photoUrls, photoList);

                // Configure the banner: style, images, page transformer, autoplay every 3 s
                petIconContentCb.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                petIconContentCb.setIndicatorGravity(BannerConfig.CENTER);
                petIconContentCb.setImageLoader(new BaseViewModel());
                petIconContentCb.setImages(photoUrls);
                // If setting the animation throws, the error is logged and the banner still starts
                // below.
                try {
                    petIconContentCb.setBannerAnimation(Transformer.Default);
                } catch (Exception e) {
                    Log.e(petIconContentCb.tag, "Please set the PageTransformer class");
                }
                petIconContentCb.isAutoPlay(true);
                petIconContentCb.setDelayTime(3000);
                petIconContentCb.setOnBannerListener(position -> {
                });
                petIconContentCb.start();

                // A null or empty avatar shows the default drawable; otherwise the URL is loaded
                // with that drawable as the fallback.
                if (AppUtils.isNullOrEmpty(info.getUser_info().getAvatar())) {
                    userHeaderIv.setImageResource(R.drawable.ic_head_photo_default);
                } else {
                    AppUtils.loadImage(
                            this,
                            info.getUser_info().getAvatar(),
                            R.drawable.ic_head_photo_default,
                            userHeaderIv
                    );
                }
                partners.clear();
                AppUtils.addAllIfNotNull(partners, info.getPartners());
                registeredHeaderAdapter.notifyDataSetChanged();

                userNameTv.setText(info.getUser_info().getNickname());
                releaseTimeTv.setText(info.getCreated_at());
                introContentTv.setText(info.getGuide());
                peopleNumberTv.setText(String.valueOf(info.getPeople()));
                // The registered count and the go-with count both show the is_partner value.
                registedNumberTv.setText(String.valueOf(info.getIs_partner()));
                peopleBudgetTv.setText(String.valueOf(info.getBudget()));
                costWayTv.setText(info.getCost_way());
                startAddressContentTv.setText(info.getStart_address());
                endAddressContentTv.setText(info.getEnd_address());
                travelTimeContentTv.setText(info.getStart_time());
                goWithNumberTv.setText(String.valueOf(info.getIs_partner()));

                comments.clear();
                AppUtils.addAllIfNotNull(comments, info.getComments());
                commentAdapter.notifyDataSetChanged();
                return;
            }
        } else if (AppUtils.equalsIgnoreCase("order/delete", apiName)) {
            showProgressDialog(false);

            if (code == 200) {
                isDeleted = true;
                showToast("帖子删除成功");
                finish();
                return;
            }
        } else if (AppUtils.equalsIgnoreCase("comment", apiName)) {
            // On success, the input is reset and the post is reloaded. The progress dialog is left
            // for the order/show branch to dismiss when the reload answers.
            if (code == 200) {
                resetCommentInput();
                requestOrderInfo();
                return;
            }
            showProgressDialog(false);
        } else if (AppUtils.equalsIgnoreCase("comment/list", apiName)) {
            showProgressDialog(false);
            if (code == 200) {
                CommentReplyBean bean = (CommentReplyBean) data;
                // A null or empty page marks the comment as showing all replies. Otherwise the
                // rows are appended and the page advanced: replyPage 1 with five rows returned
                // becomes replyPage 2 for the next tap.
                if ((null == bean.getData().getList()) ||
                        (bean.getData().getList().size() == 0)
                ) {
                    comments.get(replyPosition).setReplyIsShowAll(true);
                } else {
                    AppUtils.addAllIfNotNull(
                            comments.get(replyPosition).getReplys(),
                            bean.getData().getList()
                    );
                    comments.get(replyPosition).setReplyPage(
                            comments.get(replyPosition).getReplyPage() + 1
                    );
                }
                // Only that one row is redrawn, then the guard is released for the next "more"
                // tap.
                commentAdapter.notifyItemChanged(replyPosition);
                replyPosition = -1;
                return;
            }
            // A failed reply page also releases the guard before the toast below.
            replyPosition = -1;
        } else {
            return;
        }
        // Reached only by non-200 responses of the four known APIs, whose data is read as
        // BaseCallbackData for its message.
        BaseCallbackData callbackData = (BaseCallbackData) data;
        showToast(callbackData.getMsg());
    }

    /**
     * Static, so the click handler classes holding the activity can call it. Each branch returns
     * early when the group is already in the requested state.
     */
    public static void setMoreOperationVisible(UserInvitationActivity activity, boolean isVisible) {
        if (isVisible) {
            if (activity.moreOperationGroup.getVisibility() == View.VISIBLE) {
                return;
            }
            activity.moreOperationGroup.setVisibility(View.VISIBLE);
        } else {
            if (activity.moreOperationGroup.getVisibility() != View.VISIBLE) {
                return;
            }
            activity.moreOperationGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Static entry point for click handlers; it does the same as resetCommentInput.
     */
    public static void hideCommentInput(UserInvitationActivity activity) {
        activity.resetCommentInput();
    }

    public final void resetCommentInput() {
        // Hides the keyboard, empties the text, hides the input row and drops the reply target, so
        // the next input starts without one.
        AppUtils.hideKeyboard(this, inputCommentContentEt);
        inputCommentContentEt.setText("");
        inputCommentGroupLayout.setVisibility(View.GONE);
        replyCommentId = 0;
    }

    /**
     * Runs on the main thread. Only pages 116 and 118 act: they mark needsRefresh and reload the
     * post.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(PageState message) {

        int page = message.page;
        if ((page == 116) ||
                (page == 118)) {
            needsRefresh = true;
            requestOrderInfo();
        }
    }

    /**
     * Failure path for any request. Freeing replyPosition here keeps a failed reply-page request
     * from blocking later "more" taps.
     */
    @Override
    public void logMessage(String message) {
        replyPosition = -1;
        showProgressDialog(false);
        showToast(message);
    }

    /**
     * Reports false once the activity is finishing.
     */
    @Override
    public boolean isEnabled() {
        return !isFinishing();
    }

    /**
     * Both events may be posted. They go out before super.onDestroy runs.
     */
    @Override
    public void onDestroy() {
        if (isDeleted) {
            EventBusHolder.getBus().post(new PageState(117));
        }
        if (needsRefresh) {
            EventBusHolder.getBus().post(new PageState(119));
        }
        super.onDestroy();
    }
}
