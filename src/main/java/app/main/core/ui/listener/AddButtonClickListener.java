/*
 * Click handler that asks the GoWithFragment given at construction to open InitiateActivity, the
 * screen for starting a plan; the fragment decides how it is launched.
 */
package app.main.core.ui.listener;

import android.view.View;

import com.lt.lutu.view.activity.InitiateActivity;
import com.lt.lutu.view.fragment.GoWithFragment;

/**
 * 发起计划
 */
public class AddButtonClickListener implements View.OnClickListener {
    public final GoWithFragment fragment;

    public AddButtonClickListener(GoWithFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.launchActivity(InitiateActivity.class);
    }
}
