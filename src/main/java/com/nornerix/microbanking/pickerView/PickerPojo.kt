/*
 * One row of a picker list: the title shown (and matched back to the full entry on a tap), with an optional
 * subtitle and icon that the remittance pickers leave null.
 */
package com.nornerix.microbanking.pickerView

class PickerPojo(val title: String?, val subTitle: String?, val icon: Int?)
