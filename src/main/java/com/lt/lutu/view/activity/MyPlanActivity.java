/*
 * Shows rows from the order/list reply as a paged, pull-to-refresh list, and opens
 * UserInvitationActivity for a tapped row or its icon. initData and PageState codes 117 or 119
 * reset paging to page 1 and call loadOrders, which asks the presenter for one page. log takes the
 * reply, replaces or appends rows, and advances page. The scroll listener asks for the next page
 * when the last row is visible, unless noMoreData is set. items, page and noMoreData are shared by
 * all these paths.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.GoWithRVBean;
import com.lt.lutu.view.adapter.GoWithRvAdapter;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.bus.PageState;
import app.common.bus.EventBusHelper;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.view.click.PlanRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的计划
 */
public class MyPlanActivity extends BaseActivity implements Logger {
    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIV;
    @BindView(R.id.actv_title_content)
    public AppCompatTextView titleACTV;
    @BindView(R.id.srl_my_invitation_content_layout)
    public SwipeRefreshLayout invitationContentLayoutSrl;
    @BindView(R.id.rv_my_invitation_content)
    public RecyclerView invitationContentRv;

    public GoWithRvAdapter adapter;
    /**
     * Handed to the adapter in initView and changed in place, so notifyDataSetChanged sees the new
     * rows.
     */
    public List<GoWithRVBean.DataBean.ListsBean> items = new ArrayList<>();
    /**
     * Next page to request, starting at 1; log increments it after each non-empty page.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Set when a later page is empty, which stops scroll loads until a reset clears it.
     */
    public boolean noMoreData;

    @Override
    public int getLayoutId() {
        // This is the same layout MyCollectionActivity uses, which is why the view ids are shared.
        return R.layout.activity_my_invitation;
    }

    @Override
    public void initData() {
        page = 1;
        noMoreData = false;
        loadOrders();
    }

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    /**
     * 初始化组件
     */
    @Override
    public void initView() {
        EventBusHelper.register(this);
        backBtnIV.setOnClickListener((v) -> {
            finish();
        });
        titleACTV.setText(AppUtils.getString(R.string.Self_Label_MyPlan));
        adapter = new GoWithRvAdapter(items);
        invitationContentRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        invitationContentRv.setAdapter(adapter);
        invitationContentRv.addOnScrollListener(loadMoreListener);
        // PlanRefreshListener receives this activity for pull-to-refresh; log and logMessage stop
        // the spinner.
        invitationContentLayoutSrl.setOnRefreshListener(new PlanRefreshListener(this));
        adapter.setOnItemClickListener((adapter, view, position) -> openOrderDetail(position));
        // Besides a row tap, a tap on the child view with this id opens the same detail; taps on
        // other child views do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.view_home_sub_rv_petIcon_OverView) {
                openOrderDetail(position);
            }
        });
    }

    /**
     * 加载
     */
    public final void loadOrders() {
        // Shown here and hidden in log or logMessage when the presenter's request replies.
        showProgressDialog(true);
        ((ApiRequestPresenter) presenter).loadList(AppUtils.token, 2, page, pageSize, "");
    }

    public final void openOrderDetail(int position) {
        Bundle bundle = new Bundle();
        // The row's id goes under the key sendOrderId for UserInvitationActivity.
        bundle.putInt("sendOrderId", items.get(position).getId());
        launchActivity(UserInvitationActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(PageState pageState) {
        // Either code resets paging and reloads from the first page.
        if (pageState.page == 117 ||
                pageState.page == 119) {
            page = 1;
            noMoreData = false;
            loadOrders();
        }
    }

    @Override
    public void log(int code, String apiName, Object data) {
        showProgressDialog(false);
        if (invitationContentLayoutSrl.isRefreshing()) {
            invitationContentLayoutSrl.setRefreshing(false);
        }
        // Replies under other API names only get the dialog and spinner reset above.
        if (AppUtils.equalsIgnoreCase("order/list", apiName)) {
            if (code == 200) {
                GoWithRVBean bean = (GoWithRVBean) data;
                // Missing data or a missing list leaves items and page untouched.
                if (bean == null || bean.getData() == null || bean.getData().getLists() == null) {
                    return;
                }
                // Page 1 replaces the list and later pages append; an empty first page leaves the
                // list empty but still moves page to 2.
                if (page == 1) {
                    items.clear();
                }
                // Example: page 3 returning no rows shows the finished toast, sets noMoreData and
                // keeps page at 3.
                if (page != 1 && bean.getData().getLists().size() == 0) {
                    showToast(AppUtils.getString(R.string.Common_Msg_DataLoadFinish));
                    noMoreData = true;
                    return;
                }
                AppUtils.addAllIfNotNull(items, bean.getData().getLists());
                adapter.notifyDataSetChanged();
                page++;
            } else {
                // A non-200 reply carries a BaseCallbackData whose message is shown.
                BaseCallbackData error = (BaseCallbackData) data;
                showToast(error.getMsg());
            }
        }
    }

    @Override
    public void logMessage(String msg) {
        showProgressDialog(false);
        if (invitationContentLayoutSrl.isRefreshing()) {
            invitationContentLayoutSrl.setRefreshing(false);
        }
        showToast(msg);
    }

    @Override
    public boolean isEnabled() {
        // Reports false once the activity is finishing.
        return !isFinishing();
    }

    /**
     * 滚动监听
     */
    public RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the change to idle is checked, so the end test runs once each time scrolling
            // stops.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    int lastVisibleItemPos = RecyclerView.NO_POSITION;
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    //判断是否到最后
                    if (lastVisibleItemPos != RecyclerView.NO_POSITION
                            && lastVisibleItemPos == recyclerView.getLayoutManager().getItemCount() - 1) {
                        // Example: with 20 rows, a last visible position of 19 equals 20 - 1, so
                        // the next page loads unless noMoreData is set.
                        if (!noMoreData) {
                            loadOrders();
                        }
                    }
                    break;
            }
        }
    };
}
