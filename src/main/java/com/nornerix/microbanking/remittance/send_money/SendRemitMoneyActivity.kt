/*
 * Sends money through a remittance provider chosen on the provider list (RemittanceServiceDetail under
 * key_remittanceServiceDetails): the user fills in the receiver's name, mobile and address, the amount and
 * remarks, picks the paying account, confirms with the MPIN, and gets a receipt with the control number the
 * receiver collects with.
 */
package com.nornerix.microbanking.remittance.send_money

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail
import com.nornerix.microbanking.remittance.send_money.model.SendRemitMoneyResponse
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class SendRemitMoneyActivity : BaseActivity() {
    companion object {
        /**
         * JvmField exposes the key as a static field of SendRemitMoneyActivity, so Java code can
         * read it without going through Companion.
         */
        @JvmField
        val key_remittanceServiceDetails = "remittanceServiceDetails"
    }

    private lateinit var viewModel: SendRemitViewModel
    /**
     * This stays null when the Intent carries no wrapped detail. The title then falls back to
     * remittance_send, and uniqueIdentifier is sent as an empty string.
     */
    private var remittanceServiceDetail: RemittanceServiceDetail? = null
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * The flag is set on Loading and cleared on the first Success. After recreation it starts
     * false, so a Success that LiveData replays to the new observer does not show the receipt
     * again.
     */
    private var awaitingResult = false
    /**
     * These five inputs must all be non-empty before payment, and validateData checks them in this
     * order.
     */
    private val fields = listOf(R.id.receiverNameTIL, R.id.receiverMobileTIL, R.id.receiverAddressTIL, R.id.amountTIL, R.id.remarksTIL)

    /**
     * The launcher is registered in a field initializer so it exists before the activity starts,
     * as the Activity Result API requires.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val data = it.data
            // Money is sent only when the auth screen returns RESULT_OK with isAuthenticated true
            // and an MPIN that matches the stored one, ignoring case. Any other result is dropped
            // without a message.
            if (it.resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra(Constant.isAuthenticated, false)) {
                val mPin = data.getStringExtra(Constant.MPIN)
                if (mPin != null && mPin.equals(TmkSharedPreferences(this).mpin, true)) {
                    viewModel.sendRemitMoney(requestBody(mPin))
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_remit_money)
        // The factory supplies the repository. ViewModelProvider returns the same
        // SendRemitViewModel after recreation, so a response still in flight reaches the new
        // observer.
        viewModel = ViewModelProvider(this, SendRemitVMFactory(SendRemitRepository(this)))[SendRemitViewModel::class.java]
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
            .commit()
        // Parcels.unwrap recovers the RemittanceServiceDetail that was wrapped into the extras. If
        // the extra is missing, the field stays null.
        intent.extras?.getParcelable<Parcelable>(key_remittanceServiceDetails)?.let {
            remittanceServiceDetail = Parcels.unwrap(it)
        }
        findViewById<TextView>(R.id.titleName).text = remittanceServiceDetail?.service ?: getString(R.string.remittance_send)
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
        // Only valid input opens the MPIN screen. The request is built later, in the result
        // callback, from the field texts as they are at that moment.
        findViewById<Button>(R.id.sendBtn).setOnClickListener {
            if (validateData()) {
                paymentAuthLauncher.launch(Intent(this, PaymentAuthenticationActivity::class.java))
            }
        }
        initObserver()
    }

    /**
     * The text is trimmed, so a field holding only spaces counts as empty in validateData.
     */
    private fun text(id: Int): String = findViewById<TextInputLayout>(id).editText?.text.toString().trim()

    private fun validateData(): Boolean {
        var valid = true
        for (id in fields) {
            val layout = findViewById<TextInputLayout>(id)
            // Every field is checked without stopping at the first empty one, so all errors show
            // at once. A filled field also clears its earlier error.
            layout.error = if (text(id).isEmpty()) getString(R.string.must_not_be_empty) else null
            if (layout.error != null) valid = false
        }
        // After trimming, the mobile number must be exactly 10 characters, so "98123456" (8
        // characters) fails. An empty mobile keeps its must_not_be_empty error instead of this
        // one.
        if (text(R.id.receiverMobileTIL).isNotEmpty() && text(R.id.receiverMobileTIL).length != 10) {
            findViewById<TextInputLayout>(R.id.receiverMobileTIL).error = getString(R.string.invalid_mobile_number)
            valid = false
        }
        return valid
    }

    /**
     * The body holds the trimmed form values at the time the MPIN screen returns, plus the
     * selected account number (empty if none is selected) and the MPIN itself.
     */
    private fun requestBody(mPin: String): HashMap<String, String> {
        val body = HashMap<String, String>()
        body["uniqueIdentifier"] = remittanceServiceDetail?.uniqueIdentifier.orEmpty()
        body["receiverName"] = text(R.id.receiverNameTIL)
        body["receiverMobile"] = text(R.id.receiverMobileTIL)
        body["receiverAddress"] = text(R.id.receiverAddressTIL)
        body["amount"] = text(R.id.amountTIL)
        body["remarks"] = text(R.id.remarksTIL)
        body["accountNumber"] = TmkSharedPreferences(this).selectedAccount?.accountNumber.orEmpty()
        body["mPin"] = mPin
        return body
    }

    private fun initObserver() {
        viewModel.sendRemitResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    // This marks that a result for this screen is pending and opens the progress
                    // dialog.
                    awaitingResult = true
                    progressDialog = Utility.showCustomDialog(this)
                }
                is ResponseWrapper.Success -> {
                    // The dialog is dismissed before the check below, so even a replayed Success
                    // closes it.
                    progressDialog?.dismissAllowingStateLoss()
                    if (!awaitingResult) return@observe
                    awaitingResult = false
                    // A Success with null data shows nothing, even though awaitingResult has
                    // already been cleared.
                    it.data?.let { response ->
                        showSuccessView(response)
                        Toast.makeText(this, "Transaction completed", Toast.LENGTH_SHORT).show()
                    }
                }
                is ResponseWrapper.Error -> {
                    progressDialog?.dismissAllowingStateLoss()
                    // Error and token expiry leave awaitingResult unchanged, so it stays true
                    // until the next Success.
                    Utility.showErrorDialog(this, getString(R.string.error), it.message.toString())
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    progressDialog?.dismissAllowingStateLoss()
                    // The re-login view's action opens the lock screen, passing this activity's
                    // simple class name.
                    Utility.showReLoginView(this) { showLockScreen(this.javaClass.simpleName) }
                }
            }
        }
    }

    private fun showSuccessView(response: SendRemitMoneyResponse) {
        // LinkedHashMap keeps insertion order, so the receipt lists transaction id, control
        // number, receiver name, contact, amount and charge in that order.
        val map = LinkedHashMap<String, String>()
        map[getString(R.string.transaction_id)] = response.details?.transactionId.orEmpty()
        map[getString(R.string.control_number)] = response.details?.controlNo.orEmpty()
        // Receiver name and contact come from the form, not the response. The other rows use the
        // response details and are empty when those are absent.
        map[getString(R.string.receiver_name)] = text(R.id.receiverNameTIL)
        map[getString(R.string.receiver_contact_number)] = text(R.id.receiverMobileTIL)
        map[getString(R.string.amount_rs)] = response.details?.amount.orEmpty()
        map[getString(R.string.remit_charge)] = response.details?.charge.orEmpty()
        val responseDetails = CommonResponseDetails()
        responseDetails.transactionIdentifier = response.details?.transactionId
        responseDetails.message = response.details?.message
        responseDetails.detailMap = map
        ResponsesFragment.getInstance(responseDetails).show(supportFragmentManager, "RESPONSE")
    }
}
