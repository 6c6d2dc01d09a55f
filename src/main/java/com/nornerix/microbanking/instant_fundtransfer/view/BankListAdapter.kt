/*
 * Shows a searchable list of institutions in a RecyclerView, each row with a name and a logo
 * loaded by Glide. The full list never changes, while filter rebuilds a working copy that
 * getItemCount and onBindViewHolder read. A tap on a row passes its Detail to the
 * BankListCallback, so setOnClickBankDetails must be called before any row is tapped.
 */
package com.nornerix.microbanking.instant_fundtransfer.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.instant_fundtransfer.pojo.Detail

import java.util.Locale

class BankListAdapter(private val bankList: List<Detail>) :
    RecyclerView.Adapter<BankListAdapter.BankListViewHolder>() {
    /**
     * Working copy that is shown on screen; it starts as every item and is replaced on each filter
     * call.
     */
    private var filteredList = bankList.toMutableList()
    private lateinit var bankListCallback: BankListCallback
    fun setOnClickBankDetails(bankListCallback: BankListCallback) {
        this.bankListCallback = bankListCallback
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BankListViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.listview_item_bank, parent, false)
        return BankListViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    fun filter(charText: String) {
        // Matching ignores case and surrounding spaces: "  Nab " becomes "nab" and keeps any name
        // containing it, while a blank query restores the full list.
        val charText = charText.lowercase(Locale.getDefault()).trim()
        filteredList = if (charText.isEmpty()) {
            bankList.toMutableList()
        } else {
            val filtered = bankList.filter { it.institutionName.lowercase(Locale.getDefault()).contains(charText) }
            filtered.toMutableList()
        }
        // The whole list is redrawn because rows may be added or removed anywhere.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: BankListViewHolder,
        position: Int
    ) {
        fun bindName(name: String) {
            holder.bankName.text = name
        }

        // Function to bind logo URL into the ImageView
        fun bindLogo(logoUrl: String) {
            Glide.with(holder.itemView.context)
                .load(logoUrl)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.bankLogo)
        }
        val bankList = filteredList[position]

        bindName(bankList.institutionName)

        bindLogo(bankList.logoUrl)

        // The listener is set again on every bind, so a recycled row always reports its current
        // item.
        holder.itemView.setOnClickListener {
            bankListCallback.bankListItem(bankList)
        }
    }

    inner class BankListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val bankName: TextView = itemView.findViewById(R.id.name)
        val bankLogo: ImageView = itemView.findViewById(R.id.bank_image)
    }
}
