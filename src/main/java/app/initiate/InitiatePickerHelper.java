/*
 * Builds the two bottom pickers of the initiate screen, one for the cost way and one for a date,
 * and writes their results into text views of InitiateActivity. Each factory method connects a
 * library picker to a custom layout whose finish and cancel buttons are bound here, and to a
 * selection callback that writes the chosen value. The button handlers reach the picker through
 * the activity's optionsPicker and timePicker fields, so the activity has to store each returned
 * picker there before the buttons are tapped. Every callback casts its target argument to the
 * matching holder class of the activity.
 */
package app.initiate;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import com.lt.lutu.R;
import com.lt.lutu.view.activity.InitiateActivity;
import com.lt.lutu.view.activity.InitiateActivity.CostWayPickerHolder;
import com.lt.lutu.view.activity.InitiateActivity.TimePickerHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class InitiatePickerHelper {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully built
     * helper visible to other threads. The helper keeps no state of its own, since all data
     * arrives through method arguments.
     */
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

    /**
     * Empty marker type; the callbacks cast it to CostWayPickerHolder, so passing any other
     * implementation fails with ClassCastException.
     */
    public interface CostWayPickerTarget {

    }

    // 费用方式选择器
    public OptionsPickerView newOptionsPickerInstance(InitiateActivity activity, ArrayList<PickerOption> options, CostWayPickerTarget target) {
        OptionsPickerView picker = new OptionsPickerBuilder(activity,
                (option1, option2, option3, v) -> onCostWaySelected(options, target, option1, option2, option3, v))
                .setLayoutRes(R.layout.pickerview_custom, v -> bindCostWayPickerButtons(target, v))
                .build();
        // One-level list: the selection callback reads only option1.
        picker.setPicker(options);
        return picker;
    }

    public static void bindCostWayPickerButtons(CostWayPickerTarget target, View pickerView) {
        TextView doneButton = pickerView.findViewById(R.id.tv_finish);
        TextView cancelButton = pickerView.findViewById(R.id.tv_cancel);

        // Finish first calls returnData, which fires onCostWaySelected with the current wheel
        // position, and only then dismisses, so the text view is updated before the picker closes.
        doneButton.setOnClickListener(v -> {
            CostWayPickerHolder holder = (CostWayPickerHolder) target;
            holder.activity.optionsPicker.returnData();
            holder.activity.optionsPicker.dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            CostWayPickerHolder holder = (CostWayPickerHolder) target;
            holder.activity.optionsPicker.dismiss();
        });
    }

    /**
     * Shows the label of the option at option1; for example, option1 == 2 writes
     * options.get(2).label into costWayPickerTv, while option2, option3 and v are ignored.
     */
    public static void onCostWaySelected(ArrayList<PickerOption> options, CostWayPickerTarget target, int option1, int option2, int option3, View v) {
        String costWay = options.get(option1).label;

        CostWayPickerHolder holder = (CostWayPickerHolder) target;
        holder.activity.costWayPickerTv.setText(costWay);
    }

    public interface TimePickerTarget {

    }

    // 日期选择器
    public TimePickerView newTimePickerInstance(InitiateActivity activity, TimePickerTarget target) {
        return new TimePickerBuilder(activity, (date, v) -> onTimeSelected(target, date, v))
                .setLayoutRes(R.layout.pickerview_custom, v -> bindTimePickerButtons(target, v))
                .build();
    }

    /**
     * Same finish-then-dismiss order as the cost picker, but through activity.timePicker.
     */
    public static void bindTimePickerButtons(TimePickerTarget target, View pickerView) {
        TextView doneButton = pickerView.findViewById(R.id.tv_finish);
        TextView cancelButton = pickerView.findViewById(R.id.tv_cancel);

        doneButton.setOnClickListener(v -> {
            TimePickerHolder holder = (TimePickerHolder) target;
            holder.activity.timePicker.returnData();
            holder.activity.timePicker.dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            TimePickerHolder holder = (TimePickerHolder) target;
            holder.activity.timePicker.dismiss();
        });
    }

    public static void onTimeSelected(TimePickerTarget target, Date date, View v) {
        TextView dateTickerTv;

        InitiateActivity activity = ((TimePickerHolder) target).activity;
        // selectedIndex picks the view: 1 fills the start-time view, 2 the end-time view, and any
        // other value returns without changing anything, so the activity must set it before
        // opening the picker.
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
        dateTickerTv.setText(InitiateActivity.formatDate(activity, date));
    }
}
