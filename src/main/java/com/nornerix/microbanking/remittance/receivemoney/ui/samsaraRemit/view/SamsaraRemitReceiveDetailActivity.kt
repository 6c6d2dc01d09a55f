/*
 * Shows a received remittance's details, collects the beneficiary's data and pays the remittance
 * out after PIN authentication. onCreate unwraps the parcelled details from the intent extras,
 * fills the sender and receiver views and seeds samsaraRemitHashMap with the payout keys. The
 * three picker launchers and the receive button then add the beneficiary fields to that same map.
 * The button runs validateData and starts PaymentAuthenticationActivity; its result adds the PIN
 * and account number and, when the returned PIN matches the stored one, calls getRemitPayment.
 * initObserver maps the view model's response states to a progress dialog, error or re-login
 * dialogs, or a ResponsesFragment summary.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivitySamsaraRemitReceiveDetailBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericViewModel
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitDetails
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap

class SamsaraRemitReceiveDetailActivity : BaseActivity() {
    /**
     * Stays null when the extra is missing or unwraps to null. In that case no view is filled and
     * the payout keys are never put into the request map.
     */
    private var samsaraRemitDetails: SamsaraRemitDetails? = null
    /**
     * Null means no identity type has been picked yet, and validateData treats it that way. Only
     * the identity picker's result sets it.
     */
    private var identityType: String? = null
    /**
     * Null means no occupation has been picked yet; validateData checks this field rather than the
     * text view.
     */
    private var occupation: String? = null
    /**
     * Created by the first Loading state and kept, so later Loading states show the same dialog
     * fragment again instead of creating a new one.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    private lateinit var genericViewModel: GenericViewModel
    private lateinit var genericVMFactory: GenericVMFactory
    lateinit var binding: ActivitySamsaraRemitReceiveDetailBinding
    /**
     * Kept for reference only, because validateData checks the district text view instead of this
     * field.
     */
    private var district: String? = null
    /**
     * Collects every request parameter: the payout keys in onCreate, picker choices, form fields
     * on a valid button press, then the PIN and account number after authentication.
     * getRemitPayment receives it only after all of these steps.
     */
    private val samsaraRemitHashMap: HashMap<String, String> = HashMap()
    private var uniqueIdentifier: String? = null


    companion object {
        /**
         * Extras key under which onCreate expects the Parceler-wrapped details, so a caller must
         * put them under this same name.
         */
        @JvmField
        val genericRemitRecieveDetails = "genericRemitRecieveDetails"
    }

    /**
     * Reads the district chosen in the picker from the Constant.district extra. An exception
     * during unwrapping is printed and dropped before any field changes. A null result clears the
     * field but leaves the shown text and the map entry as they were.
     */
    private val districtSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                try {
                    val intent = it.data
                    val district: String? =
                        Parcels.unwrap(intent?.getParcelableExtra(Constant.district))

                    this.district = district
                    if (district != null) {
                        binding.districtTV.setText(this.district)
                        binding.districtTLV.error = null
                        samsaraRemitHashMap["district"] = this.district!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    /**
     * Same flow as the district launcher, for the identity type under Constant.identityType. A
     * picked value also clears the field's error and overwrites the beneficiaryIDType entry seeded
     * in onCreate.
     */
    private val identitySelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                try {
                    val intent = it.data
                    val identityType: String? =
                        Parcels.unwrap(intent?.getParcelableExtra(Constant.identityType))

                    this.identityType = identityType
                    if (identityType != null) {
                        binding.beneficiaryIdTypeTV.setText(this.identityType)
                        binding.beneficiaryIdTypeTIL.error = null
                        samsaraRemitHashMap["beneficiaryIDType"] = this.identityType!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Same flow for the occupation under Constant.occupation, stored in the map as
     * beneficiaryOccupation.
     */
    private val occupationSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                try {
                    val intent = it.data
                    val occupation: String? =
                        Parcels.unwrap(intent?.getParcelableExtra(Constant.occupation))

                    this.occupation = occupation
                    if (occupation != null) {
                        binding.occupationTV.setText(this.occupation)
                        binding.occupationTIL.error = null
                        samsaraRemitHashMap["beneficiaryOccupation"] = this.occupation!!
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    /**
     * Handles the authentication screen's result. The payment is requested only when the result is
     * RESULT_OK, the isAuthenticated flag is true and the returned PIN equals the stored one. Any
     * other outcome leaves the screen unchanged with no message.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            try {
                if (it.resultCode == RESULT_OK) {
                    val data = it.data
                    var isAuthenticated = false
                    if (data != null) {
                        // A missing extra counts as not authenticated.
                        isAuthenticated = data.getBooleanExtra(Constant.isAuthenticated, false)
                    }

                    if (isAuthenticated) {
                        val mpin = data?.getStringExtra(Constant.MPIN)
                        var tmkSharedPreferences = TmkSharedPreferences(this)
                        // Both entries are written before the PIN comparison, so they are already
                        // in the map even when the comparison fails. With no selected account,
                        // orEmpty sends an empty account number.
                        samsaraRemitHashMap["mPin"] = tmkSharedPreferences.getMpin()!!
                        samsaraRemitHashMap["accountNumber"] = tmkSharedPreferences.selectedAccount?.accountNumber.orEmpty()
                        // The comparison ignores case, and a null returned PIN never matches.
                        if (mpin != null && mpin.equals(tmkSharedPreferences.getMpin(), true)) {
                            genericViewModel.getRemitPayment(samsaraRemitHashMap)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySamsaraRemitReceiveDetailBinding.inflate(layoutInflater)
        val view = binding.root

        setContentView(view)
        val genericRepo = GenericRemitRepository(this)
        genericVMFactory = GenericVMFactory(genericRepo)
        genericViewModel =
            ViewModelProvider(this, genericVMFactory).get(GenericViewModel::class.java)

        // Listeners are attached before the extras are read, so the pickers work even when no
        // details were passed.
        clickListener()
        // Puts the account detail view into the accountDetailLayout container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
            .commit()

        val bundle = intent.extras
        if (bundle != null) {
            val service = bundle.getString("title")
            configureToolbarView(service.toString() + " Details")
            samsaraRemitDetails =
                Parcels.unwrap(bundle.getParcelable<Parcelable>(genericRemitRecieveDetails))
            // Read from the same extras as the bundle, through the intent.
            uniqueIdentifier = intent.getStringExtra("uniqueIdentifier")
            if (samsaraRemitDetails != null) {
                binding?.tvRfNo?.setText(samsaraRemitDetails?.refno)
                binding?.tvAmountValue?.setText(samsaraRemitDetails?.payoutamt)

                binding?.senderName?.setText(samsaraRemitDetails?.sendername)
                binding?.senderContact?.setText(samsaraRemitDetails?.sendermobile)
                binding?.tvSenderAddress?.setText(
                    samsaraRemitDetails?.sendercity + "," + samsaraRemitDetails?.sendercountry
                )

                binding?.tvReceiverName?.setText(samsaraRemitDetails?.receivername)
                binding?.tvReceiverContact?.setText(samsaraRemitDetails?.receivermobile)
                binding?.tvReceiverAddress?.setText(
                    samsaraRemitDetails?.receivercity + "," + samsaraRemitDetails?.receivercountry
                )

                // Each !! throws if that field of the details is null, which ends onCreate with a
                // crash. All six fields must therefore be present in the passed details.
                samsaraRemitHashMap["receiverName"] = samsaraRemitDetails?.receivername!!
                samsaraRemitHashMap["senderName"] = samsaraRemitDetails?.sendername!!
                samsaraRemitHashMap["amount"] = samsaraRemitDetails?.payoutamt!!
                samsaraRemitHashMap["agentSessionId"] = samsaraRemitDetails?.agentsessionid!!
                samsaraRemitHashMap["payTokenId"] = samsaraRemitDetails?.paytokenid!!
                samsaraRemitHashMap["refNo"] = samsaraRemitDetails?.refno!!
                samsaraRemitHashMap["beneficiaryIDType"] = samsaraRemitDetails?.receivername!!
                samsaraRemitHashMap["uniqueIdentifier"] = uniqueIdentifier.toString()
            }
        }
        // Registered with this activity as lifecycle owner, so updates arrive only while it is at
        // least started and stop when it is destroyed.
        initObserver()

    }

    private fun initObserver() {
        // Each state first hides any progress dialog, except Loading, which shows it.
        genericViewModel.remitPaymentResponse.observe(this@SamsaraRemitReceiveDetailActivity) {
            when (it) {
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // After the re-login dialog, the lock screen is opened with this class's
                    // simple name.
                    Utility.showReLoginView(this@SamsaraRemitReceiveDetailActivity) {
                        showLockScreen(this.javaClass.simpleName)
                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this@SamsaraRemitReceiveDetailActivity,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.Loading -> {
                    // The first Loading keeps the dialog that Utility.showCustomDialog returns.
                    // Later Loading states call show on that same fragment.
                    if (progressDialog == null) progressDialog =
                        Utility.showCustomDialog(this@SamsaraRemitReceiveDetailActivity)
                    else progressDialog!!.show(supportFragmentManager, "")
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    // A Success without data only hides the progress dialog; no summary or toast
                    // appears.
                    if (it.data != null) {
                        showSuccessView(it.data)
                        Toast.makeText(this, "Transaction completed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Builds the success summary from the response's transaction id and message plus the details
     * unwrapped in onCreate. The whole step is wrapped so that any exception is printed instead of
     * thrown.
     */
    private fun showSuccessView(samasaraPaymentResponse: SamsaraRemitPaymentResponse) {
        try {
            // LinkedHashMap keeps insertion order, so the summary rows appear in the order they
            // are added here.
            val remitDetailsMap = LinkedHashMap<String, String?>()
            remitDetailsMap[getString(R.string.transaction_id)] =
                samasaraPaymentResponse.details.transactionId
            // toString on a null value gives the text "null", so a missing details object still
            // fills every row.
            remitDetailsMap[getString(R.string.refno)] = samsaraRemitDetails?.refno.toString()
            remitDetailsMap[getString(R.string.sender_name)] =
                samsaraRemitDetails?.sendername.toString()
            remitDetailsMap[getString(R.string.sender_contact_number)] =
                samsaraRemitDetails?.sendermobile.toString()
            remitDetailsMap[getString(R.string.receiver_name)] =
                samsaraRemitDetails?.receivername.toString()
            remitDetailsMap[getString(R.string.receiver_contact_number)] =
                samsaraRemitDetails?.receivermobile.toString()
            remitDetailsMap[getString(R.string.amount_rs)] =
                samsaraRemitDetails?.payoutamt.toString()

            val responseDetails = CommonResponseDetails()
            responseDetails.transactionIdentifier = samasaraPaymentResponse.details.transactionId
            responseDetails.message = samasaraPaymentResponse.details.message
            responseDetails.detailMap = remitDetailsMap
            val responseFragment = ResponsesFragment.getInstance(responseDetails)
            // Shown as a dialog fragment tagged RESPONSE on this activity's fragment manager.
            responseFragment.show(supportFragmentManager, "RESPONSE")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The three pickers open the same SamsaraRemitPickerView and differ only in the
     * Constant.pickerType extra. Each one uses its own launcher, so each result returns to the
     * handler that reads its matching extra.
     */
    private fun clickListener() {
        binding.beneficiaryIdTypeTV.setOnClickListener {
            val intent = Intent(this, SamsaraRemitPickerView::class.java)
            intent.putExtra(Constant.pickerType, Constant.identityType)
            identitySelectionLauncher.launch(intent)
        }
        binding.occupationTV.setOnClickListener {
            val intent = Intent(this, SamsaraRemitPickerView::class.java)
            intent.putExtra(Constant.pickerType, Constant.occupation)
            occupationSelectionLauncher.launch(intent)
        }
        binding.districtTV.setOnClickListener {
            val intent = Intent(this, SamsaraRemitPickerView::class.java)
            intent.putExtra(Constant.pickerType, Constant.district)
            districtSelectionLauncher.launch(intent)
        }
        binding.receivePaymentBtn.setOnClickListener {
            // The form values are copied into the map only after validation passes, taking the
            // text as it is at the moment of the press. Authentication then starts, and its result
            // decides whether the payment request is sent.
            if (validateData()) {
                samsaraRemitHashMap["beneficiaryIDNumber"] = binding.beneficiaryIdNoEt.text.toString()
                samsaraRemitHashMap["beneficiaryMobileNo"] = binding.beneficiaryMobileNumberEt.text.toString()
                samsaraRemitHashMap["beneficiaryDOB"] = binding.dobTV.text.toString()
                samsaraRemitHashMap["wardNo"] = binding.wardNoEV.text.toString()
                samsaraRemitHashMap["address"] = binding.addressEV.text.toString()
                samsaraRemitHashMap["remarks"] = binding.remarksEt.text.toString()
                val intent = Intent(this, PaymentAuthenticationActivity::class.java)
                paymentAuthLauncher.launch(intent)
            }
        }

        // Opens the birth date picker; the chosen date is written to dobTV by dobPickerListener.
        binding.datePicker.setOnClickListener {
            showDatePicker("dobPicker", dobPickerListener)
        }
    }

    /**
     * Writes the picked date as year-month-day with zero padding, the same text the receive button
     * later sends as beneficiaryDOB.
     */
    private val dobPickerListener =
        DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            //convert month from 0 -- 11 to 1-12
            val formattedDate = getFormattedDate(dayOfMonth, monthOfYear + 1, year)
            binding.dobTV.setText(formattedDate)
        }

    /**
     * dismissAllowingStateLoss lets this run even after the activity's state is saved, where a
     * plain dismiss would throw. It does nothing before the first Loading.
     */
    private fun hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismissAllowingStateLoss()
        }
    }

    /**
     * Finds the title and back button inside the included toolbar layout. Back just finishes this
     * activity without returning a result.
     */
    private fun configureToolbarView(service: String) {
        val titleBar = binding.toolbar
        val titleName = titleBar.findViewById(R.id.titleName) as TextView
        val backBtn = titleBar.findViewById(R.id.backBtn) as ImageView
        titleName.text = service
        backBtn.setOnClickListener { v: View? ->
            finish()
        }
    }

    /**
     * Runs every check without returning early, so all failing fields show their errors together.
     * Errors are set here but cleared only by the picker handlers.
     */
    private fun validateData(): Boolean {
        var validate = true

        if (identityType == null) {
            binding.beneficiaryIdTypeTIL.error =
                getString(R.string.please_select_beneficiary_identity_type)
            validate = false
        }

        if (binding.beneficiaryIdNoEt.text.toString().isEmpty()) {
            binding.tilBeneficiaryId.error = getString(R.string.please_enter_identity_id_number)
            validate = false
        }

        if (binding.beneficiaryMobileNumberEt.text.toString().isEmpty()) {
            binding.tilBeneficiaryMobileNumber.error =
                getString(R.string.please_enter_beneficiary_mobile_number)
            validate = false
        }
        // Runs after the empty check, so an empty field ends up showing the invalid-number
        // message. Any length other than 10 characters fails.
        if (binding.beneficiaryMobileNumberEt.text.toString().length != 10) {
            binding.tilBeneficiaryMobileNumber.error =
                getString(R.string.invalid_mobile_number)
            validate = false
        }
        if (binding.addressEV.text.toString().isEmpty()) {
            binding.addressTV.error = getString(R.string.please_enter_address)
            validate = false
        }

        if (occupation == null) {
            binding.occupationTIL.error = getString(R.string.please_enter_occupation)
            validate = false
        }

        if (binding.wardNoEV.text.toString().isEmpty()) {
            binding.wardNoTV.error = getString(R.string.please_select_ward_number)
            validate = false
        }

        // Checks the displayed text, which the district picker sets only for a non-null result.
        if (binding.districtTV.text.toString().isEmpty()) {
            binding.districtTLV.error = getString(R.string.please_select_district)
            validate = false
        }

        // isNullOrEmpty on the Editable also covers a null text.
        if (binding.remarksEt.text.isNullOrEmpty()) {
            binding.remarksTIL.error = getString(R.string.please_enter_remarks)
            validate = false
        }

        return validate
    }

    /**
     * Pads month and day to two digits and joins them as year-month-day. For example, month 3 and
     * day 12 give the text year-03-12. The StringBuilder is passed straight to setText as a
     * CharSequence.
     */
    private fun getFormattedDate(
        day: Int,
        month: Int,
        year: Int
    ): StringBuilder {
        return StringBuilder().append(year).append("-") //Year
            .append(if (month > 9) month.toString() else "0$month").append("-") //Month
            .append(if (day > 9) day.toString() else "0$day")
    }

    /**
     * Opens a picker preset to the current day using R.style.AlertDialogTheme. The tag is stored
     * on the dialog's DatePicker.
     */
    private fun showDatePicker(
        tag: String,
        datePickerListener: DatePickerDialog.OnDateSetListener
    ) {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog =
            DatePickerDialog(this, R.style.AlertDialogTheme, datePickerListener, year, month, day)
        // Caps the selectable date at now, so no birth date in the future can be picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.datePicker.tag = tag
        datePickerDialog.show()
    }
}
