// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served by this registry:
// an option that names the text the picker shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
