/*
 * Sends money instantly to an account at another bank (NPS), by the receiver's mobile number or
 * account number. The user picks the bank (InstantFundBankListActivity), types the holder's name,
 * number, amount (or taps preset amounts) and remarks; the bank checks the account and the name
 * (match above 90 goes on), ConfirmView shows the details with the charge, then the OTP rule,
 * VerifyFragment when an OTP is needed, PaymentAuthenticationActivity (MPIN) and the payment. The
 * success screen (InstantFundTranferSuccessViewActivity) gets the details and the transaction id.
 * The file-level hashMap holds the label/value rows shown on the confirm and success screens.
 */
package com.nornerix.microbanking.instant_fundtransfer.view

import android.Manifest
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.balanceLimit.ShowLimitFragment
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.confirmView.ConfirmView
import com.nornerix.microbanking.connectIps.adapter.ConnectAmountAdapter
import com.nornerix.microbanking.connectIps.pojo.ConnectIPSAmountModel
import com.nornerix.microbanking.databinding.ActivityInstantFundTransferBinding
import com.nornerix.microbanking.instant_fundtransfer.pojo.AccountValidation
import com.nornerix.microbanking.instant_fundtransfer.pojo.Detail
import com.nornerix.microbanking.instant_fundtransfer.pojo.FundPaymentModel
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransFactory
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransModel
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransRepository
import com.nornerix.microbanking.login.verify.VerifyFragment
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.utility.manager.PermissionManager
import org.parceler.Parcels


private var hashMap: HashMap<String, String> = HashMap<String,String>()

class InstantFundTransferActivity : BaseActivity()
{
    lateinit var binding: ActivityInstantFundTransferBinding
    lateinit var instantFundTransModel: InstaFundTransModel
    private lateinit var instaFundTransFactory: InstaFundTransFactory
    private val textViewList: ArrayList<TextView> = ArrayList()
    private lateinit var instantFundAmount: ArrayList<ConnectIPSAmountModel>
    private lateinit var fundAmountAdapter: ConnectAmountAdapter
    private var sumAmount = 0.0
    private lateinit var sharePreference: TmkSharedPreferences
    private var tabType = "y"
    private var bankDetail: Detail? = null
    private var remarks = ""
    private var accountNumber = ""
    private var accHolderName = ""
    private var transferAmount = ""
    private var otpReceived=""
    private var progressDialog: CustomProgressDialogFragment? = null
    private lateinit var permissionManager: PermissionManager
    private val requestCode = 1002
    private var charge = ""
    private lateinit var fundPaymentModel: FundPaymentModel
    private var serviceName=""

    var tabButton=TabButton.MobileNoTab

    enum class TabButton {
        MobileNoTab,
        AccountNoTab
    }

