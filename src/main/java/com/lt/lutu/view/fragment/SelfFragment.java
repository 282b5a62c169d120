/*
 * Shows the signed-in user's profile screen: avatar, nickname and three counters, a list of four
 * entries that each open an activity, and buttons for logging out and cancelling the account.
 * Requests go through the ApiRequestPresenter, and the Logger methods log and logMessage handle
 * the outcomes, choosing the action by API name. initView builds the list, wires the clicks and
 * loads the profile once, and onHiddenChanged loads it again each time the fragment is shown. A
 * progress dialog is opened before each request and closed in log or logMessage.
 */
package com.lt.lutu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.OtherViewItemBean;
import com.lt.lutu.bean.SelfInfoBean;
import com.lt.lutu.view.activity.AboutActivity;
import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.MyCollectionActivity;
import com.lt.lutu.view.activity.MyPlanActivity;
import com.lt.lutu.view.activity.SuggestionActivity;
import com.lt.lutu.view.activity.UserInfoActivity;
import com.lt.lutu.view.adapter.OtherItemRvAdapter;

import app.common.AppUtils;
import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.main.core.presenter.request.CancelMapper;
import app.main.core.presenter.request.SelfInfoMapper;
import app.network.ApiClient;
import app.view.dialog.CancelConfirmDialog;
import app.view.dialog.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SelfFragment extends BaseFragment implements Logger {

    @BindView(R.id.iv_fragment_self_useHead)
    public ImageView userHeaderIv;
    @BindView(R.id.tv_fragment_self_useName)
    public TextView userNameTv;
    @BindView(R.id.tv_fragment_self_useHost)
    public TextView userHostTv;
    @BindView(R.id.tv_fragment_self_planContent)
    public TextView planContentTv;
    @BindView(R.id.tv_fragment_self_collectionContent)
    public TextView collectionContentTv;
    @BindView(R.id.tv_fragment_self_beThumbsUpContent)
    public TextView beThumbsUpContentTv;
    @BindView(R.id.rv_fragment_self_function)
    public RecyclerView selfFunctionRv;
    @BindView(R.id.tv_fragment_self_logoutBtn)
    public TextView logoutBtnTv;
    @BindView(R.id.tv_fragment_self_cancelBtn)
    public TextView cancelBtnTv;

    /**
     * Title strings in list order; initView reads index 0 to 3 for the plan, collection,
     * suggestion and about entries.
     */
    public int[] titleResIds = new int[]{
            R.string.Self_Label_MyPlan,
            R.string.Self_Label_MyCollection,
            R.string.Self_Label_Suggestion,
            R.string.Self_Label_About
    };

    /**
     * After initView this is the same list instance the adapter shows, and the item click handler
     * indexes it by adapter position, so the two must stay in the same order.
     */
    public List<OtherViewItemBean> itemList = new ArrayList<>();
    public OtherItemRvAdapter itemAdapter;
    /**
     * Created on the first cancel click and reused afterwards, with its listener replaced on every
     * click.
     */
    public CancelConfirmDialog cancelDialog;

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_self;
    }

    /**
     * Starts the profile request: opens the progress dialog, builds the authorization value from
     * the stored token and subscribes the presenter's observer; the dialog is closed in log or
     * logMessage, where a "my" result fills the header views.
     */
    public final void loadUserInfo() {
        showProgressDialog(true);
        ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
        String authorization = requestPresenter.buildAuthorization(AppUtils.token);
        // Request the profile off the main thread and deliver it to the presenter's observer
        ApiClient.getInstance().getApiService().getSelfInfo(authorization).map(SelfInfoMapper.INSTANCE).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(requestPresenter.observer);
    }

    @Override
    public void log(int code, String apiName, Object data) {
        // Closed first so that every response, even one for an ignored API name, closes the dialog
        // its request opened.
        showProgressDialog(false);
        // Profile response. Code 200 with user info fills the views and returns, and code 200 with
        // null user info returns silently. Any other code falls through to the toast at the end.
        if (AppUtils.equalsIgnoreCase("my", apiName)) {
            if (code == 200) {
                SelfInfoBean bean = (SelfInfoBean) data;
                SelfInfoBean.DataBean.UserInfoBean infoBean = bean.getData().getUserInfo();
                if (infoBean == null) {
                    return;
                }
                // With no avatar URL the default head image is set directly; otherwise the URL is
                // loaded, with the default image also passed in.
                if (AppUtils.isNullOrEmpty(infoBean.getAvatar())) {
                    userHeaderIv.setImageResource(R.drawable.ic_head_photo_default);
                } else {
                    AppUtils.loadImage(getContext(), infoBean.getAvatar(), R.drawable.ic_head_photo_default, userHeaderIv);
                }
                userNameTv.setText(infoBean.getNickname());
                planContentTv.setText(String.valueOf(infoBean.getOrder_count()));
                collectionContentTv.setText(String.valueOf(infoBean.getCollect_count()));
                beThumbsUpContentTv.setText(String.valueOf(infoBean.getFollow_count()));
                return;
            }
        } else if (AppUtils.equalsIgnoreCase("logout", apiName) || AppUtils.equalsIgnoreCase("cancel", apiName)) {
            // Logout and account cancellation share one success path: the stored token is cleared,
            // the login screen opens and the host activity finishes. A detached fragment returns
            // without doing any of this.
            if (code == 200) {
                if (getActivity() == null) {
                    return;
                }
                AppUtils.clearToken(getContext());
                launchActivity(LoginActivity.class);
                getActivity().finish();
                return;
            }
        } else {
            // Responses for other API names are ignored and show no toast.
            return;
        }
        // Reached only for a non-200 "my", "logout" or "cancel" response, and the data is read as
        // BaseCallbackData to show the server message. For example, code 500 on "logout" shows
        // that message and keeps the user on this screen.
        showToast(((BaseCallbackData) data).getMsg());
    }

    /**
     * Failure path with plain text: closes the progress dialog and shows the message as a toast.
     */
    @Override
    public void logMessage(String message) {
        showProgressDialog(false);
        showToast(message);
    }

    @Override
    public void initView(View view) {
        AppUtils.log("initView()");
        // Without a host activity nothing is set up: no list, no click handlers and no profile
        // load.
        if (getActivity() == null) {
            return;
        }
        List<OtherViewItemBean> itemBeanList = new ArrayList<>();
        OtherViewItemBean bean1 = new OtherViewItemBean();
        bean1.setImgResId(R.drawable.ic_self_plan);
        bean1.setTitle(AppUtils.getString(titleResIds[0]));
        bean1.setActivityClass(MyPlanActivity.class);
        itemBeanList.add(bean1);
        OtherViewItemBean bean2 = new OtherViewItemBean();
        bean2.setImgResId(R.drawable.ic_self_collection);
        bean2.setTitle(AppUtils.getString(titleResIds[1]));
        bean2.setActivityClass(MyCollectionActivity.class);
        itemBeanList.add(bean2);
        OtherViewItemBean bean3 = new OtherViewItemBean();
        bean3.setImgResId(R.drawable.ic_self_feedback);
        bean3.setTitle(AppUtils.getString(titleResIds[2]));
        bean3.setActivityClass(SuggestionActivity.class);
        itemBeanList.add(bean3);
        OtherViewItemBean bean4 = new OtherViewItemBean();
        bean4.setImgResId(R.drawable.ic_self_about);
        bean4.setTitle(AppUtils.getString(titleResIds[3]));
        bean4.setActivityClass(AboutActivity.class);
        itemBeanList.add(bean4);
        itemList = itemBeanList;
        itemAdapter = new OtherItemRvAdapter(itemBeanList);
        selfFunctionRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        selfFunctionRv.setAdapter(itemAdapter);

        // Position maps straight into itemList, so the build order above fixes which activity each
        // row opens; for example, position 2 opens SuggestionActivity.
        itemAdapter.setOnItemClickListener(
                (adapter, rView, position) -> launchActivity(itemList.get(position).getActivityClass()));

        userHostTv.setOnClickListener(v -> launchActivity(UserInfoActivity.class));

        // Debounced so a quick double tap does not send two logout requests; the progress dialog
        // is closed later in log or logMessage.
        logoutBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                showProgressDialog(true);
                ((ApiRequestPresenter) presenter).logout(AppUtils.token);
            }
        });

        cancelBtnTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (getActivity() == null) return;
                if (cancelDialog == null) {
                    cancelDialog = new CancelConfirmDialog();
                }
                // The listener is reassigned on every click, even when the dialog is reused, so
                // confirm and cancel always act on this fragment's presenter and dialog.
                cancelDialog.listener = new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Dismisses the dialog before the request, then sends the cancel-account
                        // call to the same observer the profile load uses, so its outcome reaches
                        // log.
                        cancelDialog.dismiss();
                        showProgressDialog(true);
                        ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
                        String authorization = requestPresenter.buildAuthorization(AppUtils.token);
                        ApiClient.getInstance().getApiService().cancelAccount(authorization).map(CancelMapper.INSTANCE)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(requestPresenter.observer);
                    }

                    @Override
                    public void onCancel() {
                        cancelDialog.dismiss();
                    }
                };
                cancelDialog.show(getActivity().getSupportFragmentManager(), "ProtocolDialogFragment");
            }
        });

        // First profile load; later loads come from onHiddenChanged.
        loadUserInfo();
    }

    /**
     * True only while the fragment is attached to its activity and visible.
     */
    @Override
    public boolean isEnabled() {
        return isAdded() && isVisible();
    }

    /**
     * Reloads the profile each time the fragment is shown after being hidden, so counts changed on
     * other screens appear; hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) loadUserInfo();
    }
}
