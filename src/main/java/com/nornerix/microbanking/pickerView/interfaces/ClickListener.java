/*
 * Tap callback of a list whose rows are plain objects (PickerAdapter's lookup entries, account positions): the
 * position and the tapped item.
 */
package com.nornerix.microbanking.pickerView.interfaces;

public interface ClickListener {
    void onItemClickListener(int position, Object data);
}