    private val paymentAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            if (result.resultCode ==
                RESULT_OK
                && result.data?.getBooleanExtra(Constant.isAuthenticated, false) == true
            ) {
                val data=result.data
                if (data!=null){
                    val mpin=data.getStringExtra(Constant.MPIN)
                    val tmkSharedPreferences=TmkSharedPreferences(this)
                    if (mpin != null && mpin.equals(tmkSharedPreferences.getMpin(),true)){
                        instantFundTransModel.getFundTransferPayment(otpReceived,fundPaymentModel)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstantFundTransferBinding.inflate(layoutInflater)

        setContentView(binding.root)
        Utility.setBackgroundColor(this, binding.main)

        if(intent!=null)
        {
            serviceName=intent.getStringExtra("serviceName") ?: getString(R.string.instant_fund_transfer)
        }

        configureToolbar()
        sharePreference = TmkSharedPreferences(this)
        permissionManager = PermissionManager(this)
        val repository = InstaFundTransRepository(
            this,
            sharePreference
        )
        instaFundTransFactory = InstaFundTransFactory(repository)
        instantFundTransModel = ViewModelProvider(
            this,
            instaFundTransFactory
        )[InstaFundTransModel::class.java]

        textViewList.add(binding.mobileNoTV)
        textViewList.add(binding.accountNoTV)
        setTextBackgroundColor(binding.mobileNoTV)
        setColorToTabBackground(binding.tabRootView)

        if(sharePreference.tabState=="accountType")
        {
            setTextBackgroundColor(binding.accountNoTV)
            binding.receipientMobileLayout.visibility= View.GONE
            binding.receipientAccountLayout.visibility=View.VISIBLE
            tabType = "n"
            tabButton=TabButton.AccountNoTab
        }else
        {
            setTextBackgroundColor(binding.mobileNoTV)
            binding.receipientMobileLayout.visibility= View.VISIBLE
            binding.receipientAccountLayout.visibility=View.GONE
            tabType = "y"
            tabButton=TabButton.MobileNoTab
        }

        getAmountSelect()

        initClickListeners()

        getSupportFragmentManager().beginTransaction().replace(R.id.accountDetailLayout,
            AccountDetailView.newInstance(), "").commit()

        initObserver()

    }
    private  fun configureToolbar()
    {
        val titleName= findViewById<TextView>(R.id.titleName)
        val backBtn= findViewById<ImageView>(R.id.backBtn)
        titleName.text=serviceName
        backBtn.setOnClickListener(){
            finish()
        }
    }

    private fun initObserver() {
        instantFundTransModel.accountValidationResponse.observe(this){
            when(it) {
                is ResponseWrapper.Loading ->{
                    if (this.progressDialog == null) {
                        this.progressDialog = Utility.showCustomDialog(this)
                    } else {
                        this.progressDialog?.show(this.supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    it.data?.run {
                        if (this.details.validationResponse.matchPercentage > 90){
                            this@InstantFundTransferActivity.charge=this.details.charge.chargeAmount.toString()
                            hashMap["Charge"] = (getString(R.string.currencyTypes) +" "+ this.details.charge.chargeAmount.toString())
                            val message = this.message
                            val safeIntent = Intent(this@InstantFundTransferActivity, ConfirmView::class.java)
                            safeIntent.putExtra("hashMap", hashMap)
                            safeIntent.putExtra("message",message)
                            resultLauncher.launch(safeIntent)
                        }
                        else{
                            Toast.makeText(this@InstantFundTransferActivity, "Match percentage is less than 90", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                is ResponseWrapper.AccessTokenExpired->{
                    hideProgressDialog()
                    Utility.showReLoginView(this@InstantFundTransferActivity) {
                        this.showLockScreen(this@InstantFundTransferActivity.javaClass.simpleName)
                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this, getString(R.string.error), it.message.toString())
                }
            }
        }
        instantFundTransModel.otpRequestResponse.observe(this){
            when(it) {
                is ResponseWrapper.Loading -> {
                }
                is ResponseWrapper.Success -> {
                    it.data?.run {
                        if (detail.otpRequired != null){
                            if (detail.otpRequired==true){
                                val dialog = VerifyFragment.getInstance()
                                dialog.onOTPListenerCallback(object : VerifyFragment.OTPListener{
                                    override fun onOTPReceived(otpReceived: String) {
                                        this@InstantFundTransferActivity.otpReceived=otpReceived
                                        proceedToPayment()
                                    }

                                    override fun onResendCode() {
                                        if (validate()){
                                            transferAmount = binding.edittextAmount.text.toString().trim()
                                            instantFundTransModel.getOtpRequest("NPS",0,transferAmount,false)
                                        }
                                    }

                                    override fun onDismmiss() {
                                        return
                                    }
                                })
                                dialog.show(supportFragmentManager,"")
                            }
                            else{
                                proceedToPayment()
                            }
                        }
                        else{
                            proceedToPayment()
                        }
                    }
                }
                is ResponseWrapper.Error -> {
                    Utility.showErrorDialog(this@InstantFundTransferActivity, getString(R.string.error), it.message.toString())
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    Utility.showReLoginView(this@InstantFundTransferActivity){
                        this.showLockScreen(this@InstantFundTransferActivity.javaClass.simpleName)
                    }
                }
            }
        }
        instantFundTransModel.paymentResponse.observe(this){
            when(it) {
                is ResponseWrapper.Loading ->{
                    if (this.progressDialog == null) {
                        this.progressDialog = Utility.showCustomDialog(this)
                    } else {
                        this.progressDialog?.show(this.supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    it.data?.run {

                        hashMap["Transaction Id"] = this.detail.transactionIdentifier
                        hashMap["Service Name"] = this@InstantFundTransferActivity.serviceName
                        val coopName = resources.getString(R.string.copyright_msg).coopName()
                        hashMap["Bank Name"] = coopName



                        val siIntent = Intent(this@InstantFundTransferActivity, InstantFundTranferSuccessViewActivity::class.java)
                        siIntent.putExtra("hashMap",hashMap )
                        siIntent.putExtra("message",  this.details)
                        siIntent.putExtra("transactionIdentifier", this.detail.transactionIdentifier)
                        startActivity(siIntent)
                    }
                }
                is ResponseWrapper.AccessTokenExpired->{
                    hideProgressDialog()
                    Utility.showReLoginView(this@InstantFundTransferActivity) {
                        this.showLockScreen(this@InstantFundTransferActivity.javaClass.simpleName)
                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this@InstantFundTransferActivity, getString(R.string.error), it.message.toString())
                }
            }
        }
        instantFundTransModel.limitResponse.observe(this){
            when(it) {
                is ResponseWrapper.Loading -> {}
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    it.data.run {
                        it.data?.let {
                            ShowLimitFragment.newInstance(it.detail).show(supportFragmentManager, "")
                        }
                    }
                }
                is ResponseWrapper.AccessTokenExpired->{
                    hideProgressDialog()
                    Utility.showReLoginView(this@InstantFundTransferActivity) {
                        this.showLockScreen(this@InstantFundTransferActivity.javaClass.simpleName)
                    }

                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this, getString(R.string.error), it.message.toString())
                }
            }
        }
    }

    // Takes the name from the copyright text: drops the © sign and everything from the first dot on
    private fun String.coopName(): String {
        var str=(this.replace("©", ""))
        str=str.substringBefore(".")
        return str.trim()
    }
    private fun proceedToPayment() {

        if (validate()){
            if (bankDetail!=null){
                if (sharePreference.getSelectedAccount()!=null){
                    fundPaymentModel = FundPaymentModel(
                        sharePreference.getSelectedAccount()?.accountNumber!!,
                        transferAmount,
                        charge,
                        bankDetail!!.institutionName,
                        bankDetail!!.instrumentCode,
                        accHolderName,
                        tabType,
                        accountNumber,
                        remarks)
                }
            }
            val safeIntent = Intent(this@InstantFundTransferActivity, PaymentAuthenticationActivity::class.java)
            paymentAuthLauncher.launch(safeIntent)

        }
    }
    private fun hideProgressDialog(){
        progressDialog?.dismissAllowingStateLoss()
    }

    var resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val data=it.data
                if (data?.getBooleanExtra("proceed",false)==true){
                    instantFundTransModel.getOtpRequest("NPS",0,transferAmount,false)
                }
            }
        }


    private fun initClickListeners() {


        binding.mobileNoTV.setOnClickListener() {
            setTextBackgroundColor(binding.mobileNoTV)
            binding.receipientMobileLayout.visibility= View.VISIBLE
            binding.receipientAccountLayout.visibility=View.GONE
            tabType = "y"
            binding.bankNameTV.text =""
            tabButton = TabButton.MobileNoTab
            sharePreference.setTabState("mobileType")
            binding.accHolderNameET.setText("")
            binding.accNoET.setText("")
        }

        binding.accountNoTV.setOnClickListener() {
            setTextBackgroundColor(binding.accountNoTV)
            binding.receipientMobileLayout.visibility= View.GONE
            binding.receipientAccountLayout.visibility=View.VISIBLE
            binding.bankNameTV.text =""
            tabButton=TabButton.AccountNoTab
            tabType = "n"
            sharePreference.setTabState("accountType")
            binding.editMobileNoTV.setText("")
            binding.accNoET.setText("")
            binding.accHolderNameET.setText("")
        }

        binding.bankNameTV.setOnClickListener {

            val intent = Intent(
                this@InstantFundTransferActivity,
                InstantFundBankListActivity::class.java
            )
            intent.putExtra("tabType", tabType)
            bankItemLauncher.launch(intent)
        }

        binding.ivMoreAccountInfo.setOnClickListener {

            sharePreference.getSelectedAccount()?.let {
                instantFundTransModel.getLimitDetails(Constant.profileType.BankTransferProfile,it.accountNumber )
            }
        }
        binding.btnPickContacts.setOnClickListener {

            checkContactPermission()

        }


        binding.proceedBtn.setOnClickListener{
            if (sharePreference.getSelectedAccount()!=null){
                if (validate()){
                    remarks= binding.edittextRemarks.text.toString().trim()
                    accHolderName= binding.accHolderNameET.text.toString().trim()
                    transferAmount = binding.edittextAmount.text.toString().trim()
                    hashMap.clear()
                    hashMap["From Account "]=sharePreference.getSelectedAccount()?.accountNumber!!
                    hashMap["Receiver's Name "]=accHolderName
                    if (tabType=="y"){
                        accountNumber= binding.editMobileNoTV.text.toString().trim()
                        hashMap["Receiver's Mobile Number"]=accountNumber
                    }else{
                        accountNumber= binding.accNoET.text.toString().trim()
                        hashMap["Receiver's Account Number"]=accountNumber
                    }
                    hashMap["Receiver's Bank"]=bankDetail!!.institutionName
                    hashMap["Amount"]=getString(R.string.currencyTypes)+" "+binding.edittextAmount.text.toString().trim()
                        hashMap["Remarks"]=remarks

                    when(tabButton){
                        TabButton.MobileNoTab->{
                            instantFundTransModel.getAccountValidate(
                                AccountValidation(
                                    accountNumber,accHolderName,bankDetail?.instrumentCode!!,tabType,transferAmount)
                            )
                        }
                        TabButton.AccountNoTab->{
                            instantFundTransModel.getAccountValidate(
                                AccountValidation(
                                    accountNumber,accHolderName,bankDetail?.instrumentCode!!,tabType,transferAmount)
                            )

                        }

                    }

                }
            }else{
                Toast.makeText(this@InstantFundTransferActivity, getString(R.string.please_select_account), Toast.LENGTH_SHORT).show()
            }

        }
        binding.toolbar.findViewById<ImageView>(R.id.backBtn).setOnClickListener{
            finish()
        }
        binding.cancelBtn.setOnClickListener{
            finish()
        }
    }

    private fun checkContactPermission() {

        permissionManager.requestPermission(
            this,
            null,
            Manifest.permission.READ_CONTACTS,
            getString(R.string.contactRationaleMsg),
            getString(R.string.contactWarningMsg),
            requestCode
        ) {
            onContactsPicked()
            null
        }

    }

    private fun onContactsPicked() {

        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        gettingResult=true
        contactPickerLauncher.launch(intent)

    }


    var bankItemLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            if (it.data != null) {

                bankDetail = Parcels.unwrap(it.data?.getParcelableExtra("bankList"))
                if (bankDetail!=null){
                    binding.bankNameTV.text = bankDetail?.institutionName
                }

            }
        }
    }

    val contactPickerLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val contactMobileNumber = Utility.deleteCountry(Utility.contactPicked(result.data, this))
                binding.editMobileNoTV.setText(
                    contactMobileNumber!!.trim()
                )
            }
        }


    private fun setTextBackgroundColor(activeTV: TextView) {
        for (textView in textViewList) {
            val backgroundDrawable = (textView.background as GradientDrawable)
            if (textView == activeTV) {
                backgroundDrawable.setColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    )
                )
                textView.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            } else {
                backgroundDrawable.setColor(
                    ContextCompat.getColor(
                        this,
                        R.color.total_transparent
                    )
                )
                textView.setTextColor(ContextCompat.getColor(this, R.color.textColorGrey))
            }
        }
    }

