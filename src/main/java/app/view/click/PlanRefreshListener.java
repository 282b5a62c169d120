/*
 * Swipe-to-refresh handler for MyPlanActivity that restarts paging from the first page and clears
 * the no-more-data flag before reloading the orders.
 */
package app.view.click;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lt.lutu.view.activity.MyPlanActivity;

public final class PlanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MyPlanActivity planActivity;

    public PlanRefreshListener(MyPlanActivity planActivity) {
        this.planActivity = planActivity;
    }

    @Override
    public final void onRefresh() {
        // Both fields are reset before loadOrders is called, so that call sees the restarted
        // paging state.
        planActivity.page = 1;
        planActivity.noMoreData = false;

        planActivity.loadOrders();
    }
}
