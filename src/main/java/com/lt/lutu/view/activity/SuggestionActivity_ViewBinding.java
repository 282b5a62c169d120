/*
 * Wires four views of the suggestion screen from the given root onto the activity's fields by id:
 * the back button, the title, the text input and the submit button. unbind nulls all four fields
 * and drops the target reference.
 */
package com.lt.lutu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.lutu.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  public SuggestionActivity target;

  public SuggestionActivity_ViewBinding(SuggestionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view is not of the given class.
    target.backBtnIV = Utils.findRequiredViewAsType(source, R.id.iv_back_btn, "field 'backBtnIV'", ImageView.class);
    target.titleACTV = Utils.findRequiredViewAsType(source, R.id.actv_title_content, "field 'titleACTV'", AppCompatTextView.class);
    target.suggestionContentET = Utils.findRequiredViewAsType(source, R.id.et_suggestion_content, "field 'suggestionContentET'", EditText.class);
    target.submitBtnACTV = Utils.findRequiredViewAsType(source, R.id.actv_suggestion_submitBtn, "field 'submitBtnACTV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SuggestionActivity target = this.target;
    // Guards against a repeat call, since after the first unbind the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtnIV = null;
    target.titleACTV = null;
    target.suggestionContentET = null;
    target.submitBtnACTV = null;
  }
}
