/*
 * Collects a deposit amount and remarks, shows the service charge for the typed amount, and sends
 * the user to a deposit method. Each edit of the amount field asks ChargeViewModel for a charge,
 * and its chargeResponse LiveData feeds showCharge. Continue validates both fields, then opens a
 * bottom sheet of FundTransferMenu options. The choice comes back through OptionSharedViewModel,
 * whose observer either forwards amount and remarks to the bank selection screen or builds a
 * payment URL with getUrl and opens it in InAppWebviewActivity. The view models and preferences
 * are lateinit, so onCreate must create them before any listener or observer reads them.
 */
package com.nornerix.microbanking.add_deposit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider

import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.add_deposit.sharedVM.OptionSharedViewModel
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.charge.ChargeRepository
import com.nornerix.microbanking.charge.ChargeVMFactory
import com.nornerix.microbanking.charge.ChargeViewModel
import com.nornerix.microbanking.connectIps.pojo.FundTransferMenu
import com.nornerix.microbanking.databinding.ActivityAddDepositBinding
import com.nornerix.microbanking.loadFunda.webview.InAppWebviewActivity
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.Utility

class AddDepositActivity : BaseActivity() {
     /**
      * Inflated at the start of onCreate; every view access goes through it, so nothing may touch
      * it before that.
      */
     lateinit var binding: ActivityAddDepositBinding
    private lateinit var chargeVMFactory: ChargeVMFactory
    private lateinit var chargeViewModel: ChargeViewModel
    private lateinit var preferences: TmkSharedPreferences
    /**
     * Assigned only when the shared view model emits a choice; reading it before then throws
     * because it is lateinit.
     */
    lateinit var selectedDepositOption: FundTransferMenu
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Pads the root by the system bar insets so that, after edge-to-edge is enabled, content
        // is not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        Utility.setBackgroundColor(this, binding.rootView)
        configToolbar()
        configureDepositOptionSVM()
        supportFragmentManager.beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit()
        // Must run before initClickListeners and initObservers, which both read chargeViewModel;
        // moving it later would throw for an uninitialized lateinit.
        chargeVMFactory= ChargeVMFactory(ChargeRepository(this))
        chargeViewModel= ViewModelProvider(this, chargeVMFactory).get(ChargeViewModel::class.java)
        // Read only inside the deposit option observer, which fires on a later user selection, so
        // setting it after configureDepositOptionSVM still works.
        preferences= TmkSharedPreferences(this)
        initClickListeners()
        initObservers()
    }

    private fun configToolbar() {
        val titleName = binding.toolbar.findViewById<TextView>(R.id.titleName)
        val backBtn = binding.toolbar.findViewById<ImageView>(R.id.backBtn)
        backBtn.setOnClickListener {
            finish()
        }
        titleName.text = getText(R.string.add_deposit)
    }
    private fun configureDepositOptionSVM(){
        // Scoped to this activity, so any fragment that obtains the activity-scoped instance
        // shares the same depositOption LiveData.
        val sharedVM = ViewModelProvider(this)[OptionSharedViewModel::class.java]
        sharedVM.depositOption.observe(this){fundTransferMenu->
            selectedDepositOption= fundTransferMenu
            // Ids match the FundTransferMenu ids built in initClickListeners (0 for bank, 1 for
            // Connect IPS); any id not listed does nothing.
            when(selectedDepositOption.id){
                0 -> {
                    //Bank Selection option
                    val intent = Intent(this, AddDepositBankSelectionView::class.java)
                    //pass amount and remarks to next activity
                    val bundle = Bundle()
                    // Amount and remarks are read at selection time, so the next screen gets
                    // whatever the fields hold when the option is tapped.
                    bundle.putString("amount", binding.etAmount.text.toString())
                    bundle.putString("remarks", binding.etRemarks.text.toString())
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                1 -> {
                    //Connect IPS option
                    preferences.selectedAccount?.let {
                        val bankCode= "SCT"
                        val url=  getUrl(it.accountNumber,binding.etAmount.text.toString(),binding.etRemarks.text.toString(), bankCode, null)
                        // The URL string is passed through Uri.parse and back to a string before
                        // it goes into the intent extra.
                        val encodedUrl = Uri.parse(url).toString()
                        val intent = Intent(this,InAppWebviewActivity::class.java)
                        intent.putExtra("webUrl",encodedUrl)
                        intent.putExtra("Name",getString(R.string.add_deposit))
                        startActivity(intent)
                    }
                }

                2 -> {
                    // Same flow as option 1 with a different bankCode; nothing opens without a
                    // selected account.
                    preferences.selectedAccount?.let {
                        val bankCode= ""
                        val url=  getUrl(it.accountNumber,binding.etAmount.text.toString(),binding.etRemarks.text.toString(), bankCode, null)
                        val encodedUrl = Uri.parse(url).toString()
                        val intent = Intent(this,InAppWebviewActivity::class.java)
                        intent.putExtra("webUrl",encodedUrl)
                        intent.putExtra("Name",getString(R.string.add_deposit))
                        startActivity(intent)
                    }
                }
            }
        }
    }
    private fun initClickListeners(){
        binding.continueBtn.setOnClickListener {
            // The options sheet opens only when both fields are filled; otherwise validate leaves
            // the field errors showing.
            if(validate()){
                val menuList = ArrayList<FundTransferMenu>()
                val menuItem1 = FundTransferMenu(
                    0,
                    getString(R.string.bank),
                    getString(R.string.you_can_load_fund_instantly_from_your_preferred_banks),
                    R.drawable.ic_drawable_internet_banking
                )
                val menuItem2 = FundTransferMenu(
                    1,
                    getString(R.string.connect_ips),
                    getString(R.string.connect_ips_msg),
                    R.drawable.ic_connect_ips
                )
                menuList.add(menuItem1)
                // The Connect IPS entry is added only when this flag is set, so the sheet may
                // offer the bank option alone.
                if (Constant.HAS_LOAD_FROM_CONNECTIPS)
                    menuList.add(menuItem2)
                val addDepositOptionsView=AddDepositOptionsView.newInstance(menuList)
                addDepositOptionsView.show(supportFragmentManager, "ModalBottomSheetDialog")
            }
        }

        binding.etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clears the amount error as soon as the user types.
                binding.tilAmount.error=null
                if(!TextUtils.isEmpty(s.toString())){
                    // Sends a request on every change, so each keystroke can trigger one; the
                    // reply reaches showCharge through initObservers.
                    chargeViewModel.getServiceCharge(s.toString(),"SERVICE","26")
                }else{
                    // An empty field hides the charge locally without a network call.
                    showCharge(0.0)
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.etRemarks.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The error clears only once text is present; deleting back to empty does not
                // restore it until validate runs again.
                if(s.toString().isNotEmpty()){
                    binding.tilRemarks.error=null
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initObservers(){
        // Loading, Error and AccessTokenExpired are ignored, so the last charge shown stays on
        // screen.
        chargeViewModel.chargeResponse.observe(this) { result ->
            when (result) {
                is ResponseWrapper.Loading -> {}
                is ResponseWrapper.Success -> {
                    // A Success with null data changes nothing.
                    result.data?.let { data ->
                        showCharge(data.details)
                    }
                }
                is ResponseWrapper.Error, is ResponseWrapper.AccessTokenExpired -> {}
            }
        }
    }
    private fun showCharge(amount : Double){
        // For example, 10.0 shows "Charge: <currency> 10.0" and stays visible, while 0.0 or less
        // hides the label.
        if (amount>0) {
            binding.chargeTV.text =
                getString(R.string.charge) + ": " + getString(R.string.currencyTypes) + " " + amount
            binding.chargeTV.visibility = View.VISIBLE
        }else{
            binding.chargeTV.text =
                getString(R.string.charge) + ": " + getString(R.string.currencyTypes) + " " + "0"
            binding.chargeTV.visibility = View.GONE
        }
    }

    private fun validate():Boolean{
        var isValid=true
        // Both checks always run, with no early return, so empty amount and empty remarks errors
        // can appear together.
        if(binding.etAmount.text.isNullOrEmpty()){
            binding.tilAmount.error=getString(R.string.amount_is_empty)
            isValid=false
        }
        if(binding.etRemarks.text.isNullOrEmpty()){
            binding.tilRemarks.error=getString(R.string.please_enter_remarks)
            isValid=false
        }

        return isValid
    }

    // user-entered values are encoded so they cannot add or override query parameters
    private fun getUrl(account:String, amount:String, remarks:String,bankCode:String, paymentType:String?):String{
        val safeAmount = Uri.encode(amount)
        val safeRemarks = Uri.encode(remarks)
        // Both callers pass a null paymentType, so the elvis branch builds the URL without
        // payment_type; for example, amount "1 000" is sent as "1%20000".
        return paymentType?.let {
            NetworkUtil.BASE_URL+"api/load_from_bank/payment?amount=$safeAmount&remarks=$safeRemarks&accountNo=$account&bankCode=$bankCode&payment_type=$it"
        } ?: NetworkUtil.BASE_URL+"api/load_from_bank/payment?amount=$safeAmount&remarks=$safeRemarks&accountNo=$account&bankCode=$bankCode"
    }


}
