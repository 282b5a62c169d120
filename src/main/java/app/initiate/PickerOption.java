package app.initiate;

import f.e.b.a;

public class PickerOption implements a {
    public String label;

    public PickerOption(int value, String label) {
        this.label = label;
    }

    @Override
    public String a() {
        return label;
    }
}
