/*
 * Shows a searchable list of text options taken from the merchant registration data, and hands the
 * one the user taps back to the calling screen as an activity result. Intent extras choose which
 * list to show (the request-for list or the business-type list) and set the toolbar title. In
 * onCreate the fetch is started through the view model, then initObserver maps each
 * ResponseWrapper state to a progress dialog, the list, an error dialog or a re-login prompt. On
 * success, merchantListItemsView builds the adapter and its click callback, then
 * searchTextOnMerchant filters that same adapter as the user types.
 */
package com.nornerix.microbanking.becomeMerchant

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.becomeMerchant.adapter.BecomeMerchantAdapter
import com.nornerix.microbanking.becomeMerchant.adapter.CallbackItems
import com.nornerix.microbanking.becomeMerchant.mvvm.BecomeAMerchantRepository
import com.nornerix.microbanking.becomeMerchant.mvvm.BecomeAMerchantVMFactory
import com.nornerix.microbanking.becomeMerchant.mvvm.BecomeAMerchantViewModel
import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantRegistrationDetailList
import com.nornerix.microbanking.databinding.ActivityMerchantListViewBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import java.util.Locale

class MerchantListViewActivity : BaseActivity() {

    /**
     * Read from the "requestItemClick" extra. When true, the request-for list is shown and
     * businessRequest is ignored. When neither flag is true, nothing is listed.
     */
    private var requestItem = false
    private var businessRequest = false
    private val TAG = "MerchantListViewActivi"
    private lateinit var becomeAMerchantViewModel: BecomeAMerchantViewModel
    private lateinit var becomeAMerchantVMFactory: BecomeAMerchantVMFactory
    /**
     * Full unfiltered list for the current mode. The search watcher filters from it and restores
     * it when the search is cleared.
     */
    private var requestForListItems: List<String> = ArrayList()
    private var businessForListItems: List<String> = ArrayList()
    private lateinit var binding: ActivityMerchantListViewBinding
    /**
     * Created on the first Loading state and reused for later ones, so repeated loads show one
     * dialog instance rather than stacking new ones.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Stays empty when the activity is started without extras, leaving the toolbar title blank.
     */
    private var titleName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMerchantListViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // After edge-to-edge is enabled, the root view is padded by the system bar insets so
        // content is not drawn under the status or navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Apply background color
        Utility.setBackgroundColor(this, binding.main)

        // A boolean key missing from the extras reads as false.
        if (intent.extras != null) {
            requestItem = intent.extras!!.getBoolean("requestItemClick")
            businessRequest = intent.extras!!.getBoolean("businessRequest")
            titleName = intent.extras!!.getString("titleName")!!
        }
        binding.toolbarID.findViewById<TextView>(R.id.titleName)
            .setText(titleName)

