// Stand-in for Android-PickerView 4.1.x (com.contrarywind), not served by any registry: only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Picks the date with the platform DatePicker, where the library draws its own wheels, which can
 * also pick hours, minutes and seconds.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, OnTimeSelectListener listener) {
        super(context, layoutRes);
        this.listener = listener;
        datePicker = new DatePicker(context);
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        addChooser(datePicker);
        if (customListener != null) {
            customListener.customLayout(rootView);
        }
    }

    public void setDate(Calendar date) {
        this.date = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        datePicker.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH),
                this.date.get(Calendar.DAY_OF_MONTH));
    }

    public void returnData() {
        if (listener == null) {
            return;
        }
        Calendar selected = (Calendar) date.clone();
        selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        listener.onTimeSelect(selected.getTime(), rootView);
    }
}
