/*
 * Shows the list of prize winners, with a chip filter and a from/to date range, using the view
 * model held by the host IRPActivity. Setup in onViewCreated wires listeners, fills default dates
 * and asks for the first load. Later loads take their dates from the two date TextViews. Three
 * view-lifecycle collectors then turn the view model's state, loading and error streams into the
 * list or an empty card, a progress dialog and an error dialog. Chip taps pass a WinnerType to the
 * view model's sort; they do not reload.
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
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.irp.IRPActivity
import com.nornerix.microbanking.irp.adapter.IRPWinnerAdapter
import com.nornerix.microbanking.irp.bottomsheet.IrpWinnerDetailsBottomSheet
import com.nornerix.microbanking.irp.model.WinnerType
import com.nornerix.microbanking.irp.model.getFromDateToDate
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The host must be an IRPActivity: every handler and collector goes through
 * mIRPActivity.irdViewModel.
 */
class IRPWinnerFragment : Fragment() {

    /**
     * Non-null only while a progress dialog has been created and not yet dismissed;
     * dismissProgress resets it so the next load builds a fresh instance.
     */
    var customProgressDialogFragment: CustomProgressDialogFragment? = null
    lateinit var mIRPActivity: IRPActivity
    lateinit var errorCard: CardView

    private lateinit var ivBack:          ImageView
    private lateinit var ivMenu:          ImageView
    private lateinit var ivCalendar:      ImageView
    private lateinit var chipAll:         TextView
    private lateinit var chipEligible:    TextView
    private lateinit var chipIneligible:  TextView
    private lateinit var dateRangePanel:  LinearLayout
    private lateinit var llFromDate:      LinearLayout
    private lateinit var llToDate:        LinearLayout
    private lateinit var tvFromDate:      TextView
    private lateinit var tvToDate:        TextView
    private lateinit var btnApply:        Button
    private lateinit var llRefresh:       LinearLayout
    lateinit var rvEligiblePayments: RecyclerView

    /**
     * Both the date labels and the strings sent to prizeWinners use this yyyy-MM-dd form, so
     * parsing in showDatePicker and formatting after a pick must keep the same pattern.
     */
    val dateFormat  = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private var currentFilter: WinnerType = WinnerType.All

    /**
     * Tries the context first, then the activity. If neither is an IRPActivity, mIRPActivity stays
     * unset and the first use throws UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? IRPActivity)?.let { mIRPActivity = it }
        activity?.let { if (it is IRPActivity) mIRPActivity = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ird_winner_fragment, container, false)

    /**
     * Order matters: bindViews must run before any lateinit view is touched, and
     * setupDateRangePanel must fill the default dates before setupRecyclerView triggers the first
     * load, which reads those labels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupToolbar()
        setupFilterChips()
        setupDateRangePanel()
        setupRefresh()
        setupRecyclerView()
        observe()
    }

    private fun bindViews(v: View) {
        ivBack           = v.findViewById(R.id.ivBack)
        ivMenu           = v.findViewById(R.id.ivMenu)
        ivCalendar       = v.findViewById(R.id.ivCalendar)
        chipAll          = v.findViewById(R.id.chipAll)
        chipEligible     = v.findViewById(R.id.chipEligible)
        chipIneligible   = v.findViewById(R.id.chipIneligible)
        dateRangePanel   = v.findViewById(R.id.dateRangePanel)
        llFromDate       = v.findViewById(R.id.llFromDate)
        llToDate         = v.findViewById(R.id.llToDate)
        tvFromDate       = v.findViewById(R.id.tvFromDate)
        tvToDate         = v.findViewById(R.id.tvToDate)
        btnApply         = v.findViewById(R.id.btnApply)
        errorCard        = v.findViewById(R.id.errorCard)
        llRefresh        = v.findViewById(R.id.llRefresh)
        rvEligiblePayments = v.findViewById(R.id.rvEligiblePayments)
    }

    private fun setupToolbar() {
        ivBack.setOnClickListener { parentFragmentManager.popBackStack() }
    }

    /**
     * The chip names do not match their types: chipEligible selects Daily and chipIneligible
     * selects Bumper.
     */
    private fun setupFilterChips() {
        chipAll.setOnClickListener         { selectFilter(WinnerType.All) }
        chipEligible.setOnClickListener    { selectFilter(WinnerType.Daily) }
        chipIneligible.setOnClickListener  { selectFilter(WinnerType.Bumper) }
    }

    /**
     * Exactly one chip is highlighted. For example, Daily gives chipEligible the selected drawable
     * and green text, while chipAll and chipIneligible get the unselected drawable and black text.
     * The type is then handed to the view model.
     */
    private fun selectFilter(type: WinnerType) {
        currentFilter = type
        // Highlight the selected chip
        val green = "#2E7D32"
        val black = "#000000"

        chipAll.setBackground(
            ResourcesCompat.getDrawable(
                resources,
                if (type == WinnerType.All) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected,
                null
            )
        )
        chipEligible.setBackground(
            ResourcesCompat.getDrawable(
                resources,
                if (type == WinnerType.Daily) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected,
                null
            )
        )
        chipIneligible.setBackground(
            ResourcesCompat.getDrawable(
                resources,
                if (type == WinnerType.Bumper) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected,
                null
            )
        )

        val greenColor = Color.parseColor(green)
        val blackColor = Color.parseColor(black)

        chipAll.setTextColor(if (type == WinnerType.All) greenColor else blackColor)
        chipEligible.setTextColor(if (type == WinnerType.Daily) greenColor else blackColor)
        chipIneligible.setTextColor(if (type == WinnerType.Bumper) greenColor else blackColor)
        mIRPActivity.irdViewModel.sort(type)
    }

