/*
 * Lets the user pick one entry from a server-supplied remittance lookup list and hands that entry
 * back to the calling activity. The caller names which list it wants through an intent extra, and
 * onCreate uses it to pick one loader method. That loader titles the toolbar, builds the shared
 * ImeRemitViewModel and starts one request. Every LiveData-style response stream on that view
 * model then feeds the same adapter, which the search box filters. A tap wraps the chosen item
 * with Parceler, returns it under a key chosen by its runtime type, and closes the screen.
 */
package com.nornerix.microbanking.pickerView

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
import com.nornerix.microbanking.databinding.PickerViewBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.pickerView.adapter.PickerAdapter
import com.nornerix.microbanking.pickerView.interfaces.ClickListener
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
 * A picker screen for all seven remittance lookup lists, so the list shown depends only on the
 * pickerType extra it was started with.
 */
class PickerView : BaseActivity() {
    /**
     * Assigned in onCreate before any view work, so every other method relies on onCreate having
     * run first.
     */
    lateinit var binding: PickerViewBinding
    /**
     * Only the loader that matches type assigns this, and initObserver reads it afterwards.
     */
    private lateinit var imeRemitViewModel: ImeRemitViewModel
    private lateinit var imeRemitVMFactory: ImeRemitVMFactory
    /**
     * Holds the requested list kind; after onCreate it is one of the Constant keys, or other text
     * when no loader matched.
     */
    var type = ""
    /**
     * Backing list handed to the adapter when the field is created, so it is the one list instance
     * shared by every response type.
     */
    private val identityTypeList = ArrayList<Any>()
    /**
     * Created as the activity is constructed, before onCreate, so it already exists when
     * configureListItemView attaches it and the observers update it.
     */
    private val pickerAdapter = PickerAdapter(identityTypeList)
    /**
     * Null until the first Loading state; it is then reused for every later request instead of
     * being created again.
     */
    private var progressDialog: CustomProgressDialogFragment? = null

