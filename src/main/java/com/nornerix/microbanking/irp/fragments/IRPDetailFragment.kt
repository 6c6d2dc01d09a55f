/*
 * Shows a list of payments for a chosen date range and filter, fetched through the hosting
 * activity's view model. onViewCreated binds the views, wires the back button, filter chips, date
 * panel and refresh, then starts the first fetch and three flow collectors. Every fetch goes
 * through applyFilterAndRefreshList, which reads the two date labels and the current filter.
 * Results, loading flags and errors return only through the view model's flows, which rebuild the
 * list adapter, toggle the progress dialog or show an error dialog.
 */
package com.nornerix.microbanking.irp.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.irp.IRPActivity
import com.nornerix.microbanking.irp.adapter.EligiblePaymentAdapter
import com.nornerix.microbanking.irp.bottomsheet.IrpDetailsBottomSheet
import com.nornerix.microbanking.irp.model.PaymentFilter
import com.nornerix.microbanking.irp.model.getFromDateToDate
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class IRPDetailFragment : Fragment() {

    lateinit var mIRPActivity: IRPActivity
    var customProgressDialogFragment: CustomProgressDialogFragment? = null
    /**
     * The host must be an IRPActivity; otherwise mIRPActivity stays unset, and the first fetch in
     * onViewCreated would throw when it reads the property.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IRPActivity) {
            mIRPActivity = context
        }
        if (activity is IRPActivity) {
            mIRPActivity = activity as IRPActivity
        }
    }

    private lateinit var ivBack: ImageView
    private lateinit var ivMenu: ImageView
    private lateinit var ivCalendar: ImageView

    private lateinit var chipAll: TextView
    private lateinit var chipEligible: TextView
    private lateinit var chipIneligible: TextView

    private lateinit var dateRangePanel: LinearLayout
    private lateinit var llFromDate: LinearLayout
    private lateinit var llToDate: LinearLayout
    private lateinit var tvFromDate: TextView
    private lateinit var tvToDate: TextView
    private lateinit var btnApply: Button

    /**
     * The filter for the next fetch starts as ALL and changes only through selectFilter.
     */
    private var currentFilter = PaymentFilter.ALL
    /**
     * The same pattern both writes and parses the date labels, so they hold yyyy-MM-dd strings
     * that are passed unchanged to the view model.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    lateinit var rvEligiblePayments: RecyclerView
    private lateinit var llRefresh: LinearLayout
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ird_program_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the lateinit views must be bound before any setup touches them, and
        // setupDateRangePanel must fill the date labels before setupRecyclerView triggers the
        // first fetch that reads them.
        bindViews(view)
        setupToolbar()
        setupFilterChips()
        setupDateRangePanel()
        setupRefresh()
        setupRecyclerView()
        observe()

    }

    private fun bindViews(view: View) {
        ivBack = view.findViewById(R.id.ivBack)
        ivMenu = view.findViewById(R.id.ivMenu)
        ivCalendar = view.findViewById(R.id.ivCalendar)
        chipAll = view.findViewById(R.id.chipAll)
        chipEligible = view.findViewById(R.id.chipEligible)
        chipIneligible = view.findViewById(R.id.chipIneligible)
        dateRangePanel = view.findViewById(R.id.dateRangePanel)
        llFromDate = view.findViewById(R.id.llFromDate)
        llToDate = view.findViewById(R.id.llToDate)
        tvFromDate = view.findViewById(R.id.tvFromDate)
        tvToDate = view.findViewById(R.id.tvToDate)
        btnApply = view.findViewById(R.id.btnApply)
        llRefresh = view.findViewById(R.id.llRefresh)
        rvEligiblePayments = view.findViewById(R.id.rvEligiblePayments)
    }

    private fun setupToolbar() {
        ivBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    // ── Filter Chips
    private fun setupFilterChips() {
        chipAll.setOnClickListener { selectFilter(PaymentFilter.ALL) }
        chipEligible.setOnClickListener { selectFilter(PaymentFilter.ELIGIBLE) }
        chipIneligible.setOnClickListener { selectFilter(PaymentFilter.INELIGIBLE) }
    }

    /**
     * The new filter is stored before anything else, then the chips are restyled so exactly one
     * has the selected drawable and green text, then the list is refetched with whatever dates are
     * currently shown.
     */
    private fun selectFilter(filter: PaymentFilter) {
        currentFilter = filter

        chipAll.background = ResourcesCompat.getDrawable(
            resources,
            if (filter == PaymentFilter.ALL) R.drawable.bg_chip_selected
            else R.drawable.bg_chip_unselected,
            null
        )
        chipEligible.background = ResourcesCompat.getDrawable(
            resources,
            if (filter == PaymentFilter.ELIGIBLE) R.drawable.bg_chip_selected
            else R.drawable.bg_chip_unselected,
            null
        )
        chipIneligible.background = ResourcesCompat.getDrawable(
            resources,
            if (filter == PaymentFilter.INELIGIBLE) R.drawable.bg_chip_selected
            else R.drawable.bg_chip_unselected,
            null
        )

        val selectedColor = Color.parseColor("#2E7D32")
        val unselectedColor = Color.BLACK
        chipAll.setTextColor(if (filter == PaymentFilter.ALL) selectedColor else unselectedColor)
        chipEligible.setTextColor(if (filter == PaymentFilter.ELIGIBLE) selectedColor else unselectedColor)
        chipIneligible.setTextColor(if (filter == PaymentFilter.INELIGIBLE) selectedColor else unselectedColor)

        applyFilterAndRefreshList()
    }

    private fun setupDateRangePanel() {
        ivCalendar.setOnClickListener {
            // The calendar icon toggles the panel; picking dates alone never fetches.
            dateRangePanel.visibility =
                if (dateRangePanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        llFromDate.setOnClickListener { showDatePicker(tvFromDate, isFrom = true) }
        llToDate.setOnClickListener { showDatePicker(tvToDate, isFrom = false) }

        // Apply refetches with the displayed dates and the current filter, then hides the panel.
        btnApply.setOnClickListener {
            applyFilterAndRefreshList()
            dateRangePanel.visibility = View.GONE
        }

        // The default range comes from getFromDateToDate, formatted with dateFormat, so the first
        // fetch has both dates filled.
        val (from, to) = getFromDateToDate(dateFormat)
        tvFromDate.text = from
        tvToDate.text = to
    }

    private fun showDatePicker(target: TextView, isFrom: Boolean) {
        val cal = java.util.Calendar.getInstance()

        // The dialog opens on the date already shown; if the text cannot be parsed, cal stays at
        // today.
        try {
            val parsed = dateFormat.parse(target.text.toString())
            if (parsed != null) cal.time = parsed
        } catch (_: Exception) {
        }

        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val selected = java.util.Calendar.getInstance().apply {
                    set(year, month, day)
                }
                // DatePickerDialog reports a zero-based month, which Calendar.set also expects, so
                // no adjustment is needed.
                target.text = dateFormat.format(selected.time)
            },
            cal.get(java.util.Calendar.YEAR),
            cal.get(java.util.Calendar.MONTH),
            cal.get(java.util.Calendar.DAY_OF_MONTH)
        ).apply {
            // The current moment is the latest selectable date, so neither picker allows future
            // dates.
            val maxDate = java.util.Date().time
            datePicker.maxDate = maxDate
            // For the from picker this overrides the parsed date and opens one month before today.
            // For example, on 15 March it opens on 15 February; on 31 March, Calendar clamps the
            // result to the last day of February.
            if (isFrom) {
                val minCal = java.util.Calendar.getInstance().apply {
                    add(java.util.Calendar.MONTH, -1)
                }
                datePicker.updateDate(
                    minCal.get(java.util.Calendar.YEAR),
                    minCal.get(java.util.Calendar.MONTH),
                    minCal.get(java.util.Calendar.DAY_OF_MONTH)
                )
            }
            show()
        }
    }

    private fun setupRefresh() {
        llRefresh.setOnClickListener {
            applyFilterAndRefreshList()
        }
    }

    private fun setupRecyclerView() {
        rvEligiblePayments.layoutManager = LinearLayoutManager(requireContext())
        applyFilterAndRefreshList()
    }

    /**
     * Both dates are read from the labels as displayed, so the last picked values are sent even if
     * Apply was never pressed.
     */
    private fun applyFilterAndRefreshList() {
        val fromDate = tvFromDate.text.toString()
        val toDate = tvToDate.text.toString()
        mIRPActivity.irdViewModel.irdPrizeCoupon(mIRPActivity, fromDate, toDate, currentFilter)
    }


    private fun observe() {
        // Each collector runs only while the view is at least STARTED and restarts when it returns
        // to that state.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mIRPActivity.irdViewModel.state
                    .collect { state ->
                        val adapter = EligiblePaymentAdapter(state.items) { payment ->
                            val sheet = IrpDetailsBottomSheet.newInstance("Transaction Details", payment)
                            sheet.show(parentFragmentManager, "DetailsBottomSheet")
                        }
                        rvEligiblePayments.adapter = adapter
                    }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mIRPActivity.irdViewModel.loadingChannel.collect {
                    // Only true shows the dialog; false or any other value dismisses it.
                    if (it == true) showProgress() else dismissProgress()
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mIRPActivity.irdViewModel.errorChannel.collect {
                    // Null errors are skipped, and the dialog is shown with an empty title.
                    if (it != null) Utility.showErrorDialog(mIRPActivity, "", it)
                }
            }
        }
    }

    fun showProgress() {
        // The existing dialog instance is reused until dismissProgress clears it.
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = CustomProgressDialogFragment()
        }
        customProgressDialogFragment?.show(childFragmentManager, "dialog")
    }

    fun dismissProgress() {
        // Dismissing allows state loss, so it works even after the fragment state is saved.
        // Clearing the field means the next showProgress creates a fresh dialog.
        customProgressDialogFragment?.dismissAllowingStateLoss()
        customProgressDialogFragment = null
    }
}
