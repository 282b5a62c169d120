/*
 * Validates the initiate screen's inputs and submits them as a signed create call. Fields are read
 * as text and checked in screen order, and the first failure is shown as a toast. The values are
 * then packed into parameters whose order matches the key array passed to buildSignContent. The
 * same values, timestamp included, go to createOrder, and the reply is tagged "order/create".
 */
package com.travel.app.view.click;

import android.text.TextUtils;
import android.view.View;

import com.lt.lutu.view.activity.InitiateActivity;

import app.common.AppUtils;
import app.net.callback.ApiRequestPresenter;

import java.util.ArrayList;

/**
 * 发起/修改计划
 */
public class CreatePlanClickListener implements View.OnClickListener {
    public final InitiateActivity activity;

    public CreatePlanClickListener(InitiateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String startAddress = activity.startAddressInputEt.getText().toString();
        String endAddress = activity.endAddressInputEt.getText().toString();
        String startTime = activity.startTimePickerTv.getText().toString();
        String endTime = activity.endTimePickerTv.getText().toString();
        String people = activity.peopleNumberInputEt.getText().toString();
        String budget = activity.peopleBudgetInputEt.getText().toString();
        String costWay = activity.costWayPickerTv.getText().toString();
        String guide = activity.travelGuideContentEt.getText().toString();
        String errMessage = null;
        // Checks run top to bottom and keep only the first message, so the user sees one problem
        // at a time. The people count needs its empty test because isDigitsOnly accepts an empty
        // string. Its nine-digit cap keeps parseInt below Integer.MAX_VALUE (999,999,999 <
        // 2,147,483,647).
        if (AppUtils.isNullOrEmpty(startAddress))
            errMessage = "请输入出发地";
        else if (AppUtils.isNullOrEmpty(endAddress))
            errMessage = "请输入目的地";
        else if (AppUtils.isNullOrEmpty(startTime))
            errMessage = "请选择出发时间";
        else if (AppUtils.isNullOrEmpty(endTime))
            errMessage = "请选择返回时间";
        else if (!TextUtils.isDigitsOnly(people) || people.isEmpty() || people.length() > 9)
            errMessage = "请输入人数上限";
        else if (AppUtils.isNullOrEmpty(budget))
            errMessage = "请输入人均预算";
        else if (AppUtils.isNullOrEmpty(costWay))
            errMessage = "请选择费用方式";
        else if (AppUtils.isNullOrEmpty(guide))
            errMessage = "请输入旅行简介";
        if (errMessage != null) {
            activity.showToast(errMessage);
            return;
        }
        activity.hideSoftKeyboards();
        // Shown only after validation passes, so rejected input never opens it.
        activity.showProgressDialog(true);

        ApiRequestPresenter presenter = (ApiRequestPresenter) activity.presenter;
        // Uploaded image URLs are sent as one comma-separated string; with none uploaded it is
        // empty.
        String photos = TextUtils.join(",", activity.uploadedUrls);
        int peopleCount = Integer.parseInt(people);
        // Editing resubmits with the existing plan's id; a new plan sends 0.
        int id = activity.editMode ? activity.invitationInfo.getId() : 0;
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Entries must stay in the same order as the names given to buildSignContent, because
        // values are matched to names by position.
        ArrayList params = new ArrayList<>();
        AppUtils.addIfNotNull(params, photos);
        AppUtils.addIfNotNull(params, startAddress);
        AppUtils.addIfNotNull(params, endAddress);
        AppUtils.addIfNotNull(params, startTime);
        AppUtils.addIfNotNull(params, endTime);
        AppUtils.addIfNotNull(params, peopleCount);
        AppUtils.addIfNotNull(params, budget);
        AppUtils.addIfNotNull(params, costWay);
        AppUtils.addIfNotNull(params, guide);
        AppUtils.addIfNotNull(params, id);
        AppUtils.addIfNotNull(params, timestamp);
        String sign = presenter.sign(presenter.buildSignContent(new String[]{"photos", "start_address", "end_address",
                "start_time", "end_time", "people", "budget", "cost_way", "guide", "id", "timestamp"}, params));
        presenter.request(presenter.model.getApiService().createOrder(presenter.buildAuthorization(AppUtils.token), sign,
                photos, startAddress, endAddress, startTime, endTime, peopleCount, budget, costWay, guide, id, timestamp),
                "order/create");
    }
}
