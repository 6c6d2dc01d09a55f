/*
 * Collects a mobile number and a coupon choice, then pays for that coupon after the user
 * authenticates. Coupons and payment progress come from NettvCineViewModel through flows collected
 * in observe(). The top-up button checks the input, then starts PaymentAuthenticationActivity
 * through launcher. The returned MPIN feeds payCineCoupon, and the false paymentLoading value that
 * follows opens a ResponsesFragment receipt built from the spinner's current item.
 */
package com.nornerix.microbanking.topupAll.nettvcine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.nornerix.microbanking.formatAmount
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.remittance.remit_hub.setup
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.topupAll.TopUpActivity
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.parceler.Parcels
import java.util.HashMap

/**
 * Needs a TopUpActivity host, because mActivity is only set when the host is one.
 */
class NettvCineFragment : Fragment() {
    private lateinit var tvCategoryname: TextView
    /**
     * Holds the progress dialog while it is showing; dismissProgress sets it back to null so the
     * next showProgress builds a new one.
     */
    var customProgressDialogFragment: CustomProgressDialogFragment? = null
    lateinit var netTvViewModel: NettvCineViewModel
    /**
     * Stays null when the fragment was created without arguments; setupView and showSuccess then
     * skip or blank the service name and icon.
     */
    private var serviceDetail: ServiceDetail? = null
    private lateinit var txnLogoIV: ImageView
    /**
     * Serves as the Context for every dialog, ViewModel call and the back action, so no method
     * here works before onAttach.
     */
    private lateinit var mActivity: TopUpActivity
    private lateinit var amountValue: TextView
    private lateinit var stdSpinner: AppCompatSpinner
    private lateinit var phoneEt: EditText
    lateinit var tvNumberError: TextView

