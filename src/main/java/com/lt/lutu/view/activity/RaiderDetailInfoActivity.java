/*
 * Shows one strategy's title, view count, image, content and collect state, and lets the user
 * toggle collection from the title bar. initParams reads the id from the extras. initView builds
 * the collect icon and label, then calls loadDetail, which sends a signed request. log fills the
 * views from the strategy reply and reloads after a successful collect reply. onDestroy posts
 * PageState(120) so that MyCollectionActivity reloads. raiderOrderId and collectIcon are shared
 * across these steps.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.RaiderDetailInfoBean;

import app.base.BaseActivity;
import app.base.BasePresenter;
import app.common.AppUtils;
import app.common.bus.EventBusHolder;
import app.common.bus.PageState;
import app.network.ApiClient;
import app.common.image.ImageOptions;
import app.common.bus.EventBusHelper;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.net.callback.NoOpRaiderDetailResponse;
import app.view.click.RaiderDetailBackClick;
import app.view.click.RaiderDetailSubmitClick;

import java.util.ArrayList;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 攻略详情
 */
public class RaiderDetailInfoActivity extends BaseActivity implements Logger {
    @BindView(R.id.iv_back_btn)
    public ImageView backBtnIv;
    @BindView(R.id.actv_title_content)
    public AppCompatTextView titleTv;
    @BindView(R.id.rl_right_btn)
    public RelativeLayout rightLayout;
    @BindView(R.id.tv_raider_detail_title)
    public TextView raiderTitleTv;
    @BindView(R.id.tv_raider_detail_readNumber)
    public TextView readNumberTv;
    @BindView(R.id.iv_raider_detail_photo)
    public ImageView raiderPhotoIv;
    @BindView(R.id.tv_raider_detail_content)
    public TextView raiderContentTv;

    /**
     * -1 means no id was read, and loadDetail then sends nothing.
     */
    public int raiderOrderId = -1;
    /**
     * Built in initView rather than bound; log switches its image to match the collect state.
     */
    public ImageView collectIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_raider_detail;
    }

    @Override
    public void initParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so -1 is kept only when there are no
            // extras at all.
            raiderOrderId = bundle.getInt("sendRaiderOrderId");
        }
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
        titleTv.setText(AppUtils.getString(R.string.RaiderDetail_Label_Title));
        collectIcon = new ImageView(this);
        collectIcon.setImageResource(R.drawable.ic_raider_detail_collection_normal);
        // The icon is 20 dp wide, wrap-content tall, and centred in the right button area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                AppUtils.dp2px(20),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        collectIcon.setLayoutParams(params);
        rightLayout.addView(collectIcon);
        rightLayout.setVisibility(View.VISIBLE);
        backBtnIv.setOnClickListener(new RaiderDetailBackClick(this));
        // The right area and the label added below both use RaiderDetailSubmitClick, so tapping
        // either one does the same thing.
        rightLayout.setOnClickListener(new RaiderDetailSubmitClick(this));
        //收藏图标旁的文字
        TextView collectTv = new TextView(this);
        collectTv.setText(AppUtils.getString(R.string.RaiderDetail_Label_Collect));
        collectTv.setTextColor(AppUtils.getColor(R.color.black_text_404040));
        RelativeLayout.LayoutParams collectTvParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label is added to the right button's parent, so this rule places it beside that
        // sibling, vertically centred.
        collectTvParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_right_btn);
        collectTvParams.addRule(RelativeLayout.CENTER_VERTICAL);
        collectTv.setLayoutParams(collectTvParams);
        ((ViewGroup) rightLayout.getParent()).addView(collectTv);
        collectTv.setOnClickListener(new RaiderDetailSubmitClick(this));
        // Runs after collectIcon exists, because log sets its image.
        loadDetail();
    }

    /**
     * 加载详情
     */
    public final void loadDetail() {
        if (raiderOrderId != -1) {
            showProgressDialog(true);
            ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
            String authorization = requestPresenter.buildAuthorization(AppUtils.token);
            // One timestamp goes into both the signed content and the request, so the two match.
            String timestamp = String.valueOf(System.currentTimeMillis());
            // signed request parameters: keys and values in the same order
            String[] keys = {"id", "timestamp"};
            ArrayList<Object> values = new ArrayList<>();
            AppUtils.addIfNotNull(values, Integer.valueOf(raiderOrderId));
            AppUtils.addIfNotNull(values, timestamp);
            // The signature covers the id and timestamp sent below; a new parameter must be added
            // to keys and values at the same position.
            String sign = requestPresenter.sign(requestPresenter.buildSignContent(keys, values));
            ApiClient.getInstance().getApiService().getStrategyDetail(authorization, sign, raiderOrderId, timestamp)
                    .map(NoOpRaiderDetailResponse.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(requestPresenter.observer);
        }
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy; MyCollectionActivity reloads from page 1 when it receives
        // this code.
        EventBusHolder.getBus().post(new PageState(120));
        super.onDestroy();
    }

    @Override
    public void log(int code, String apiName, Object data) {
        // The dialog is hidden only for strategy replies and failed collect replies; other names
        // leave it as it is.
        if (AppUtils.equalsIgnoreCase("strategy", apiName)) {
            showProgressDialog(false);
            if (code == 200) {
                RaiderDetailInfoBean bean = (RaiderDetailInfoBean) data;
                RaiderDetailInfoBean.DataBean.InfoBean info = bean.getData().getInfo();
                raiderTitleTv.setText(info.getTitle());
                // Example: a view count of 35 shows as "35浏览".
                String readNumber = info.getView() + "浏览";
                readNumberTv.setText(readNumber);
                // The thumb URL is loaded into raiderPhotoIv, with a mipmap resource as the
                // placeholder.
                ImageOptions options = new ImageOptions(this);
                options.url = info.getThumb();
                options.placeholderRes = R.mipmap.ic_jbqx_logo;
                options.load(raiderPhotoIv);
                raiderContentTv.setText(info.getContent());
                // Any value other than 0 shows the selected icon.
                if (info.getIs_collect() == 0) {
                    collectIcon.setImageResource(R.drawable.ic_raider_detail_collection_normal);
                } else {
                    collectIcon.setImageResource(R.drawable.ic_raider_detail_collection_selected);
                }
            } else {
                BaseCallbackData error = (BaseCallbackData) data;
                showToast(error.getMsg());
            }
        }
        if (AppUtils.equalsIgnoreCase("collect", apiName)) {
            if (code == 200) {
                // The dialog stays up because loadDetail shows it again and the strategy reply
                // hides it; the reload updates the icon to the new collect state.
                loadDetail();
            } else {
                showProgressDialog(false);
                BaseCallbackData error = (BaseCallbackData) data;
                showToast(error.getMsg());
            }
        }
    }

    @Override
    public void logMessage(String msg) {
        showProgressDialog(false);
        showToast(msg);
    }

    @Override
    public boolean isEnabled() {
        return !isFinishing();
    }
}
