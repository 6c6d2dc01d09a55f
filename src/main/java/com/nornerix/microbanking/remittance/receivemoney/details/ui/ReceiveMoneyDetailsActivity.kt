/*
 * Shows a remittance found by reference number (generic provider) and pays it out into the selected account:
 * the lookup result arrives as JSON under "receiveRemitDetails" and the provider under
 * "remittanceServiceDetails"; Receive opens PaymentAuthenticationActivity, and when the returned MPIN matches the
 * stored one the pay-out goes through GenericViewModel.getRemitPayment, ending in a ResponsesFragment receipt.
 */
package com.nornerix.microbanking.remittance.receivemoney.details.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.remittance.receivemoney.ui.ReceiveRemitMoneyActivity
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericViewModel
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class ReceiveMoneyDetailsActivity : BaseActivity() {
    private lateinit var genericViewModel: GenericViewModel
    private var details: Map<String, Any?> = emptyMap()
    private var remittanceServiceDetail: RemittanceServiceDetail? = null
    private var progressDialog: CustomProgressDialogFragment? = null

    /**
     * Registered as a field initializer so it exists before the activity is started, as the
     * Activity Result API requires. Its callback is the only path into the pay-out request.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            // All three checks must pass: RESULT_OK, a result intent, and the isAuthenticated
            // extra set to true. A cancelled or failed authentication does nothing and shows no
            // message.
            if (it.resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(Constant.isAuthenticated, false)) {
                val mPin = data.getStringExtra(Constant.MPIN)
                // The MPIN is compared case-insensitively with the one stored in preferences. A
                // null or different MPIN drops the request silently.
                if (mPin != null && mPin.equals(TmkSharedPreferences(this).mpin, true)) {
                    // The body is built at this point, so the remarks field is read as it stands
                    // when authentication returns, not when Receive was tapped.
                    genericViewModel.getRemitPayment(paymentBody(mPin))
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_money_details)
        // The ViewModel is scoped to this activity through the factory, so it and its LiveData
        // survive a configuration change.
        genericViewModel = ViewModelProvider(this, GenericVMFactory(GenericRemitRepository(this)))[GenericViewModel::class.java]
        // Shows the account panel. The account actually paid into is read later from preferences
        // in paymentBody, not from this fragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
            .commit()

        // Without this extra, details stays the empty map, so every field shown and sent reads as
        // an empty string.
        intent.getStringExtra("receiveRemitDetails")?.let {
            details = Gson().fromJson(it, object : TypeToken<HashMap<String, Any?>>() {}.type)
        }
        // The provider arrives wrapped with Parceler. If it is missing, the title falls back to
        // the generic string and the uniqueIdentifier sent is empty.
        intent.extras?.getParcelable<android.os.Parcelable>(ReceiveRemitMoneyActivity.key_receive_remittanceServiceDetails)?.let {
            remittanceServiceDetail = Parcels.unwrap(it)
        }
        findViewById<TextView>(R.id.titleName).text = remittanceServiceDetail?.service ?: getString(R.string.receive_money)
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvRefNo).text = value("refNo")
        findViewById<TextView>(R.id.tvAmount).text = value("amount")
        findViewById<TextView>(R.id.tvSenderName).text = value("senderName")
        findViewById<TextView>(R.id.tvReceiverName).text = value("receiverName")
        findViewById<Button>(R.id.receivePaymentBtn).setOnClickListener {
            // Tapping Receive only asks for authentication; the payment starts from the launcher
            // callback.
            paymentAuthLauncher.launch(Intent(this, PaymentAuthenticationActivity::class.java))
        }
        // The observer is attached in each onCreate. LiveData delivers its latest value to a new
        // observer, so a recreated activity receives the last posted state again.
        initObserver()
    }

    /**
     * A missing key and a null value both give "", so callers never get null.
     */
    private fun value(key: String): String = details[key]?.toString().orEmpty()

    /**
     * Builds ten string entries: six copied from the lookup result, then uniqueIdentifier,
     * accountNumber, remarks and mPin. For example, a lookup without payTokenId sends payTokenId
     * as "".
     */
    private fun paymentBody(mPin: String): HashMap<String, String> {
        val body = HashMap<String, String>()
        for (key in listOf("refNo", "amount", "senderName", "receiverName", "agentSessionId", "payTokenId")) {
            body[key] = value(key)
        }
        body["uniqueIdentifier"] = remittanceServiceDetail?.uniqueIdentifier.orEmpty()
        // If no account is selected in preferences, the account number is sent as an empty string.
        body["accountNumber"] = TmkSharedPreferences(this).selectedAccount?.accountNumber.orEmpty()
        body["remarks"] = findViewById<EditText>(R.id.remarksEt).text.toString()
        body["mPin"] = mPin
        return body
    }

    private fun initObserver() {
        genericViewModel.remitPaymentResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> progressDialog = Utility.showCustomDialog(this)
                is ResponseWrapper.Success -> {
                    // dismissAllowingStateLoss avoids an IllegalStateException when the result
                    // arrives after the activity's state has been saved.
                    progressDialog?.dismissAllowingStateLoss()
                    // A Success without data closes the dialog but shows no receipt or toast.
                    it.data?.let { response ->
                        showSuccessView(response)
                        Toast.makeText(this, "Transaction completed", Toast.LENGTH_SHORT).show()
                    }
                }
                is ResponseWrapper.Error -> {
                    progressDialog?.dismissAllowingStateLoss()
                    Utility.showErrorDialog(this, getString(R.string.error), it.message.toString())
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    progressDialog?.dismissAllowingStateLoss()
                    // The re-login prompt's action opens the lock screen, tagged with this
                    // activity's class name.
                    Utility.showReLoginView(this) { showLockScreen(this.javaClass.simpleName) }
                }
            }
        }
    }

    private fun showSuccessView(response: SamsaraRemitPaymentResponse) {
        // LinkedHashMap keeps insertion order. The rows are handed over as transaction id,
        // reference number, sender, receiver, then amount.
        val map = LinkedHashMap<String, String>()
        // A null transactionId shows as "" in the rows, while transactionIdentifier below receives
        // the raw value, null included.
        map[getString(R.string.transaction_id)] = response.details.transactionId.orEmpty()
        map[getString(R.string.refno)] = value("refNo")
        map[getString(R.string.sender_name)] = value("senderName")
        map[getString(R.string.receiver_name)] = value("receiverName")
        map[getString(R.string.amount_rs)] = value("amount")
        val responseDetails = CommonResponseDetails()
        responseDetails.transactionIdentifier = response.details.transactionId
        responseDetails.message = response.details.message
        responseDetails.detailMap = map
        ResponsesFragment.getInstance(responseDetails).show(supportFragmentManager, "RESPONSE")
    }
}
