/*
 * Shows a paged list of raiders from the strategies endpoint. The list is reloaded from the top by
 * pull-to-refresh, by showing the fragment again, or by selected PageState events. refreshRaiders
 * resets currentPage and isLoadFinished and calls requestRaidersPage, which signs page, size and
 * timestamp and sends them with an authorization built from AppUtils.token. Replies come back
 * through log, which replaces the list on page 1, appends on later pages and advances currentPage;
 * the scroll listener asks for the next page when the last row is visible. isLoading and
 * isLoadFinished gate that listener, so scrolling starts no second request while one is pending
 * and none after an empty page.
 */
package com.lt.lutu.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.RaidersRVBean;
import com.lt.lutu.view.activity.RaiderDetailInfoActivity;
import com.lt.lutu.view.adapter.RaidersRvAdapter;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.bus.PageState;
import app.network.ApiClient;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.presenter.request.RaidersResponseOperator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RaidersFragment extends BaseFragment implements Logger {

    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIv;//返回按钮
    @BindView(R.id.actv_title_content)
    public TextView titleTv;//标题

    @BindView(R.id.srl_fragment_raiders_content)
    public SwipeRefreshLayout contentSrlLayout;//更新控件
    @BindView(R.id.rv_fragment_raiders_content)
    public RecyclerView raidersContentRv;//页面内容

    /**
     * Built over raidersList in initView; log mutates that list and then calls
     * notifyDataSetChanged.
     */
    public RaidersRvAdapter raidersAdapter;
    /**
     * Page number of the next request, starting at 1. It advances after page 1 or after a
     * non-empty later page: after the first reply of up to 10 items it is 2, and scrolling to the
     * bottom then requests page 2.
     */
    public int currentPage = 1;
    public int pageSize = 10;
    public List<RaidersRVBean.DataBean.ListsBean> raidersList = new ArrayList<>();

    /**
     * Set when a page after the first comes back empty; refreshRaiders clears it.
     */
    public boolean isLoadFinished;
    // 正在请求一页，滚到底部不再重复请求
    public boolean isLoading;
    /**
     * Loads the next page only when scrolling settles with the very last adapter position visible.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //滚动停止时才处理
            if (newState != RecyclerView.SCROLL_STATE_IDLE)
                return;

            //获取最后的Item位置
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // -1 matches RecyclerView.NO_POSITION, which is returned when nothing is visible; it
            // also stands for a layout manager that is not linear, so both cases skip loading.
            int lastVisibleItem = -1;
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                lastVisibleItem = linearManager.findLastVisibleItemPosition();
            }
            if (lastVisibleItem != -1) {
                // With 10 items, positions run 0 to 9, so the request fires only when position 9
                // is the last visible one.
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // 判断是否滚动到底部
                if (lastVisibleItem == (totalItemCount - 1)
                        && !isLoadFinished && !isLoading) {
                    requestRaidersPage();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_raiders;
    }

    @Override
    public void initView(View view) {
        AppUtils.log("initView()");

        // The back arrow is made invisible but keeps its space in the title bar.
        backBtnIv.setVisibility(View.INVISIBLE);

        //标题
        titleTv.setText(AppUtils.getString(R.string.MainView_Label_Raiders));

        raidersAdapter = new RaidersRvAdapter(raidersList);
        raidersContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        raidersContentRv.setAdapter(raidersAdapter);
        raidersContentRv.addOnScrollListener(scrollListener);

        //页面更新
        contentSrlLayout.setOnRefreshListener(this::refreshRaiders);

        //订单详情
        raidersAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            // position indexes raidersList directly, which relies on the adapter showing that list
            // in the same order.
            bundle.putInt("sendRaiderOrderId", raidersList.get(position).getId());
            launchActivity(RaiderDetailInfoActivity.class, bundle);
        });

        // The first load happens as soon as the view is set up.
        refreshRaiders();
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter createPresenter() {
        // requestRaidersPage and refreshRaiders cast presenter to ApiRequestPresenter, so this
        // must keep returning that type.
        return new ApiRequestPresenter();
    }

    @Override
    public boolean isEnabled() {
        return isActive() && isViewCreated();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only becoming visible again triggers a reload; hiding does nothing.
        if (!hidden) {//切回过来，更新页面
            refreshRaiders();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(PageState event) {
        // These five page states reload from page 1, and any other value is ignored; LoginFragment
        // posts 112 after a successful login.
        switch (event.page) {
            case 112:
            case 115:
            case 117:
            case 119:
            case 120:
                refreshRaiders();
                break;
        }
    }

    //----------------------------------------------------------------------------------------------同步请求逻辑处理
    @Override
    public void logMessage(String message) {
        // Clearing isLoading here lets scrolling retry after a failed request; the pull-to-refresh
        // spinner is stopped if it is running.
        isLoading = false;
        showProgressDialog(false);
        if (contentSrlLayout != null && contentSrlLayout.isRefreshing())
            contentSrlLayout.setRefreshing(false);
        showToast(message);
    }

    @Override
    public void log(int code, String apiName, Object data) {
        // The dialog and the refresh spinner are stopped for every reply, but isLoading is reset
        // only for the strategies reply.
        showProgressDialog(false);
        if (contentSrlLayout != null && contentSrlLayout.isRefreshing())
            contentSrlLayout.setRefreshing(false);

        if (AppUtils.equalsIgnoreCase("strategies", apiName)) {
            isLoading = false;
            if (code == 200) {//请求分页数据
                RaidersRVBean callbackData = (RaidersRVBean) data;
                // A 200 with missing data leaves the list and currentPage unchanged.
                if (callbackData == null || callbackData.getData() == null || callbackData.getData().getLists() == null)
                    return;

                //更新数据，先清除原来的数据
                if (currentPage == 1) {
                    raidersList.clear();
                }
                else if (callbackData.getData().getLists().size() == 0) {
                    showToast(AppUtils.getString(R.string.Common_Msg_DataLoadFinish));
                    isLoadFinished = true;
                    return;
                }

                AppUtils.addAllIfNotNull(raidersList, callbackData.getData().getLists());
                // currentPage advances only after items are added, so the next scroll asks for the
                // following page.
                raidersAdapter.notifyDataSetChanged();
                currentPage++;
            }
            else {
                // Non-200 replies toast the server msg.
                BaseCallbackData callbackData = (BaseCallbackData) data;
                showToast(callbackData.getMsg());
            }
        }
    }
    //----------------------------------------------------------------------------------------------成员方法区

    /**
     * 刷新全部的攻略列表
     */
    public final void refreshRaiders() {
        ((ApiRequestPresenter) presenter).getDisposable().clear(); // 放弃还在请求中的一页，免得它按第一页显示
        currentPage = 1;
        isLoadFinished = false;
        requestRaidersPage();
    }

    /**
     * 获取攻略列表
     */
    public final void requestRaidersPage() {
        // isLoading is set before the request so the scroll listener cannot start a duplicate
        // while this page is pending.
        isLoading = true;
        showProgressDialog(true);
        ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
        // Uses the token stored at login. The timestamp is taken once and reused in both the
        // signature and the call.
        String authorization = requestPresenter.buildAuthorization(AppUtils.token);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String[] paramKeys = {"page", "size", "timestamp"};
        ArrayList paramValues = new ArrayList<>();
        // page and size are added as the current ints, in paramKeys order, so the signature
        // reflects the exact page sent.
        AppUtils.addIfNotNull(paramValues, currentPage);
        AppUtils.addIfNotNull(paramValues, pageSize);
        AppUtils.addIfNotNull(paramValues, timestamp);
        String sign = requestPresenter.sign(requestPresenter.buildSignContent(paramKeys, paramValues));
        ApiClient.getInstance().getApiService().getRaidersList(authorization, sign, currentPage, pageSize, timestamp)
                .map(RaidersResponseOperator.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestPresenter.observer);
    }
}
