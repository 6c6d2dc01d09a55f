/*
 * Rows of the missed-call banking list: each service's title and number; a tap hands the service
 * to the click callback.
 */
package com.nornerix.microbanking.missedCallbanking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R

/**
 * The list is fixed when the adapter is built and there is no update method, so new data needs a
 * new adapter; an empty list shows no rows.
 */
class MissedCallServiceAdapter(
    private val items: List<MissedCallService>,
    private val onClick: (MissedCallService) -> Unit
) : RecyclerView.Adapter<MissedCallServiceAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTV: TextView = view.findViewById(R.id.titleTV)
        val numberTV: TextView = view.findViewById(R.id.numberTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_missed_call_service, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val service = items[position]
        holder.titleTV.text = service.title
        holder.numberTV.text = service.phoneNumber
        // The listener is set again on each bind because holders are recycled; it captures this
        // position's service, so a tap reports the service the row shows now.
        holder.itemView.setOnClickListener { onClick(service) }
    }

    override fun getItemCount() = items.size
}
