// Stand-in for com.contrarywind.listener.OnItemSelectedListener (Android-PickerView's WheelView, not
// served): reports the index a WheelView was turned to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
