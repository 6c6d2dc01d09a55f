/*
 * Shows one side of a transaction analytics breakdown, incoming or outgoing, in a vertical list.
 * newInstance stores the details object, wrapped by Parceler, and a from selector in the
 * arguments. onViewCreated attaches the adapter to the RecyclerView, then unwraps the arguments
 * and gives the adapter the matching list and total. The adapter is built with the fragment and
 * starts with an empty list and a total of 0.0, so that state shows until the arguments replace
 * it.
 */
package com.nornerix.microbanking.transactionAnalytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.databinding.FragmentIncomeEnpensesInstanceViewBinding
import com.nornerix.microbanking.transactionAnalytics.adapter.TransactionAnalyticsAdapter
import com.nornerix.microbanking.transactionAnalytics.pojoClass.TransactionAnalyticsDetails
import kotlin.collections.emptyList
import org.parceler.Parcels

class IncomeExpensesInstanceView : Fragment() {

    lateinit var binding: FragmentIncomeEnpensesInstanceViewBinding

    val list = emptyList<Any>()
    /**
     * Built once per fragment instance and kept when the view is recreated, so each new
     * RecyclerView is reattached to this same adapter in configureTransactionAnalyticsDetailRV.
     */
    private val transactionAnalyticsAdapter = TransactionAnalyticsAdapter(list,0.0)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentIncomeEnpensesInstanceViewBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureTransactionAnalyticsDetailRV()
        arguments?.let {
            val details = Parcels.unwrap<TransactionAnalyticsDetails>(it.getParcelable("details"))
            // The from argument is required here: a missing value throws on the !! and does not
            // fall through. Only income and expenses are matched, and any other string leaves the
            // adapter at its initial empty list and 0.0 total.
            val from = it.getString("from")!!
            if(from=="income"){
                transactionAnalyticsAdapter.updateList(details.incomingDetailsList,
                    details.incomingTotal.toDouble()
                )
            }else if(from=="expenses"){
                transactionAnalyticsAdapter.updateList(details.outgoingDetailLists,
                    details.outgoingTotal.toDouble()
                )
            }
        }
    }

    private fun configureTransactionAnalyticsDetailRV() {
        binding.transactionAnalyticsRV.layoutManager =
            LinearLayoutManager(requireContext())
        binding.transactionAnalyticsRV.adapter = transactionAnalyticsAdapter
    }

    companion object {
        @JvmStatic
        fun newInstance(transactionAnalyticsDetails: TransactionAnalyticsDetails,from:String) =
            IncomeExpensesInstanceView().apply {
                arguments = Bundle().apply {
                    // Parcels.wrap turns the details into a Parcelable so they fit in the Bundle;
                    // onViewCreated reverses this with Parcels.unwrap under the same key.
                    putParcelable("details", Parcels.wrap(transactionAnalyticsDetails))
                    putString("from",from)
                }
            }
    }
}
