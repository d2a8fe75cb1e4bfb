// Stand-in for com.contrarywind.interfaces.IPickerViewData (Android-PickerView 4.x, not served): an item
// that gives the text a picker row shows.
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
