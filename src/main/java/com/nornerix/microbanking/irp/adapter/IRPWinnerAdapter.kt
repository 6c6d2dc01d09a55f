/*
 * Lists CouponWinner entries using the item_winner_selection layout and passes a tapped entry to
 * onItemClicked. The holder caches five text views once. onBindViewHolder copies the title, winner
 * type, fiscal year code with date, network name and coupon code into them on each bind.
 */
package com.nornerix.microbanking.irp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.irp.model.CouponWinner
import com.nornerix.microbanking.irp.model.WinnerType

class IRPWinnerAdapter(
    private val items: List<CouponWinner>,
    private val onItemClicked: (CouponWinner) -> Unit
) : RecyclerView.Adapter<IRPWinnerAdapter.PaymentViewHolder>() {

    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWinnerTitle: TextView = itemView.findViewById(R.id.tvWinnerTitle)
        val tvDailyWinnerBadge: TextView = itemView.findViewById(R.id.tvDailyWinnerBadge)
        val tvMaskedNumberDate: TextView = itemView.findViewById(R.id.tvMaskedNumberDate)
        val tvNetworkName: TextView = itemView.findViewById(R.id.tvNetworkName)
        val tvCouponNumber: TextView = itemView.findViewById(R.id.tvCouponNumber)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_winner_selection, parent, false)
        return PaymentViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val payment = items[position]
        holder.tvWinnerTitle.text = payment.title
        // Only WinnerType.Bumper shows "Bumper Winner"; every other type value shows "Daily
        // Winner".
        holder.tvDailyWinnerBadge.text = ( if(payment.type == WinnerType.Bumper) "Bumper Winner" else "Daily Winner" )
        // Joins prizeFiscalYearCode and transactionDate with " | ".
        holder.tvMaskedNumberDate.text = "${payment.prizeFiscalYearCode} | ${payment.transactionDate}"
        holder.tvNetworkName.text = payment.networkName
        holder.tvCouponNumber.text = payment.couponCode
        // Reset on each bind so the captured payment is the row now shown, not one from before
        // recycling.
        holder.itemView.setOnClickListener {
            onItemClicked(payment)
        }
    }

    override fun getItemCount(): Int = items.size
}
