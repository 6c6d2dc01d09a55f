/*
 * Shows a bottom sheet listing labelled details of one eligible payment. newInstance turns an
 * EligiblePayment into label/value pairs and stores them, with a title, in the fragment arguments.
 * onViewCreated reads them back, binds the views, sets the header and close action, then adds one
 * row per pair with dividers between rows. bindViews must run before setupHeader and populateRows
 * because both touch lateinit views, and readArgs must run before them because they read the title
 * and the pairs.
 */
package com.nornerix.microbanking.irp.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornerix.microbanking.R
import com.nornerix.microbanking.irp.model.EligiblePayment

class IrpDetailsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var tvSheetTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var llDetailsContainer: LinearLayout

    private var title: String = ""

    /**
     * Label/value pairs in the order their rows are drawn.
     */
    private var details: ArrayList<Pair<String, String>> = ArrayList()

    companion object {
        const val TAG = "DetailsBottomSheet"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_DETAILS = "arg_details"

        // The order of this list sets the row order on screen, and populateRows draws whatever
        // list arrives. So adding a detail only means adding a pair here.
        fun newInstance(title: String, item: EligiblePayment): IrpDetailsBottomSheet {
            // Create a list of pairs where the first element is the label and the second is the value
            val detailsList = listOf(
                "Transaction ID" to item.transactionId,
                "Merchant Name" to item.issuerName,
                "Paid Date" to item.transactionDate,
                "Coupon ID" to item.couponId,
                "Coupon Code" to item.couponCode,
                "Day Code" to item.dayCode,
                "Fiscal Year" to item.fiscalYear,
                "Network Identifier" to item.networkName,
            )

            // Create the instance - we pass the list as a Serializable ArrayList
            return IrpDetailsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    // Copied into an ArrayList because putSerializable needs a Serializable value.
                    // Kotlin's Pair is Serializable, so the whole list fits in the bundle.
                    putSerializable(ARG_DETAILS, ArrayList(detailsList))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout defined in XML
        return inflater.inflate(R.layout.bottom_sheet_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Extract data from arguments Bundle
        readArgs()

        // 2. Bind UI components to their XML IDs
        bindViews(view)

        // 3. Setup header text and close button
        setupHeader()

        // 4. Programmatically inflate rows into container
        populateRows()
    }

    /**
     * Reads and extracts passed data from the arguments.
     */
    private fun readArgs() {
        // Missing arguments or a missing title fall back instead of throwing.
        title = arguments?.getString(ARG_TITLE) ?: ""
        // The safe cast checks only the outer ArrayList, since element types are erased at
        // runtime. Absent or differently typed data gives an empty list, which draws no rows.
        @Suppress("UNCHECKED_CAST")
        details = arguments?.getSerializable(ARG_DETAILS) as? ArrayList<Pair<String, String>>
            ?: ArrayList()
    }

    private fun bindViews(view: View) {
        tvSheetTitle = view.findViewById(R.id.tvSheetTitle)
        ivClose = view.findViewById(R.id.ivClose)
        llDetailsContainer = view.findViewById(R.id.llDetailsContainer)
    }

    private fun setupHeader() {
        tvSheetTitle.text = title
        ivClose.setOnClickListener { dismiss() }
    }

    /**
     * Dynamically adds views to the llDetailsContainer
     * for each item in our details list.
     */
    private fun populateRows() {
        val inflater = LayoutInflater.from(requireContext())

        // Example: eight pairs have indices 0 to 7. Each gets a row, and dividers follow rows 0 to
        // 6, so seven dividers. An empty list adds nothing.
        details.forEachIndexed { index, (label, value) ->
            // Inflate the individual row template
            val row = inflater.inflate(R.layout.item_detail_row, llDetailsContainer, false)

            // Set the label and value text
            row.findViewById<TextView>(R.id.tvLabel).text = label
            row.findViewById<TextView>(R.id.tvValue).text = value

            // The row is added before its divider, so each divider sits below the row it follows.
            llDetailsContainer.addView(row)

            // Add a 1px thin divider line between rows (but not after the last row)
            if (index != details.lastIndex) {
                val divider = View(requireContext()).apply {
                    // A height of 1 is raw pixels, not dp, so the line does not scale with screen
                    // density.
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1 // Thickness in pixels
                    )
                    // A hex literal this large is a Long in Kotlin, so toInt is needed for the Int
                    // colour parameter.
                    setBackgroundColor(0xFFF0F0F0.toInt()) // subtle grey divider
                }
                llDetailsContainer.addView(divider)
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }
}
