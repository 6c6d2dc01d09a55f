/*
 * View helpers of the Remit Hub screens: filling a spinner with TextValueItems (index 0 is the "Select ..."
 * placeholder, which selects nothing), a date picker that writes yyyy-MM-dd into a field, and an EditText's
 * text changes as a Flow (for the debounced company search).
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import com.nornerix.microbanking.R
import com.nornerix.microbanking.remittance.remit_hub.model.TextValueItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import java.util.Calendar
import java.util.Locale

/**
 * Shows items in the spinner with selected preselected, and calls onSelected when the user picks another real
 * item. The adapter is kept while the list is unchanged, so repeated state updates do not reset the choice.
 */
fun setup(
    spinner: AppCompatSpinner,
    items: List<TextValueItem>,
    selected: TextValueItem?,
    onSelected: (TextValueItem) -> Unit
) {
    if (spinner.tag != items) {
        spinner.tag = items
        spinner.adapter = ArrayAdapter(spinner.context, android.R.layout.simple_spinner_dropdown_item, items)
    }
    val index = items.indexOf(selected)
    spinner.setSelection(if (index > 0) index else 0, false)
    var current = selected
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            val item = items[position]
            if (position > 0 && item != current) {
                current = item
                onSelected(item)
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}

/**
 * Opens a date dialog bounded by minMillis/maxMillis (either may be null) at the field's current date, and
 * writes the picked day into target as yyyy-MM-dd.
 */
fun Fragment.showDatePicker(target: EditText, minMillis: Long?, maxMillis: Long?) {
    val calendar = Calendar.getInstance()
    val parts = target.text.toString().split("-").mapNotNull { it.toIntOrNull() }
    if (parts.size == 3) calendar.set(parts[0], parts[1] - 1, parts[2])
    val dialog = DatePickerDialog(
        requireContext(), R.style.AlertDialogTheme,
        { _, year, month, day -> target.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)) },
        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
    )
    minMillis?.let { dialog.datePicker.minDate = it }
    maxMillis?.let { dialog.datePicker.maxDate = it }
    dialog.show()
}

/** Emits the field's text after each change while collected. */
fun AppCompatEditText.textChanges(): Flow<String> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySend(s?.toString().orEmpty())
        }

        override fun afterTextChanged(s: Editable?) {}
    }
    addTextChangedListener(watcher)
    awaitClose { removeTextChangedListener(watcher) }
}
