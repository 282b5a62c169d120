package app.initiate;

import android.view.View;
import android.widget.TextView;

import com.lt.lutu.R;
import com.lt.lutu.view.activity.InitiateActivity;
import com.lt.lutu.view.activity.InitiateActivity.CostWayPickerHolder;
import com.lt.lutu.view.activity.InitiateActivity.TimePickerHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class InitiatePickerHelper {

    public static volatile InitiatePickerHelper instance;
    public static Lock lock = new ReentrantLock();

    public static InitiatePickerHelper getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new InitiatePickerHelper();
            }
            lock.unlock();
        }
        return instance;
    }

    public interface CostWayPickerTarget {

    }

    public static void bindCostWayPickerButtons(CostWayPickerTarget target, View pickerView) {
        TextView doneButton = pickerView.findViewById(R.id.tv_finish);
        TextView cancelButton = pickerView.findViewById(R.id.tv_cancel);

        doneButton.setOnClickListener(v -> {
            CostWayPickerHolder _target = (CostWayPickerHolder) target;
            _target.activity.optionsPicker.g();
            _target.activity.optionsPicker.a();
        });
        cancelButton.setOnClickListener(v -> {
            CostWayPickerHolder _target = (CostWayPickerHolder) target;
            _target.activity.optionsPicker.a();
        });
    }

    public static void onCostWaySelected(ArrayList<PickerOption> options, CostWayPickerTarget target, int option1, int option2, int option3, View v) {
        String costWay = options.get(option1).label;

        CostWayPickerHolder _target = (CostWayPickerHolder) target;
        _target.activity.costWayPickerTv.setText(costWay);
    }

    public interface TimePickerTarget {

    }

    public static void bindTimePickerButtons(TimePickerTarget target, View pickerView) {
        TextView doneButton = pickerView.findViewById(R.id.tv_finish);
        TextView cancelButton = pickerView.findViewById(R.id.tv_cancel);

        doneButton.setOnClickListener(v -> {
            TimePickerHolder _target = (TimePickerHolder) target;
            _target.activity.timePicker.g();
            _target.activity.timePicker.a();
        });
        cancelButton.setOnClickListener(v -> {
            TimePickerHolder _target = (TimePickerHolder) target;
            _target.activity.timePicker.a();
        });
    }

    public static void onTimeSelected(TimePickerTarget target, Date date, View v) {
        TextView dateTickerTv;

        InitiateActivity activity = ((TimePickerHolder) target).activity;
        switch (activity.selectedIndex) {
            case 1:
                dateTickerTv = activity.startTimePickerTv;
                break;
            case 2:
                dateTickerTv = activity.endTimePickerTv;
                break;
            default:
                return;
        }
        dateTickerTv.setText(InitiateActivity.formatMonthDay(activity, date));
    }
}
