/*
 * Shows a set of string pairs as a list in which each row puts one key beside its value. The map's
 * entries are copied to a list, and rows are bound to that list by position.
 */
package com.nornerix.microbanking.confirmView.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nornerix.microbanking.R

import java.util.HashMap

class ConfirmDataAdapter(
    private val hashMap: HashMap<String, String>
): RecyclerView.Adapter<ConfirmDataAdapter.DataViewHolder>() {

    /**
     * The entry list is taken once, at construction, so row order is the map's iteration order at
     * that moment. onBindViewHolder indexes this list, not the map.
     */
    private val entries: List<Map.Entry<String, String>> = hashMap.entries.toList()
    inner class DataViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val keyTV: TextView = itemView.findViewById(R.id.keyTV)
        val valueTV: TextView = itemView.findViewById(R.id.valueTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.instant_fund_tranfer_item_view, parent, false)
        return DataViewHolder(view)
    }

    override fun getItemCount(): Int {
        return hashMap.size
    }

    /**
     * The position picks an entry from the snapshot list, and that entry's key and value fill the
     * row's two text views.
     */
    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val item = entries[position]
        holder.keyTV.text = item.key
        holder.valueTV.text = item.value
    }
}
