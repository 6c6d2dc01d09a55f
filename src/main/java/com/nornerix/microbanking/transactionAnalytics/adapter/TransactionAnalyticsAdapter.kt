/*
 * Shows incoming and outgoing transaction categories as rows with a title, a currency-prefixed
 * amount, a direction arrow tinted per direction, and a progress bar giving that amount's share of
 * a grand total. The list and total are swapped together by updateList, and each bind turns one
 * amount into a whole-number percentage through calculateProgress.
 */
package com.nornerix.microbanking.transactionAnalytics.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.databinding.TransactionAnalyticsItemsBinding
import com.nornerix.microbanking.transactionAnalytics.pojoClass.IncomingDetailList
import com.nornerix.microbanking.transactionAnalytics.pojoClass.OutgoingDetailList

import java.util.Locale

import kotlin.math.roundToInt

/**
 * dataList is expected to hold only IncomingDetailList and OutgoingDetailList items, and total is
 * the sum every row's bar is measured against.
 */
class TransactionAnalyticsAdapter (private var dataList: List<Any>, private var total : Double) :
    RecyclerView.Adapter<TransactionAnalyticsAdapter.TransactionAnalyticsViewHolder>() {

    class TransactionAnalyticsViewHolder(val binding: TransactionAnalyticsItemsBinding):
            RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TransactionAnalyticsViewHolder {
        val binding = TransactionAnalyticsItemsBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return TransactionAnalyticsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TransactionAnalyticsViewHolder, position: Int) {

        val data = dataList[position]
        // Anything that is not an IncomingDetailList falls to the else branch and is cast to
        // OutgoingDetailList, so an item of any other type throws ClassCastException there.
        when(data){
            is IncomingDetailList -> {
                    data.let {
                        holder.binding.titleTV.text = data.title
                        // A null amount skips both the amount text and the progress update for
                        // this row.
                        data.amount?.let {
                            holder.binding.amountTV.text = holder.itemView.context.getString(R.string.currencyTypes)+" ${data.amount}"
                            calculateProgress(it.toDouble(),total).let {
                                // The second argument animates the bar to the new value.
                                holder.binding.progressBar.setProgress(it,true)
                            }
                        }
                        Glide.with(holder.itemView.context)
                            .load(R.drawable.ic_down_arrow_black)
                            .into(holder.binding.iconIV)
                        holder.binding.iconIV.setColorFilter(Color.parseColor("#A5DB85"))
                    }
            }
            else -> {
                 data as OutgoingDetailList
                    data.let {
                        holder.binding.titleTV.text = data.title
                        data.amount?.let {
                            holder.binding.amountTV.text = holder.itemView.context.getString(R.string.currencyTypes)+" ${data.amount}"
                            calculateProgress(it.toDouble(),total).let { pro ->
                                holder.binding.progressBar.setProgress(pro,true)
                            }
                        }
                        Glide.with(holder.itemView.context)
                            .load(R.drawable.up_arrow)
                            .into(holder.binding.iconIV)
                        holder.binding.iconIV.setColorFilter(Color.parseColor("#FF7B7B"))

                    }
            }
        }

    }

    /**
     * Returns amount as a whole percentage of total: 250 of 1000 gives 25.0 and then 25, and a
     * share of 12.5 rounds up to 13.
     */
    private fun calculateProgress(amount: Double, total: Double) : Int{
        val progress = amount/total *100
        if (progress.isNaN()) return 0
        String.format(Locale.US, "%.2f", progress).toDouble()
        return progress.roundToInt()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Replaces the rows and their reference total as a pair, then notifyDataSetChanged rebinds
     * every visible row so each bar is recomputed against the new total.
     */
    fun updateList(dataList: List<Any>, total: Double){
        this.dataList = dataList
        this.total = total
        notifyDataSetChanged()
    }

}