        becomeAMerchantVMFactory = BecomeAMerchantVMFactory(BecomeAMerchantRepository())
        // ViewModelProvider scoped to this activity returns the same view model after a
        // configuration change. The factory supplies it with a repository.
        becomeAMerchantViewModel=ViewModelProvider(this,becomeAMerchantVMFactory).get(BecomeAMerchantViewModel::class.java)
        // Starts the fetch. The outcome arrives through merchantRegistrationResponse, which
        // initObserver watches.
        becomeAMerchantViewModel.getMerchantRegistrationList()
        listener()
        initObserver()
    }

    /**
     * Observation is tied to this activity's lifecycle, so updates stop once the activity is
     * destroyed.
     */
    private fun initObserver() {
        becomeAMerchantViewModel.merchantRegistrationResponse.observe(this, Observer {
            when (it) {
                is ResponseWrapper.Loading -> {
                    // The first Loading state creates and shows the dialog through Utility. Later
                    // Loading states show the stored instance again.
                    if(progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this@MerchantListViewActivity)
                    }else{
                        progressDialog?.show(supportFragmentManager,"")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val merchantListItems = it.data
                    // When the body or its list is null, merchantListItemsView changes nothing on
                    // screen.
                    merchantListItemsView(merchantListItems?.merchantRegistrationList)
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this@MerchantListViewActivity,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // Prompts the user to log in again. The callback opens the lock screen,
                    // passing this activity's simple class name.
                    Utility.showReLoginView(this@MerchantListViewActivity) {
                        showLockScreen(this::class.java.simpleName)
                    }
                }
            }
        })
    }

    /**
     * The request-for list takes precedence over the business-type list. An empty list hides the
     * recycler and shows the no-data layout, and no search filtering is attached in that case.
     */
    private fun merchantListItemsView(merchantListItems: MerchantRegistrationDetailList?) {
        if (merchantListItems != null) {
            if (requestItem) {
                requestForListItems = merchantListItems.requestForList!!
                if (requestForListItems.isNotEmpty()) {
                    binding.merchantRequestRV.visibility = View.VISIBLE
                    binding.noDataLayout.visibility = View.GONE
                    val becomeMerchantAdapter = BecomeMerchantAdapter(requestForListItems)
                    val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    binding.merchantRequestRV.layoutManager = linearLayoutManager
                    binding.merchantRequestRV.adapter = becomeMerchantAdapter
                    // A tap returns the chosen string under "merchantItems" with RESULT_OK and
                    // closes this screen, so the caller reads it from its activity result.
                    becomeMerchantAdapter.setOnClickItems(object : CallbackItems {
                        override fun itemOnClick(merchantItems: String, position: Int) {
                            val intent = Intent()
                            intent.putExtra("merchantItems", merchantItems)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    })
                    searchTextOnMerchant(requestForListItems,becomeMerchantAdapter)
                } else {
                    binding.merchantRequestRV.visibility = View.GONE
                    binding.noDataLayout.visibility = View.VISIBLE
                }
            } else if (businessRequest) {
                businessForListItems = merchantListItems.businessTypeList!!
                if (businessForListItems.isNotEmpty()) {
                    binding.merchantRequestRV.visibility = View.VISIBLE
                    binding.noDataLayout.visibility = View.GONE
                    val becomeMerchantAdapter = BecomeMerchantAdapter(businessForListItems)
                    val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                    binding.merchantRequestRV.layoutManager = linearLayoutManager
                    binding.merchantRequestRV.adapter = becomeMerchantAdapter
                    // Same as the request-for branch, except the string is returned under
                    // "businessItem".
                    becomeMerchantAdapter.setOnClickItems(object : CallbackItems {
                        override fun itemOnClick(merchantItems: String, position: Int) {
                            val intent = Intent()
                            intent.putExtra("businessItem", merchantItems)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    })
                    searchTextOnMerchant(businessForListItems,becomeMerchantAdapter)
                } else {
                    binding.merchantRequestRV.visibility = View.GONE
                    binding.noDataLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Case-insensitive substring filter. For example, with ["Retail Shop", "Restaurant",
     * "Travel"], typing "RE" lowercases to "re" and keeps "Retail Shop" and "Restaurant". Typing
     * "xyz" matches nothing, so the no-data layout replaces the recycler while the adapter keeps
     * its previous items.
     */
    private fun searchTextOnMerchant(
        listItems: List<String>,
        becomeMerchantAdapter: BecomeMerchantAdapter
    ) {
        binding.searchView.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Text made only of spaces is treated as cleared and falls through to the
                // full-list branch.
                if (s.isNotEmpty() && s.toString().trim().isNotEmpty()) {
                    val searchListValue: MutableList<String> = ArrayList()
                    // Locale.ROOT keeps the lowercasing the same whatever the device language is.
                    val searchText: String =
                        binding.searchView.text.toString().lowercase(Locale.ROOT)
                    for (i in listItems) {
                        val value = i.lowercase(Locale.ROOT)
                        if (value.contains(searchText)) {
                            searchListValue.add(i)
                        }
                    }
                    // Only a non-empty result is pushed to the adapter.
                    if (searchListValue.isNotEmpty()) {
                        binding.merchantRequestRV.visibility = View.VISIBLE
                        binding.noDataLayout.visibility = View.GONE
                        becomeMerchantAdapter.updateList(searchListValue)
                    } else {
                        binding.merchantRequestRV.visibility = View.GONE
                        binding.noDataLayout.visibility = View.VISIBLE
                    }
                }else{
                    // Search cleared: show the full list again
                    binding.merchantRequestRV.visibility = View.VISIBLE
                    binding.noDataLayout.visibility = View.GONE
                    becomeMerchantAdapter.updateList(listItems)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * The back button closes the screen without calling setResult, so the caller receives
     * RESULT_CANCELED and no item.
     */
    private fun listener() {
        binding.toolbarID.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }

    /**
     * Does nothing if no dialog was ever created. Dismissing with state loss allowed avoids an
     * exception when the response arrives after the activity state has been saved.
     */
    private fun hideProgressDialog() {
        progressDialog?.let {
            it.dismissAllowingStateLoss()
        }
    }
}
