/*
 * The searchable text list of the merchant registration pickers: one row per entry; a tap reports
 * the entry through CallbackItems. updateList shows another (filtered) list.
 */
package com.nornerix.microbanking.becomeMerchant.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R

/**
 * Keeps the list it shows in items, which updateList replaces wholesale, so the position reported
 * on a tap is always an index into the list currently shown.
 */
class BecomeMerchantAdapter(private var items: List<String>) :
    RecyclerView.Adapter<BecomeMerchantAdapter.ViewHolder>() {

    /**
     * Stays null until setOnClickItems is called; until then the safe call in onBindViewHolder
     * ignores taps.
     */
    private var callbackItems: CallbackItems? = null

    fun setOnClickItems(callbackItems: CallbackItems) {
        this.callbackItems = callbackItems
    }

    fun updateList(list: List<String>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_merchant_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemTV.text = items[position]
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind time. So after
            // updateList narrows ["Cash","Card"] to ["Card"], tapping that row reports ("Card",
            // 0).
            callbackItems?.itemOnClick(items[holder.bindingAdapterPosition], holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val itemTV: TextView = view.findViewById(R.id.itemTV)
    }
}
