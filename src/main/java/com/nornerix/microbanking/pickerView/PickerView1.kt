/*
 * Shows a searchable list of one kind of remittance form option and returns the entry the user
 * taps to the calling screen. The kinds are identity type, relationship, occupation, purpose,
 * birth place, district or municipality. onCreate reads the picker type from the intent and runs
 * the matching loader, which sets the title, builds the view model and starts one request. It then
 * wires the list and the search box and observes all seven response streams. A successful response
 * becomes PickerPojo rows in the adapter and sets dataType; a tap maps the row title back to the
 * full entry, wraps it with Parceler under the type key and finishes with RESULT_OK.
 * pickerDataList, dataType and progressDialog are shared by all observers, so whichever response
 * succeeds last decides what is listed.
 */
package com.nornerix.microbanking.pickerView

import android.app.Activity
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
import com.nornerix.microbanking.databinding.PickerViewBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.pickerView.adapter.PickerAdapter1
import com.nornerix.microbanking.pickerView.interfaces.ClickListener1
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.BirthPlaceApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.DistrictApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.IdentityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitOccupationApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitPurposeApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.MunicipalityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.RelationshipApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitViewModel
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

/**
 * Results leave only through setResult and finish, so callers must start this activity for a
 * result and read the extra stored under the same Constant key they passed as the picker type.
 */
class PickerView1 : BaseActivity() {
    lateinit var binding: PickerViewBinding
    /**
     * Raw identity entries from the last successful response, kept so a tapped row title can be
     * mapped back to the full object returned to the caller.
     */
    var identityTypeDataList: List<IdentityApiResponse.AnyType>? = null
    /**
     * Each of these lists plays the same role for its own type and stays null until its own
     * response succeeds.
     */
    var relationshipDataList: List<RelationshipApiResponse.AnyType>? = null
    var occupationDataList: List<ImeRemitOccupationApiResponse.AnyType>? = null
    var birthPlaceDataList: List<BirthPlaceApiResponse.AnyType>? = null
    var purposeOfRemittanceDataList: List<ImeRemitPurposeApiResponse.AnyType>? = null
    var districtDataList: List<DistrictApiResponse.AnyType>? = null
    var municipalityDataList: List<MunicipalityApiResponse.AnyType>? = null


    /**
     * Both view model fields are assigned only inside the get* loaders, so reading them before a
     * loader has run throws UninitializedPropertyAccessException.
     */
    private lateinit var imeRemitVMFactory: ImeRemitVMFactory
    private lateinit var imeRemitViewModel: ImeRemitViewModel
    /**
     * One dialog shared by all seven observers: created on the first Loading state and reused for
     * every later one.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Holds the picker type extra; a missing extra becomes the text "null" through toString() and
     * matches no branch in onCreate.
     */
    var type: String = ""

    /**
     * Full, unfiltered row list for the loaded type. It is replaced with a new ArrayList on each
     * successful load and handed back to the adapter when the search box is cleared.
     */
    private var pickerDataList: ArrayList<PickerPojo> = ArrayList<PickerPojo>()
    /**
     * Type of the rows currently shown, passed to the adapter with the list. It stays "Empty"
     * until some load succeeds.
     */
    var dataType = "Empty"
    /**
     * Built at construction with the initial empty list and "Empty"; later reassignments of
     * pickerDataList or dataType reach the adapter only through updateData.
     */
    private val pickerAdapter = PickerAdapter1(pickerDataList, dataType)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any loader runs, because configureToolbarView writes the
        // title into the toolbar layout.
        binding = PickerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Utility.setBackgroundColor(this, binding.rootView)

