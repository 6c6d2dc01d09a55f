/*
 * Shows support types as compact rows with a name and an icon from NetworkUtil.BASE_URL plus the
 * image path. When showAll is false, at most four rows appear. Taps are sent to the
 * OnItemClickListener, which must be set first.
 */
package com.nornerix.microbanking.helpAndSupport.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.databinding.RowSupportItemBinding
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType
import com.nornerix.microbanking.helpAndSupport.interfaces.OnItemClickListener
import com.nornerix.microbanking.network.NetworkUtil

class SupportTypeListAdapter(
    private var supportTypeList: ArrayList<SupportType>,
    private var showAll: Boolean
) : RecyclerView.Adapter<SupportTypeListAdapter.HelpViewHolder>() {

    /**
     * This is lateinit, so a tap before setOnItemClickListener throws on access.
     */
    private lateinit var itemClickListener: OnItemClickListener

    fun setOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    inner class HelpViewHolder(val binding: RowSupportItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        val binding =
            RowSupportItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpViewHolder(binding)
    }

    /**
     * With 7 items and showAll false there are 4 rows. With 2 items there are 2 in either mode.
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
        // No description is bound, unlike the larger row layout.
        holder.binding.titleTV.text = supportType.supportTypeName

        Glide
            .with(holder.itemView.context)
            .load(NetworkUtil.BASE_URL + supportType.supportImageURL)
            .placeholder(R.drawable.placeholder)
            .fallback(R.drawable.placeholder)
            .into(holder.binding.iconIV)

        holder.itemView.setOnClickListener {
            // The position passed is the one captured at bind time.
            itemClickListener.onItemClick(supportType, position)
        }
    }

    /**
     * The list reference and mode are replaced together, then every row is redrawn, since the
     * visible count may grow or shrink.
     */
    fun updateDataList(supportList: ArrayList<SupportType>, showAll: Boolean) {
        this.supportTypeList = supportList
        this.showAll = showAll
        notifyDataSetChanged()
    }

}
