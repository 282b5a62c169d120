// Stand-in for Android-PickerView 4.1.x (com.contrarywind), not served by any registry: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Shows the options as a vertical group of radio buttons, where the library draws a scrolling
 * wheel.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final RadioGroup group;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, OnOptionsSelectListener listener) {
        super(context, layoutRes);
        this.listener = listener;
        group = new RadioGroup(context);
        group.setOrientation(RadioGroup.VERTICAL);
        addChooser(group);
        if (customListener != null) {
            customListener.customLayout(rootView);
        }
    }

    public void setPicker(List<T> options) {
        group.clearCheck();
        group.removeAllViews();
        if (options == null) {
            return;
        }
        for (T item : options) {
            RadioButton button = new RadioButton(context);
            button.setId(View.generateViewId());
            button.setText(item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            group.addView(button);
        }
        setSelectOptions(0);
    }

    public void setSelectOptions(int option1) {
        if (option1 >= 0 && option1 < group.getChildCount()) {
            group.check(group.getChildAt(option1).getId());
        }
    }

    public void returnData() {
        if (listener == null || group.getChildCount() == 0) {
            return;
        }
        int selected = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        listener.onOptionsSelect(Math.max(selected, 0), 0, 0, rootView);
    }
}
