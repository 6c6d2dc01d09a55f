/*
 * Shows the details of an incoming remittance, collects the receiving beneficiary's identity and
 * address data, and submits the payout after an MPIN check. onCreate reads the transfer from a
 * Parceler-wrapped intent extra, fills the read-only views and wires click listeners, text
 * watchers and one LiveData observer. Each list field opens PickerView1 through its own result
 * launcher, and the chosen item is kept in a nullable field. validateData checks those fields and
 * the text views, then the receive button opens PaymentAuthenticationActivity. When the returned
 * MPIN matches the stored one, preparePaymentConfirmObj builds the request, and the view model
 * call ends in the observer, which drives the progress, success and error UI.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.view

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityImeRemitReceiveDetailBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.pickerView.PickerView1
import com.nornerix.microbanking.profile.model.Details
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo.ImeRemitReceiveConfirmPojo
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.BirthPlaceApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.DistrictApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.IdentityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitConfirmTransactionApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitDetailResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitOccupationApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitPurposeApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.MunicipalityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.RelationshipApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitViewModel
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

import java.util.Calendar

import org.parceler.Parcels

/**
 * All picker choices live in the nullable fields below, not in the views, so validateData and
 * preparePaymentConfirmObj must read these fields to see what the user picked.
 */
class ImeRemitReceiveDetailActivity : BaseActivity() {
    /**
     * Assigned first thing in onCreate, and every listener, launcher callback and observer reads
     * it, so none of them may run before inflation.
     */
    lateinit var binding: ActivityImeRemitReceiveDetailBinding

    companion object {
        /**
         * Intent extra key under which callers must put the Parcels-wrapped
         * ImeRemitDetailResponse.Details; onCreate unwraps it with the same key.
         */
        const val imeRemitReceiveDetail = "imeRemitReceiveDetail"
    }

    private lateinit var imeRemitVMFactory: ImeRemitVMFactory
    private lateinit var imeRemitViewModel: ImeRemitViewModel

