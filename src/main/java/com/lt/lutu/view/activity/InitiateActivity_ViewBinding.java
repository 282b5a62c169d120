/*
 * Connects the views of the activity's layout to fields of InitiateActivity and later releases
 * them. The constructor looks up twelve view ids in the source view, checks each against its
 * expected class, and stores it in the matching field. unbind sets the same twelve fields back to
 * null. Between the two calls the binding holds the activity, so unbind must come after
 * construction and can run once.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class InitiateActivity_ViewBinding implements Unbinder {
  public InitiateActivity target;

  /**
   * Each lookup fails immediately if its id is missing from source or the view has another type.
   * The quoted field text names the field in that failure's message.
   */
  public InitiateActivity_ViewBinding(InitiateActivity target, View source) {
    this.target = target;

    target.backBtnIv = Utils.findRequiredViewAsType(
        source, R.id.iv_back_btn, "field 'backBtnIv'", ImageView.class);
    target.titleActv = Utils.findRequiredViewAsType(
        source, R.id.actv_title_content, "field 'titleActv'", AppCompatTextView.class);
    target.startAddressInputEt = Utils.findRequiredViewAsType(
        source, R.id.et_initiate_startAddress, "field 'startAddressInputEt'", EditText.class);
    target.endAddressInputEt = Utils.findRequiredViewAsType(
        source, R.id.et_initiate_endAddress, "field 'endAddressInputEt'", EditText.class);
    target.startTimePickerTv = Utils.findRequiredViewAsType(
        source, R.id.tv_initiate_startTime, "field 'startTimePickerTv'", TextView.class);
    target.endTimePickerTv = Utils.findRequiredViewAsType(
        source, R.id.tv_initiate_endTime, "field 'endTimePickerTv'", TextView.class);
    target.peopleNumberInputEt = Utils.findRequiredViewAsType(
        source, R.id.et_initiate_peopleNumberLimitInput, "field 'peopleNumberInputEt'", EditText.class);
    target.peopleBudgetInputEt = Utils.findRequiredViewAsType(
        source, R.id.et_initiate_budgetInput, "field 'peopleBudgetInputEt'", EditText.class);
    target.costWayPickerTv = Utils.findRequiredViewAsType(
        source, R.id.tv_initiate_costWayPicker, "field 'costWayPickerTv'", TextView.class);
    target.travelGuideContentEt = Utils.findRequiredViewAsType(
        source, R.id.et_initiate_guide, "field 'travelGuideContentEt'", EditText.class);
    target.photosContentRv = Utils.findRequiredViewAsType(
        source, R.id.rv_initiate_photos, "field 'photosContentRv'", RecyclerView.class);
    target.createPlanBtnTv = Utils.findRequiredViewAsType(
        source, R.id.tv_initiate_createBtn, "field 'createPlanBtnTv'", TextView.class);
  }

  @Override
  public void unbind() {
    InitiateActivity target = this.target;
    // A second call finds target already null and throws, so the views are released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the activity reachable after this reference is dropped, so its fields
    // can still be cleared below.
    this.target = null;

    // Clearing every field drops the activity's references to its views, which are not valid to
    // use after unbinding.
    target.backBtnIv = null;
    target.titleActv = null;
    target.startAddressInputEt = null;
    target.endAddressInputEt = null;
    target.startTimePickerTv = null;
    target.endTimePickerTv = null;
    target.peopleNumberInputEt = null;
    target.peopleBudgetInputEt = null;
    target.costWayPickerTv = null;
    target.travelGuideContentEt = null;
    target.photosContentRv = null;
    target.createPlanBtnTv = null;
  }
}
