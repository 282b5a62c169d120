/*
 * Full-screen activity used as a bottom selection dialog. It lists the strings from the
 * "sendDialogItems" extra. A tap returns RESULT_OK with the text under "sendSelectedItem" and its
 * index under "sendSelectedPosition". The cancel button and the placeholder area finish without a
 * result, which the caller receives as RESULT_CANCELED.
 */
package com.lt.lutu.view.custom;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.lutu.R;
import com.lt.lutu.view.adapter.DialogItemAdapter;

import app.base.BaseActivity;
import app.base.BasePresenter;

import java.util.ArrayList;

/**
 * 底部选择对话框：显示传入的选项，返回选中的一项
 */
public class BottomSelectDialogActivity extends BaseActivity {

    /**
     * initView uses these views without looking them up, so they must be bound before it runs.
     */
    public RelativeLayout cancelBtnLayout;
    public TextView cancelBtnTV;
    public TextView mapAddressContentTV;
    public View placeHolderView;

    /**
     * Stays an empty list when the extra is missing, so the adapter never gets null.
     */
    public ArrayList<String> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bottom_select_dialog;
    }

    @Override
    public void initParams() {
        ArrayList<String> sendItems = getIntent().getStringArrayListExtra("sendDialogItems");
        if (sendItems != null) {
            items = sendItems;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // The window fills the screen, so taps on the placeholder area outside the list reach its
        // close listener.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RecyclerView itemsRv = findViewById(R.id.rv_bottom_dialog_content);
        DialogItemAdapter adapter = new DialogItemAdapter(items);
        itemsRv.setLayoutManager(new LinearLayoutManager(this));
        itemsRv.setAdapter(adapter);
        // position indexes the same items list the adapter was given, so items.get(position) is
        // the row that was tapped.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            Intent data = new Intent();
            data.putExtra("sendSelectedItem", items.get(position));
            data.putExtra("sendSelectedPosition", position);
            setResult(RESULT_OK, data);
            finish();
        });

        cancelBtnTV.setText("取消");
        cancelBtnLayout.setOnClickListener(view -> finish());
        placeHolderView.setOnClickListener(view -> finish());
    }
}
