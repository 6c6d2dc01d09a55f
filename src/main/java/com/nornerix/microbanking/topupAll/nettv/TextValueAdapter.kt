/*
 * RecyclerView adapter that shows a list of label/value pairs, one row per item, using the
 * item_text_value layout. Each row's two TextViews are found once when its holder is created and
 * are then reused on every bind.
 */
package com.nornerix.microbanking.topupAll.nettv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R

/**
 * The list is only read; nothing here tells the view about later changes to it.
 */
class TextValueAdapter(private val items: List<ItemData>) :
    RecyclerView.Adapter<TextValueAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvText: android.widget.TextView = itemView.findViewById(R.id.tvText)
        val tvValue: android.widget.TextView = itemView.findViewById(R.id.tvValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_text_value, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position runs from 0 to items.size - 1, the count reported by getItemCount.
        val item = items[position]
        holder.tvText.text = item.text
        holder.tvValue.text = item.value
    }

    override fun getItemCount(): Int = items.size
}