    /**
     * Both checks point at the same host; the context check runs last, so its value is the one
     * kept.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is TopUpActivity) mActivity = activity as TopUpActivity
        if (context is TopUpActivity) mActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reverses the Parcels.wrap call in newInstance under the same SERVICE_DETAIL key.
            serviceDetail = Parcels.unwrap<ServiceDetail>(it.getParcelable(SERVICE_DETAIL))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.nettv_cine_fragment, container, false)
    }

    companion object {
        /**
         * @param serviceDetail the service to pay for.
         * @return A new instance of NettvCineFragment.
         */
        @JvmStatic
        fun newInstance(serviceDetail: ServiceDetail) =
                NettvCineFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(SERVICE_DETAIL, Parcels.wrap(serviceDetail))
                    }
                }

        const val SERVICE_DETAIL = "service_detail"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views are bound first because setupView, observe and the click listeners all use these
        // lateinit fields.
        txnLogoIV = view.findViewById(R.id.txnLogoIV)
        tvCategoryname = view.findViewById(R.id.tvcategoryname)
        amountValue = view.findViewById(R.id.amountValue)
        stdSpinner = view.findViewById(R.id.stdSpinner)
        phoneEt = view.findViewById(R.id.et_phone_number)
        tvNumberError = view.findViewById(R.id.tv_number_error)


        // Scoped to this fragment, so the coupon list and payment state last across configuration
        // changes but not past the fragment.
        netTvViewModel =
                ViewModelProvider(
                        this,
                        ViewModelProvider.AndroidViewModelFactory.getInstance(mActivity.application)
                ).get(NettvCineViewModel::class.java)



        // Puts the account summary into its slot under an empty tag.
        childFragmentManager.beginTransaction()
                .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit()

        view.findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener {
            mActivity.onBackPressed()
        }

        // Checks run in order and stop at the first failure. For example, " 981234567 " trims to
        // nine characters and fails the length check. "9812345678" passes every check, hides the
        // error and goes on to authentication.
        view.findViewById<AppCompatButton>(R.id.topUpButton).setOnClickListener {

            // A null selection means the coupon list has not loaded yet or is empty.
            if (stdSpinner.selectedItem == null) {
                Utility.showErrorDialog(mActivity, "Error", "Select coupon")
                return@setOnClickListener
            }

            val phoneNumber = phoneEt.text.toString().trim()

            if (phoneNumber.isEmpty()) {
                tvNumberError.text = "Mobile Number is required."
                tvNumberError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (phoneNumber.length != 10) {
                tvNumberError.text = "Mobile Number should be 10 character in length"
                tvNumberError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (!phoneNumber.startsWith("9")) {
                tvNumberError.text = "Mobile Number should start with '9'"
                tvNumberError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            tvNumberError.visibility = View.GONE

            paymentAuthenticationActivity()


        }
        // Collectors start before the coupon request so the first result is shown.
        setupView()
        observe()
        netTvViewModel.getCineCoupons(mActivity)
    }

    private fun paymentAuthenticationActivity() {
        val intent = Intent(mActivity, PaymentAuthenticationActivity::class.java)
        launcher.launch(intent)
    }


    // Pays for the selected coupon once the MPIN comes back from authentication
    val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result != null) {
                    result.data?.let { data ->
                        val selectedItem = stdSpinner.selectedItem
                        val mpin = data.getStringExtra(Constant.MPIN) ?: ""
                        val number = phoneEt.text.toString().trim()

                        // Any other item type sends no request.
                        if (selectedItem is CineCouponItem) {
                            val cineCouponRequest = NettvCineRequest(
                                    value = selectedItem.value,
                                    amount = selectedItem.amount,
                                    phoneNumber = number
                            )
                            netTvViewModel.payCineCoupon(mActivity, cineCouponRequest, mpin)
                        }
                    }
                }
            }

    /**
     * Each collector runs only while the fragment is at least STARTED and restarts on return, so
     * the UI is not updated while it is stopped.
     */
    private fun observe() {

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                netTvViewModel.state.collect { state ->
                    if (!state.isLoading && state.items.isNotEmpty()) {

                        val selectFirst = state.items.firstOrNull()
                        selectFirst?.let {
                            // Shows the first coupon's price up front so the label fills before
                            // the user picks anything.
                            amountValue.text = "NPR ${it.amount.toString().formatAmount()}"
                        }


                        // The callback passed to setup receives an item and writes its formatted
                        // amount to the label.
                        stdSpinner.setup(state.items) {
                            val amount = it.amount.toString().formatAmount()
                            amountValue.text = "NPR $amount"
                        }


                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                netTvViewModel.errorChannel.collect { error ->
                    error?.let {
                        // Dismisses any progress dialog first so the error does not appear behind
                        // it.
                        dismissProgress()
                        Utility.showErrorDialog(mActivity, "Error", it)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null value is ignored. True shows the dialog. False closes it and shows the
                // receipt for the coupon the spinner now holds.
                netTvViewModel.paymentLoading.collect {
                    it?.let {
                        if (it) {
                            showProgress()
                        } else {
                            dismissProgress()
                            val packages = stdSpinner.selectedItem as? CineCouponItem

                            packages?.let { cineItem ->
                                showSuccess(
                                        packagesName = cineItem.name,
                                        amount = "NPR ${cineItem.amount.toString().formatAmount()}",
                                        initiatorMobileNumber = netTvViewModel.initiatorMobileNumber,
                                        message = netTvViewModel.message,
                                        transactionId = netTvViewModel.transactionIdentifier,
                                )
                            }

                        }
                    }
                }
            }
        }


    }

    /**
     * Fills the receipt map with labels as keys. Service name and icon come from serviceDetail,
     * the recipient comes from the phone field, and the rest from the arguments.
     */
    fun showSuccess(
            amount: String,
            transactionId: String,
            message: String,
            packagesName: String,
            initiatorMobileNumber: String
    ) {
        val details = CommonResponseDetails()
        val map = HashMap<String?, String?>()
        map[getString(R.string.service_name)] = serviceDetail?.service
        map[getString(R.string.service_to)] = phoneEt.text.toString()
        map[getString(R.string.amount_rs)] = amount

        map[getString(R.string.transaction_id)] = transactionId
        map["Package Name"] = packagesName
        map["Initiator Mobile Number"] = initiatorMobileNumber
        details.message = message
        details.transactionIdentifier = transactionId
        details.detailMap = map
        details.serviceIcon = serviceDetail?.icon?.let { Uri.parse(it) }

        // A non-numeric transaction id leaves associatedId null.
        details.associatedId = transactionId.toLongOrNull()
        val responsesFragment = ResponsesFragment.getInstance(details)
        // Shown on the activity's fragment manager, so the receipt is shown only while the
        // fragment is attached.
        activity?.let { responsesFragment.show(it.supportFragmentManager, "RESPONSE") }

    }

    fun showProgress() {
        val childFragmentManager = childFragmentManager
        // The tag check stops a second copy when loading is reported again while the dialog is
        // already up.
        if (childFragmentManager.findFragmentByTag("dialog") != null) return
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = CustomProgressDialogFragment()
        }
        customProgressDialogFragment?.show(childFragmentManager, "dialog")

    }

    fun dismissProgress() {
        // Allowing state loss lets the dismiss work after the activity has saved state, when a
        // plain dismiss would throw. The field is then cleared in any case.
        customProgressDialogFragment?.dismissAllowingStateLoss().also {
            customProgressDialogFragment = null
        }
    }

    private fun setupView() {
        serviceDetail?.let { serviceDetail ->
            val imgUri = Uri.parse(NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail.icon)
            Glide.with(this@NettvCineFragment).load(imgUri).into(txnLogoIV)
            val msg = getString(R.string.hello_1_s)
            // Fills the hello_1_s string resource with the service name for the heading.
            val sMessage = String.format(msg, serviceDetail.service)

            tvCategoryname.text = sMessage


        }
    }
}
