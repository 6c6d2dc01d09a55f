/*
 * Shows a searchable three-column grid of remittance companies inside RemitHubActivity and, on a
 * tap, moves to GetMTCNFragment with the chosen company stored. All data lives in the host
 * activity's remitHubViewModel: the fragment asks it to load companies, collects its state flow to
 * drive the spinner and the grid, and forwards debounced search text back to it. GridAdapter
 * renders each RemitCompanyItem and reports taps, while GridSpacingItemDecoration spaces the cells
 * evenly. The host must be a RemitHubActivity, since every step goes through remitActivity.
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.remittance.remit_hub.model.RemitCompanyItem

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RemitCompanyListFragment : Fragment() {

    private lateinit var searchViewPayments: AppCompatEditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var backBtn: ImageView
    lateinit var progress: ProgressBar
    lateinit var adapter: GridAdapter
    /**
     * Set only in onAttach and only when the host is a RemitHubActivity; otherwise any later use
     * throws because the lateinit is still unassigned.
     */
    private lateinit var remitActivity: RemitHubActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        /*check if context is a RemitHubActivity*/
        if (context is RemitHubActivity) {
            remitActivity = context
        }

        /*check if activity is a RemitHubActivity*/
        if (activity is RemitHubActivity) {
            remitActivity = activity as RemitHubActivity
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_remit_company_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.titleName).text = "Choose Company"

        initView(view)
        backBtn.setOnClickListener {
            // The activity's back handling goes through its OnBackPressedDispatcher, so this
            // reaches the callback registered just below.
            remitActivity.onBackPressed()
        }

        // Back closes the whole activity rather than popping a fragment, and clears the selected
        // company on the shared view model.
        remitActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner){
            remitActivity.finish()
            remitActivity.remitHubViewModel.selectedRemitCompany = null
        }

        // Loading is requested before the collector starts; the results still arrive because the
        // collector reads the view model's current state when it begins.
        remitActivity.remitHubViewModel.getRemitCompanies()

        // setupRecyclerView must run before observeChange, because the collector calls
        // adapter.submitList and adapter is a lateinit.
        setupRecyclerView()
        observeChange()
        setupSearch()


    }

    /**
     * The collection runs in the view's lifecycleScope until the fragment's view is destroyed. While
     * loading, the spinner shows. Once loading ends, it hides and the list is handed to the adapter;
     * an empty list clears the grid.
     */
    private fun observeChange() {
        viewLifecycleOwner.lifecycleScope.launch {
            remitActivity.remitHubViewModel.state.collect{
                state ->
                if (state.isCompanyLoading){
                    progress.visibility = View.VISIBLE
                }else{
                    //hide the progress and show the loaded companies; an empty list clears the grid
                    progress.visibility = View.GONE
                    adapter.submitList(state.companies)
                }
            }
        }
    }

    private fun initView(view: View){
        backBtn = view.findViewById(R.id.backBtn)
        progress = view.findViewById(R.id.progress)
        recyclerView = view.findViewById(R.id.companies)
        searchViewPayments = view.findViewById(R.id.searchViewPayments)

    }
    private fun setupRecyclerView() {
        // The span count of 3 must match the spanCount given to GridSpacingItemDecoration, or the
        // column maths there is off.
        recyclerView.layoutManager = GridLayoutManager(remitActivity,3)

         adapter = GridAdapter { item ->
          navigateToMTCNFragment(item)
        }

        recyclerView.adapter = adapter

        // Add spacing between items
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(3, 16, true))
    }

    private fun setupSearch() {
        // Each new text reaches searchRemitCompanies only after 500 ms with no further change, so
        // fast typing sends just the final text.
        searchViewPayments.textChanges()
            .debounce(500)
            .onEach { searchText ->
                remitActivity.remitHubViewModel.searchRemitCompanies(searchText)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

    }

    private fun navigateToMTCNFragment(item: RemitCompanyItem) {
        // The selection is stored before the transaction, so it is already set on the view model
        // when GetMTCNFragment is created.
        remitActivity.remitHubViewModel.selectedRemitCompany = item
        remitActivity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.remit_slide_in_right, R.anim.remit_slide_out_left, R.anim.remit_slide_in_left, R.anim.remit_slide_out_right
            )
            .replace(R.id.container, GetMTCNFragment.newInstance())
            .addToBackStack(item.remitName)
            .commit()

    }


    class GridAdapter(private val onItemClick: (RemitCompanyItem) -> Unit) :
        ListAdapter<RemitCompanyItem, GridAdapter.ViewHolder>(DiffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_grid, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            holder.text.text = item.remitName
            //load the image from the url using glide
            Glide.with(holder.itemView.context)
                .load(item.remitLogo)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.ic_error)
                .into(holder.imageView)
            // The listener captures the item bound at this moment, so a recycled holder reports
            // its current item.
            holder.itemView.setOnClickListener { onItemClick(item) }
        }

        class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
            val text: TextView = view.findViewById(R.id.text)
            val imageView: ImageView = view.findViewById(R.id.icon)
        }

        object DiffCallback : DiffUtil.ItemCallback<RemitCompanyItem>() {
            override fun areItemsTheSame(oldItem: RemitCompanyItem, newItem: RemitCompanyItem): Boolean {
                // Items count as the same company by remitId alone. Content changes, compared with
                // ==, only trigger a rebind.
                return oldItem.remitId == newItem.remitId
            }

            override fun areContentsTheSame(oldItem: RemitCompanyItem, newItem: RemitCompanyItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    class GridSpacingItemDecoration(
        private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // Calculate column position
            val position = parent.getChildAdapterPosition(view) // item position
            // With includeEdge, each cell's left and right insets add up to spacing across every
            // gap and at both outer edges. Integer division rounds the shares: with 3 columns and
            // 16 px, columns 0, 1 and 2 get left/right of 16/5, 11/10 and 6/16. The inner gaps are
            // 5+11 and 10+6, both 16.
            val column = position % spanCount // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                // Only the first row gets a top inset; every row gets a bottom inset, so the rows
                // end up spaced by spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing
                }
                outRect.bottom = spacing // item bottom
            } else {
                // Without edges, the outer sides get 0. Columns 0, 1 and 2 get left/right of 0/11,
                // 5/6 and 10/0, so the inner gaps are still 16. Only rows after the first get a
                // top inset.
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                if (position >= spanCount) {
                    outRect.top = spacing // item top
                }
            }
        }
    }

}
