// Stand-in for Android-PickerView 4.1.x (com.contrarywind), not served by any registry: only the members this app calls.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
