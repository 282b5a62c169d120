/*
 * Reacts to a swipe-to-refresh gesture by resetting the collection activity's paging state, then
 * asking it to load its collections again.
 */
package app.view.click;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lt.lutu.view.activity.MyCollectionActivity;

public final class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MyCollectionActivity collectionActivity;

    public CollectionRefreshListener(MyCollectionActivity collectionActivity) {
        this.collectionActivity = collectionActivity;
    }

    @Override
    public final void onRefresh() {
        // Reset before loading, so loading starts again at page 1.
        collectionActivity.page = 1;
        collectionActivity.noMoreData = false;

        collectionActivity.loadCollections();
    }
}