    /**
     * Stays null when the activity starts without extras; in that case preparePaymentConfirmObj
     * skips its whole body and returns an empty request object.
     */
    private var imeRemitDetail: ImeRemitDetailResponse.Details? = null
    /**
     * Set only by identitySelectionLauncher; null means nothing was picked, which validateData
     * rejects. The fields down to municipality follow the same pattern, each with its own
     * launcher.
     */
    private var identityType: IdentityApiResponse.AnyType? = null
    private var relationshipType: RelationshipApiResponse.AnyType? = null
    private var purposeOfRemittance: ImeRemitPurposeApiResponse.AnyType? = null
    private var birthPlace: BirthPlaceApiResponse.AnyType? = null
    private var occupation: ImeRemitOccupationApiResponse.AnyType? = null
    private var district: DistrictApiResponse.AnyType? = null
    private var municipality: MunicipalityApiResponse.AnyType? = null
    /**
     * Created lazily on the first Loading state and then reused for later Loading states, so only
     * one progress dialog instance exists per activity.
     */
    private var progressDialog: CustomProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImeRemitReceiveDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utility.setBackgroundColor(this, binding.rootLayout)
        // The repository gets this activity as its context, and the factory passes it into the
        // view model.
        imeRemitVMFactory = ImeRemitVMFactory(ImeRemitRepository(this))
        // Scoping the view model to this activity through ViewModelProvider lets the
        // confirm-transaction LiveData outlive configuration changes, so the observer registered
        // later can receive a result that arrives after a rotation.
        imeRemitViewModel = ViewModelProvider(
            this,
            imeRemitVMFactory
        ).get(ImeRemitViewModel::class.java)
        // Embeds the account detail fragment in accountDetailLayout with an empty tag; nothing
        // here looks it up again.
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
            .commit()
        val extra = intent.extras
        if (extra != null) {
            // The title extra is concatenated as a nullable string, so a missing "title" produces
            // the text "null Details".
            configureToolbarView(extra.getString("title") + " Details")
            // Unwraps the detail object that the caller stored under imeRemitReceiveDetail; later
            // steps read it to pre-fill views and to build the request.
            imeRemitDetail = Parcels.unwrap(extra.getParcelable(imeRemitReceiveDetail))
            imeRemitDetail?.let {
                binding.tvControlNo.text = it.transactionDetails?.controlNo
                // Nullable parts are joined with a space, so currency "NPR" and amount "5000" show
                // "NPR 5000", and a missing part shows as the literal "null".
                binding.tvAmountValue.text =
                    it.transactionDetails?.payoutCurrency + " " + it.transactionDetails?.payoutAmount
                binding.senderName.text = it.senderDetails?.fullName
                binding.senderContact.text = it.senderDetails?.contactNo
                binding.tvSenderAddress.text =
                    it.senderDetails?.address + " " + it.senderDetails?.country
                binding.tvReceiverName.text = it.receiverDetails?.fullName
                binding.tvReceiverContact.text = it.receiverDetails?.contactNo
                binding.tvReceiverAddress.text =
                    it.receiverDetails?.address + " " + it.receiverDetails?.country
                // Pre-fills the editable mobile field with the receiver's contact number; the user
                // may change it, and validateData requires exactly 10 characters.
                binding.beneficiaryMobileNumberEt.setText(it.receiverDetails?.contactNo)
            }
        }
        // These run after the views are filled, and the observer is registered once per activity
        // instance.
        initClickListeners()
        initTextWatchers()
        initObserver()
    }

    /**
     * Sets the toolbar title text, and makes the toolbar back button finish the activity without
     * any result.
     */
    private fun configureToolbarView(s: String) {
        binding.toolbar.findViewById<TextView>(R.id.titleName).text = s
        binding.toolbar.findViewById<ImageView>(R.id.backBtn)
            .setOnClickListener { finish() }
    }

    /**
     * DatePicker months are zero-based, so one is added: day 5, month index 2 and year Y become
     * "Y-03-05" in the date of birth field.
     */
    private val dobPickerListener =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val date = getFormattedDate(dayOfMonth, monthOfYear + 1, year)
            if (date != null) {
                binding.dobTV.setText(date)
            }
        }

    /**
     * Same conversion as dobPickerListener, but the text goes to the ID issue date field.
     */
    private val idIssueDatePicker =
        DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val date = getFormattedDate(dayOfMonth, monthOfYear + 1, year)
            if (date != null) {
                binding.idIssueDateTV.setText(date)
                binding.beneficiaryIssueIF.error = null
            }
        }

    /**
     * Opens a date picker at today's date with future dates blocked; the listener passed in
     * decides which field receives the result.
     */
    private fun showDatePicker(
        pickerType: String,
        datePickerListener: DatePickerDialog.OnDateSetListener
    ) {
        val calendar = Calendar.getInstance()
        val year: Int = calendar.get(Calendar.YEAR)
        val month: Int = calendar.get(Calendar.MONTH)
        val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog = DatePickerDialog(
            this,
            R.style.AlertDialogTheme, datePickerListener,
            year,
            month,
            day
        )
        // Limiting to the current time keeps both the birth date and the ID issue date at today or
        // earlier.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        // Stores the caller's label string as the picker's view tag.
        datePickerDialog.datePicker.tag = pickerType
        datePickerDialog.show()
    }

    /**
     * Builds a yyyy-MM-dd string and pads month and day below 10 with a zero: month 9 becomes
     * "09", month 12 stays "12". The year is appended unpadded.
     */
    private fun getFormattedDate(day: Int, month: Int, year: Int): StringBuilder? {
        return StringBuilder().append(year)
            .append("-").append(if (month > 9) month else "0$month")
            .append("-").append(if (day > 9) day else "0$day")
    }

    /**
     * Every list field opens the same PickerView1 screen and tells it which list to show through
     * the Constant.pickerType extra. The matching launcher then reads the chosen item back under
     * the same Constant key.
     */
    private fun initClickListeners() {
        binding.beneficiaryIdTypeTV.setOnClickListener {
            val intent = Intent(this, PickerView1::class.java)
            intent.putExtra(Constant.pickerType, Constant.identityType)
            identitySelectionLauncher.launch(intent)
        }

        binding.relationshipTypeTV.setOnClickListener {
            val intent = Intent(this, PickerView1::class.java)
            intent.putExtra(Constant.pickerType, Constant.relationshipType)
            relationshipSelectionLauncher.launch(intent)
        }

        binding.purposeOfRemittanceTV.setOnClickListener {
            val intent = Intent(this, PickerView1::class.java)
            intent.putExtra(Constant.pickerType, Constant.purposeOfRemittance)
            remittancePurposeSelectionLauncher.launch(intent)
        }

        binding.occupationTV.setOnClickListener {
            val intent = Intent(this, PickerView1::class.java)
            intent.putExtra(Constant.pickerType, Constant.occupation)
            occupationSelectionLauncher.launch(intent)
        }

        binding.birthPlaceTV.setOnClickListener {
            val intent = Intent(this, PickerView1::class.java)
            intent.putExtra(Constant.pickerType, Constant.birthPlace)
            birthPlaceSelectionLauncher.launch(intent)
        }

        // The two date fields use the in-place date dialog instead of a picker activity.
        binding.dobTV.setOnClickListener {
            showDatePicker("dobPicker", dobPickerListener)
        }

        binding.idIssueDateTV.setOnClickListener {
            showDatePicker("idIssueDatePicker", idIssueDatePicker)
        }

        binding.districtTV.setOnClickListener {
            val intent = Intent(this, PickerView1::class.java)
            intent.putExtra(Constant.pickerType, Constant.district)
            districtSelectionLauncher.launch(intent)
        }

        binding.municipalityTV.setOnClickListener {
            val intent = Intent(this, PickerView1::class.java)
            intent.putExtra(Constant.pickerType, Constant.municipality)
            municipalitySelectionLauncher.launch(intent)
        }

        // validateData checks every rule and marks all failing fields at once; the MPIN screen
        // opens only when the whole form passes.
        binding.receivePaymentBtn.setOnClickListener {
            if (validateData()) {
                // authenticate mpin
                val intent = Intent(this, PaymentAuthenticationActivity::class.java)
                paymentAuthLauncher.launch(intent)
            }
        }
    }

    /**
     * Sends the confirm request only when the auth screen returns RESULT_OK with a non-null
     * intent, isAuthenticated true, and an MPIN equal to the stored one. Any other outcome does
     * nothing visible. The launcher is registered while the property initializes, during activity
     * construction, which is before the activity is started, as registerForActivityResult
     * requires.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            try {
                if (it.resultCode == Activity.RESULT_OK) {
                    val data = it.data
                    if (data != null) {
                        val isAuthenticated = data.getBooleanExtra(Constant.isAuthenticated, false)
                        if (isAuthenticated) {
                            val mPin = data.getStringExtra(Constant.MPIN)
                            val sharedPreferences = TmkSharedPreferences(this)
                            if (mPin != null) {
                                // The comparison with the MPIN kept in shared preferences ignores
                                // case because of the true argument.
                                if (mPin.equals(sharedPreferences.mpin, true)) {
                                    val paymentConfirmPojo = preparePaymentConfirmObj(mPin)
                                    // Only starts the request; the outcome comes back through the
                                    // LiveData handled in initObserver.
                                    imeRemitViewModel.imeRemitConfirmTransaction(paymentConfirmPojo)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception here is only printed, so the user gets no feedback and no request
                // goes out.
                e.printStackTrace()
            }
        }

    /**
     * The picker returns the chosen identity type as a Parcels-wrapped extra under
     * Constant.identityType. A cancelled picker leaves the earlier choice as it was.
     */
    private val identitySelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    val data = it.data
                    val identityResponse = Parcels.unwrap<IdentityApiResponse.AnyType>(
                        data?.getParcelableExtra(
                            Constant.identityType
                        )
                    )
                    // The unwrapped value is stored before the null check, so an OK result that
                    // carries no item can replace an earlier choice with null.
                    identityType = identityResponse
                    identityResponse?.let {
                        binding.beneficiaryIdTypeTV.text = it.idType
                        // Clears the error that validateData may have set, so the field stops
                        // showing it once a value is chosen.
                        binding.beneficiaryIdTypeTIL.error = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Stores the chosen relation; preparePaymentConfirmObj sends it both as relationType and as
     * relationWithSender.
     */
    private val relationshipSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    val data = it.data
                    val relationResponse = Parcels.unwrap<RelationshipApiResponse.AnyType>(
                        data?.getParcelableExtra(
                            Constant.relationshipType
                        )
                    )
                    relationshipType = relationResponse
                    relationResponse?.let {
                        binding.relationshipTypeTV.text = it.relationType
                        binding.relationshipTypeTIL.error = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Stores the chosen purpose, whose purposeOfRemittance text is sent at the top level of the
     * request.
     */
    private val remittancePurposeSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    val data = it.data
                    val purposeResponse = Parcels.unwrap<ImeRemitPurposeApiResponse.AnyType>(
                        data?.getParcelableExtra(
                            Constant.purposeOfRemittance
                        )
                    )
                    purposeOfRemittance = purposeResponse
                    purposeResponse?.let {
                        binding.purposeOfRemittanceTV.text = it.purposeOfRemittance
                        binding.purposeOfRemittanceTIL.error = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Stores the chosen birth place; only its placeOfBirth text reaches the request, and the birth
     * country fields are sent empty.
     */
    private val birthPlaceSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    val data = it.data
                    val countryResponse = Parcels.unwrap<BirthPlaceApiResponse.AnyType>(
                        data?.getParcelableExtra(
                            Constant.birthPlace
                        )
                    )
                    birthPlace = countryResponse
                    countryResponse?.let {
                        binding.birthPlaceTV.text = it.placeOfBirth
                        binding.birthPlaceTIL.error = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Stores the chosen occupation, and its occupation text is both shown in the field and sent.
     */
    private val occupationSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    val data = it.data
                    val occupationResponse = Parcels.unwrap<ImeRemitOccupationApiResponse.AnyType>(
                        data?.getParcelableExtra(
                            Constant.occupation
                        )
                    )
                    occupation = occupationResponse
                    occupationResponse?.let {
                        binding.occupationTV.text = it.occupation
                        binding.occupationTIL.error = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Stores the chosen district: locationName is shown and goes into the address, and locationId
     * becomes districtCode.
     */
    private val districtSelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    val data = it.data
                    val districtResponse = Parcels.unwrap<DistrictApiResponse.AnyType>(
                        data?.getParcelableExtra(
                            Constant.district
                        )
                    )
                    district = districtResponse
                    districtResponse?.let {
                        binding.districtTV.text = it.locationName
                        binding.districtTIL.error = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Stores the chosen municipality: municipalityName is shown and goes into the address, and
     * municipalityId becomes municipalityCode.
     */
    private val municipalitySelectionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { it ->
            if (it.resultCode == Activity.RESULT_OK) {
                try {
                    val data = it.data
                    val municipalityResponse = Parcels.unwrap<MunicipalityApiResponse.AnyType>(
                        data?.getParcelableExtra(
                            Constant.municipality
                        )
                    )
                    municipality = municipalityResponse
                    municipalityResponse?.let {
                        binding.municipalityTV.text = it.municipalityName
                        binding.municipalityTIL.error = null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    /**
     * Each watcher only clears its field's error as soon as the text is non-empty. Emptying a
     * field does not bring the error back; only validateData sets errors.
     */
    private fun initTextWatchers() {
        binding.beneficiaryIdNoEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.tilBeneficiaryId.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.beneficiaryIdIssuedPlaceEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.tilBeneficiaryIdIssuedPlace.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.beneficiaryMobileNumberEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.tilBeneficiaryMobileNumber.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.wardNumberEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.wardNumberTIL.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.emailET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.emailTIL.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.remarksEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.remarksTIL.error = null
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Maps the checked radio button to the gender string sent in the request. With no button
     * checked it returns "", and validateData does not check gender.
     */
    private fun getGender(): String {
        when (binding.radioGroup.checkedRadioButtonId) {
            R.id.maleRbtn -> return "male"
            R.id.femaleRbtn -> return "female"
            R.id.othersRbtn -> return "others"
            else -> return ""
        }
    }

    /**
     * Builds the confirm request from the original transfer, the picker fields, the text views and
     * shared preferences. If imeRemitDetail is null, the returned object has none of these fields
     * set.
     */
    private fun preparePaymentConfirmObj(mPin: String): ImeRemitReceiveConfirmPojo {
        val imeRemitReceiveConfirmPojo = ImeRemitReceiveConfirmPojo()
        val sharedPreferences = TmkSharedPreferences(this)
        imeRemitDetail?.let {
            val transactionDetails = ImeRemitReceiveConfirmPojo.TransactionDetails()
            transactionDetails.controlNo = it.transactionDetails?.controlNo
            transactionDetails.payoutAmount = it.transactionDetails?.payoutAmount
            transactionDetails.payoutCurrency = it.transactionDetails?.payoutCurrency
            // The token from the detail response is carried into the transaction details along
            // with the control number and payout amount.
            transactionDetails.token = it.token
            imeRemitReceiveConfirmPojo.transactionDetails = transactionDetails

            // Credentials is sent as a freshly constructed object, with no values set here.
            imeRemitReceiveConfirmPojo.credentials = ImeRemitReceiveConfirmPojo.Credentials()

            val bankDetails = ImeRemitReceiveConfirmPojo.BankDetails()
            // The payment type is fixed to "A", and the account number comes from the selected
            // account in shared preferences. It stays unset when no account is selected.
            bankDetails.paymentType = "A"
            sharedPreferences.selectedAccount?.let {
                bankDetails.paymentNumber = it.accountNumber
            }
            imeRemitReceiveConfirmPojo.bankDetails = bankDetails

            val beneficaryDetails = ImeRemitReceiveConfirmPojo.BeneficaryDetails()
            // Fields this screen does not collect are sent as empty strings; the same applies to
            // the later country, state, city and guardian fields.
            beneficaryDetails.beneficiaryCardNo = ""
            beneficaryDetails.idType = identityType?.idType
            beneficaryDetails.idNo = binding.beneficiaryIdNoEt.text.toString()
            beneficaryDetails.contactNo = binding.beneficiaryMobileNumberEt.text.toString()
            beneficaryDetails.relationType = relationshipType?.relationType
            // relativeName comes from the stored user details JSON. A null or unparsable value
            // throws inside this block, the exception is caught, and relativeName stays unset.
            try {
                val userDetails =
                    Gson().fromJson(sharedPreferences.userDetails, Details::class.java)
                beneficaryDetails.relativeName = userDetails.fullName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            beneficaryDetails.email = binding.emailET.text.toString()
            beneficaryDetails.idIssuedPlace = binding.beneficiaryIdIssuedPlaceEt.text.toString()
            beneficaryDetails.idIssuedDate = binding.idIssueDateTV.text.toString()
            beneficaryDetails.idExpiryDate = ""
            beneficaryDetails.placeOfBirth = birthPlace?.placeOfBirth
            beneficaryDetails.birthCountryCode = ""
            beneficaryDetails.birthCountryName = ""
            beneficaryDetails.dateOfBirth = binding.dobTV.text.toString()
            beneficaryDetails.gender = getGender()
            // Joins district name, municipality name and ward number with spaces: "A", "B" and
            // ward "8" give "A B 8". Any unset part would appear as "null".
            beneficaryDetails.address =
                district?.locationName + " " + municipality?.municipalityName + " " + binding.wardNumberEt.text
            beneficaryDetails.country = ""
            beneficaryDetails.countryCode = ""
            beneficaryDetails.state = ""
            beneficaryDetails.stateCode = ""
            // The string template turns a null id into "null"; validateData requires a district
            // and a municipality before this can run.
            beneficaryDetails.districtCode = "${district?.locationId}"
            beneficaryDetails.municipalityCode = "${municipality?.municipalityId}"
            beneficaryDetails.wardNo = binding.wardNumberEt.text.toString()
            beneficaryDetails.city = ""
            beneficaryDetails.occupation = occupation?.occupation
            beneficaryDetails.alternateMobileNo = ""
            // The same relation value is sent twice, under relationType and under
            // relationWithSender.
            beneficaryDetails.relationWithSender = relationshipType?.relationType
            beneficaryDetails.guardianIdType = ""
            beneficaryDetails.guardianIdNo = ""

            imeRemitReceiveConfirmPojo.beneficaryDetails = beneficaryDetails

            imeRemitReceiveConfirmPojo.purposeOfRemittance = purposeOfRemittance?.purposeOfRemittance

            imeRemitReceiveConfirmPojo.senderName = it.senderDetails?.fullName

            imeRemitReceiveConfirmPojo.remarks = binding.remarksEt.text.toString()

            // The MPIN that already matched the stored value travels inside the request.
            imeRemitReceiveConfirmPojo.mPin = mPin
        }
        return imeRemitReceiveConfirmPojo
    }

    /**
     * Runs every check with no early return, so all invalid fields show errors together; the
     * result is true only if none failed.
     */
    private fun validateData(): Boolean {
        var isValid = true
        if (identityType == null) {
            isValid = false
            binding.beneficiaryIdTypeTIL.error =
                getString(R.string.please_select_beneficiary_identity_type)
        }

        if (binding.beneficiaryIdNoEt.text.toString().isEmpty()) {
            isValid = false
            binding.tilBeneficiaryId.error = getString(R.string.please_enter_identity_id_number)
        }

        if (binding.idIssueDateTV.text.toString().isEmpty()) {
            isValid = false
            // The ID issue date error goes to beneficiaryIssueIF, and the ID issue date picker
            // listener clears it once a date is chosen.
            binding.beneficiaryIssueIF.error = getString(R.string.please_enter_identity_id_issue_date)
        }

        if (binding.beneficiaryIdIssuedPlaceEt.text.toString().isEmpty()) {
            isValid = false
            binding.tilBeneficiaryIdIssuedPlace.error =
                getString(R.string.please_enter_beneficiary_id_issued_place)
        }

        if (binding.beneficiaryMobileNumberEt.text.toString().isEmpty()) {
            isValid = false
            binding.tilBeneficiaryMobileNumber.error =
                getString(R.string.please_enter_beneficiary_mobile_number)
        }

        // This runs even when the earlier emptiness check has failed, so an empty field ends up
        // showing the invalid-number message. "98123" has length 5 and also fails; only exactly 10
        // characters pass.
        if (binding.beneficiaryMobileNumberEt.text.toString().length != 10) {
            isValid = false
            binding.tilBeneficiaryMobileNumber.error =
                getString(R.string.invalid_mobile_number)
        }

        // Only emptiness is checked here, though the message shown is the invalid-email text; the
        // address format is not checked.
        if (binding.emailET.text.toString().isEmpty()) {
            isValid = false
            binding.emailTIL.error = getString(R.string.invalid_email)
        }

        // The date fields are filled only by the date pickers, so an empty value means no date was
        // ever chosen.
        if (binding.dobTV.text.isNullOrEmpty()) {
            isValid = false
            binding.dobTIL.error = getString(R.string.please_select_date_of_birth)
        }

        if (birthPlace == null) {
            isValid = false
            binding.birthPlaceTIL.error =
                getString(R.string.please_enter_beneficiary_birth_place)
        }

        if (occupation == null) {
            isValid = false
            binding.occupationTIL.error = getString(R.string.please_enter_occupation)
        }

        if (purposeOfRemittance == null) {
            isValid = false
            binding.purposeOfRemittanceTIL.error =
                getString(R.string.please_enter_purpose_of_remittance)
        }

        if (relationshipType == null) {
            isValid = false
            binding.relationshipTypeTIL.error =
                getString(R.string.please_enter_relation_with_sender)
        }

        if (district == null) {
            isValid = false
            binding.districtTIL.error = getString(R.string.please_select_district)
        }

        if (municipality == null) {
            isValid = false
            binding.municipalityTIL.error = getString(R.string.please_select_municipality)
        }

        if (binding.wardNumberEt.text.toString().isEmpty()) {
            isValid = false
            binding.wardNumberTIL.error = getString(R.string.please_select_ward_number)
        }

        if (binding.remarksEt.text.isNullOrEmpty()) {
            isValid = false
            binding.remarksTIL.error = getString(R.string.please_enter_remarks)
        }

        return isValid
    }

    /**
     * Maps each ResponseWrapper state of the confirm call to UI. Loading shows the shared progress
     * dialog. Success, Error and AccessTokenExpired hide it before showing their own view.
     */
    private fun initObserver() {
        imeRemitViewModel.imeRemitConfirmTransactionApiResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null)
                        // The first Loading creates the dialog through Utility.showCustomDialog;
                        // later Loading states show the same instance again.
                        progressDialog = Utility.showCustomDialog(this)
                    else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // The success view and toast appear only when the response carries data; with
                    // null data the progress dialog simply closes.
                    it.data?.let { res ->
                        showSuccessView(res)
                        Toast.makeText(this, "Transaction completed", Toast.LENGTH_SHORT).show()
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // The message goes through a string template, so a null message is shown as
                    // "null".
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        "${it.message}"
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // The re-login callback opens the lock screen and passes this activity's
                    // simple class name.
                    Utility.showReLoginView(this) { showLockScreen(this.javaClass.simpleName) }
                }
            }
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so the response screen lists rows in the order written
     * here. Values are mixed from the server response and the original transfer, and missing
     * values show as "null" through the templates.
     */
    private fun showSuccessView(paymentResponse: ImeRemitConfirmTransactionApiResponse) {
        try {
            val details = CommonResponseDetails()
            val detailMap = LinkedHashMap<String, String>()
            detailMap[getString(R.string.transaction_id)] = "${paymentResponse.details?.transactionId}"
            detailMap[getString(R.string.control_number)] = "${imeRemitDetail?.transactionDetails?.controlNo}"
            detailMap[getString(R.string.sender_name)] = "${imeRemitDetail?.senderDetails?.fullName}"
            detailMap[getString(R.string.sender_contact_number)] =
                "${imeRemitDetail?.senderDetails?.contactNo}"
            detailMap[getString(R.string.receiver_name)] =
                "${imeRemitDetail?.receiverDetails?.fullName}"
            detailMap[getString(R.string.receiver_contact_number)] =
                "${imeRemitDetail?.receiverDetails?.contactNo}"
            detailMap[getString(R.string.amount_rs)] =
                "${paymentResponse.details?.payoutAmount}"
            details.transactionIdentifier = "${paymentResponse.details?.transactionId}"
            details.message = paymentResponse.details?.message
            details.detailMap = detailMap
            val fragment = ResponsesFragment.getInstance(details)
            // Shown as a dialog fragment tagged "RESPONSE" over this activity. Any exception while
            // building it is only printed.
            fragment.show(supportFragmentManager, "RESPONSE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity state has been saved,
     * and the call does nothing if no dialog was ever created.
     */
    private fun hideProgressDialog() {
        progressDialog?.dismissAllowingStateLoss()
    }
}