    private fun setColorToTabBackground(tab: View) {
        (tab.background as GradientDrawable).setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        (tab.background as GradientDrawable).alpha = 20
    }

    private fun getAmountSelect() {

        instantFundAmount = ArrayList()
        var amArray:IntArray = this.resources.getIntArray(R.array.amountArray)

        for (i in amArray) {
            instantFundAmount.add(
                (ConnectIPSAmountModel(
                    i,
                    "inst_fund_transfer"
                ))
            )
        }

        fundAmountAdapter = ConnectAmountAdapter(this, instantFundAmount)
        binding.amountRV.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.amountRV.adapter = fundAmountAdapter

        fundAmountAdapter.setAmountSelectionListener {

            val stringEditAmount = binding.edittextAmount.text.toString()

            if (stringEditAmount.isEmpty()) {
                sumAmount = it.toDouble()

                binding.edittextAmount.setText(sumAmount.toString())
            } else {
                sumAmount = stringEditAmount.toDouble() + it
                binding.edittextAmount.setText(sumAmount.toString())
            }
        }

    }

    fun validate(): Boolean {
        if (binding.bankNameTV.text.isEmpty()){
            binding.tlbankname.setError("Please select the bank")

        }
        else if (binding.accHolderNameET.text.isEmpty()){
            binding.accHolderNameET.setError("Please enter account name")

        } else if (binding.receipientMobileLayout.visibility==View.VISIBLE){
            if (binding.editMobileNoTV.text.isEmpty()) {
                binding.editMobileNoTV.setError("Please enter mobile number")

            }
            else if (binding.edittextAmount.text.isEmpty()){
                binding.edittextAmount.setError("Please enter the amount")

            }

            else if (binding.edittextRemarks.text.isEmpty()){
                binding.edittextRemarks.setError("Please enter remark")

            }
            else
            {
                return true
            }

        }
        else if (binding.receipientAccountLayout.visibility==View.VISIBLE){
            if (binding.accNoET.text.isEmpty()) {
                binding.accNoET.setError("Please enter account number")

            }
            else if (binding.edittextAmount.text.isEmpty()){
                binding.edittextAmount.setError("Please enter the amount")

            }
            else if (binding.edittextRemarks.text.isEmpty()){
                binding.edittextRemarks.setError("Please enter remark")

            }
            else
            {
                return true
            }
        }
        else
        {
            return true
        }

        return false

    }


}