        try {
            // At most one loader runs, chosen by comparing the extra with the Constant type keys;
            // an unknown value starts no request and leaves the view model unset.
            type = intent.getStringExtra(Constant.pickerType).toString()
            if (type == Constant.identityType) {
                getImeRemitIdentity()
            } else if (type == Constant.relationshipType) {
                getImeRemitRelationshipType()
            } else if (type == Constant.occupation) {
                getImeRemitOccupation()
            } else if (type == Constant.purposeOfRemittance) {
                getImeRemitPurpose()
            } else if (type == Constant.birthPlace) {
                getImeRemitBirthPlace()
            } else if (type == Constant.district) {
                getImeRemitDistrict()
            } else if (type == Constant.municipality) {
                getImeRemitMunicipality()
            }


        } catch (e: Exception) {
            // A failure while starting a load is only logged; list, search and observer setup
            // below still run.
            e.printStackTrace()
        }

        configureListItemView()
        configureTextWatcher()
        // Must come after the loader call above, because it reads imeRemitViewModel, which only
        // the loaders assign. Registering after the request has started loses nothing, since
        // LiveData delivers its latest value to a newly active observer.
        initObserver()


    }


    /**
     * Filters rows as the user types. An empty field is not filtered on; instead the adapter gets
     * the full pickerDataList and dataType again, which is why both must always describe the last
     * successful load.
     */
    private fun configureTextWatcher() {
        binding.searchET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    // The adapter's filter works on the search text; pickerDataList itself is
                    // never narrowed, so clearing the field can restore every row.
                    pickerAdapter.getFilter().filter(s.toString())
                } else {
                    pickerAdapter.updateData(pickerDataList, dataType)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Every loader follows the same steps: toolbar title, a repository bound to this activity,
     * factory, view model, request. ViewModelProvider hands back the view model already stored for
     * this activity if one exists, as after a configuration change, and then the new factory goes
     * unused.
     */
    private fun getImeRemitIdentity() {
        configureToolbarView(getString(R.string.select_identity_type))
        val repository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(repository)
        imeRemitViewModel = ViewModelProvider(
            this,
            imeRemitVMFactory
        ).get(ImeRemitViewModel::class.java)
        imeRemitViewModel.getRemittanceIdentityType()    // Call APIs
    }

    /**
     * Same steps as getImeRemitIdentity; the reply arrives on relationshipTypeApiResponse, where
     * rows are limited by relation id.
     */
    private fun getImeRemitRelationshipType() {
        configureToolbarView(getString(R.string.select_relationship_with_sender))
        val repository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(repository)
        imeRemitViewModel = ViewModelProvider(
            this,
            imeRemitVMFactory
        ).get(ImeRemitViewModel::class.java)
        imeRemitViewModel.getRelationshipType()    // Call APIs
    }


    /**
     * The reply arrives on occupationsApiResponse and rows are built from each entry's occupation.
     */
    private fun getImeRemitOccupation() {
        configureToolbarView(getString(R.string.occupation))
        val repository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(repository)
        imeRemitViewModel = ViewModelProvider(
            this,
            imeRemitVMFactory
        ).get(ImeRemitViewModel::class.java)
        imeRemitViewModel.getImeRemitOccupations()    // Call APIs
    }

    /**
     * The reply arrives on purposeOfRemittanceApiResponse and rows are built from
     * purposeOfRemittance.
     */
    private fun getImeRemitPurpose() {
        configureToolbarView(getString(R.string.purpose_of_remittance))
        val repository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(repository)
        imeRemitViewModel = ViewModelProvider(
            this,
            imeRemitVMFactory
        ).get(ImeRemitViewModel::class.java)
        imeRemitViewModel.getImeRemitPurpose()    // Call APIs
    }

    /**
     * The reply arrives on birthPlaceApiResponse and rows are built from placeOfBirth.
     */
    private fun getImeRemitBirthPlace() {
        configureToolbarView(getString(R.string.birth_place))
        val repository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(repository)
        imeRemitViewModel = ViewModelProvider(
            this,
            imeRemitVMFactory
        ).get(ImeRemitViewModel::class.java)
        imeRemitViewModel.getImeRemitBirthPlace()    // Call APIs
    }

    /**
     * The reply arrives on districtApiResponse and rows are built from locationName.
     */
    private fun getImeRemitDistrict() {
        configureToolbarView(getString(R.string.district))
        val repository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(repository)
        imeRemitViewModel = ViewModelProvider(
            this,
            imeRemitVMFactory
        ).get(ImeRemitViewModel::class.java)
        imeRemitViewModel.getImeRemitDistrict()    // Call APIs
    }

    /**
     * The reply arrives on municipalityApiResponse and rows are built from municipalityName.
     */
    private fun getImeRemitMunicipality() {
        configureToolbarView(getString(R.string.municipality))
        val repository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(repository)
        imeRemitViewModel = ViewModelProvider(
            this,
            imeRemitVMFactory
        ).get(ImeRemitViewModel::class.java)
        imeRemitViewModel.getImeRemitMunicipality()    // Call APIs
    }


    /**
     * Sets the toolbar title. The back button closes the picker without calling setResult, so the
     * caller gets the default RESULT_CANCELED and no extras.
     */
    private fun configureToolbarView(service: String) {
        binding.toolbarLayout.findViewById<TextView>(R.id.titleName).text = service
        binding.toolbarLayout.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }


    /**
     * Attaches the adapter and handles a tap. It looks up the full API entry whose name equals the
     * tapped row's title, ignoring case, and stores it with Parcels.wrap under the key for its
     * type. Then it finishes with RESULT_OK.
     */
    private fun configureListItemView() {
        binding.identityTypeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.identityTypeRecyclerView.adapter = pickerAdapter
        pickerAdapter.setOnItemClickListener(object : ClickListener1 {
            override fun onItemClickListener(
                position: Int,
                data: PickerPojo,
                dataType: String
            ) {


                // Stays empty when no entry matches the title; the caller then still receives
                // RESULT_OK but finds no extra under the type key.
                val bundle = Bundle()
                // Branches on the dataType the adapter reports with the click, not on the activity
                // field of the same name.
                if (dataType == Constant.identityType) {
                    // Only the first matching identity type is returned
                    identityTypeDataList?.firstOrNull {
                        it.idType.equals(data.title, true)
                    }?.let {
                        bundle.putParcelable(Constant.identityType, Parcels.wrap(it))
                    }
                } else if (dataType == Constant.relationshipType) {
                    // Every matching entry is written under the same key, so with duplicate names
                    // the last one wins. Example: matches at positions 1 and 4 leave position 4 in
                    // the bundle, while the identity branch above keeps position 1.
                    relationshipDataList?.forEach {
                        if (it.relationType.equals(data.title, true)) {
                            bundle.putParcelable(Constant.relationshipType, Parcels.wrap(it))
                        }
                    }

                } else if (dataType == Constant.occupation) {
                    // Same last-match-wins lookup, compared on occupation.
                    occupationDataList?.forEach {
                        if (it.occupation.equals(data.title, true)) {
                            bundle.putParcelable(Constant.occupation, Parcels.wrap(it))
                        }
                    }
                } else if (dataType == Constant.birthPlace) {
                    birthPlaceDataList?.forEach {
                        if (it.placeOfBirth.equals(data.title, true)) {
                            bundle.putParcelable(Constant.birthPlace, Parcels.wrap(it))
                        }
                    }
                } else if (dataType == Constant.purposeOfRemittance) {
                    purposeOfRemittanceDataList?.forEach {
                        if (it.purposeOfRemittance.equals(data.title, true)) {
                            bundle.putParcelable(
                                Constant.purposeOfRemittance,
                                Parcels.wrap(it)
                            )
                        }
                    }
                } else if (dataType == Constant.district) {
                    // Compared on locationName; a district name repeated in the list returns its
                    // last occurrence.
                    districtDataList?.forEach {
                        if (it.locationName.equals(data.title, true)) {
                            bundle.putParcelable(Constant.district, Parcels.wrap(it))
                        }
                    }

                } else if (dataType == Constant.municipality) {
                    municipalityDataList?.forEach {
                        if (it.municipalityName.equals(data.title, true)) {
                            bundle.putParcelable(Constant.municipality, Parcels.wrap(it))
                        }
                    }
                } else {
                    // Reached for any type string not listed above; no entry is put into the
                    // bundle.
                    finish()
                }
                // The caller must unwrap the extra with Parcels.unwrap using the same Constant
                // key; the value is a Parceler wrapper, not the entry class itself.
                val intent = Intent().apply {
                    putExtras(bundle)
                }
                setResult(Activity.RESULT_OK, intent)
                finish()


            }
        })
    }


    /**
     * Registers one observer per response stream, all with the same four-state handling: Loading,
     * Success, Error and AccessTokenExpired. Each Success overwrites the shared pickerDataList and
     * dataType and refreshes the adapter.
     */
    private fun initObserver() {
        imeRemitViewModel.identityTypeResponse.observe(
            this
        ) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    // The first Loading stores what Utility.showCustomDialog returns; later
                    // Loading states show that same instance again instead of creating another.
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(this as AppCompatActivity)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    // A null payload skips the update and leaves the previous rows on screen.
                    val data = it.data
                    if (data != null) {
                        // If details or anyType is null, the list stays null and the adapter is
                        // left untouched.
                        identityTypeDataList = data.details?.anyType

                        if (identityTypeDataList != null) {
                            // A fresh list rather than clear(), so the adapter keeps whatever list
                            // it was last given until updateData below passes the new one.
                            pickerDataList = ArrayList<PickerPojo>()
                            for (items in identityTypeDataList!!) {
                                // idType is asserted non-null, so a single entry without it throws
                                // a NullPointerException and no rows are shown for this response.
                                pickerDataList.add(PickerPojo(items.idType!!, null, null))
                            }

                            // dataType is set together with updateData so that clearing the search
                            // later restores these rows under the identity type.
                            dataType = Constant.identityType
                            pickerAdapter.updateData(
                                pickerDataList,
                                Constant.identityType
                            )
                        }
                    }

                }
                is ResponseWrapper.Error -> {
                    // The message goes through toString(), so a null message appears as the text
                    // "null" in the dialog.
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // The supplied callback opens the lock screen, identified by this activity's
                    // simple class name.
                    Utility.showReLoginView(this) {
                        showLockScreen(this::class.java.simpleName)
                    }
                }
            }
        }
        imeRemitViewModel.relationshipTypeApiResponse.observe(
            this
        ) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(this as AppCompatActivity)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    val data = it.data
                    if (data != null) {
                        // All relationship entries are kept here even though only some become
                        // rows, so any shown title can still be looked up on tap.
                        relationshipDataList = data.details?.anyType

                        if (relationshipDataList != null) {
                            pickerDataList = ArrayList<PickerPojo>()
                            // Only a fixed set of relation ids is offered
                            for (items in relationshipDataList!!) {
                                // Only entries whose relationId equals one of the four listed ids,
                                // ignoring case, become rows. Example: a reply with ids 2101, 2103
                                // and 2105 yields two rows.
                                if (items.relationId.equals("2101", true) || items.relationId.equals(
                                        "2102", true
                                    ) || items.relationId.equals("2105", true) || items.relationId.equals(
                                        "2106", true
                                    )
                                ) {
                                    // relationType is asserted non-null, but only for entries that
                                    // pass the id check.
                                    pickerDataList.add(
                                        PickerPojo(
                                            items.relationType!!,
                                            null,
                                            null
                                        )
                                    )

                                }
                            }

                            // Set even when no id matches, in which case the adapter receives an
                            // empty list under the relationship type.
                            dataType = Constant.relationshipType
                            pickerAdapter.updateData(
                                pickerDataList,
                                Constant.relationshipType
                            )
                        }
                    }

                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(this::class.java.simpleName)
                    }

                }
            }
        }
        imeRemitViewModel.occupationsApiResponse.observe(
            this
        ) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(this as AppCompatActivity)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    val data = it.data
                    if (data != null) {
                        occupationDataList = data.details?.anyType

                        if (occupationDataList != null) {
                            pickerDataList = ArrayList<PickerPojo>()
                            for (items in occupationDataList!!) {
                                // Same non-null assertion as the identity case, on occupation.
                                pickerDataList.add(PickerPojo(items.occupation!!, null, null))
                            }

                            dataType = Constant.occupation
                            pickerAdapter.updateData(
                                pickerDataList,
                                Constant.occupation
                            )
                        }
                    }

                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(this::class.java.simpleName)
                    }

                }
            }
        }
        imeRemitViewModel.birthPlaceApiResponse.observe(
            this
        ) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(this as AppCompatActivity)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    val data = it.data
                    if (data != null) {
                        birthPlaceDataList = data.details?.anyType

                        if (birthPlaceDataList != null) {
                            pickerDataList = ArrayList<PickerPojo>()
                            for (items in birthPlaceDataList!!) {
                                // Same non-null assertion, on placeOfBirth; one missing value
                                // throws.
                                pickerDataList.add(PickerPojo(items.placeOfBirth!!, null, null))
                            }

                            dataType = Constant.birthPlace
                            pickerAdapter.updateData(
                                pickerDataList,
                                Constant.birthPlace
                            )
                        }
                    }

                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(this::class.java.simpleName)
                    }

                }
            }
        }
        imeRemitViewModel.purposeOfRemittanceApiResponse.observe(
            this
        ) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(this as AppCompatActivity)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    val data = it.data
                    if (data != null) {
                        purposeOfRemittanceDataList = data.details?.anyType

                        if (purposeOfRemittanceDataList != null) {
                            pickerDataList = ArrayList()
                            for (items in purposeOfRemittanceDataList!!) {
                                // Same non-null assertion, on purposeOfRemittance.
                                pickerDataList.add(PickerPojo(items.purposeOfRemittance!!, null, null))
                            }

                            dataType = Constant.purposeOfRemittance
                            pickerAdapter.updateData(
                                pickerDataList,
                                Constant.purposeOfRemittance
                            )
                        }
                    }

                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(this::class.java.simpleName)
                    }

                }
            }
        }
        imeRemitViewModel.districtApiResponse.observe(
            this
        ) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(this as AppCompatActivity)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    val data = it.data
                    if (data != null) {
                        districtDataList = data.details?.anyType

                        if (districtDataList != null) {
                            pickerDataList = ArrayList<PickerPojo>()
                            for (items in districtDataList!!) {
                                // Same non-null assertion, on locationName.
                                pickerDataList.add(PickerPojo(items.locationName!!, null, null))
                            }

                            dataType = Constant.district
                            pickerAdapter.updateData(
                                pickerDataList,
                                Constant.district
                            )
                        }
                    }

                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(this::class.java.simpleName)
                    }

                }
            }
        }
        imeRemitViewModel.municipalityApiResponse.observe(
            this
        ) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(this as AppCompatActivity)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    val data = it.data
                    if (data != null) {
                        municipalityDataList = data.details?.anyType

                        if (municipalityDataList != null) {
                            pickerDataList = ArrayList<PickerPojo>()
                            for (items in municipalityDataList!!) {
                                // Same non-null assertion, on municipalityName.
                                pickerDataList.add(PickerPojo(items.municipalityName!!, null, null))
                            }

                            dataType = Constant.municipality
                            pickerAdapter.updateData(
                                pickerDataList,
                                Constant.municipality
                            )
                        }
                    }

                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(this::class.java.simpleName)
                    }

                }
            }
        }
    }

    /**
     * dismissAllowingStateLoss lets the dismissal go through even after the activity has saved its
     * state, where a plain dismiss would throw IllegalStateException. Before any Loading state has
     * created the dialog, the call does nothing.
     */
    private fun hideProgressDialog() {
        progressDialog?.dismissAllowingStateLoss()
    }

}
