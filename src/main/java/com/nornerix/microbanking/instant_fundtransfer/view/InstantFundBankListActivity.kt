/*
 * Shows the list of banks for instant fund transfer and hands the chosen bank back to the screen
 * that opened it. onCreate reads the "tabType" extra, builds the repository, factory and view
 * model in that order, requests the list and then observes the response. Each successful response
 * optionally narrows the list to mobile-enabled banks and shows it in a RecyclerView with a search
 * box wired to the adapter's filter. Tapping a bank sets RESULT_OK with the bank wrapped in the
 * result intent and closes the activity.
 */
package com.nornerix.microbanking.instant_fundtransfer.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityInstantFundBankListBinding
import com.nornerix.microbanking.instant_fundtransfer.pojo.Detail
import com.nornerix.microbanking.instant_fundtransfer.pojo.InstantFundTransferBankListResponse
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransFactory
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransModel
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransRepository
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

import org.parceler.Parcels

class InstantFundBankListActivity : BaseActivity() {
    private lateinit var instaFundTransFactory: InstaFundTransFactory
    private lateinit var instantFundTransModel: InstaFundTransModel
    private lateinit var sharePreference: TmkSharedPreferences
    private lateinit var binding: ActivityInstantFundBankListBinding
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Filled from the launching intent; the value "y", in any case, limits the list to
     * mobile-enabled banks.
     */
    private var tabType: String = ""
    /**
     * Holds the full, unfiltered bank details from the latest successful response and is replaced
     * on every success.
     */
    private var listOfBankItems: MutableList<Detail> = mutableListOf()
    private lateinit var bankListAdapter: BankListAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstantFundBankListBinding.inflate(layoutInflater)
        clickListener()
        setContentView(binding.root)
        intent?.let {
            // Callers must supply the "tabType" extra, because the non-null assertion throws
            // during onCreate if it is absent.
            tabType = it.getStringExtra("tabType")!!
        }
        sharePreference = TmkSharedPreferences(this@InstantFundBankListActivity)
        val tmkRepository = InstaFundTransRepository(
            this@InstantFundBankListActivity, sharePreference
        )
        instaFundTransFactory = InstaFundTransFactory(tmkRepository)
        instantFundTransModel = ViewModelProvider(this, instaFundTransFactory).get(
            InstaFundTransModel::class.java
        )
        // The request starts before the observer is attached, and the observer still receives the
        // latest state because LiveData delivers its current value to a new active observer.
        instantFundTransModel.getBankList()
        initObserver()
    }
    //Toolbar title and back button that finishes the activity
    private fun clickListener() {
        binding.toolbar.findViewById<TextView>(R.id.titleName).text = getString(R.string.bank_list)
        binding.toolbar.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }
    private fun initObserver() {
        instantFundTransModel.bankListResponse.observe(this) { bankListResponse ->
            when (bankListResponse) {
                is ResponseWrapper.Loading -> {
                    // The first Loading state creates the dialog through Utility, and later
                    // Loading states show that same fragment again instead of creating a second
                    // one.
                    if (progressDialog == null) progressDialog =
                        Utility.showCustomDialog(this as AppCompatActivity)
                    else progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val resData = bankListResponse.data
                    // If a successful response carries no data, the list and screen stay as they
                    // were.
                    if (resData != null) {
                        listOfBankItems = resData.details.toMutableList()
                        // Without filtering, filterList is the same list object as
                        // listOfBankItems. For example, with 5 banks of which 2 have
                        // isMobileEnabled "Y", tabType "y" shows 2 banks and any other tabType
                        // shows all 5.
                        var filterList = listOfBankItems
                        if (tabType.equals("y", ignoreCase = true)) {
                            filterList = listOfBankItems.filter { dtl ->
                                dtl.isMobileEnabled.equals("y", ignoreCase = true)
                            }.toMutableList()
                        }
                        showingBankList(filterList)
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this@InstantFundBankListActivity,
                        getString(R.string.error),
                        bankListResponse.message.toString(),
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // On an expired token the user is offered to log in again, and the callback
                    // opens the lock screen with this class's simple name.
                    Utility.showReLoginView(this@InstantFundBankListActivity,) {
                        showLockScreen(
                            javaClass.simpleName
                        )
                    }
                }
            }
        }
    }


    private fun showingBankList(bankList: MutableList<Detail>) {
        // Every call builds a new adapter and attaches a new click listener and search watcher to
        // the views.
        bankListAdapter = BankListAdapter(bankList)
        val linearManager = LinearLayoutManager(this@InstantFundBankListActivity)
        binding.bankListItemsRV.layoutManager = linearManager
        binding.bankListItemsRV.adapter = bankListAdapter

        // Set click listener for bank list item
        bankListAdapter.setOnClickBankDetails(object : BankListCallback {
            override fun bankListItem(bankDetails: Detail) {
                val intent = Intent()
                // The chosen Detail is wrapped with Parceler under the key "bankList", so the
                // caller must read it back with Parcels.unwrap.
                intent.putExtra("bankList", Parcels.wrap(bankDetails))
                this@InstantFundBankListActivity.setResult(RESULT_OK, intent)
                finish()
            }
        })

        // Set up search functionality
        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text reaches the adapter's filter too, so clearing the search box shows
                // every bank again.
                bankListAdapter.filter(s?.toString() ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }


    //Dismiss the progress dialog if one was created
    private fun hideProgressDialog() {
        // Does nothing if no dialog was ever created. dismissAllowingStateLoss lets the dialog
        // close even after the activity has saved its state, without throwing.
        progressDialog?.dismissAllowingStateLoss()
    }
}
