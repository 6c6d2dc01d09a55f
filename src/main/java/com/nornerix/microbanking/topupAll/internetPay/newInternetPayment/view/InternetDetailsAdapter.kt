/*
 * RecyclerView adapter that shows a fixed list of label and value pairs, one row per ResponseList
 * item, each row inflated from lifeinsurance_details_sample_layout.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.ResponseList

class InternetDetailsAdapter(val responseList: List<ResponseList>) :
    RecyclerView.Adapter<InternetDetailsAdapter.ViewHolder>() {
    /**
     * Finds both TextViews once per inflated row, so binding only has to set text.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val labelText: TextView = itemView.findViewById(R.id.labelTV)
        val valueText: TextView = itemView.findViewById(R.id.valueTV)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lifeinsurance_details_sample_layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return responseList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position always lies between zero and responseList.size minus one, as set by
        // getItemCount, and both texts are overwritten so recycled rows keep no stale values.
        val item = responseList[position]
        holder.labelText.text = item.label
        holder.valueText.text = item.value
    }

}
