/*
 * A fragment screen that takes a NetTV username, asks NetTvViewModel for account details and then
 * packages, and pays for the chosen package after the user confirms in
 * PaymentAuthenticationActivity. A single button drives the whole flow. What it does depends on
 * whether the view model's state shows the STB dropdown and whether packages have arrived. Three
 * coroutines collect the view model's state, error and payment-complete streams while the view is
 * started, and they redraw the screen, show error dialogs or open a response dialog. The
 * ServiceDetail passed through newInstance supplies the identifier sent with every request, and
 * also the logo and name shown.
 */
package com.nornerix.microbanking.topupAll.nettv

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.topupAll.TopUpActivity
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.formatAmount
import com.nornerix.microbanking.remittance.remit_hub.setup
import kotlinx.coroutines.launch
import org.parceler.Parcels

/**
 * Must be hosted by a TopUpActivity, because mActivity is set only for that host and is then cast
 * to BaseActivity for every view model call.
 */
class NettvFragment : Fragment() {

    /**
     * Filled in onCreate from the arguments. If it stays null, requests send an empty identifier
     * and no logo or name is shown.
     */
    private var serviceDetail: ServiceDetail? = null

    lateinit var netTvViewModel: NetTvViewModel
    internal lateinit var mActivity: TopUpActivity
    internal lateinit var packageSpinnerLayout: LinearLayout
    internal lateinit var stdSpinnerLayout: LinearLayout
    internal lateinit var packageSpinner: AppCompatSpinner
    internal lateinit var stdSpinner: AppCompatSpinner
    internal lateinit var topUpButton: AppCompatButton
    internal lateinit var username: EditText
    internal lateinit var detailTextValueRV: RecyclerView
    internal lateinit var packageTextValueRV: RecyclerView
    private lateinit var tvCategoryname: TextView
    private lateinit var txnLogoIV: ImageView
    /**
     * Kept so dismissProgress can close the same dialog that showProgress opened. It is null
     * whenever no dialog is held.
     */
    var customProgressDialogFragment: CustomProgressDialogFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both the attached activity and the context are checked, and either one being a
        // TopUpActivity sets mActivity.
        if (activity is TopUpActivity) mActivity = activity as TopUpActivity
        if (context is TopUpActivity) mActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reverses the Parcels.wrap done in newInstance, under the same SERVICE_DETAIL key.
            serviceDetail = Parcels.unwrap(it.getParcelable(SERVICE_DETAIL))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.nettv_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        txnLogoIV = view.findViewById(R.id.txnLogoIV)
        packageSpinnerLayout = view.findViewById(R.id.packageSpinnerLayout)
        tvCategoryname = view.findViewById(R.id.tvcategoryname)
        stdSpinnerLayout = view.findViewById(R.id.stdSpinnerLayout)
        packageSpinner = view.findViewById(R.id.packageSpinner)
        stdSpinner = view.findViewById(R.id.stdSpinner)
        topUpButton = view.findViewById(R.id.topUpButton)
        username = view.findViewById(R.id.username)
        detailTextValueRV = view.findViewById(R.id.detailTextValueRV)
        packageTextValueRV = view.findViewById(R.id.packageTextValueRV)

        // Using replace rather than add means a recreated view does not stack a second account
        // detail view in the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
            .commit()

        Utility.setStatusBarColor(mActivity, R.color.colorBlue)

        // Scoped to this fragment, so the flow's progress survives a recreated view but not
        // removal of the fragment.
        netTvViewModel = ViewModelProvider(this)[NetTvViewModel::class.java]

        view.findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener {
            mActivity.onBackPressed()
        }

        // The views bound above must exist before the collectors in observeData start touching
        // them.
        setupView()
        observeData()