    /**
     * Nothing is fetched until Apply or Refresh is pressed, or during initial setup; changing a
     * date only edits its label.
     */
    private fun setupDateRangePanel() {
        // Toggle date range panel
        ivCalendar.setOnClickListener {
            dateRangePanel.visibility =
                if (dateRangePanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // Open calendar for "From Date"
        llFromDate.setOnClickListener { showDatePicker(tvFromDate, isFrom = true) }
        // Open calendar for "To Date"
        llToDate.setOnClickListener   { showDatePicker(tvToDate,   isFrom = false) }

        // Apply button
        btnApply.setOnClickListener {
            // Loads with whatever the two labels hold now, then hides the panel.
            applyFilterAndRefreshList()
            dateRangePanel.visibility = View.GONE
        }

        // default
        val (from, to) = getFromDateToDate(dateFormat)
        tvFromDate.text = from
        tvToDate.text = to
    }

    /**
     * Picks a date and writes it back into the given label, which becomes the source for the next
     * load.
     */
    private fun showDatePicker(target: TextView, isFrom: Boolean) {
        val calendar = Calendar.getInstance()
        try {
            // If the label text does not parse as yyyy-MM-dd, the exception is swallowed and the
            // picker starts on today.
            val parsed = dateFormat.parse(target.text.toString())
            if (parsed != null) calendar.time = parsed
        } catch (_: Exception) { /* keep today */ }

        DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val selected = Calendar.getInstance()
                // DatePickerDialog reports a zero-based month, the same base Calendar.set expects,
                // so it is passed straight through.
                selected.set(year, month, day)
                target.text = dateFormat.format(selected.time)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).also { dialog ->
            // Prevent selecting future dates
            dialog.datePicker.maxDate = Date().time
            // From date: start the picker one month back
            if (isFrom)  {
                // For the from picker this moves the start date one month before today, replacing
                // any parsed label date. Calendar clamps the day, so the 31st becomes the 30th
                // when the previous month has 30 days.
                val minCal = Calendar.getInstance().apply {
                    add(Calendar.MONTH, -1)
                }
                dialog.datePicker.updateDate(
                    minCal.get(Calendar.YEAR),
                    minCal.get(Calendar.MONTH),
                    minCal.get(Calendar.DAY_OF_MONTH)
                )
            }
        }.show()
    }

    private fun setupRefresh() {
        llRefresh.setOnClickListener { applyFilterAndRefreshList() }
    }

    /**
     * Also makes the first load request, after the layout manager is set.
     */
    private fun setupRecyclerView() {
        rvEligiblePayments.layoutManager = LinearLayoutManager(requireContext())
        applyFilterAndRefreshList()
    }

    /**
     * The label strings are sent as-is, with no check that from is not after to.
     */
    private fun applyFilterAndRefreshList() {
        val from = tvFromDate.text.toString()
        val to   = tvToDate.text.toString()
        mIRPActivity.irdViewModel.prizeWinners(mIRPActivity, from, to)
    }

    private fun observe() {
        // Launched in the fragment's scope but tied to viewLifecycleOwner's STARTED state, so
        // collection stops when the view stops and restarts each time it starts again.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mIRPActivity.irdViewModel.state.collect { state ->
                    if (state.winnersList.isEmpty()) {
                        errorCard.visibility = View.VISIBLE
                        rvEligiblePayments.visibility = View.GONE
                    } else {
                        errorCard.visibility = View.GONE
                        rvEligiblePayments.visibility = View.VISIBLE
                        rvEligiblePayments.adapter = IRPWinnerAdapter(state.winnersList) { item ->
                            IrpWinnerDetailsBottomSheet.newInstance(item)
                                .show(parentFragmentManager, "WinnerDetailsBottomSheet")
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission maps directly to showing or dismissing the shared progress dialog.
                mIRPActivity.irdViewModel.loadingChannel.collect { isLoading ->
                    if (isLoading) showProgress() else dismissProgress()
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mIRPActivity.irdViewModel.errorChannel.collect { message ->
                    message?.let {
                        Utility.showErrorDialog(mIRPActivity, "", it)
                    }
                }
            }
        }
    }

    private fun showProgress() {
        // Reuses an existing instance when one is already held, otherwise creates one; it is shown
        // through childFragmentManager under the tag "dialog".
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = CustomProgressDialogFragment()
        }
        customProgressDialogFragment?.show(childFragmentManager, "dialog")
    }

    private fun dismissProgress() {
        // Uses the state-loss-tolerant dismiss, so a loading-false emission arriving after state
        // is saved does not throw.
        customProgressDialogFragment?.dismissAllowingStateLoss()
        customProgressDialogFragment = null
    }
}
