/*
 * Fragment that asks for a username for one internet service, looks the account up through an
 * activity-scoped InternetViewModel, and opens GenericInternetPaymentDetailsView with the result.
 * The ServiceDetail is wrapped with Parceler into the arguments by newInstance and unwrapped in
 * onCreate. It then sets the username hint, the title and the icon. Proceed validates the field,
 * stores userName and calls getInternetDetails. The observer then handles the Loading, Error,
 * AccessTokenExpired and Success states of internetDetailsResponse and shows or hides one reusable
 * progress dialog. The wifi_nepal service looks up and pays through WifiNepalViewModel instead:
 * its account header shows the paying account, the inquiry is confirmed in ConfirmDataDialog (with
 * that account), then MPIN, payment and the receipt follow here.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.FragmentNewInternetPaymentBinding
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.topupAll.internetPay.wifinepal.WifiNepalViewModel
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetRepository
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetVMFactory
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetViewModel
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch
import org.parceler.Parcels

class GenericInternetPaymentView : Fragment() {

    private lateinit var internetViewModel: InternetViewModel
    private lateinit var internetVMFactory: InternetVMFactory
    /**
     * Created on the first Loading state and shown again for later ones; hideProgressDialog
     * dismisses it only if it exists.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    private lateinit var binding: FragmentNewInternetPaymentBinding
    private var serviceDetail: ServiceDetail? = null
    /**
     * Holds the username captured when Proceed passes validation, so it can be forwarded to the
     * details screen on success.
     */
    private var userName: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Unwrapping reverses the Parceler wrap done in newInstance; without arguments
            // serviceDetail stays null and the hint, title and icon are left unset.
            serviceDetail = Parcels.unwrap(it.getParcelable(ARG_SERVICE_DETAIL))
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewInternetPaymentBinding.inflate(layoutInflater, container, false)
        // Listeners are attached before internetViewModel is assigned below, which works because
        // they only read it on a click after onCreateView returns.
        clickListener()
        serviceDetail?.let { service ->
            binding.username.hint = service.labelName
            binding.ivTitle.text = service.service
            // The icon URL is BASE_URL followed by mbank/serviceIcon/ and the service's icon
            // value.
            val iconUrl = NetworkUtil.BASE_URL + "mbank/serviceIcon/" + service.icon
            val uri = Uri.parse(iconUrl)
            Glide.with(this@GenericInternetPaymentView)
                .load(uri)
                .into(binding.ivImage)
        }
        val iRepository = InternetRepository(requireContext())
        internetVMFactory = InternetVMFactory(iRepository)
        // Scoped to the activity rather than the fragment, so the ViewModel and its LiveData are
        // shared across that activity.
        internetViewModel =
            ViewModelProvider(requireActivity(), internetVMFactory)[InternetViewModel::class.java]
        initObserver()
        observeWifiNepal()
        // Wi-Fi Nepal pays from the selected account: its header shows it and lets the user switch.
        if (serviceDetail?.uniqueIdentifier == WIFI_NEPAL) childFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit()

        return binding.root
    }

    private fun initObserver() {
        // Observing with viewLifecycleOwner stops callbacks once this view is destroyed, so they
        // never touch a dead binding.
        internetViewModel.internetDetailsResponse.observe(viewLifecycleOwner) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(requireActivity() as AppCompatActivity)
                    } else
                        progressDialog!!.show(childFragmentManager, "")
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        requireContext(),
                        getString(R.string.error),
                        it.message.toString()
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(requireActivity()) {
                        val baseActivity: BaseActivity = requireActivity() as BaseActivity
                        // Passes this fragment's simple class name to the lock screen; the host
                        // activity must be a BaseActivity or the cast throws.
                        baseActivity.showLockScreen(this::class.java.simpleName)
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val internetDetails=it.data
                    // A Success with null data only hides the dialog and navigates nowhere.
                    internetDetails?.let{response ->
                        val intent = Intent(requireActivity(), GenericInternetPaymentDetailsView::class.java)
                        val bundle = Bundle()
                        // The response goes in as a Serializable under genericInternet, beside the
                        // serviceName and userName extras, and the details screen must read these
                        // same keys.
                        bundle.putSerializable("genericInternet", response)
                        intent.putExtra("serviceName", serviceDetail)
                        intent.putExtra("userName", userName)

                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }


            }
        }
    }


    private fun clickListener() {
        binding.btnCancel.setOnClickListener { requireActivity().finish() }
        binding.btnproceed.setOnClickListener {
            if (validate()) {
               // Read only after validate passes, so an empty username never reaches
               // getInternetDetails.
               userName= binding.username.text.toString()
                if (serviceDetail?.uniqueIdentifier == WIFI_NEPAL) wifiNepalViewModel.inquiryDetail(userName!!)
                else internetViewModel.getInternetDetails(
                    binding.username.text.toString(),
                    serviceDetail!!.uniqueIdentifier
                )
            }
        }
    }

    /**
     * Sets an error on tilUserName and returns false only when the text is empty; text made only
     * of spaces still passes.
     */
    fun validate(): Boolean {
        if (binding.username.text.toString().isEmpty()) {
            binding.tilUserName.error = getString(R.string.username_must_not_be_empty)
            return false
        }
        return true
    }


    private val wifiNepalViewModel: WifiNepalViewModel by lazy { ViewModelProvider(this)[WifiNepalViewModel::class.java] }

    private val wifiNepalAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(Constant.isAuthenticated, false)) {
            wifiNepalViewModel.submitPayment(data.getStringExtra(Constant.MPIN).orEmpty())
        }
    }

    /** Collects every WifiNepalViewModel channel while the view is started (each send waits for its collector). */
    private fun observeWifiNepal() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    wifiNepalViewModel.isLoading.collect {
                        if (it) progressDialog = Utility.showCustomDialog(requireActivity() as AppCompatActivity) else hideProgressDialog()
                    }
                }
                launch { wifiNepalViewModel.errorChannel.collect { Utility.showErrorDialog(requireContext(), getString(R.string.error), it) } }
                launch {
                    wifiNepalViewModel.sessionExpired.collect {
                        Utility.showReLoginView(requireActivity()) { (requireActivity() as BaseActivity).showLockScreen(this::class.java.simpleName) }
                    }
                }
                launch { wifiNepalViewModel.fetchSuccess.collect { confirmWifiNepal() } }
                launch { wifiNepalViewModel.paymentSuccess.collect { (message, transactionId) -> showWifiNepalReceipt(message, transactionId) } }
            }
        }
    }

    private fun confirmWifiNepal() {
        val rows = linkedMapOf(
            getString(R.string.account_number) to TmkSharedPreferences(requireContext()).selectedAccount?.mainCode.orEmpty(),
            getString(R.string.username) to wifiNepalViewModel.username,
            getString(R.string.customer_name) to wifiNepalViewModel.name,
            getString(R.string.mobile_number) to wifiNepalViewModel.phone,
            getString(R.string.address) to wifiNepalViewModel.address,
            getString(R.string.amount) to getString(R.string.currencyTypes) + " " + wifiNepalViewModel.amount
        )
        val dialog = ConfirmDataDialog(rows, "mbank/serviceIcon/" + serviceDetail?.icon)
        dialog.setOnProceedListener { wifiNepalAuthLauncher.launch(Intent(requireContext(), PaymentAuthenticationActivity::class.java)) }
        dialog.show(childFragmentManager, "")
    }

    private fun showWifiNepalReceipt(message: String, transactionId: String) {
        val details = CommonResponseDetails()
        details.message = message
        details.transactionIdentifier = transactionId
        details.detailMap = linkedMapOf(
            getString(R.string.transaction_id) to transactionId,
            getString(R.string.username) to wifiNepalViewModel.username,
            getString(R.string.service_name) to serviceDetail?.service.toString(),
            getString(R.string.amount) to getString(R.string.currencyTypes) + " " + wifiNepalViewModel.amount
        )
        ResponsesFragment.getInstance(details).show(childFragmentManager, "RESPONSE")
    }

    companion object {
        private const val WIFI_NEPAL = "wifi_nepal"
        private const val ARG_SERVICE_DETAIL = "service_detail"
        fun newInstance(
            serviceDetail: ServiceDetail
        ): GenericInternetPaymentView {
            return GenericInternetPaymentView().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SERVICE_DETAIL, Parcels.wrap(serviceDetail))
                }
            }

        }
    }

    private fun hideProgressDialog() {
        // Allowing state loss lets the dialog close even after the activity has saved its state,
        // where a plain dismiss would throw.
        progressDialog?.dismissAllowingStateLoss()
    }
}
