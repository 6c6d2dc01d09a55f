/*
 * Tap callback of PickerAdapter1: the tapped row, its position and the list type it belongs to.
 */
package com.nornerix.microbanking.pickerView.interfaces

import com.nornerix.microbanking.pickerView.PickerPojo

interface ClickListener1 {
    fun onItemClickListener(position: Int, data: PickerPojo, dataType: String)
}
