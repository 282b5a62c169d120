/*
 * Search screen for plans. On start it requests hot keywords and shows them in a four-column grid.
 * A search sends the trimmed input to the plan list call with type 1, page 1 and pageSize rows.
 * Both replies come back through log(), which the presenter calls on the main thread and which
 * tells them apart by API name; logMessage() handles failed requests. Tapping a keyword fills the
 * input and searches; tapping a result or one of its child views opens that plan's page.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.GoWithRVBean;
import com.lt.lutu.bean.KeywordBean;
import com.lt.lutu.bean.PetLabelRvBean;
import com.lt.lutu.view.adapter.GoWithRvAdapter;
import com.lt.lutu.view.adapter.HotLabelRvAdapter;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.net.callback.ApiRequestPresenter;
import app.presenter.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索计划：热门关键词与搜索结果
 */
public class SearchActivity extends BaseActivity implements Logger {

    public EditText searchInputEt;
    public List<PetLabelRvBean> hotLabels = new ArrayList<>();
    public HotLabelRvAdapter hotLabelAdapter;
    public List<GoWithRVBean.DataBean.ListsBean> results = new ArrayList<>();
    public GoWithRvAdapter resultAdapter;
    public int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    @Override
    public void initView() {
        searchInputEt = findViewById(R.id.et_search_input);
        findViewById(R.id.iv_back_btn).setOnClickListener(view -> {
            AppUtils.hideKeyboard(this, searchInputEt);
            finish();
        });

        hotLabelAdapter = new HotLabelRvAdapter(hotLabels);
        RecyclerView hotLabelRv = findViewById(R.id.rv_search_hotLabel);
        hotLabelRv.setLayoutManager(new GridLayoutManager(this, 4));
        hotLabelRv.setAdapter(hotLabelAdapter);
        hotLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The chosen keyword replaces the input text before search() reads it.
            searchInputEt.setText(hotLabels.get(position).getContent());
            search();
        });

        resultAdapter = new GoWithRvAdapter(results);
        RecyclerView resultRv = findViewById(R.id.rv_search_content);
        resultRv.setLayoutManager(new LinearLayoutManager(this));
        resultRv.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener((adapter, view, position) -> openResult(position));
        // Clicks on a row's child views go to the same plan as clicks on the row itself.
        resultAdapter.setOnItemChildClickListener((adapter, view, position) -> openResult(position));

        findViewById(R.id.tv_search_btn).setOnClickListener(view -> search());
        searchInputEt.setOnEditorActionListener((view, actionId, event) -> {
            // Only the keyboard's search action is consumed; returning false lets other actions
            // keep their default behavior.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        // The presenter built by createPresenter() is an ApiRequestPresenter, so the cast holds;
        // replies are tagged "keyword" for log().
        ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
        requestPresenter.request(requestPresenter.model.getApiService()
                .getKeywords(requestPresenter.buildAuthorization(AppUtils.token)), "keyword");
    }

    public final void openResult(int position) {
        Bundle bundle = new Bundle();
        // The plan id travels under "sendOrderId"; position indexes results, the same list the
        // adapter shows.
        bundle.putInt("sendOrderId", results.get(position).getId());
        launchActivity(UserInvitationActivity.class, bundle);
    }

    public final void search() {
        AppUtils.hideKeyboard(this, searchInputEt);
        // The dialog stays up until log() receives the "order/list" reply or logMessage() reports
        // a failure.
        showProgressDialog(true);
        String keyword = searchInputEt.getText().toString().trim();
        ((ApiRequestPresenter) presenter).loadList(AppUtils.token, 1, 1, pageSize, keyword);
    }

    @Override
    public void log(int code, String apiName, Object data) {
        if (AppUtils.equalsIgnoreCase("keyword", apiName)) {
            KeywordBean bean = (KeywordBean) data;
            // Hot labels are rebuilt only on code 200 with non-null data; otherwise the previous
            // labels stay as they were.
            if (code == 200 && bean.getData() != null) {
                hotLabels.clear();
                for (String keyword : bean.getData()) {
                    PetLabelRvBean label = new PetLabelRvBean();
                    label.setContent(keyword);
                    hotLabels.add(label);
                }
                hotLabelAdapter.notifyDataSetChanged();
            }
        } else if (AppUtils.equalsIgnoreCase("order/list", apiName)) {
            // Hidden first, whatever the code, so a failed search does not leave the dialog up.
            showProgressDialog(false);
            if (code == 200) {
                GoWithRVBean bean = (GoWithRVBean) data;
                // Old results are cleared first, so a reply with no data leaves an empty list and
                // leads to the not-found toast.
                results.clear();
                if (bean.getData() != null) {
                    AppUtils.addAllIfNotNull(results, bean.getData().getLists());
                }
                resultAdapter.notifyDataSetChanged();
                if (results.isEmpty()) {
                    showToast("没有找到相关计划");
                }
            } else {
                // Non-200 replies show the server's message from the base response.
                showToast(((BaseCallbackData) data).getMsg());
            }
        }
    }

    @Override
    public void logMessage(String message) {
        // Network failures land here, so the progress dialog is closed in case a search was
        // pending.
        showProgressDialog(false);
        showToast(message);
    }

    @Override
    public boolean isEnabled() {
        // Once finishing, the presenter's observer stops calling log() and logMessage().
        return !isFinishing();
    }
}
