// Stand-in for Android-PickerView 3.x (not on Maven Central): the API the app uses, as a simple dialog of NumberPickers.
package com.bigkoo.pickerview.model;

/** An item that supplies its own label in a picker column. */
public interface IPickerViewData {
    String getPickerViewText();
}
