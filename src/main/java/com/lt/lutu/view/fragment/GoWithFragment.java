/*
 * Shows a paged list of orders in a RecyclerView, requesting pages through the ApiRequestPresenter
 * and receiving results through the Logger callbacks log and logMessage. refreshData resets to
 * page one and calls loadData, which requests pageNum. A successful "order/list" result appends
 * its items and advances pageNum, while an empty later page sets loadFinished instead. The scroll
 * listener asks for the next page once the last row is visible and the shared loading flag shows
 * no request in flight. Item clicks record selectedPosition and open UserInvitationActivity, and
 * the thumbs-up child sends a follow request whose "follow" result marks that row as followed.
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
import com.lt.lutu.bean.GoWithRVBean;
import com.lt.lutu.view.activity.UserInvitationActivity;
import com.lt.lutu.view.adapter.GoWithRvAdapter;

import app.base.BaseFragment;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.bus.PageState;
import app.network.ApiClient;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.main.core.mvp.presenter.ResponseTransformer;
import app.main.core.ui.listener.AddButtonClickListener;
import app.main.core.ui.listener.SearchTipClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GoWithFragment extends BaseFragment implements Logger {

    /* 依赖的Presenter */
    @Override
    public BasePresenter createPresenter() {
        // Every other method casts presenter to ApiRequestPresenter, so returning any other type
        // here would make those casts throw ClassCastException.
        return new ApiRequestPresenter();
    }

    /* View的Bind注解 */
    @BindView(R.id.tv_fragment_go_with_searchTip) public TextView searchBarSearchTipTv;
    @BindView(R.id.iv_fragment_go_with_addBtn) public ImageView addBtnIv;
    @BindView(R.id.srl_fragment_go_with_content) public SwipeRefreshLayout contentSrlLayout;
    @BindView(R.id.rv_fragment_go_with_content) public RecyclerView goWithContentRv;

    /**
     * The adapter is built over this list in initView, and each change made to it here is followed
     * by a notify call on the adapter.
     */
    public List<GoWithRVBean.DataBean.ListsBean> dataList = new ArrayList<>();
    public GoWithRvAdapter adapter;

    /* 页码参数 */
    public int pageNum = 1;
    /**
     * pageNum is the next page to request; it goes back to 1 on refresh and rises by one after
     * each accepted page, so two loaded pages leave it at 3.
     */
    public int pageSize = 10;

    // 最近点击的条目下标
    public int selectedPosition = -1;
    /**
     * Set when a page after the first comes back empty, which stops scroll loading until
     * refreshData clears it.
     */
    public boolean loadFinished;
    // 正在请求一页，滚到底部不再重复请求
    public boolean loading;

    /* 设置根布局 */
    @Override public int getLayoutId() {
        return R.layout.fragment_main_go_with;
    }
    /* 可见性改变回调 */
    @Override public void onUserVisibilityChanged(boolean hidden) {
        // A refresh runs each time the fragment becomes visible again, not when it is hidden.
        if (!hidden) {
            refreshData();
        }
    }
    /* 初始化View */
    @Override public void initView(View rootView) {
        AppUtils.logError("initView()");
        adapter = new GoWithRvAdapter(dataList);
        goWithContentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        goWithContentRv.setAdapter(adapter);
        goWithContentRv.addOnScrollListener(scrollListener);

        searchBarSearchTipTv.setOnClickListener(new SearchTipClickListener(this));

        addBtnIv.setOnClickListener(new AddButtonClickListener(this));

        // Pull-to-refresh reuses refreshData; the spinner is stopped later in log or logMessage.
        contentSrlLayout.setOnRefreshListener(this::refreshData);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The position is stored so that a later follow result can find and update this row.
            selectedPosition = position;

            Bundle bundle = new Bundle();
            bundle.putInt("sendOrderId",dataList.get(position).getId());
            launchActivity(UserInvitationActivity.class,bundle);
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            selectedPosition = position;

            Bundle bundle = new Bundle();
            bundle.putInt("sendOrderId",dataList.get(position).getId());
            // Any child view other than the thumbs-up icon opens the same activity as a row click,
            // with the order id.
            if (view.getId() != R.id.iv_home_sub_rv_thumbsUp) launchActivity(UserInvitationActivity.class,bundle); // 点赞只关注，不跳转

            switch (view.getId()){
                case R.id.iv_home_sub_rv_thumbsUp:{
                    ApiRequestPresenter apiPresenter = (ApiRequestPresenter) presenter;
                    int id = dataList.get(position).getId();
                    String authorization = apiPresenter.buildAuthorization(AppUtils.token);
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String[] keys = {"order_id", "timestamp"};
                    ArrayList values = new ArrayList<>();
                    // Both values are non-null here, so the values list lines up with keys as
                    // order_id then timestamp, and the signature is built over those pairs in that
                    // order.
                    AppUtils.addIfNotNull(values, Integer.valueOf(id));
                    AppUtils.addIfNotNull(values, timestamp);
                    String sign = apiPresenter.sign(apiPresenter.buildSignContent(keys, values));
                    // If the presenter has no model, this throws before any follow request is
                    // sent.
                    if (apiPresenter.model == null) {
                        throw new NullPointerException();
                    }
                    // The request runs on the io scheduler, and its result reaches the presenter's
                    // observer on the main thread.
                    ApiClient.getInstance().getApiService().followOrder(authorization, sign, id, timestamp)
                            .map(ResponseTransformer.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(apiPresenter.observer);
                    break;
                }
            }
        });
        refreshData();
    }
    /* 初始化Data */
    @Override public void initData(View rootView, Bundle savedInstanceState) {

    }
    /* 用以响应EventBus事件的回调函数 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessageHandler(PageState messageEntity) {
        // All four handled page codes trigger the same refresh; any other code is ignored.
        switch (messageEntity.page) {
            case 112: {
                refreshData();
                break;
            }
            case 115: {
                refreshData();
                break;
            }
            case 117: {
                refreshData();
                break;
            }
            case 119:{
                refreshData();
                break;
            }
        }
    }

    public final void refreshData(){
        ((ApiRequestPresenter) presenter).getDisposable().clear(); // 放弃还在请求中的一页，免得它按第一页显示
        pageNum = 1;
        // Clearing loadFinished lets scrolling fetch further pages again after a refresh.
        loadFinished = false;
        loadData();
    }

    public final void loadData() {
        // Set before the request so the scroll listener won't start another one; log for
        // "order/list" or logMessage clears it.
        loading = true;
        showProgressDialog(true);
        ((ApiRequestPresenter) presenter).loadList(AppUtils.token, 1,pageNum, pageSize, "");
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState) {
                // Only a scroll that has come to rest is checked, so a fling triggers at most one
                // check when it stops.
                case RecyclerView.SCROLL_STATE_IDLE:
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItem = -1;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    }
                    // The value stays -1 when the layout manager is not linear, and
                    // findLastVisibleItemPosition returns -1 when no row is visible; in both cases
                    // nothing is loaded.
                    if (lastVisibleItem == -1) {
                        return;
                    }

                    // For example, with 10 rows loaded, a last visible position of 9 equals 10
                    // minus 1, so the next page is requested.
                    if (lastVisibleItem == recyclerView.getLayoutManager().getItemCount() - 1) {
                        if (!loadFinished && !loading) {
                            loadData();
                        }
                    }
            }
        }
    };

    /* 请求结果回调 */
    @Override public void log(int code, String apiName, Object data) {
        showProgressDialog(false);
        // The progress dialog and refresh spinner are stopped for every result, whichever API it
        // came from.
        if (contentSrlLayout != null && contentSrlLayout.isRefreshing()) {contentSrlLayout.setRefreshing(false);}

        if (AppUtils.equalsIgnoreCase("order/list", apiName)) {
            loading = false;
            //状态码=200的回调
            if (code == 200) {
                GoWithRVBean baseCallbackBean = (GoWithRVBean) data;
                // If any part of the body is missing, the list is left unchanged and pageNum does
                // not advance, though loading is already cleared.
                if (baseCallbackBean == null || baseCallbackBean.getData() == null || baseCallbackBean.getData().getLists() == null) {return;}

                //如果是第一页，清空数据源
                if (pageNum == 1) {dataList.clear();}

                // An empty later page shows the toast and sets loadFinished without advancing
                // pageNum.
                if (pageNum != 1 && baseCallbackBean.getData().getLists().size() == 0) {
                    showToast(AppUtils.getString(R.string.Common_Msg_DataLoadFinish));
                    loadFinished = true;
                    return;
                }
                //将rvBean的内容保存起来，用以显示
                AppUtils.addAllIfNotNull(dataList, baseCallbackBean.getData().getLists());
                adapter.notifyDataSetChanged();
                // After page 1 is shown, pageNum becomes 2 for the next scroll load.
                pageNum++;
            } else {//其他状态码的回调
                // Non-200 results are expected to carry a BaseCallbackData whose message is shown.
                BaseCallbackData baseCallbackData = (BaseCallbackData) data;
                showToast(baseCallbackData.getMsg());
            }
        } else if (AppUtils.equalsIgnoreCase("follow", apiName)) {
            if (code == 200) {
                // The -1 check skips the update when no row has been clicked yet.
                if (selectedPosition != -1) {
                    dataList.get(selectedPosition).setIs_follow(1);
                    adapter.notifyItemChanged(selectedPosition);
                }
            } else {
                BaseCallbackData callbackData = (BaseCallbackData) data;
                showToast(callbackData.getMsg());
            }
        }
    }

    /* 请求失败回调 */
    @Override public void logMessage(String message) {
        // Clearing loading lets a later scroll retry, and because pageNum is unchanged, the same
        // page is requested again.
        loading = false;
        showProgressDialog(false);
        if (contentSrlLayout != null && contentSrlLayout.isRefreshing()) {contentSrlLayout.setRefreshing(false);}
        showToast(message);
    }

    @Override
    public boolean isEnabled() {
        // Returns true only when the view has been created and the fragment is attached.
        return isViewCreated() && isAttached();
    }
}
