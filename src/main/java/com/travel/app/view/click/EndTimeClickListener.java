/*
 * Handles the end-time field: stores 2 in selectedIndex, closes the keyboards, then opens the time
 * picker that StartTimeClickListener also opens after storing 1.
 */
package com.travel.app.view.click;

import android.view.View;

import com.lt.lutu.view.activity.InitiateActivity;

/**
 * 选择结束时间
 */
public class EndTimeClickListener implements View.OnClickListener {
    public final InitiateActivity activity;

    public EndTimeClickListener(InitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = 2;
        InitiateActivity.closeKeyboards(activity);
        activity.timePicker.show();
    }
}
