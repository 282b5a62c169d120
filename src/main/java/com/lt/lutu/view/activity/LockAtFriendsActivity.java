/*
 * Shows the companions of one invitation. The InfoBean comes from the launching intent's extras
 * under "sendInvitationEditData", and its partners fill a RegisteredDetailRvAdapter on the
 * my-invitation layout, with pull-to-refresh turned off. The activity creates no presenter.
 */
package com.lt.lutu.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.R;
import com.lt.lutu.bean.UserInvitationInfoBean;
import com.lt.lutu.view.adapter.RegisteredDetailRvAdapter;

import app.base.BaseActivity;
import app.base.BasePresenter;

import java.util.ArrayList;

/**
 * 查看同行人
 */
public class LockAtFriendsActivity extends BaseActivity {

    /**
     * Stays null when the intent has no extras; initView then shows an empty list.
     */
    public UserInvitationInfoBean.DataBean.InfoBean info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invitation;
    }

    @Override
    public void initParams() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast throws ClassCastException if a different Serializable was stored under this
            // key.
            info = (UserInvitationInfoBean.DataBean.InfoBean) extras.getSerializable("sendInvitationEditData");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        findViewById(R.id.iv_back_btn).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.actv_title_content)).setText("同行人");
        // Turned off because the list comes only from the intent and there is nothing to reload.
        findViewById(R.id.srl_my_invitation_content_layout).setEnabled(false);

        RecyclerView partnersRv = findViewById(R.id.rv_my_invitation_content);
        partnersRv.setLayoutManager(new LinearLayoutManager(this));
        // Falls back to an empty list when info or its partners is null, so the adapter never
        // receives null.
        partnersRv.setAdapter(new RegisteredDetailRvAdapter(
                info != null && info.getPartners() != null ? info.getPartners() : new ArrayList<>()));
    }
}
