/*
 * Renders EligiblePayment records as cards and reports a tapped row through onItemClicked.
 * onCreateViewHolder inflates item_eligible_payment, and the holder looks up its views once.
 * onBindViewHolder then fills the text fields and restyles the card, icon and badge from
 * isEligible on every bind. Sizes pass through dpToPx so that borders and corners scale with
 * screen density.
 */
package com.nornerix.microbanking.irp.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.irp.model.EligiblePayment

class EligiblePaymentAdapter(
    private val items: List<EligiblePayment>,
    private val onItemClicked: (EligiblePayment) -> Unit
) : RecyclerView.Adapter<EligiblePaymentAdapter.PaymentViewHolder>() {

    /**
     * Caches the row's child views so binding never repeats findViewById. Every id must exist in
     * the layout, because the fields are non-null and a missing view makes constructing the holder
     * throw.
     */
    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cardView: View = itemView.findViewById(R.id.cardView)
        val statusIconBackground: FrameLayout = itemView.findViewById(R.id.statusIconBackground)
        val statusIconView: ImageView = itemView.findViewById(R.id.statusIconView)
        val tvPanNumber: TextView = itemView.findViewById(R.id.tvPanNumber)
        val tvFiscalYearDate: TextView = itemView.findViewById(R.id.tvFiscalYearDate)
        val tvProviderName: TextView = itemView.findViewById(R.id.tvProviderName)
        val tvStatusBadge: TextView = itemView.findViewById(R.id.tvStatusBadge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_eligible_payment, parent, false)
        return PaymentViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val payment = items[position]

        // Bind data
        holder.tvPanNumber.text = payment.couponCode
        // Joins fiscal year and transaction date with " | ", so values X and Y show as "X | Y".
        holder.tvFiscalYearDate.text = "${payment.fiscalYear} | ${payment.transactionDate}"
        holder.tvProviderName.text = payment.networkName

        // Set click listener
        holder.itemView.setOnClickListener {
            onItemClicked(payment)
        }

        // Dynamic color styling based on eligibility
        if (payment.isEligible) {
            val textPrimary = Color.parseColor("#2E7D32")
            val bgColor = Color.parseColor("#DFF3E1")
            val strokeColor = Color.parseColor("#C8E6C9")

            // Set card background with border
            val cardBg = GradientDrawable().apply {
                setColor(Color.WHITE)
                // At density 3.0, the 1dp stroke becomes 3px and the 12dp radius becomes 36px.
                setStroke(dpToPx(holder.itemView.context, 1f), strokeColor)
                cornerRadius = dpToPx(holder.itemView.context, 12f).toFloat()
            }
            holder.cardView.background = cardBg

            // Set icon background
            val iconBg = GradientDrawable().apply {
                setColor(bgColor)
                cornerRadius = dpToPx(holder.itemView.context, 10f).toFloat()
            }
            holder.statusIconBackground.background = iconBg

            // Set icon
            holder.statusIconView.setImageResource(R.drawable.ic_charm_tick)
            // The tint replaces the icon resource's own colour, so the icon matches the badge
            // text.
            holder.statusIconView.setColorFilter(textPrimary)

            // Set status badge
            val badgeBg = GradientDrawable().apply {
                setColor(bgColor)
                cornerRadius = dpToPx(holder.itemView.context, 6f).toFloat()
            }
            holder.tvStatusBadge.background = badgeBg
            holder.tvStatusBadge.setTextColor(textPrimary)
            holder.tvStatusBadge.text = "ELIGIBLE"

        } else {
            val textPrimary = Color.parseColor("#C72929")
            val bgColor = Color.parseColor("#FBE1E1")
            val strokeColor = Color.parseColor("#F2C7C7")

            // Set card background with border
            val cardBg = GradientDrawable().apply {
                setColor(Color.WHITE)
                setStroke(dpToPx(holder.itemView.context, 1f), strokeColor)
                cornerRadius = dpToPx(holder.itemView.context, 12f).toFloat()
            }
            holder.cardView.background = cardBg

            // Set icon background
            val iconBg = GradientDrawable().apply {
                setColor(bgColor)
                cornerRadius = dpToPx(holder.itemView.context, 10f).toFloat()
            }
            holder.statusIconBackground.background = iconBg

            // Set icon
            holder.statusIconView.setImageResource(R.drawable.ic_close_stroke)
            holder.statusIconView.setColorFilter(textPrimary)

            // Set status badge
            val badgeBg = GradientDrawable().apply {
                setColor(bgColor)
                cornerRadius = dpToPx(holder.itemView.context, 6f).toFloat()
            }
            holder.tvStatusBadge.background = badgeBg
            holder.tvStatusBadge.setTextColor(textPrimary)
            holder.tvStatusBadge.text = "INELIGIBLE"
        }
    }

    /**
     * Uses the same list that onBindViewHolder indexes, so every position RecyclerView passes is
     * below items.size.
     */
    override fun getItemCount(): Int = items.size

    // Helper function to convert dp to pixels
    private fun dpToPx(context: Context, dp: Float): Int {
        // Multiplies by display density, then toInt truncates the fraction. For example, 12dp at
        // density 2.75 gives 33px, while 1dp at 2.75 gives 2px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
