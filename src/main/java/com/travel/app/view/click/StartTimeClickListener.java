/*
 * Handles the start-time field by writing 1 to selectedIndex before closing keyboards and showing
 * the shared timePicker, which EndTimeClickListener opens with 2 instead.
 */
package com.travel.app.view.click;

import android.view.View;

import com.lt.lutu.view.activity.InitiateActivity;

/**
 * 选择出发时间
 */
public class StartTimeClickListener implements View.OnClickListener {
    public final InitiateActivity activity;

    public StartTimeClickListener(InitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIndex = 1;
        InitiateActivity.closeKeyboards(activity);
        activity.timePicker.show();
    }
}
