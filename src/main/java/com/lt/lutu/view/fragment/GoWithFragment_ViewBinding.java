/*
 * Connects a GoWithFragment to its views. The constructor finds the search tip text, the add
 * button, the swipe refresh layout and the recycler view in the given source by id and stores them
 * in the fragment. Unbind clears those same fields and the fragment reference.
 */
package com.lt.lutu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class GoWithFragment_ViewBinding implements Unbinder {
    public GoWithFragment target;

    public GoWithFragment_ViewBinding(GoWithFragment target, View source) {
        this.target = target;

        target.searchBarSearchTipTv = Utils.findRequiredViewAsType(source, R.id.tv_fragment_go_with_searchTip, "field 'searchBarSearchTipTv'", TextView.class);
        ImageView searchIconIv = Utils.findRequiredViewAsType(source, R.id.iv_fragment_go_with_searchIcon, "field 'searchBarSearchIconIv'", ImageView.class);
        target.addBtnIv = Utils.findRequiredViewAsType(source, R.id.iv_fragment_go_with_addBtn, "field 'addBtnIv'", ImageView.class);
        target.contentSrlLayout = Utils.findRequiredViewAsType(source, R.id.srl_fragment_go_with_content, "field 'contentSrlLayout'", SwipeRefreshLayout.class);
        target.goWithContentRv = Utils.findRequiredViewAsType(source, R.id.rv_fragment_go_with_content, "field 'goWithContentRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GoWithFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of passing
        // unnoticed. The target is read into a local first so the field can be cleared before the
        // views are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBarSearchTipTv = null;
        target.addBtnIv = null;
        target.contentSrlLayout = null;
        target.goWithContentRv = null;
    }
}
