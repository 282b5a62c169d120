/*
 * Back button handler that finishes RaiderDetailInfoActivity. Butter Knife's
 * DebouncingOnClickListener drops further taps made in quick succession.
 */
package app.view.click;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.lt.lutu.view.activity.RaiderDetailInfoActivity;

public class RaiderDetailBackClick extends DebouncingOnClickListener {
    public final RaiderDetailInfoActivity activity;

    public RaiderDetailBackClick(RaiderDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.finish();
    }
}
