/*
 * Shows the confirmation and payment screen for cable car tickets. The launching intent supplies
 * the selected passenger tickets, the trip type, a search id and the service; onCreate totals
 * their price once and turns them into TicketDetail rows. The buy button checks the contact
 * fields, then opens PaymentAuthenticationActivity. An authenticated result that carries an MPIN,
 * with a selected account, makes CablecarViewModel submit the payment. The view model's LiveData
 * then shows a progress dialog, an error dialog, a relogin prompt or a ResponsesFragment summary,
 * and totalAmount and ticketDetailList feed both the request and that summary.
 */
package com.nornerix.microbanking.cablecar.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Patterns
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.cablecar.mvvm.CableCarFactory
import com.nornerix.microbanking.cablecar.mvvm.CablecarRepository
import com.nornerix.microbanking.cablecar.mvvm.CablecarViewModel
import com.nornerix.microbanking.cablecar.pojo.ListOfTicket
import com.nornerix.microbanking.cablecar.pojo.TicketDetail
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentModel
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentResponse
import com.nornerix.microbanking.databinding.ActivityCableCarDetailBinding
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

class CableCarDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityCableCarDetailBinding

    private lateinit var cablecarViewModel: CablecarViewModel

    private lateinit var carFactory: CableCarFactory

    private lateinit var preferences: TmkSharedPreferences

    private val TAG = "CableCarDetailActivity"

    /**
     * Assigned only inside the intent block in onCreate, so it stays uninitialised if the activity
     * has no intent; each entry's price times count adds to the total.
     */
    private lateinit var selectedPassengerList: ArrayList<ListOfTicket>

    /**
     * Sum of price times count over every selected entry, built once in onCreate; sent as a string
     * in the payment model and shown in the success summary.
     */
    private var totalAmount: Double = 0.00

    /**
     * Subtotal of the entry currently being summed; after the loop it holds the last entry's
     * subtotal.
     */
    private var perTicketAmount: Double = 0.00

    /**
     * One TicketDetail per selected entry, filled in onCreate and passed unchanged in the payment
     * request.
     */
    private val ticketDetailList: ArrayList<TicketDetail> = ArrayList()

    /**
     * Intent extra key under which the caller puts the parcelable list of selected tickets.
     */
    private val SERVICE = "SERVICE_CABLECAR"

    private var tripType: String = ""

    private var serviceDetail: ServiceDetail? = null

    /**
     * Identifier from the launching intent, sent back in CablecarPaymentModel so the payment
     * matches the earlier search.
     */
    private var searchId: String = ""

    private lateinit var passengerTypeAdapter: PassengerTypeAdapter

    /**
     * Created on the first Loading state and reused for later ones, then dismissed on any final
     * state.
     */
    private var progressDialog: CustomProgressDialogFragment? = null

    private var customerName: String = ""

    private var customerContact: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCableCarDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        // With edge-to-edge on, the root is padded by the system bar insets so content is not
        // drawn under the status or navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        Utility.setBackgroundColor(this,binding.main)
        preferences = TmkSharedPreferences(this)


        // The repository needs this activity as context, so the view model comes from the factory;
        // ViewModelProvider hands back the same instance for this owner across configuration
        // changes.
        carFactory = CableCarFactory(CablecarRepository(this))
        cablecarViewModel = ViewModelProvider(this, carFactory).get(CablecarViewModel::class.java)

        intent?.let {
            // The `as` casts throw if the list, tripType or searchId extra is missing, so the
            // caller must always supply all three.
            selectedPassengerList = it.getParcelableArrayListExtra<ListOfTicket>(SERVICE) as ArrayList<ListOfTicket>
            tripType = it.getStringExtra("tripType") as String
            searchId = it.getStringExtra("searchId") as String
            serviceDetail = it.getParcelableExtra("serviceName")
            binding.tripTypeTV.text = tripType
            serviceDetail?.let {
                binding.serviceTypeTV.text = serviceDetail?.service
            }

            // Requires the serviceName extra, because the !! throws without it; the icon URL is
            // the network base URL plus the service icon path plus the icon name.
            val imgUrl = NetworkUtil.BASE_URL + "mbank/serviceIcon/" + serviceDetail!!.icon
            val parsed = Uri.parse(imgUrl)

            Glide.with(this)
                .load(parsed)
                .into(binding.cablecarImg)


            passengerTypeAdapter = PassengerTypeAdapter(selectedPassengerList)
            // Shows passenger types in two columns.
            val gridLayoutManager = GridLayoutManager(this, 2)
            binding.passengerTypeRV.layoutManager = gridLayoutManager
            binding.passengerTypeRV.adapter = passengerTypeAdapter

            // For example, adult 500 × 2 and child 300 × 1 give 1000 then 1300, shown as the
            // currency label plus " 1300.0", since Double prints with a decimal.
            for (i in 0..<selectedPassengerList.size) {
                perTicketAmount = selectedPassengerList[i].price * selectedPassengerList[i].count
                totalAmount += perTicketAmount
                Log.d(TAG, "totalAmount :" + totalAmount)
            }
            Log.d(TAG, "selectedTicketListItems :" + selectedPassengerList)
            binding.totalAmountTV.text = getString(R.string.currencyTypes) + " " + totalAmount

            // Copies each entry into the request shape, with count converted to a string.
            for (i in selectedPassengerList) {
                val tripType = i.tripType
                val passengerType = i.passengerType
                val price = i.price
                val count = i.count.toString()
                val ticketDetail = TicketDetail(tripType, passengerType, price, count)
                ticketDetailList.add(ticketDetail)

            }


        }

        val accountHolderName = preferences.accountHolderName
        val userMobileNumber = preferences.userMobileNumber

        // Prefill the contact fields from the stored profile when available
        if (accountHolderName.isNotEmpty() || userMobileNumber.isNotEmpty()) {
            // If either stored value is non-empty, both fields are set, so an empty stored value
            // clears its field.
            binding.userNameET.setText(preferences.accountHolderName)
            binding.userContactNoET.setText(preferences.userMobileNumber)
        }

        customerName = binding.userNameET.text.toString()
        customerContact = binding.userContactNoET.text.toString()

        clickListener()
        // Puts the account detail fragment into accountDetailLayout; the payment later reads the
        // selected account from preferences.
        supportFragmentManager.beginTransaction()
            .replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "").commit()
        initObserver()


    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // Payment is requested only when the result is OK, isAuthenticated is true, and
                // both the MPIN and the selected account are non-null; any other outcome returns
                // quietly.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    data?.let {
                        val isAuthenticated = data.getBooleanExtra(Constant.isAuthenticated, false)

                        if (isAuthenticated) {
                            val mpin = data.getStringExtra(Constant.MPIN)
                            val account = TmkSharedPreferences(this).getSelectedAccount()

                            if (mpin != null && account != null) {

                                // The name, contact and email are read from the fields at the
                                // moment the result arrives, so edits made up to that point are
                                // sent.
                                serviceDetail?.let { it1 ->
                                    cablecarViewModel.getCableCarPaymentDetails(
                                        it1.uniqueIdentifier,
                                        account.accountNumber,
                                        mpin,
                                        CablecarPaymentModel(
                                            totalAmount.toString(),
                                            searchId,
                                            binding.userNameET.text.toString(),
                                            binding.userContactNoET.text.toString(),
                                            binding.userEmailET.text.toString(),
                                            ticketDetailList
                                        )
                                    )
                                }

                            }
                        }

                    }
                }

            } catch (e: Exception) {
                // Any exception while handling the result is only printed; the user sees no
                // message.
                e.printStackTrace()
            }
        }


    private fun initObserver() {
        // Observed with this activity as lifecycle owner, so updates arrive only while it is at
        // least started.
        cablecarViewModel.cableCarPaymentResponse.observe(this) { cableCarPaymentResponse ->
            when (cableCarPaymentResponse) {
                is ResponseWrapper.Loading -> {
                    // The first Loading creates and shows the dialog through Utility; later ones
                    // show the same fragment again.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    // A Success whose data is null only hides the dialog and shows nothing.
                    hideProgressDialog()

                    cableCarPaymentResponse.data?.let { response: CablecarPaymentResponse ->
                        showSuccessView(response)

                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this, getString(R.string.error),cableCarPaymentResponse.message.toString())
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // Shows the relogin prompt, and its action opens the lock screen tagged with
                    // this class name.
                    Utility.showReLoginView(this) {
                        showLockScreen(javaClass.simpleName)
                    }
                }

            }

        }

    }

    /**
     * Builds the receipt shown by ResponsesFragment; any exception is printed and no receipt
     * appears.
     */
    private fun showSuccessView(response: CablecarPaymentResponse) {
        try {
            val model = CommonResponseDetails()
            // LinkedHashMap keeps insertion order, so the rows read transaction id, username,
            // service and amount.
            val list = LinkedHashMap<String, String?>()
            list[getString(R.string.transaction_id)] = response.transactionIdentifier
            list[getString(R.string.username)] = binding.userNameET.text.toString()
            // If serviceDetail is null, Kotlin's nullable toString turns this into the text
            // "null".
            list[getString(R.string.service_name)] = serviceDetail?.service
                .toString()
            list[getString(R.string.amount)] = getString(R.string.currencyTypes) + " " + totalAmount
            model.transactionIdentifier = response.transactionIdentifier
            // Requires serviceDetail to be set, since the !! throws otherwise.
            model.ticketStatus = serviceDetail!!.ticketStatus
            model.uniqueIdentifier = serviceDetail!!.uniqueIdentifier
            model.message = response.message
            model.detailMap = list

            ResponsesFragment.getInstance(model).show(supportFragmentManager, "RESPONSE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideProgressDialog() {
        // Dismissing while allowing state loss avoids an IllegalStateException when the response
        // arrives after the activity saved its state.
        progressDialog?.dismissAllowingStateLoss()

    }

    private fun clickListener() {
        binding.toolbarViewID.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
        // Authentication is started only after validation passes; the result comes back to
        // paymentAuthLauncher.
        binding.buyTicketBtn.setOnClickListener {
            if (validation()) {
                val intent = Intent(this, PaymentAuthenticationActivity::class.java)
                paymentAuthLauncher.launch(intent)
            }
        }

    }

    private fun validation(): Boolean {
        var isValid = true
        if (binding.userNameET.text.isEmpty()) {
            binding.userNameET.error = "Username is not empty"
            isValid = false
        }
        if (binding.userContactNoET.text.isEmpty()) {
            binding.userContactNoET.error = "User contact number is not empty"
            isValid = false
        }
        if (binding.userEmailET.text.toString().isNotEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(binding.userEmailET.text.toString().trim())
                    .matches()
            ) {
                binding.userEmailET.error = "Please enter valid email address"
                return false
            }
        }

        return isValid

    }


}
