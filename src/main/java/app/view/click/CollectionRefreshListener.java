package app.view.click;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lt.lutu.view.activity.MyCollectionActivity;

public final class CollectionRefreshListener implements SwipeRefreshLayout.h_2 {
    private final MyCollectionActivity collectionActivity;

    public CollectionRefreshListener(MyCollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    @Override
    public final void a() {
        collectionActivity.page = 1;
        collectionActivity.noMoreData = false;

        collectionActivity.loadCollections();
    }
}
