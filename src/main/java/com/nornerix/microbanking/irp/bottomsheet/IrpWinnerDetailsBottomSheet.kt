/*
 * Shows one coupon winner's details in a bottom sheet made of fixed text fields. newInstance
 * stores the CouponWinner in the fragment arguments as a Serializable. onViewCreated reads it
 * back, binds the views, wires the close icon to dismiss, then copies each winner field into its
 * TextView. bindViews must come before the listener and before populateData, because both use
 * lateinit views that throw if read unassigned.
 */
package com.nornerix.microbanking.irp.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornerix.microbanking.R
import com.nornerix.microbanking.irp.model.CouponWinner

class IrpWinnerDetailsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var ivClose: ImageView
    private lateinit var tvPrizeTitle: TextView
    private lateinit var tvWinnerMasked: TextView
    private lateinit var tvTransactionDate: TextView
    private lateinit var tvDrawId: TextView
    private lateinit var tvCouponCode: TextView
    private lateinit var tvPublishedAt: TextView
    private lateinit var tvFiscalYear: TextView
    private lateinit var tvDayCode: TextView

    /**
     * This is null when the arguments are missing or hold another type. populateData then leaves
     * every field with the text the layout defines.
     */
    private var details: CouponWinner? = null

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_winner_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Extract Winner Details Data from Bundle Arguments
        details = arguments?.getSerializable(ARG_DETAILS) as? CouponWinner

        // 2. Bind UI Components
        bindViews(view)

        // 3. Register close button click action
        ivClose.setOnClickListener {
            dismiss()
        }

        // 4. Populate the dynamic detail values to the text fields
        populateData()
    }

    private fun bindViews(view: View) {
        ivClose = view.findViewById(R.id.ivClose)
        tvPrizeTitle = view.findViewById(R.id.tvPrizeTitle)
        tvWinnerMasked = view.findViewById(R.id.tvWinnerMasked)
        tvTransactionDate = view.findViewById(R.id.tvTransactionDate)
        tvDrawId = view.findViewById(R.id.tvDrawId)
        tvCouponCode = view.findViewById(R.id.tvCouponCode)
        tvPublishedAt = view.findViewById(R.id.tvPublishedAt)
        tvFiscalYear = view.findViewById(R.id.tvFiscalYear)
        tvDayCode = view.findViewById(R.id.tvDayCode)
    }

    private fun populateData() {
        // Every assignment sits inside let, so a null winner skips them all at once rather than
        // setting fields one by one.
        details?.let { winner ->
            // Prize Title
            tvPrizeTitle.text = winner.title

            // Payer mobile as provided by the winner data
            tvWinnerMasked.text = winner.payerMobile

            // Core item values from CouponWinner
            tvTransactionDate.text = winner.transactionDate

            tvDrawId.text = winner.drawId
            tvCouponCode.text = winner.couponCode
            tvPublishedAt.text = winner.publishedAt
            // The fiscal year field shows the prize's fiscal year code, not a transaction year.
            tvFiscalYear.text = winner.prizeFiscalYearCode
            tvDayCode.text = winner.dayCode
        }
    }

    companion object {
        const val TAG = "WinnerDetailsBottomSheet"
        private const val ARG_DETAILS = "arg_winner_details"

        /**
         * putSerializable accepts only Serializable values, so CouponWinner must implement
         * Serializable for this to compile. The winner goes into the arguments because the
         * framework restores them when it recreates the fragment, which a constructor parameter
         * would not survive.
         */
        fun newInstance(details: CouponWinner): IrpWinnerDetailsBottomSheet {
            return IrpWinnerDetailsBottomSheet().apply {
                arguments = Bundle().apply {
                    // Pass as Serializable
                    putSerializable(ARG_DETAILS, details)
                }
            }
        }
    }
}
