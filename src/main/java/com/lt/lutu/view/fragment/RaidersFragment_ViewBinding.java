/*
 * Binds RaidersFragment's title bar, refresh layout and list fields to their views by id and nulls
 * them on unbind.
 */
package com.lt.lutu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.lt.lutu.R;

import butterknife.internal.Utils;

public class RaidersFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a repeated unbind throws.
     */
    public RaidersFragment target;

    public RaidersFragment_ViewBinding(RaidersFragment target, View source) {
        this.target = target;

        // Each lookup fails, naming the field, if the inflated view lacks that id or the view
        // there has another type.
        target.backBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleTv'", TextView.class);
        target.contentSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_fragment_raiders_content, "field 'contentSrlLayout'", SwipeRefreshLayout.class);
        target.raidersContentRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_raiders_content, "field 'raidersContentRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RaidersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, RaidersFragment reads null from these fields; its callbacks null-check
        // contentSrlLayout before touching it.
        target.backBtnIv = null;
        target.titleTv = null;
        target.contentSrlLayout = null;
        target.raidersContentRv = null;
    }
}