        topUpButton.setOnClickListener {
            val accountNumber = username.text.toString().trim()
            // This reads the view model's current state at click time instead of a collected copy,
            // so the branch matches the latest stage.
            val isShowingStd = netTvViewModel.state.value.showStbDropdown

            // First stage is the inquiry. An empty username only shows an error dialog and sends
            // no request.
            if (!isShowingStd) {
                if (accountNumber.isEmpty()) {
                    Utility.showErrorDialog(mActivity, "Error", "Username is required.")
                    return@setOnClickListener
                } else {
                    netTvViewModel.getNetTvDetails(
                        mActivity,
                        NetTvDetailRequest(
                            accountNumber,
                            serviceDetail?.uniqueIdentifier ?: ""
                        )
                    )
                }
            } else {
                // Second and third stages. For example, once the username "abc" has been inquired
                // and the STB dropdown shows, one click fetches packages for "abc". After packages
                // arrive, the next click opens authentication and then payment.
                if (netTvViewModel.state.value.packages.isEmpty()) {
                    netTvViewModel.getNetTvPackages(
                        mActivity,
                        accountNumber,
                        serviceDetail?.uniqueIdentifier ?: ""
                    )
                } else {
                    paymentAuthenticationActivity()
                }
            }
        }
    }


    /**
     * Registered as a property initializer so it happens while the fragment is constructed, which
     * registerForActivityResult requires.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result != null) {
            // Payment runs whenever an intent comes back. A missing MPIN extra is sent as an empty
            // string, and a result with no intent does nothing.
            val intent = result.data
            intent?.let {
                val mpin = it.getStringExtra(Constant.MPIN) ?: ""
                // The username field is disabled once the dropdown shows, so this is the same
                // account that was inquired.
                val accountNumber = username.text.toString().trim()

                netTvViewModel.payNetTv(
                    activity = mActivity,
                    productFlavor = serviceDetail?.uniqueIdentifier ?: "",
                    accountNumber = accountNumber,
                    mpin = mpin
                )
            }
        }
    }

    /**
     * Launch Payment Authentication
     */
    private fun paymentAuthenticationActivity() {
        val intent = Intent(mActivity, PaymentAuthenticationActivity::class.java)
        launcher.launch(intent)
    }

    /**
     * Observe Data
     */
    private fun observeData() {
        // 1. Observe UI State (Loading, Lists, Visibility)
        lifecycleScope.launch {
            // Collection stops when the view stops and restarts when it starts again, so views are
            // not updated while off screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission redraws the whole screen from the state, so the UI holds no flow
                // state of its own.
                netTvViewModel.state.collect { state ->
                    // Update Visibility based on State
                    stdSpinnerLayout.visibility = if (state.showStbDropdown) View.VISIBLE else View.GONE
                    username.isEnabled = !state.showStbDropdown
                    topUpButton.text = if (state.showStbDropdown) "Proceed" else "Inquiry"

                    // Handle Loading
                    if (state.isStbLoading || state.isPaymentLoading) {
                        showProgress()
                    } else {
                        dismissProgress()
                    }

                    // STB List Management
                    if (!state.isStbLoading && state.stbList.isNotEmpty()) {
                        // The spinner is rebuilt on every emission with a non-empty list. A
                        // selection stores the serial number on the view model.
                        stdSpinner.setup(list = state.stbList){
                            netTvViewModel.serialNumber = it
                        }
                    }

                    // Package Logic & UI Update
                    if (!state.isStbLoading && state.packages.isNotEmpty()) {
                        packageSpinnerLayout.visibility = View.VISIBLE
                        detailTextValueRV.visibility = View.VISIBLE
                        detailTextValueRV.layoutManager = object : LinearLayoutManager(mActivity) {
                            override fun canScrollVertically(): Boolean = false
                        }
                        detailTextValueRV.adapter = TextValueAdapter(state.detailTextValues)
                        packageTextValueRV.visibility = View.VISIBLE
                        packageTextValueRV.layoutManager = object : LinearLayoutManager(mActivity) {
                            override fun canScrollVertically(): Boolean = false
                        }
                        packageTextValueRV.adapter = TextValueAdapter(state.packageTextValues)

                        // Choosing a package updates the package text values, which emits new
                        // state and redraws this section.
                        packageSpinner.setup(list = state.packages){
                            netTvViewModel.updatePackageTextValues(it)
                        }
                        topUpButton.text = "Pay"
                    } else {
                        // With no packages loaded, the button keeps the stage label set above.
                        packageSpinnerLayout.visibility = View.GONE
                        detailTextValueRV.visibility = View.GONE
                        packageTextValueRV.visibility = View.GONE
                    }
                }
            }
        }

        // 2. Error Handling
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each error string from the view model becomes its own dialog.
                netTvViewModel.errorChannel.collect {
                    Utility.showErrorDialog(mActivity, "Error", it)
                }
            }
        }

        // 3. Payment Complete Success
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true value opens the receipt, and nothing is shown if no package is
                // selected.
                netTvViewModel.paymentComplete.collect { isComplete ->
                    if (isComplete) {
                        val selectedPackage = netTvViewModel.selectedPackage
                        if (selectedPackage != null) {
                            // The amount is shown as "NPR " followed by the formatted package
                            // amount.
                            showSuccess(
                                "NPR ${formatAmount(selectedPackage.amount)}",
                                netTvViewModel.transactionIdentifier,
                                netTvViewModel.message,
                                selectedPackage.name ?: "",
                                netTvViewModel.initiatorMobileNumber
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Show Success
     */
    internal fun showSuccess(
        amount: String,
        transactionId: String,
        message: String,
        packagesName: String,
        initiatorMobileNumber: String
    ): Unit {
        // The map keys are display labels for the receipt, and two of them are literal strings
        // rather than resources.
        val commonResponseMap = hashMapOf<String, String?>()
        commonResponseMap[getString(R.string.service_name)] = serviceDetail?.service
        // The recipient is read from the username field at the moment the receipt is built.
        commonResponseMap[getString(R.string.service_to)] = username.text.toString()
        commonResponseMap[getString(R.string.amount_rs)] = amount
        commonResponseMap[getString(R.string.transaction_id)] = transactionId
        commonResponseMap["Package Name"] = packagesName
        commonResponseMap["Initiator Mobile Number"] = initiatorMobileNumber

        val responsesFragment = ResponsesFragment.getInstance(
            CommonResponseDetails().apply {
                this.message = message
                this.transactionIdentifier = transactionId
                this.detailMap = commonResponseMap
                this.serviceIcon = serviceDetail?.icon?.let { Uri.parse(it) }
                // A non-numeric transaction id leaves associatedId null.
                this.associatedId = transactionId.toLongOrNull()
            }
        )

        // The receipt is shown only while the fragment is still attached to an activity, and it
        // uses that activity's fragment manager.
        activity?.let {
            responsesFragment.show(it.supportFragmentManager, "RESPONSE")
        }
    }


    /**
     * Setup View
     */
    private fun setupView() {
        serviceDetail?.let {
            // The logo address is the API base plus a fixed icon path plus the service's icon
            // value.
            val logoUrl = NetworkUtil.BASE_URL + "mbank/serviceIcon/" + it.icon
            txnLogoIV.setImageURI(Uri.parse(logoUrl))

            // Fills the greeting resource's placeholder with the service name.
            tvCategoryname.text = String.format(getString(R.string.hello_1_s), it.service)
        }
    }

    /**
     * Show Progress
     */
    internal fun showProgress() {
        val fragmentManager = childFragmentManager
        // The "dialog" tag check stops a second dialog from opening when state emits repeatedly
        // during loading.
        if (fragmentManager.findFragmentByTag("dialog") != null) {
            return
        }
        if (this.customProgressDialogFragment == null) {
            this.customProgressDialogFragment = CustomProgressDialogFragment()
        }
        this.customProgressDialogFragment?.show(fragmentManager, "dialog")
    }

    /**
     * Dismiss Progress
     */
    internal fun dismissProgress() {
        if (customProgressDialogFragment != null) {
            // Allowing state loss lets the dialog close even after the fragment's state is saved.
            // Clearing the field makes the next showProgress create a new dialog.
            customProgressDialogFragment?.dismissAllowingStateLoss()
            customProgressDialogFragment = null
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(serviceDetail: ServiceDetail) =
            NettvFragment().apply {
                // The ServiceDetail is wrapped with Parcels so onCreate can unwrap it from the
                // arguments.
                this.arguments = Bundle().apply {
                    this.putParcelable(SERVICE_DETAIL, Parcels.wrap(serviceDetail))
                }
            }

        /**
         * This key is shared by newInstance and onCreate, and both must use the same value.
         */
        const val SERVICE_DETAIL = "service_detail"
        private const val TAG = "NettvFragment"
    }
}
