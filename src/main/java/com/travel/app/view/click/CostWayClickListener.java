/*
 * Click handler for the cost-way field: closes the initiate screen's keyboards through its static
 * helper, then shows the activity's options picker.
 */
package com.travel.app.view.click;

import android.view.View;

import com.lt.lutu.view.activity.InitiateActivity;

/**
 * 选择费用方式
 */
public class CostWayClickListener implements View.OnClickListener {
    public final InitiateActivity activity;

    public CostWayClickListener(InitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InitiateActivity.closeKeyboards(activity);
        activity.optionsPicker.show();
    }
}
