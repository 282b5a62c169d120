/*
 * Gives every RecyclerView item a left gap of offset pixels and leaves the top, right and bottom
 * at zero.
 */
package app.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int offset;

    public SpacingItemDecoration(int offset , int spanCount) {
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.getViewLayoutPosition();

        // All sides are cleared first, so the left gap is the only offset this decoration adds.
        outRect.set(0, 0, 0, 0);

        outRect.left = offset;

        // getChildLayoutPosition returns RecyclerView.NO_POSITION, which is -1, so adding 1 gives
        // 0 for such a view.
        if(parent.getChildLayoutPosition(view) + 1 == 0) {
            //没有布局位置时不加间距
            outRect.left = 0;
        }
    }
}
