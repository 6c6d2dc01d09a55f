/*
 * Gives a RecyclerView one row per entry in dataList, each inflated from the sub-topic row layout.
 */
package com.nornerix.microbanking.liveChatingView.view.queriesView.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nornerix.microbanking.databinding.RowSubTopicBinding
import com.nornerix.microbanking.liveChatingView.view.queriesView.pojo.QueryItem

/**
 * Changing dataList changes getItemCount at once, but the adapter is not told, so callers must
 * fire a notify call themselves.
 */
class SubTopicAdapter(var dataList: List<QueryItem>) :
    RecyclerView.Adapter<SubTopicAdapter.SubTopicViewHolder>() {
    /**
     * The binding is not kept as a property, so the holder cannot reach the row's views after
     * creation.
     */
    class SubTopicViewHolder(binding: RowSubTopicBinding) : RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubTopicViewHolder {
        return SubTopicViewHolder(
            RowSubTopicBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: SubTopicViewHolder, position: Int) {

    }
}
