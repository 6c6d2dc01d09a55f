/*
 * Shows the details of an internet service payment passed in by intent, lets the user pick a
 * package from a spinner, then sends them to an authentication screen and, once it returns an
 * MPIN, asks the view model to submit the payment. The fields amount, packageId, userName and
 * hashMap are filled by the intent and the spinner, partly saved and restored across recreation,
 * and read by the authentication callback. The payment LiveData observer drives the progress
 * dialog, error dialogs, re-login and the final response dialog.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityGenericInternetPaymentDetailsViewBinding
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.NewInternetDetailsResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.Package
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetRepository
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetVMFactory
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel.InternetViewModel
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import kotlin.collections.emptyList

class GenericInternetPaymentDetailsView : BaseActivity() {
    private lateinit var binding: ActivityGenericInternetPaymentDetailsViewBinding
    private lateinit var internetVMFactory: InternetVMFactory
    private lateinit var internetViewModel: InternetViewModel
    private var packageId: String? = null
    private var amount: String? = null
    private var userName: String? = null
    private val TAG = "GenericInternetPayment"
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Starts true, so proceeding is not blocked until the spinner reports the placeholder row as
     * selected, which sets it false.
     */
    private var packageSelect: Boolean = true
    /**
     * Extra request fields taken from the details response; the spinner adds the chosen package
     * under "id", and the whole map is sent with the payment.
     */
    private var hashMap: HashMap<String, String> = HashMap()
    private var internetDetailsResponse: NewInternetDetailsResponse? = null
    private var serviceDetail: ServiceDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenericInternetPaymentDetailsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Restoring runs before the intent is read, so the intent's userName and hashMap assigned
        // below replace the restored ones.
        savedInstanceState?.let {
            reInstantiateData(it)
        }

        Utility.setBackgroundColor(this, binding.main)
        internetVMFactory =  InternetVMFactory(InternetRepository(context = this))
        // The provider is scoped to this activity, so the same view model, and its pending payment
        // LiveData, survives configuration changes.
        internetViewModel = ViewModelProvider(this,internetVMFactory)[InternetViewModel::class.java]
        try {
            if (intent != null) {
                internetDetailsResponse = intent.getSerializableExtra("genericInternet") as NewInternetDetailsResponse?
                serviceDetail = intent.getParcelableExtra("serviceName") as ServiceDetail?
                userName = intent.getStringExtra("userName")
                // If details or hashMapResponse is null, the !! throws, the catch at the end of
                // this block prints it, and the list and spinner are never set up.
                hashMap = internetDetailsResponse?.details?.hashMapResponse!!
                if (serviceDetail != null) {
                    val tittleName = binding.toolbarView.findViewById<TextView>(R.id.titleName)
                    tittleName.text = serviceDetail!!.service
                }
                val internetDetailsAdapter = InternetDetailsAdapter(
                    internetDetailsResponse!!.details.response
                )
                val layoutManager = LinearLayoutManager(this)
                binding.internetDetailRV.layoutManager = layoutManager
                binding.internetDetailRV.adapter = internetDetailsAdapter
                val packageList: List<Package?> = internetDetailsResponse?.details?.packages
                    ?: emptyList()
                val spinner = binding.packageSpinner
                // One slot larger than the package list: slot 0 holds the placeholder and package
                // i goes to slot i + 1, e.g. 3 packages give 4 entries.
                val dataItems = arrayOfNulls<String>(packageList.size + 1)

                dataItems[0] = "Select package"
                for (i in packageList.indices) {
                    // Each label reads as the package text followed by the currency and amount in
                    // brackets; a null package entry throws here.
                    dataItems[i + 1] = packageList[i]!!.text + " [" + getString(R.string.currencyTypes) + ". " + packageList[i]!!.amount + "]"
                }

                val adapter = ArrayAdapter(
                    applicationContext,
                    android.R.layout.simple_list_item_1,
                    dataItems
                )
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                spinner.adapter = adapter
                binding.packageSpinner.onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        selectedView: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (parent != null) {
                            if (parent.id == R.id.packageSpinner) {
                                // Position 0 is the "Select package" placeholder
                                if (position > 0) {
                                    packageSelect = true
                                    // Subtracting one maps the spinner row back to the package
                                    // list, e.g. row 2 reads packageList[1].
                                    amount = packageList[position - 1]!!.amount
                                    packageId = packageList[position - 1]!!.id
                                    // toString() stores the text "null" if the package has no id.
                                    hashMap["id"] = packageId.toString()
                                    binding.amountCV.visibility = View.VISIBLE
                                    binding.amountTV.text = getString(R.string.currencyTypes) + " " + amount
                                } else if (position == 0) {
                                    packageSelect = false
                                    // Only hides the amount card; amount and packageId keep the
                                    // last package's values, and the false flag is what stops the
                                    // proceed button.
                                    binding.amountCV.visibility = View.GONE
                                }
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Listeners, the account fragment and the observer are set up even when intent parsing
        // failed above.
        clickLstener()
        // Fills accountDetailLayout with the account view, which is where the selected account
        // used for payment is shown.
        supportFragmentManager.beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(),"").commit()
        initObserver()
    }

    /**
     * Only amount, userName and hashMap are saved; packageId, serviceDetail and packageSelect are
     * rebuilt from the intent and spinner on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (amount != null) {
            outState.putString("amount", amount)
        }
        if (userName != null) {
            outState.putString("userName", userName)
        }
        if (hashMap != null) {
            outState.putSerializable("hashMap", hashMap)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Runs the same restore as onCreate; applying it twice gives the same values, since each
        // key only overwrites when present.
        reInstantiateData(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Each key replaces its field only when present in the bundle; a failed cast of hashMap is
     * logged and leaves the current map.
     */
    private fun reInstantiateData(savedInstanceState: Bundle){
        try {
            savedInstanceState.getString("amount")?.let { amount = it }
            savedInstanceState.getString("userName")?.let { userName = it }
            @Suppress("UNCHECKED_CAST")
            (savedInstanceState.getSerializable("hashMap") as HashMap<String, String>?)?.let {
                hashMap = it
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error: ${e.message}")
        }
    }
    private fun initObserver(){
        // Every state other than Loading dismisses the progress dialog first, so it never stays up
        // after a final result.
        internetViewModel.paymentResponse.observe(this) { result ->
            when(result) {
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // An error with a null or empty message hides the progress dialog but shows
                    // nothing to the user.
                    if (result.message?.isNotEmpty() == true){
                        Utility.showErrorDialog(
                            this,
                            getString(R.string.error),
                            result.message.toString()
                        )
                    }
                }
                is ResponseWrapper.Loading -> {
                    // The first Loading creates and shows the dialog; later ones show the same
                    // stored instance again.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // After the re-login prompt the lock screen is opened with this activity's
                    // simple class name.
                    Utility.showReLoginView(this){
                        showLockScreen(this::class.java.simpleName)
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    result.data?.let{
                        showSuccessView(it)
                    }
                }
            }
        }
    }

    /**
     * Builds the receipt from the server's transaction id and message plus the locally held
     * userName, service name and amount.
     */
    private fun showSuccessView(internetPaymentResponse: InternetPayResponse) {
        try {
            val details = CommonResponseDetails()
            // LinkedHashMap keeps insertion order, so the rows appear as transaction id, username,
            // service name, amount; null userName or service become the text "null".
            val map = LinkedHashMap<String, String?>()
            map[getString(R.string.transaction_id)] =
                internetPaymentResponse.transactionIdentifier
            map[getString(R.string.username)] = userName.toString()
            map[getString(R.string.service_name)] = serviceDetail?.service.toString()
            map[getString(R.string.amount)] =
                getString(R.string.currencyTypes) + " " + amount
            details.transactionIdentifier =
                internetPaymentResponse.transactionIdentifier
            details.message = internetPaymentResponse.message
            details.detailMap = map

            val responsesFragment: DialogFragment = ResponsesFragment.getInstance(details)
            responsesFragment.show(supportFragmentManager, "RESPONSE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun clickLstener() {
        // Initialize the backBtn ImageView
        val backBtn: ImageView = binding.toolbarView.findViewById(R.id.backBtn)

        backBtn.setOnClickListener {
            finish()
        }

        // Handle the onClickListener for proceed button
        binding.proceedBtn.setOnClickListener {
            // Proceeding needs a package chosen; the amount and package id themselves are read
            // later in the authentication callback.
            if (packageSelect) {
                val intent = Intent(
                    this,
                    PaymentAuthenticationActivity::class.java
                )
                paymentAuthLauncher.launch(intent)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.please_select_package),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val paymentAuthLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        try {
            // The payment is sent only when the result is OK, data is present, isAuthenticated is
            // true, an MPIN came back and an account is selected; any miss does nothing.
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val isAuthenticated = data.getBooleanExtra(Constant.isAuthenticated, false)
                    if (isAuthenticated) {
                        // Handle authentication success
                        val mPin = data.getStringExtra(Constant.MPIN)
                        val sharedPreferences = TmkSharedPreferences(this)
                        val selectedAccount = sharedPreferences.selectedAccount
                        if (mPin != null) {
                            if (selectedAccount != null) {
                                // A null service identifier, userName or amount makes the !!
                                // throw, which the catch below prints and no payment is sent.
                                val identifier = serviceDetail?.uniqueIdentifier!!
                                // The result of this call arrives through paymentResponse, handled
                                // in initObserver.
                                internetViewModel.proceedInternetPayment(identifier, userName!!, amount!!, selectedAccount.accountNumber, mPin, hashMap)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun hideProgressDialog(){
        // Does nothing if no dialog was created; dismissAllowingStateLoss also works after the
        // activity's state has been saved.
        progressDialog?.dismissAllowingStateLoss()    }
}
