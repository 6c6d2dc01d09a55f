/*
 * Shows a searchable list of identity types, occupations or districts and hands the chosen value
 * back to the launching screen. The picker type passed in the intent decides which single view
 * model fetch runs and which toolbar title is shown. All three response streams are observed the
 * same way: a shared progress dialog covers loading, and on success the values are copied into
 * pickerDataList, tagged with dataType and pushed into the adapter. Typing in the search box
 * filters through the adapter, and clearing it restores the latest full list. Tapping an item
 * finds the matching value in the stored response list, wraps it with Parceler under the type's
 * key, returns it as RESULT_OK and closes the screen.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivitySamsaraRemitPickerViewBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.pickerView.PickerPojo
import com.nornerix.microbanking.pickerView.adapter.PickerAdapter1
import com.nornerix.microbanking.pickerView.interfaces.ClickListener1
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericViewModel
import com.nornerix.microbanking.remittance.send_money.model.DistrictListDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

import org.parceler.Parcels

class SamsaraRemitPickerView : BaseActivity() {
    lateinit var binding: ActivitySamsaraRemitPickerViewBinding
    private lateinit var genericViewModel: GenericViewModel
    private lateinit var genericVMFactory: GenericVMFactory
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Set from the intent extra; a missing extra becomes the text "null" through toString instead
     * of throwing.
     */
    var type = ""
    var identityTypeDataList: List<String>? = null
    var occupationTypeDataList: List<String>? = null
    /**
     * Kept whole so a tapped district name can be matched back to its entry when building the
     * result.
     */
    var districtList: List<DistrictListDetails>? = null
    /**
     * Replaced by a new list on every successful response, so it always holds the latest
     * unfiltered items used to restore the list after a search is cleared.
     */
    private var pickerDataList = ArrayList<PickerPojo>()
    /**
     * Stays "Empty" until a response arrives, then holds the matching Constant type; the adapter
     * passes it back on clicks, where it selects the result key.
     */
    var dataType = "Empty"
    /**
     * Built from the initial empty list; later lists reach the adapter only through updateData,
     * because the observers swap in new list objects rather than filling this one.
     */
    private val pickerAdapter = PickerAdapter1(pickerDataList, dataType)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySamsaraRemitPickerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The adapter and search box are wired before any data exists, so early taps or typing act
        // on an empty list.
        configureListItemView()
        configureTextWatcher()
        Utility.setBackgroundColor(this,binding.rootView)
        genericVMFactory = GenericVMFactory(GenericRemitRepository(this))
        genericViewModel =
            ViewModelProvider(this, genericVMFactory)[GenericViewModel::class.java]
        try {
            // Only one fetch is started, so only one of the three observers below ever receives
            // data for a given launch.
            type = intent.getStringExtra(Constant.pickerType).toString()
            if (type == Constant.identityType) getSamsaraRemitIdentity()
            else if (type == Constant.occupation) getOccupationItems()
            else if (type == Constant.district) getDistrictItems()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // Observers are registered after the fetch starts; they attach to this activity's
        // lifecycle and get the view model's current response once the screen is active.
        initObserver()
    }

    private fun getDistrictItems() {
        configureToolbarView(this.getString(R.string.district))
        genericViewModel.getRemitDistrict()
    }

    private fun getOccupationItems() {
        configureToolbarView(this.getString(R.string.occupation))
        genericViewModel.getRemitOccDetails()

    }

    private fun getSamsaraRemitIdentity() {
        configureToolbarView(this.getString(R.string.select_identity_type))
        genericViewModel.getRemitIdDetails()
    }

    private fun configureToolbarView(service: String) { //pass title varies as per service type
        binding.toolbarLayout.findViewById<TextView>(R.id.titleName).text = service
        binding.toolbarLayout.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }

    private fun configureTextWatcher() {
        binding.searchET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text goes through the adapter's filter; an empty box resets the
                // adapter to pickerDataList with the current dataType.
                if (s != null && s.isNotEmpty()) {
                    pickerAdapter.filter.filter(s.toString())
                } else {
                    pickerAdapter.updateData(pickerDataList, dataType)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * The three observers share one progressDialog and differ only in which list they store, what
     * text each item shows and the dataType they set.
     */
    private fun initObserver() {
        genericViewModel.remitIdResponse.observe(this) { responseWrapper ->
            when (responseWrapper) {
                is ResponseWrapper.Loading -> {
                    // The first Loading state creates and shows the dialog through Utility; later
                    // Loading states show the same dialog fragment again.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // This block hands on the stored list, so the next block runs only when both
                    // the response data and its details are non-null.
                    responseWrapper.data?.let {
                        identityTypeDataList = it.details
                        identityTypeDataList
                    }?.let { data ->
                        pickerDataList = ArrayList()
                        for (item in data) {
                            // Only the title is filled; the other two PickerPojo fields stay null
                            // for every item type here.
                            pickerDataList.add(PickerPojo(item, null, null))
                        }
                        dataType = Constant.identityType
                        pickerAdapter.updateData(pickerDataList, dataType)

                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        this.getString(R.string.error),
                        responseWrapper.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(
                        this,

                        ) {
                        // Runs after the re-login prompt is handled, passing this activity's
                        // simple class name to the lock screen.
                        showLockScreen(this::class.java.simpleName)
                    }
                }
            }
        }
        genericViewModel.remitOccResponse.observe(this) { responseWrapper ->
            when (responseWrapper) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    responseWrapper.data?.let {
                        occupationTypeDataList = it.details
                        occupationTypeDataList
                    }?.let { data ->
                        pickerDataList = ArrayList()
                        for (item in data) {
                            pickerDataList.add(PickerPojo(item, null, null))
                        }
                        dataType = Constant.occupation
                        pickerAdapter.updateData(pickerDataList, dataType)
                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        this.getString(R.string.error),
                        responseWrapper.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(
                        this,

                        ) {
                        showLockScreen(this::class.java.simpleName)
                    }
                }
            }
        }
        genericViewModel.remitDistrictResponse.observe(this) { responseWrapper ->
            when (responseWrapper) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    responseWrapper.data?.let {
                        districtList = it.details
                        districtList
                    }?.let { data ->
                        pickerDataList = ArrayList()
                        for (item in data) {
                            // The list shows district names only; the full DistrictListDetails
                            // entries stay in districtList.
                            pickerDataList.add(PickerPojo(item.districtName, null, null))
                        }
                        dataType = Constant.district
                        pickerAdapter.updateData(pickerDataList, dataType)
                    }
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        this.getString(R.string.error),
                        responseWrapper.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(
                        this,
                        ) {
                        showLockScreen(this::class.java.simpleName)
                    }
                }
            }

        }
    }

    private fun configureListItemView() {
        binding.identityTypeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.identityTypeRecyclerView.adapter = pickerAdapter
        pickerAdapter.setOnItemClickListener(object : ClickListener1 {
            // The type argument is whatever dataType the adapter held, so it tells which stored
            // list to search.
            override fun onItemClickListener(position: Int, pickerPojo: PickerPojo, type: String) {
                val bundle = Bundle()
                // Matching ignores case; if two entries match, the later one overwrites the same
                // key. If nothing matches, the bundle stays empty but RESULT_OK is still returned.
                if (type == Constant.identityType) {
                    identityTypeDataList?.forEach {
                        if (it.equals(pickerPojo.title, true))
                            bundle.putParcelable(Constant.identityType, Parcels.wrap(it))
                    }
                } else if (type == Constant.occupation) {
                    occupationTypeDataList?.forEach {
                        if (it.equals(pickerPojo.title, true))
                            bundle.putParcelable(Constant.occupation,Parcels.wrap(it))
                    }
                } else if (type == Constant.district) {
                    districtList?.forEach {
                        if (it.districtName.equals(pickerPojo.title, true))
                            // Only the district name is wrapped, not the whole DistrictListDetails
                            // entry.
                            bundle.putParcelable(Constant.district,Parcels.wrap(it.districtName))
                    }
                }
                val resultIntent = Intent()
                resultIntent.putExtras(bundle)
                // The caller receives the value under the same Constant key that named the picker
                // type, for example Constant.occupation for an occupation choice.
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        })
    }

    private fun hideProgressDialog() {
        // Does nothing if no Loading state ever created the dialog; dismissing while allowing
        // state loss avoids an exception when a response arrives after the activity's state was
        // saved.
        progressDialog?.dismissAllowingStateLoss()
    }

}
