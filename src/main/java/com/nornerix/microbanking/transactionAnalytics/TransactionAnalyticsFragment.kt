/*
 * Loads transaction analytics through a view model and shows the incoming and outgoing totals as
 * NPR amounts, opening a full detail screen on tap. onCreate builds the view model from a factory
 * that wraps a new repository. onViewCreated asks the view model for the details and then observes
 * its response on the view lifecycle. The observer maps each response state to the UI: loading
 * shows a progress dialog, success hides it and binds the totals, error shows an error dialog, and
 * an expired access token offers a re-login that opens the lock screen.
 */
package com.nornerix.microbanking.transactionAnalytics

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.FragmentTransactionAnalyticsBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.transactionAnalytics.mvvm.TransactionAnalyticsRepository
import com.nornerix.microbanking.transactionAnalytics.mvvm.TransactionAnalyticsVMFactory
import com.nornerix.microbanking.transactionAnalytics.mvvm.TransactionAnalyticsViewModel
import com.nornerix.microbanking.transactionAnalytics.pojoClass.TransactionAnalyticsDetails
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

class TransactionAnalyticsFragment : Fragment() {

    private lateinit var binding: FragmentTransactionAnalyticsBinding
    private lateinit var transactionAnalyticsVMFactory: TransactionAnalyticsVMFactory
    private lateinit var transactionAnalyticsViewModel: TransactionAnalyticsViewModel
    private var progressDialog: CustomProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transactionAnalyticsVMFactory =
            TransactionAnalyticsVMFactory(
                TransactionAnalyticsRepository())

        // Scoped to this fragment through ViewModelProvider, so the instance outlives view
        // recreation and configuration changes; the factory is needed to pass in the repository.
        transactionAnalyticsViewModel =
            ViewModelProvider(this, transactionAnalyticsVMFactory)[TransactionAnalyticsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentTransactionAnalyticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so returning to this fragment fetches the analytics
        // again. The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        transactionAnalyticsViewModel.getTransactionAnalyticsDetails()
        initObserver()
    }

    private fun initObserver() {
        transactionAnalyticsViewModel.transactionAnalyticsResponse.observe(
            viewLifecycleOwner,
            {
                if (it is ResponseWrapper.Loading) {
                    // The first loading state creates and stores the dialog through
                    // Utility.showCustomDialog. Later loading states reuse the stored instance and
                    // show it again on childFragmentManager, so no second dialog is created.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(requireActivity() as AppCompatActivity)
                    } else {
                        progressDialog?.show(childFragmentManager, "")
                    }
                } else if (it is ResponseWrapper.Success) {
                    hideProgressDialog()
                    transactionAnalyticsView(it.data?.transactionAnalyticsDetails)
                } else if (it is ResponseWrapper.Error) {
                    hideProgressDialog()
                    Utility.showErrorDialog(requireContext(),
                        getString(R.string.error),
                        it.message.toString()
                    )
                }else if(it is ResponseWrapper.AccessTokenExpired){
                    hideProgressDialog()
                    Utility.showReLoginView(requireContext()) {
                        (requireActivity() as BaseActivity)
                            .showLockScreen(javaClass.simpleName)
                    }
                }
            }
        )
    }

    private fun transactionAnalyticsView(transactionAnalyticsDetails: TransactionAnalyticsDetails?) {
        binding.incomingNrsTV.text = "${getString(R.string.npr)} ${transactionAnalyticsDetails?.incomingTotal}"
        binding.expenseNrsTV.text = "${getString(R.string.npr)} ${transactionAnalyticsDetails?.outgoingTotal}"

        // Set again on each success and replaces the previous listener, so a tap always sends the
        // most recently bound details under the key transaction_analytics_details.
        binding.transactionAnalyticsLayout.setOnClickListener {
            startActivity(
                Intent(requireContext(), AllTransactionAnalyticsDetailsActivity::class.java)
                    .putExtra("transaction_analytics_details",transactionAnalyticsDetails))
        }
    }

    private fun hideProgressDialog() {
        // Does nothing if no loading state has created the dialog yet. Allowing state loss lets
        // the dismiss go through even after the fragment's state has been saved.
        progressDialog?.dismissAllowingStateLoss()
    }
}
