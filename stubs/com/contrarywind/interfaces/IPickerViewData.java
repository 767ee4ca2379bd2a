// Stands in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView, which is not served), under
// its real name: an item that a picker shows by its text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
