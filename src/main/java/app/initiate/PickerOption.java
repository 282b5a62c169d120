/*
 * Supplies picker rows whose shown text is the label passed at construction.
 */
package app.initiate;

import com.contrarywind.interfaces.IPickerViewData;

public class PickerOption implements IPickerViewData {
    public String label;

    public PickerOption(int value, String label) {
        this.label = label;
    }

    /**
     * Returns the public label field as it is at call time.
     */
    @Override
    public String getPickerViewText() {
        return label;
    }
}
