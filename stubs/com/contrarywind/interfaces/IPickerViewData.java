// Stands in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView, shrunk name
// b.d.b.a_2): an item that a picker shows by its text.
package b.d.b;

public interface a_2 {
    String getPickerViewText();
}
