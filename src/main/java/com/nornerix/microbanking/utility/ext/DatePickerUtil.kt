/*
 * Shows a Material date picker whose range and selectable days depend on the optional bounds
 * passed in. When the user confirms, it passes the chosen day to the caller's listener as a Date.
 */
package com.nornerix.microbanking.utility.ext

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DatePickerUtil {

    /**
     * Gets the confirmed selection as the UTC-midnight instant the picker reports.
     */
    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
    }

    /**
     * Shows a Material Date Picker in UTC mode.
     *
     * @param fragmentManager [FragmentManager] from Activity or Fragment.
     * @param title Dialog title shown at top.
     * @param minDateMillis Minimum selectable date (optional).
     * @param maxDateMillis Maximum selectable date (optional).
     * @param preSelectedMillis Initially selected date (optional).
     * @param listener Callback to return selected [Date] in UTC.
     */
    @JvmStatic
    fun showDatePicker(
        fragmentManager: FragmentManager,
        title: String? = "Select Date",
        minDateMillis: Long? = null,
        maxDateMillis: Long? = null,
        preSelectedMillis: Long? = null,
        listener: OnDateSelectedListener
    ) {
        val constraintsBuilder = CalendarConstraints.Builder()

        // The start and end set which months the calendar can show, while the validator decides
        // which days can be picked.
        minDateMillis?.let { constraintsBuilder.setStart(it) }
        maxDateMillis?.let {
            // If a maximum is given, it sets the end, and the validator also disables every day
            // after now. If no maximum is given, the range ends at today and no validator is set.
            constraintsBuilder.setEnd(it)
            constraintsBuilder.setValidator(DateValidatorPointBackward.now()) // Optional restriction
        } ?: run {
            constraintsBuilder.setEnd(MaterialDatePicker.todayInUtcMilliseconds())
        }

        // Default to today's date if preSelectedMillis is null
        val defaultSelection = preSelectedMillis ?: MaterialDatePicker.todayInUtcMilliseconds()

        // A null title falls back to "Select date", which differs in case from the default "Select
        // Date".
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(title ?: "Select date")
            .setSelection(defaultSelection)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        picker.addOnPositiveButtonClickListener { millis ->
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = millis
            listener.onDateSelected(calendar.time)
        }

        // The dialog is shown under this fixed fragment tag.
        picker.show(fragmentManager, "MATERIAL_DATE_PICKER")
    }
}
