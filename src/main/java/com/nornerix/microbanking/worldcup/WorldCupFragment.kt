package com.nornerix.microbanking.worldcup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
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
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.formatAmount
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import java.util.HashMap
import kotlinx.coroutines.launch

/**
 * Fragment that fills a spinner with schemes from WorldCupViewModel and checks the mobile number
 * and email the user enters. It then shows a confirmation dialog, gets an MPIN from
 * PaymentAuthenticationActivity and sends the payment through the view model. Loading, error and
 * success results come back through the flows that observeChange collects.
 */
class WorldCupFragment : Fragment() {

    lateinit var btnProceed : AppCompatButton
    lateinit var schemeList : AppCompatSpinner
    lateinit var etEmail : EditText
    lateinit var etPhoneNumber : EditText
    lateinit var tvNumberError : TextView
    lateinit var tvEmailError : TextView
    /**
     * Created lazily by showProgress and set back to null by dismissProgress, so null here means
     * this field holds no dialog on screen.
     */
    var customProgressDialogFragment: CustomProgressDialogFragment? = null
    /**
     * Filled from the arguments in onAttach. showPreview reads it with !!, so the fragment has to
     * be built through newInstance with a ServiceDetail.
     */
    var serviceDetail: ServiceDetail? = null
    /**
     * Assigned in onAttach only when the context or host activity is a BaseActivity. Every
     * view-model call and every info dialog receives it.
     */
    lateinit var mActivity: BaseActivity
    lateinit var tmkSharedPreferences: TmkSharedPreferences
    lateinit var worldCupViewModel: WorldCupViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // On API 33 and up the typed getParcelable overload is used; older releases fall back
            // to the untyped call.
            serviceDetail = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SERVICE_DETAIL, ServiceDetail::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(SERVICE_DETAIL)
            }
        }

        // Both checks assign the same field. When both the context and the activity are
        // BaseActivity, the second assignment is the one that stays.
        when (context) {
            is BaseActivity -> mActivity = context
        }
        when (activity) {
            is BaseActivity -> mActivity = activity as BaseActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.worldcup_fragment, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and collaborators are bound here, before the click handler and observers below are
        // set up, because both depend on them.
        tmkSharedPreferences = TmkSharedPreferences(context)
        worldCupViewModel = ViewModelProvider(this).get(WorldCupViewModel::class.java)
        schemeList = view.findViewById(R.id.detailListSpinner)
        btnProceed = view.findViewById(R.id.btn_proceed)
        etEmail = view.findViewById(R.id.et_email)
        etPhoneNumber = view.findViewById(R.id.et_phone_number)
        tvEmailError = view.findViewById(R.id.tv_email_error)
        tvNumberError = view.findViewById(R.id.tv_number_error)

        // The post runs after layout, when the spinner's width is known. Read earlier, the width
        // would still be zero.
        schemeList.post {
            schemeList.dropDownWidth = schemeList.width  // full match parent of the spinner
        }

        // Starts loading the scheme list. The result arrives through the state flow collected in
        // observeChange, which sets the adapter once loading ends.
        worldCupViewModel.getWorldCupDishHome(mActivity)
        observeChange()

        // Places AccountDetailView in the account container. showPreview later reads the chosen
        // account from TmkSharedPreferences rather than from this view.
        childFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(),"")
            .commit()

        // The checks run in a fixed order and stop at the first failure, so only one error label
        // is visible at a time. For example, "98" fails the length check, and "8123456789" passes
        // the length check but fails the leading-'9' check.
        btnProceed.setOnClickListener {
            val mobileNumber = etPhoneNumber.text.toString().trim()
            val email =  etEmail.text.toString().trim()

            // Both labels are hidden first so that an error from an earlier attempt disappears
            // once the field is corrected.
            tvEmailError.visibility = View.GONE
            tvNumberError.visibility = View.GONE

            if (mobileNumber.isEmpty()) {
                tvNumberError.text = "Mobile Number is required."
                tvNumberError.visibility = View.VISIBLE
                return@setOnClickListener
            } else if (mobileNumber.length != 10) {
                tvNumberError.text = "Mobile Number should be 10 character in length"
                tvNumberError.visibility = View.VISIBLE
                return@setOnClickListener
            } else if (!mobileNumber.startsWith("9")) {
                tvNumberError.text = "Mobile Number should start with '9'"
                tvNumberError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            else if (email.isEmpty()) {
                tvEmailError.text = "Email address is required."
                tvEmailError.visibility = View.VISIBLE
                return@setOnClickListener
            } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                tvEmailError.text = "Email address is invalid."
                tvEmailError.visibility = View.VISIBLE
                return@setOnClickListener
            }

            showPreview()
        }

    }

    /**
     * Payment only continues through the dialog's proceed callback, so dismissing the dialog sends
     * nothing.
     */
    private fun showPreview() {
        val account = tmkSharedPreferences.selectedAccount
        // The cast holds because the adapter set in observeChange is a WorldCupSpinnerAdapter over
        // WorldCupDetailData items. With no item selected, no preview is shown.
        val detailData = (schemeList.selectedItem) as? WorldCupDetailData ?: return
        val amount = formatAmount(detailData.amount.toString())

        // linkedMapOf keeps insertion order, so the dialog rows appear in the order written here:
        // account, mobile, amount, remarks.
        val confirmMap = linkedMapOf<String, String>(
            getString(R.string.account_number) to account.mainCode,
            getString(R.string.mobile_number) to etPhoneNumber.text.toString(),
            getString(R.string.amount) to "NPR $amount",
            getString(R.string.remarks) to serviceDetail!!.service
        )
        val iconUrl = "mbank/serviceIcon/${serviceDetail!!.icon}"
        val dialog = com.nornerix.microbanking.ConfirmDialog.ConfirmDataDialog(
            confirmMap,
            iconUrl
        )
        dialog.show(childFragmentManager, "")

        dialog.setOnProceedListener {
            paymentAuthenticationActivity()
        }
    }

    /**
     * Reuses the stored dialog if one exists; otherwise it creates one. The dialog is shown under
     * the "dialog" tag.
     */
    internal fun showProgress() {
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = CustomProgressDialogFragment()
        }
        customProgressDialogFragment?.show(childFragmentManager, "dialog")
    }

    /**
     * Builds a receipt from the payment response fields and the service details. The receipt is
     * then shown in ResponsesFragment.
     */
    internal fun showSuccess(
        amount: String,
        transactionId: String,
        message: String,
        pinNo: String,
        serialNo: String,
        initiatorMobileNumber: String
    ) {
        val details = CommonResponseDetails()
        val detailMap = HashMap<String, String?>()

        detailMap[getString(R.string.service_name)] = serviceDetail?.labelName
        detailMap[getString(R.string.service_to)] = serviceDetail?.service
        detailMap[getString(R.string.amount_rs)] = amount
        detailMap[getString(R.string.transaction_id)] = transactionId
        // These three rows use literal keys, while the rows above take their labels from string
        // resources.
        detailMap["Pin No"] = pinNo
        detailMap["Serial No"] = serialNo
        detailMap["Initiator Mobile Number"] = initiatorMobileNumber

        details.message = message
        details.transactionIdentifier = transactionId
        details.detailMap = detailMap
        details.serviceIcon = serviceDetail?.icon?.let { Uri.parse(it) }
        // The transaction id is stored again as a Long for associatedId when it is numeric.
        details.associatedId = transactionId.toLongOrNull()
        val instance = ResponsesFragment.getInstance(details)
        // The receipt is shown on the activity's fragment manager, not this fragment's child
        // manager. Nothing is shown if the fragment is no longer attached to an activity.
        activity?.let { instance.show(it.supportFragmentManager, "RESPONSE") }
    }

    /**
     * Registered in a property initializer, which runs during construction. That is before the
     * fragment is created, as registerForActivityResult requires.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs when PaymentAuthenticationActivity returns. Only a result that carries an
            // Intent leads to a payment request, and a missing MPIN extra becomes an empty string.
            if (it != null) {
                val data = it.data
                if (data != null) {

                    // The spinner selection and the text fields are read again here, when the
                    // activity returns, not taken from the preview. Any edits made in between go
                    // into the request.
                    val detailData = (schemeList.selectedItem) as WorldCupDetailData
                    val mPin = data.getStringExtra(Constant.MPIN) ?: ""

                    val mobileNumber = etPhoneNumber.text.toString().trim()
                    val email =  etEmail.text.toString().trim()

                    val dto = WorldUpPaymentRequestDto(
                        detailData.name,
                        detailData.value,
                        detailData.amount,
                        mobileNumber,
                        email
                    )

                    worldCupViewModel.getWorldCupDishHomePayment(mActivity, dto, mPin)
                }
            }
        }

    private fun paymentAuthenticationActivity() {
        val intent = Intent(context, PaymentAuthenticationActivity::class.java)
        launcher.launch(intent)
    }

    /**
     * Shows each item's name both in the closed spinner and in the dropdown, using the same row
     * layout for both.
     */
    class WorldCupSpinnerAdapter(
        context: Context,
        private val items: List<WorldCupDetailData>
    ) : ArrayAdapter<WorldCupDetailData>(context, android.R.layout.simple_spinner_item, items) {
        init { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }

        override fun getView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
            return createView(position, convertView, parent)
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
            return createView(position, convertView, parent)
        }

        private fun createView(position: Int, convertView: View?, parent: android.view.ViewGroup): View {
            // Reuses convertView when one is given; otherwise it inflates the platform dropdown
            // row, whose TextView has the id text1.
            val view = convertView ?: android.view.LayoutInflater.from(context)
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false)
            view.findViewById<TextView>(android.R.id.text1).text = items[position].name
            return view
        }
    }

    /**
     * Each of the four collectors starts when the view lifecycle reaches STARTED and is cancelled
     * when it drops below STARTED. Collection therefore pauses while the view is stopped and
     * starts again on return.
     */
    private fun observeChange() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are skipped. Each non-null message opens an info dialog titled with
                // the error string.
                worldCupViewModel.errorChannel.collect {
                    it?.let {
                        Utility.showInfoDialog(
                            mActivity,
                            getString(R.string.error),
                            it
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                worldCupViewModel.state.collect { state ->
                    when(state.isListLoading) {
                        false -> {
                            // If the fragment has no context, the adapter is null and the spinner
                            // is left without an adapter.
                            val adapter = context?.let {
                                WorldCupSpinnerAdapter(it, state.list)
                            }
                            schemeList.adapter = adapter
                        }
                        true -> {

                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Mirrors paymentLoading onto the progress dialog: true shows it and false
                // dismisses it.
                worldCupViewModel.paymentLoading.collect {
                    when (it) {
                        true -> {
                            showProgress()
                        }
                        false -> {
                            dismissProgress()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are ignored. Each response received opens the receipt through
                // showSuccess.
                worldCupViewModel.submitSuccessChannel.collect { response ->
                    response?.let {
                        showSuccess(
                            it.amount,
                            it.transactionIdentifier,
                            it.msg,
                            it.pinNo,
                            it.serialNo,
                            it.initiatorMobileNumber
                        )
                    }
                }
            }
        }
    }

    /**
     * dismissAllowingStateLoss lets this run even after the host's state has been saved. Clearing
     * the field makes the next showProgress build a fresh dialog.
     */
    internal fun dismissProgress() {
        customProgressDialogFragment?.dismissAllowingStateLoss()
        customProgressDialogFragment = null
    }


    companion object {

        const val SERVICE_DETAIL = "SERVICE_DETAIL"

        /**
         * Stores the ServiceDetail under SERVICE_DETAIL, the key that onAttach reads back.
         */
        @JvmStatic
        fun newInstance(serviceDetails: ServiceDetail) = WorldCupFragment().apply {
            arguments = Bundle().apply {
                putParcelable(SERVICE_DETAIL,serviceDetails)
            }
        }
    }
}
