/*
 * Second step of "add deposit" by bank: lists the banks the money can be loaded from (internet
 * banking, AddDepositViewModel.getBanks) and opens the chosen bank's load page in
 * InAppWebviewActivity with the amount and remarks handed in as "amount" and "remarks" and the
 * selected account.
 */
package com.nornerix.microbanking.add_deposit

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.add_deposit.viewModel.AddDepositRepository
import com.nornerix.microbanking.add_deposit.viewModel.AddDepositVMFactory
import com.nornerix.microbanking.add_deposit.viewModel.AddDepositViewModel
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.loadFunda.webview.InAppWebviewActivity
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

/**
 * The dialog is created only on the first Loading, so repeated Loading emissions do not stack
 * several dialogs; every other result dismisses it with dismissAllowingStateLoss, which does not
 * fail if the activity's state was already saved.
 */
class AddDepositBankSelectionView : BaseActivity() {
    private var progressDialog: CustomProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_list)
        findViewById<TextView>(R.id.titleName).text = getString(R.string.bank_list)
        findViewById<View>(R.id.backBtn).setOnClickListener { finish() }
        findViewById<View>(R.id.searchET).visibility = View.GONE
        // A missing extra becomes an empty string, so the load URL still carries the amount and
        // remarks parameters, just with empty values.
        val amount = intent.getStringExtra("amount") ?: ""
        val remarks = intent.getStringExtra("remarks") ?: ""

        // The factory is needed because AddDepositViewModel takes a repository; ViewModelProvider
        // gives this activity the same instance across configuration changes.
        val viewModel = ViewModelProvider(this, AddDepositVMFactory(AddDepositRepository()))[AddDepositViewModel::class.java]
        viewModel.bankListResponse.observe(this) { result ->
            when (result) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) progressDialog = Utility.showCustomDialog(this)
                }
                is ResponseWrapper.Success -> {
                    progressDialog?.dismissAllowingStateLoss()
                    // A null reply body or null details falls back to an empty list, so the screen
                    // shows no rows instead of failing.
                    val banks = result.data?.details ?: emptyList()
                    val listView = findViewById<ListView>(R.id.itemsLV)
                    // Rows show bankName in the same order as banks, so a row's position is also
                    // the index into banks that the click handler uses to pick bankCode.
                    listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, banks.map { it.bankName })
                    listView.setOnItemClickListener { _, _, position, _ ->
                        TmkSharedPreferences(this).selectedAccount?.let {
                            // Each value goes through Uri.encode so spaces or '&' in the remarks
                            // cannot break the query; for example, remarks "rent & fee" become
                            // "rent%20%26%20fee".
                            val url = NetworkUtil.BASE_URL + "api/load_from_bank/payment?amount=" + Uri.encode(amount) +
                                    "&remarks=" + Uri.encode(remarks) + "&accountNo=" + Uri.encode(it.accountNumber) +
                                    "&bankCode=" + Uri.encode(banks[position].bankCode)
                            // The web screen gets the full URL as webUrl and the add-deposit text
                            // as Name.
                            startActivity(Intent(this, InAppWebviewActivity::class.java)
                                .putExtra("webUrl", url)
                                .putExtra("Name", getString(R.string.add_deposit)))
                        }
                    }
                }
                is ResponseWrapper.Error -> {
                    progressDialog?.dismissAllowingStateLoss()
                    Utility.showErrorDialog(this, getString(R.string.error), result.message.toString())
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    progressDialog?.dismissAllowingStateLoss()
                    // The re-login callback opens the lock screen keyed by this activity's class
                    // name.
                    Utility.showReLoginView(this) { showLockScreen(javaClass.simpleName) }
                }
            }
        }
        // The request is made only after the observer is registered, so its Loading and result
        // states reach the code above; the type becomes the last path segment,
        // api/load_from_bank/ebanking.
        viewModel.getBanks("ebanking")
    }
}
