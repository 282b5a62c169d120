package com.lt.lutu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lt.lutu.R;
import com.lt.lutu.bean.BaseCallbackData;
import com.lt.lutu.bean.OtherViewItemBean;
import com.lt.lutu.bean.SelfInfoBean;
import com.lt.lutu.view.activity.AboutActivity;
import com.lt.lutu.view.activity.LoginActivity;
import com.lt.lutu.view.activity.MyCollectionActivity;
import com.lt.lutu.view.activity.MyPlanActivity;
import com.lt.lutu.view.activity.SuggestionActivity;
import com.lt.lutu.view.adapter.OtherItemRvAdapter;

import app.common.lib.util.CommonUtils;
import app.base.BaseFragment;
import app.base.BasePresenter;
import app.presenter.Logger;
import app.net.callback.ApiRequestPresenter;
import app.main.core.presenter.request.CancelMapper;
import app.main.core.presenter.request.SelfInfoMapper;
import app.main.core.util.AppUtils;
import app.main.core.util.net.ApiClient;
import app.view.dialog.CancelConfirmDialog;
import app.view.dialog.ConfirmListener;

import java.util.ArrayList;
import java.util.List;

public class SelfFragment extends BaseFragment implements Logger {

    @BindView
    public ImageView userHeaderIv;
    @BindView
    public TextView userNameTv;
    @BindView
    public TextView planContentTv;
    @BindView
    public TextView collectionContentTv;
    @BindView
    public TextView beThumbsUpContentTv;
    @BindView
    public RecyclerView selfFunctionRv;
    @BindView
    public TextView logoutBtnTv;
    @BindView
    public TextView cancelBtnTv;

    public int[] titleResIds = new int[]{
            R.string.Self_Label_MyPlan,
            R.string.Self_Label_MyCollection,
            R.string.Self_Label_Suggestion,
            R.string.Self_Label_About
    };

    public List<OtherViewItemBean> itemList = new ArrayList<>();
    public OtherItemRvAdapter itemAdapter;
    public CancelConfirmDialog protocolDialog;

    @Override
    public BasePresenter createPresenter() {
        return new ApiRequestPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_self;
    }

    public final void loadUserInfo() {
        showProgressDialog(true);
        ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
        String params = requestPresenter.buildParams(AppUtils.token);
        // Request the profile off the main thread and deliver it to the presenter's observer
        ApiClient.getInstance().getApiService().getSelfInfo(params).a(SelfInfoMapper.INSTANCE).b(g.a.p.a.b_3)
                .a(g.a.j.a.a.a()).a(requestPresenter.observer);
    }

    @Override
    public void log(int tag, String from, Object obj) {
        showProgressDialog(false);
        if (AppUtils.equalsIgnoreCase("my", from)) {
            if (tag == 200) {
                SelfInfoBean bean = (SelfInfoBean) obj;
                SelfInfoBean.DataBean.UserInfoBean infoBean = bean.getData().getUserInfo();
                if (infoBean == null) {
                    return;
                }
                if (AppUtils.isNullOrEmpty(infoBean.getAvatar())) {
                    userHeaderIv.setImageResource(R.drawable.ic_head_photo_default);
                } else {
                    CommonUtils.loadImage(n(), infoBean.getAvatar(), R.drawable.ic_head_photo_default, userHeaderIv);
                }
                userNameTv.setText(infoBean.getNickname());
                planContentTv.setText(String.valueOf(infoBean.getOrder_count()));
                collectionContentTv.setText(String.valueOf(infoBean.getCollect_count()));
                beThumbsUpContentTv.setText(String.valueOf(infoBean.getFollow_count()));
                return;
            }
        } else if (AppUtils.equalsIgnoreCase("logout", from) || AppUtils.equalsIgnoreCase("cancel", from)) {
            if (tag == 200) {
                if (g() == null) {
                    return;
                }
                AppUtils.clearToken(n());
                launchActivity(LoginActivity.class);
                g().finish();
                return;
            }
        } else {
            return;
        }
        showToast(((BaseCallbackData) obj).getMsg());
    }

    @Override
    public void logMessage(String s) {
        showProgressDialog(false);
        showToast(s);
    }

    @Override
    public void initView(View view) {
        CommonUtils.logDebug("initView()");
        if (g() == null) {
            return;
        }
        List<OtherViewItemBean> itemBeanList = new ArrayList<>();
        OtherViewItemBean bean1 = new OtherViewItemBean();
        bean1.setImgResId(R.drawable.ic_self_plan);
        bean1.setTitle(CommonUtils.getString(titleResIds[0]));
        bean1.setActivityClass(MyPlanActivity.class);
        itemBeanList.add(bean1);
        OtherViewItemBean bean2 = new OtherViewItemBean();
        bean2.setImgResId(R.drawable.ic_self_collection);
        bean2.setTitle(CommonUtils.getString(titleResIds[1]));
        bean2.setActivityClass(MyCollectionActivity.class);
        itemBeanList.add(bean2);
        OtherViewItemBean bean3 = new OtherViewItemBean();
        bean3.setImgResId(R.drawable.ic_self_feedback);
        bean3.setTitle(CommonUtils.getString(titleResIds[2]));
        bean3.setActivityClass(SuggestionActivity.class);
        itemBeanList.add(bean3);
        OtherViewItemBean bean4 = new OtherViewItemBean();
        bean4.setImgResId(R.drawable.ic_self_about);
        bean4.setTitle(CommonUtils.getString(titleResIds[3]));
        bean4.setActivityClass(AboutActivity.class);
        itemBeanList.add(bean4);
        itemList = itemBeanList;
        itemAdapter = new OtherItemRvAdapter(itemBeanList);
        selfFunctionRv.setLayoutManager(new LinearLayoutManager(g()));
        selfFunctionRv.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(
                (adapter, rView, position) -> launchActivity(itemList.get(position).getActivityClass()));

        logoutBtnTv.setOnClickListener(new e.c.b() {
            @Override
            public void a(View v) {
                showProgressDialog(true);
                ((ApiRequestPresenter) presenter).logout(AppUtils.token);
            }
        });

        cancelBtnTv.setOnClickListener(new e.c.b() {
            @Override
            public void a(View v) {
                if (g() == null) return;
                if (protocolDialog == null) {
                    protocolDialog = new CancelConfirmDialog();
                }
                protocolDialog.confirmListener = new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        protocolDialog.a(false, false);
                        showProgressDialog(true);
                        ApiRequestPresenter requestPresenter = (ApiRequestPresenter) presenter;
                        String params = requestPresenter.buildParams(AppUtils.token);
                        ApiClient.getInstance().getApiService().cancelAccount(params).a(CancelMapper.INSTANCE)
                                .b(g.a.p.a.b_3).a(g.a.j.a.a.a()).a(requestPresenter.observer);
                    }

                    @Override
                    public void onCancel() {
                        protocolDialog.a(false, false);
                    }
                };
                protocolDialog.a(g().m(), "ProtocolDialogFragment");
            }
        });

        loadUserInfo();
    }

    @Override
    public boolean isEnabled() {
        return x() && A();
    }

    @Override
    public void a(boolean hidden) {
        if (!hidden) loadUserInfo();
    }
}
