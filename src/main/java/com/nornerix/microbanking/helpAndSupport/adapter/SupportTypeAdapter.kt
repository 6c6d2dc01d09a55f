/*
 * Lists support types as rows with a name, an optional description and an icon loaded from
 * NetworkUtil.BASE_URL plus the item's image path. When showAll is false, only the first four
 * items are shown. A tap passes the item and its position to the registered OnItemClickListener.
 * updateDataList swaps in a new list and mode and redraws every row.
 */
package com.nornerix.microbanking.helpAndSupport.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.databinding.ItemRowHelpBinding
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType
import com.nornerix.microbanking.helpAndSupport.interfaces.OnItemClickListener
import com.nornerix.microbanking.network.NetworkUtil

class SupportTypeAdapter(
    private var supportTypeList: ArrayList<SupportType>,
    private var showAll: Boolean
) : RecyclerView.Adapter<SupportTypeAdapter.HelpViewHolder>() {

    /**
     * This is lateinit and read only when a row is tapped, so setOnItemClickListener must run
     * before any tap or the access throws.
     */
    private lateinit var itemClickListener: OnItemClickListener

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class HelpViewHolder(val binding: ItemRowHelpBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        val binding =
            ItemRowHelpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpViewHolder(binding)
    }

    /**
     * With 6 items, showAll false gives 4 rows and true gives 6. With 3 items, either mode gives
     * 3.
     */
    override fun getItemCount() = if (showAll) {
        supportTypeList.size
    } else {
        if (supportTypeList.size >= 4) {
            4
        } else {
            supportTypeList.size
        }
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        val supportType = supportTypeList[position]
        holder.binding.titleTV.text = supportType.supportTypeName

        // The text is cleared first and set only for a non-null description, so a null one leaves
        // the row without a description.
        holder.binding.descriptionTV.text = ""
        supportType.supportDescription?.let { description ->
            holder.binding.descriptionTV.text = description
        }

        Log.e(
            "SupportTypeAdapter",
            "support image url: ${NetworkUtil.BASE_URL}${supportType.supportImageURL}"
        )

        Glide
            .with(holder.itemView.context)
            .load(NetworkUtil.BASE_URL + supportType.supportImageURL)
            .placeholder(R.drawable.placeholder)
            .fallback(R.drawable.placeholder)
            .into(holder.binding.iconIV)

        holder.itemView.setOnClickListener {
            // The position is the one captured at bind time.
            itemClickListener.onItemClick(supportType, position)
        }
    }

    /**
     * The adapter keeps the passed list reference itself. notifyDataSetChanged rebinds all rows
     * because the count may change with either argument.
     */
    fun updateDataList(supportList: ArrayList<SupportType>, showAll: Boolean) {
        this.supportTypeList = supportList
        this.showAll = showAll
        notifyDataSetChanged()
    }

}
