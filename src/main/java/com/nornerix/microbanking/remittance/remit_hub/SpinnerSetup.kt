/*
 * Spinner helper the top-up screens use: fills an AppCompatSpinner with a list (each item shown by
 * its toString) and reports the item the user selects.
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner

/**
 * Shows list (the first item is selected at first) and calls onSelect with the selected item,
 * including that first one. The adapter is kept while the list is unchanged, so a repeated call
 * for the same list keeps the user's choice.
 */
fun <T> AppCompatSpinner.setup(list: List<T>, onSelect: (T) -> Unit) {
    if (tag != list) {
        tag = list
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, list)
    }
    onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            onSelect(list[position])
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }
}