    /**
     * Setup order matters: a loader must assign the view model before initObserver subscribes to
     * it, and the adapter is attached before any data can arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PickerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utility.setBackgroundColor(this,binding.rootView)

        try {
            // A missing extra makes toString() give the text "null", which matches no branch
            // below, so no loader runs and the toolbar keeps its layout title.
            type = intent.getStringExtra(Constant.pickerType).toString()
            // Exactly one branch runs, so only one request is issued even though initObserver
            // subscribes to all seven response streams.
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
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        configureListItemView()
        configureTextWatcher()
        // Registered after the request has started; only states that the view model still holds or
        // emits later reach these observers.
        if (::imeRemitViewModel.isInitialized) initObserver()
    }

    /**
     * Every edit in the search field passes the full current text to the adapter's filter, so
     * filtering always works on the whole query.
     */
    private fun configureTextWatcher() {
        // Filters the picker list as the user types in the search field
        binding.searchET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                pickerAdapter.filter.filter(s.toString())
            }
        })
    }

    /**
     * Each loader follows the same three steps: set the toolbar title, build a repository-backed
     * factory for this activity, then fetch the view model and start its request.
     */
    private fun getImeRemitIdentity() {
        val service = getString(R.string.select_identity_type)
        configureToolbarView(service)

        val imeRemitRepository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(imeRemitRepository)
        // ViewModelProvider keyed on this activity returns the same ImeRemitViewModel for its
        // lifetime, so its observers stay bound to this one instance.
        imeRemitViewModel = ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        // The result arrives through identityTypeResponse, which initObserver handles.
        imeRemitViewModel.getRemittanceIdentityType()

    }

    private fun getImeRemitRelationshipType() {
        val service = getString(R.string.select_relationship_with_sender)
        configureToolbarView(service)

        val imeRemitRepository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(imeRemitRepository)
        imeRemitViewModel = ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        // The result arrives through relationshipTypeApiResponse.
        imeRemitViewModel.getRelationshipType()
    }

    private fun getImeRemitOccupation() {
        val service = getString(R.string.occupation)
        configureToolbarView(service)

        val imeRemitRepository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(imeRemitRepository)
        imeRemitViewModel = ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        // The result arrives through occupationsApiResponse.
        imeRemitViewModel.getImeRemitOccupations()
    }

    private fun getImeRemitPurpose() {
        val service = getString(R.string.purpose_of_remittance)
        configureToolbarView(service)

        val imeRemitRepository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(imeRemitRepository)
        imeRemitViewModel = ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        // The result arrives through purposeOfRemittanceApiResponse.
        imeRemitViewModel.getImeRemitPurpose()
    }

    private fun getImeRemitBirthPlace() {
        val service = getString(R.string.birth_place)
        configureToolbarView(service)

        val imeRemitRepository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(imeRemitRepository)
        imeRemitViewModel = ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        // The result arrives through birthPlaceApiResponse.
        imeRemitViewModel.getImeRemitBirthPlace()
    }

    private fun getImeRemitDistrict() {
        val service = getString(R.string.district)
        configureToolbarView(service)

        val imeRemitRepository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(imeRemitRepository)
        imeRemitViewModel = ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        // The result arrives through districtApiResponse.
        imeRemitViewModel.getImeRemitDistrict()
    }

    private fun getImeRemitMunicipality() {
        val service = getString(R.string.municipality)
        configureToolbarView(service)

        val imeRemitRepository = ImeRemitRepository(this)
        imeRemitVMFactory = ImeRemitVMFactory(imeRemitRepository)
        imeRemitViewModel = ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        // The result arrives through municipalityApiResponse.
        imeRemitViewModel.getImeRemitMunicipality()
    }


    /**
     * Looks up the title and back button inside the included toolbar layout by id, since the
     * binding does not expose them directly.
     */
    private fun configureToolbarView(service: String) {
        binding.toolbarLayout.findViewById<TextView>(R.id.titleName).text = service
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // data.
        binding.toolbarLayout.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }

    /**
     * Attaches the shared adapter and decides what a tap returns; it does not depend on type, only
     * on the runtime class of the tapped item.
     */
    private fun configureListItemView() {
        binding.identityTypeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.identityTypeRecyclerView.adapter = pickerAdapter
        pickerAdapter.setOnItemClickListener(object : ClickListener {
            // The branch is chosen by the item's class, not by type. For example, a
            // DistrictApiResponse.AnyType item is returned under Constant.district whichever list
            // was requested.
            override fun onItemClickListener(position: Int, data: Any) {
                if (data is IdentityApiResponse.AnyType) {
                    val bundle = Bundle()
                    // Parcels.wrap turns the Parceler-annotated item into a Parcelable, so the
                    // caller must unwrap it with Parcels.unwrap using the same Constant key.
                    bundle.putParcelable(Constant.identityType, Parcels.wrap(data))

                    val intent = Intent()
                    intent.putExtras(bundle)
                    // The result must be set before finish() so the caller receives RESULT_OK
                    // together with the extras.
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (data is RelationshipApiResponse.AnyType) {
                    val bundle = Bundle()
                    bundle.putParcelable(Constant.relationshipType, Parcels.wrap(data))

                    val intent = Intent()
                    intent.putExtras(bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (data is ImeRemitOccupationApiResponse.AnyType) {
                    val bundle = Bundle()
                    bundle.putParcelable(Constant.occupation, Parcels.wrap(data))

                    val intent = Intent()
                    intent.putExtras(bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (data is BirthPlaceApiResponse.AnyType) {
                    val bundle = Bundle()
                    bundle.putParcelable(Constant.birthPlace, Parcels.wrap(data))

                    val intent = Intent()
                    intent.putExtras(bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (data is ImeRemitPurposeApiResponse.AnyType) {
                    val bundle = Bundle()
                    bundle.putParcelable(Constant.purposeOfRemittance, Parcels.wrap(data))

                    val intent = Intent()
                    intent.putExtras(bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (data is DistrictApiResponse.AnyType) {
                    val bundle = Bundle()
                    bundle.putParcelable(Constant.district, Parcels.wrap(data))

                    val intent = Intent()
                    intent.putExtras(bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                } else if (data is MunicipalityApiResponse.AnyType) {
                    val bundle = Bundle()
                    bundle.putParcelable(Constant.municipality, Parcels.wrap(data))

                    val intent = Intent()
                    intent.putExtras(bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Subscribes to all seven response streams with the same state handling: Loading shows the
     * shared progress dialog, Success loads the list, Error shows a message, and an expired token
     * asks the user to log in again.
     */
    private fun initObserver() {
        // Observing with this activity as lifecycle owner means updates stop when it is destroyed
        // and arrive only while it is started.
        imeRemitViewModel.identityTypeResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    // The first Loading creates and shows the dialog through Utility; later
                    // Loading states show the same fragment again.
                    if (progressDialog == null)
                        progressDialog = Utility.showCustomDialog(this)
                    else
                        progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // Success fills the adapter only when the data, details and anyType are all
                    // non-null; otherwise the current list is left unchanged.
                    val identityApiResponse: IdentityApiResponse? = it.data
                    identityApiResponse?.details?.anyType?.let { data ->
                        pickerAdapter.updateData(data)
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // A null error message is shown as the text "null", because toString() is
                    // called on the nullable value.
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // The callback opens the lock screen, passing this activity's simple class
                    // name, and then returns null as its value.
                    Utility.showReLoginView(this) {
                        showLockScreen(this::class.java.simpleName)
                        null
                    }
                }
            }
        }

        // Same handling as above for the relationship list.
        imeRemitViewModel.relationshipTypeApiResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null)
                        progressDialog = Utility.showCustomDialog(this)
                    else
                        progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val identityApiResponse: RelationshipApiResponse? = it.data
                    identityApiResponse?.details?.anyType?.let { data ->
                        pickerAdapter.updateData(data)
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
                        null
                    }
                }
            }
        }

        // Same handling as above for the occupation list.
        imeRemitViewModel.occupationsApiResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null)
                        progressDialog = Utility.showCustomDialog(this)
                    else
                        progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val identityApiResponse: ImeRemitOccupationApiResponse? = it.data
                    identityApiResponse?.details?.anyType?.let { data ->
                        pickerAdapter.updateData(data)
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
                        null
                    }
                }
            }
        }
        // Same handling as above for the birth place list.
        imeRemitViewModel.birthPlaceApiResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null)
                        progressDialog = Utility.showCustomDialog(this)
                    else
                        progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val identityApiResponse: BirthPlaceApiResponse? = it.data
                    identityApiResponse?.details?.anyType?.let { data ->
                        pickerAdapter.updateData(data)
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
                        null
                    }
                }
            }
        }

        // Same handling as above for the purpose of remittance list.
        imeRemitViewModel.purposeOfRemittanceApiResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null)
                        progressDialog = Utility.showCustomDialog(this)
                    else
                        progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val identityApiResponse: ImeRemitPurposeApiResponse? = it.data
                    identityApiResponse?.details?.anyType?.let { data ->
                        pickerAdapter.updateData(data)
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
                        null
                    }
                }
            }
        }

        // Same handling as above for the district list.
        imeRemitViewModel.districtApiResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null)
                        progressDialog = Utility.showCustomDialog(this)
                    else
                        progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val identityApiResponse: DistrictApiResponse? = it.data
                    identityApiResponse?.details?.anyType?.let { data ->
                        pickerAdapter.updateData(data)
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
                        null
                    }
                }
            }
        }

        // Same handling as above for the municipality list.
        imeRemitViewModel.municipalityApiResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null)
                        progressDialog = Utility.showCustomDialog(this)
                    else
                        progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val identityApiResponse: MunicipalityApiResponse? = it.data
                    identityApiResponse?.details?.anyType?.let { data ->
                        pickerAdapter.updateData(data)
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
                        null
                    }
                }
            }
        }
    }

    /**
     * Does nothing while no dialog has been created; the dialog object is kept so the next Loading
     * state can show it again.
     */
    private fun hideProgressDialog() {
        // The state-loss variant lets the dialog be dismissed even after the activity has saved
        // its state, where a plain dismiss would throw.
        progressDialog?.dismissAllowingStateLoss()
    }
}
