/*
 * Collects a remittance beneficiary's details over four ViewFlipper pages (personal details, ID,
 * address, payout) before opening the preview screen. All lookup lists and spinner selections live
 * in the host activity's remitHubViewModel. onViewCreated asks it to load the lookups, a state
 * collector fills each spinner once its list arrives, and the spinner callbacks write the chosen
 * items back to it. Proceed validates the current page, then either advances the flipper and
 * stepper or, on the last page, submits the typed text and replaces this fragment with
 * RemitHubPreviewFragment. Back steps one page back or, from the first page, resets the view model
 * and pops the back stack.
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.nornerix.microbanking.R
import com.nornerix.microbanking.remittance.remit_hub.model.TextValueItem
import kotlinx.coroutines.launch

class RemitHubPaymentFragment : Fragment() {

    private lateinit var purposeSpinner: AppCompatSpinner
    private lateinit var relationshipSpinner: AppCompatSpinner
    private lateinit var provinceSpinner: AppCompatSpinner
    private lateinit var districtSpinner: AppCompatSpinner
    private lateinit var backBtn: AppCompatImageView
    private lateinit var viewFlipper: ViewFlipper
    private lateinit var proceedBtn: AppCompatButton
    private lateinit var stepper: StepwiseProgressView
    private lateinit var municipalitySpinner: AppCompatSpinner
    /**
     * Assigned in onAttach only when the host is a RemitHubActivity, so the fragment must be
     * hosted by one; every later method reads remitActivity.remitHubViewModel through it.
     */
    lateinit var remitActivity: RemitHubActivity
    private lateinit var beneficiaryMobileLT: TextInputLayout
    private lateinit var beneficiaryDOBLT: TextInputLayout
    private lateinit var beneficiaryIDNumberLT: TextInputLayout
    private lateinit var idIssueDateTL: TextInputLayout
    private lateinit var idExpiryDateTL: TextInputLayout
    private lateinit var idTypeSpinner: AppCompatSpinner
    private lateinit var issuePlaceSpinner: AppCompatSpinner
    private lateinit var beneficiaryWardLT: TextInputLayout
    private lateinit var districtContainer: LinearLayout
    private lateinit var municipalityContainer: LinearLayout
    private lateinit var relationshipTypeSpinner: AppCompatSpinner
    private lateinit var occupationSpinner: AppCompatSpinner
    private lateinit var payoutDistrictCodeSpinner: AppCompatSpinner
    private lateinit var locationTL: TextInputLayout
    private lateinit var rootView: LinearLayout

    /**
     * Zero-based index of the page on screen, kept in 0..3 by the callers of nextPage and
     * previousPage; 3 is the payout page, where Proceed submits instead of advancing.
     */
    private var currentIndex = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both the given context and the attached activity are checked; either being a
        // RemitHubActivity sets the field.
        if (context is RemitHubActivity) {
            remitActivity = context
        }
        if (activity is RemitHubActivity) {
            remitActivity = activity as RemitHubActivity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_remit_hub_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A freshly inflated flipper shows its first child, so the index is reset to match
        // whenever the view is rebuilt, for example when coming back from the preview.
        currentIndex = 0
        initView(view)
        // These lookups are requested each time the view is created; results arrive only through
        // the state collector below, never as return values.
        remitActivity.remitHubViewModel.getRemittancePurpose()
        remitActivity.remitHubViewModel.getRemittanceRelationship()
        remitActivity.remitHubViewModel.fetchRelationshipTypes()
        remitActivity.remitHubViewModel.fetchProvince()
        remitActivity.remitHubViewModel.fetchOccupationList()
        remitActivity.remitHubViewModel.fetchIDTypes()
        remitActivity.remitHubViewModel.fetchDistricts()
        // Set after initView because viewFlipper is lateinit; the same pair is used both ways, so
        // showPrevious also slides in from the right.
        viewFlipper.inAnimation = AnimationUtils.loadAnimation(remitActivity, R.anim.slide_in_right)
        viewFlipper.outAnimation = AnimationUtils.loadAnimation(remitActivity, R.anim.slide_out_left)
        // Refills the text fields from the view model so typed values reappear after the view is
        // recreated; spinner choices instead pass their stored selection to setup.
        updateView()
        // region ViewModel observers
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to STARTED, so the adapter setups can run again on every restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                remitActivity.remitHubViewModel.state.collect { state ->
                    if (!state.isPurposeLoading && state.purposes.isNotEmpty()) {
                        setupPurposeAdapter(state.purposes)
                    }
                    if (!state.isRelationshipLoading && state.relationships.isNotEmpty()) {
                        setupRelationshipAdapter(state.relationships)
                    }
                    if (!state.isProvinceLoading && state.provinces.isNotEmpty()) {
                        setupProvince(state.provinces)
                    }
                    if (!state.isDistrictLoading && state.districts.isNotEmpty()) {
                        setupDistrict(state.districts)
                    }
                    if (!state.isMunicipalityLoading && state.municipalities.isNotEmpty()) {
                        setupMunicipality(state.municipalities)
                    }
                    if (!state.isRelationshipTypeLoading && state.relationshipTypes.isNotEmpty()) {
                        setupRelationshipTypeAdapter(state.relationshipTypes)
                    }
                    if (!state.isOccupationLoading && state.occupations.isNotEmpty()) {
                        setOccupation(state.occupations)
                    }
                    if (!state.isIDTypeLoading && state.idTypes.isNotEmpty()) {
                        setIDTypes(state.idTypes)
                    }
                    if (!state.isIDDistrictsLoading && state.idDistricts.isNotEmpty()) {
                        // The payout district spinner is filled from the same full ID-district
                        // list as the issue place spinner.
                        setIssuePlace(state.idDistricts)
                        setPayoutDistrict(state.idDistricts)
                    }
                }
            }
        }
        // endregion
        backBtn.setOnClickListener {
            // Activity back dispatch goes through onBackPressedDispatcher, so the header arrow
            // runs the same page-stepping callback as system back.
            remitActivity.onBackPressed()
        }
        proceedBtn.setOnClickListener {
            // A failing check shows its own snackbar and leaves the page and index unchanged.
            if (validate()) {
                if (currentIndex < 3) {
                    nextPage()
                } else {
                    navigateToPreviewFragment()
                }
            }
            // Label follows the new index: moving from page 2 to page 3 makes the index 3, so the
            // button turns to "Proceed".
            proceedBtn.text = if (currentIndex < 3) "Next" else "Proceed"
        }
        // From page 2, back gives index 1 and the label "Next"; only from page 0 is the view model
        // reset and this fragment popped.
        remitActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (currentIndex != 0) {
                previousPage()
            } else {
                resetData()
                remitActivity.supportFragmentManager.popBackStack()
            }
            proceedBtn.text = if (currentIndex < 3) "Next" else "Proceed"
        }
        beneficiaryDOBLT.editText?.setOnClickListener {
            // The date-of-birth and issue-date pickers pass null then the current time, and the
            // expiry picker passes them the other way round, so expiry is bounded on the opposite
            // side.
            showDatePicker(beneficiaryDOBLT.editText ?: return@setOnClickListener, null, System.currentTimeMillis())
        }
        idIssueDateTL.editText?.setOnClickListener {
            showDatePicker(idIssueDateTL.editText ?: return@setOnClickListener, null, System.currentTimeMillis())
        }
        idExpiryDateTL.editText?.setOnClickListener {
            showDatePicker(idExpiryDateTL.editText ?: return@setOnClickListener, System.currentTimeMillis(), null)
        }
    }

    private fun resetData() {
        // Runs only when leaving from the first page, just before the back stack is popped.
        remitActivity.remitHubViewModel.resetData()
    }

    private fun navigateToPreviewFragment() {
        // Text fields go in this fixed order: mobile, ID number, issue date, expiry date, ward,
        // date of birth, payout location; missing text becomes "". Spinner choices are already
        // held in the view model.
        remitActivity.remitHubViewModel.submit(
            beneficiaryMobileLT.editText?.text?.toString() ?: "",
            beneficiaryIDNumberLT.editText?.text?.toString() ?: "",
            idIssueDateTL.editText?.text?.toString() ?: "",
            idExpiryDateTL.editText?.text?.toString() ?: "",
            beneficiaryWardLT.editText?.text?.toString() ?: "",
            beneficiaryDOBLT.editText?.text?.toString() ?: "",
            locationTL.editText?.text?.toString() ?: ""
        )
        // Added to the back stack so back from the preview pops it and rebuilds this fragment's
        // view, re-running onViewCreated.
        remitActivity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.remit_slide_in_right,
                R.anim.remit_slide_out_left,
                R.anim.remit_slide_in_left,
                R.anim.remit_slide_out_right
            )
            .replace(R.id.container, RemitHubPreviewFragment.newInstance())
            .addToBackStack("Preview")
            .commit()
    }

    /**
     * Null view model values become empty text, which the page validators then treat as missing.
     */
    private fun updateView() {
        with(remitActivity.remitHubViewModel) {
            beneficiaryMobileLT.editText?.setText(receiverNumber ?: "")
            beneficiaryIDNumberLT.editText?.setText(idNumber ?: "")
            idIssueDateTL.editText?.setText(idIssuedDate ?: "")
            idExpiryDateTL.editText?.setText(idExpiryDate ?: "")
            beneficiaryWardLT.editText?.setText(wardNo ?: "")
            beneficiaryDOBLT.editText?.setText(dob ?: "")
            locationTL.editText?.setText(payoutLocation ?: "")
        }
    }

    /**
     * Dispatches on the page index; any index outside 0..3 returns false and blocks Proceed.
     */
    private fun validate(): Boolean {
        return when (currentIndex) {
            0 -> validateBeneficiaryID()
            1 -> validateBeneficiaryId()
            2 -> validateBeneficiaryAddress()
            3 -> validateBeneficiaryPayout()
            else -> false
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one snackbar shows at a time. The
     * mobile number must be exactly 10 characters: nine gives "Invalid Phone number". Its
     * characters are not checked to be digits here.
     */
    private fun validateBeneficiaryID(): Boolean {
        if (beneficiaryMobileLT.editText?.text.toString().isEmpty()) {
            showErrorSnackBar("Mobile number is required")
            return false
        } else if (beneficiaryMobileLT.editText?.text.toString().length != 10) {
            showErrorSnackBar("Invalid Phone number")
            return false
        } else if (remitActivity.remitHubViewModel.selectedOccupation == null) {
            showErrorSnackBar("Select Occupation")
            return false
        } else if (remitActivity.remitHubViewModel.selectedRelationship == null) {
            showErrorSnackBar("Select Relationship")
            return false
        } else if (beneficiaryDOBLT.editText?.text.toString().isEmpty()) {
            showErrorSnackBar("Date of Birth is required")
            return false
        } else if (remitActivity.remitHubViewModel.selectedPurpose == null) {
            showErrorSnackBar("Select Purpose")
            return false
        } else {
            return true
        }
    }

    /**
     * The expiry date is required only while its field is visible, which setIDTypes decides from
     * the chosen ID type.
     */
    private fun validateBeneficiaryId(): Boolean {
        if (remitActivity.remitHubViewModel.selectedIdType == null) {
            showErrorSnackBar("Select ID Type")
            return false
        } else if (beneficiaryIDNumberLT.editText?.text.toString().isEmpty()) {
            showErrorSnackBar("ID Number is required")
            return false
        } else if (idIssueDateTL.editText?.text.toString().isEmpty()) {
            showErrorSnackBar("ID Issue Date is required")
            return false
        } else if (idExpiryDateTL.visibility == View.VISIBLE && idExpiryDateTL.editText?.text.toString().isEmpty()) {
            showErrorSnackBar("ID Expiry Date is required")
            return false
        } else if (remitActivity.remitHubViewModel.selectedIssuePlace == null) {
            showErrorSnackBar("Select Issue Place")
            return false
        } else {
            return true
        }
    }

    /**
     * setupProvince and setupDistrict clear the lower selections when a higher one changes, so a
     * district or municipality left from an earlier province fails here until chosen again.
     */
    private fun validateBeneficiaryAddress(): Boolean {
        if (remitActivity.remitHubViewModel.selectedProvince == null){
            showErrorSnackBar("Select Province")
            return false
        } else if (remitActivity.remitHubViewModel.selectedDistrict == null){
            showErrorSnackBar("Select District")
            return false
        } else if (remitActivity.remitHubViewModel.selectedMunicipality == null){
            showErrorSnackBar("Select Municipality")
            return false
        } else if (beneficiaryWardLT.editText?.text.toString().isEmpty()){
            showErrorSnackBar("Enter Ward")
            return false
        } else {
            return true
        }
    }

    /**
     * Last page; passing it lets Proceed submit and open the preview.
     */
    private fun validateBeneficiaryPayout(): Boolean {
        if (locationTL.editText?.text.toString().isEmpty()) {
            showErrorSnackBar("Enter Payout Location")
            return false
        } else if (remitActivity.remitHubViewModel.selectedPayoutDistrict == null){
            showErrorSnackBar("Select Payout District")
            return false
        } else if (remitActivity.remitHubViewModel.selectedRelationshipType == null) {
            showErrorSnackBar("Select Relationship Type")
            return false
        } else {
            return true
        }
    }

    /**
     * No bounds check here; the proceed listener calls this only while currentIndex < 3. The
     * stepper is one-based, so index 2 shows step 3.
     */
    private fun nextPage() {
        currentIndex++
        stepper.setCurrentStep(currentIndex + 1, true)
        viewFlipper.showNext()
    }

    /**
     * Called only while currentIndex != 0, so the index never drops below zero.
     */
    private fun previousPage() {
        currentIndex--
        stepper.setCurrentStep(currentIndex + 1, true)
        viewFlipper.showPrevious()
    }

    /**
     * Must run before any other use of the lateinit view fields, which are all bound here from the
     * inflated layout.
     */
    private fun initView(view: View) {
        rootView = view.findViewById(R.id.root)
        purposeSpinner = view.findViewById(R.id.purposeSpinner)
        relationshipSpinner = view.findViewById(R.id.relationShipSpinner)
        provinceSpinner = view.findViewById(R.id.provinceSpinner)
        districtSpinner = view.findViewById(R.id.districtSpinner)
        municipalitySpinner = view.findViewById(R.id.municipalitySpinner)
        relationshipTypeSpinner = view.findViewById(R.id.relationshipTypeSpinner)
        occupationSpinner = view.findViewById(R.id.occupationSpinner)
        idTypeSpinner = view.findViewById(R.id.idTypeSpinner)
        issuePlaceSpinner = view.findViewById(R.id.issuePlaceSpinner)
        backBtn = view.findViewById(R.id.backBtn)
        viewFlipper = view.findViewById(R.id.viewFlipper)
        proceedBtn = view.findViewById(R.id.proceedBtn)
        stepper = view.findViewById(R.id.stepper)
        beneficiaryMobileLT = view.findViewById(R.id.beneficiaryMobileLT)
        beneficiaryDOBLT = view.findViewById(R.id.beneficiaryDOBLT)
        beneficiaryIDNumberLT = view.findViewById(R.id.beneficiaryIDNumberLT)
        idIssueDateTL = view.findViewById(R.id.idIssueDateTL)
        idExpiryDateTL = view.findViewById(R.id.idExpiryDateTL)
        beneficiaryWardLT = view.findViewById(R.id.beneficiaryWardLT)
        districtContainer = view.findViewById(R.id.districtContainer)
        municipalityContainer = view.findViewById(R.id.municipalityContainer)
        payoutDistrictCodeSpinner = view.findViewById(R.id.payoutDistrictCodeSpinner)
        locationTL = view.findViewById(R.id.locationTL)
    }


    // region setup views
    companion object {
        /**
         * Exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance(): RemitHubPaymentFragment {
            return RemitHubPaymentFragment()
        }
    }

    /**
     * Each setter passes the view model's current selection to setup, plus a lambda that stores
     * the item later received.
     */
    internal fun setOccupation(items: List<TextValueItem>) {
        setup(
            occupationSpinner,
            items,
            remitActivity.remitHubViewModel.selectedOccupation
        ) { occupation -> remitActivity.remitHubViewModel.selectedOccupation = occupation }
    }

    internal fun setIDTypes(items: List<TextValueItem>) {
        setup(idTypeSpinner, items, remitActivity.remitHubViewModel.selectedIdType) { idType ->
            remitActivity.remitHubViewModel.selectedIdType = idType
            // Only ID types "1" and "2" carry an expiry date
            if (idType.value == "1" || idType.value == "2") {
                idExpiryDateTL.visibility = View.VISIBLE
            } else {
                // Cleared before hiding so that submit sends "" and no leftover expiry date from
                // an earlier ID type is kept.
                idExpiryDateTL.editText?.setText("")
                idExpiryDateTL.visibility = View.GONE
            }
        }
    }

    internal fun setIssuePlace(items: List<TextValueItem>) {
        setup(issuePlaceSpinner, items, remitActivity.remitHubViewModel.selectedIssuePlace) { issuePlace ->
            remitActivity.remitHubViewModel.selectedIssuePlace = issuePlace
        }
    }

    internal fun setPayoutDistrict(items: List<TextValueItem>) {
        setup(payoutDistrictCodeSpinner, items, remitActivity.remitHubViewModel.selectedPayoutDistrict) { issuePlace ->
            remitActivity.remitHubViewModel.selectedPayoutDistrict = issuePlace
        }
    }

    internal fun setupProvince(items: List<TextValueItem>) {
        setup(provinceSpinner, items, remitActivity.remitHubViewModel.selectedProvince) { province ->
            remitActivity.remitHubViewModel.selectedProvince = province
            // A new province makes the earlier district and municipality invalid, so both are
            // dropped before the districts for it are requested.
            remitActivity.remitHubViewModel.selectedDistrict = null
            remitActivity.remitHubViewModel.selectedMunicipality = null
            // The item's value must be numeric text; toInt throws NumberFormatException otherwise.
            remitActivity.remitHubViewModel.fetchDistrict(province.value.toInt())
            // The district row becomes visible only after a province is chosen; the municipality
            // row follows the same pattern below.
            districtContainer.visibility = View.VISIBLE
        }
    }

    internal fun setupDistrict(items: List<TextValueItem>) {
        setup(districtSpinner, items, remitActivity.remitHubViewModel.selectedDistrict) {
            remitActivity.remitHubViewModel.selectedDistrict = it
            remitActivity.remitHubViewModel.selectedMunicipality = null
            // Parses the district value the same way as the province and drops only the
            // municipality, since the province still holds.
            remitActivity.remitHubViewModel.fetchMunicipalityList(it.value.toInt())
            municipalityContainer.visibility = View.VISIBLE
        }
    }

    internal fun setupMunicipality(items: List<TextValueItem>) {
        setup(municipalitySpinner, items, remitActivity.remitHubViewModel.selectedMunicipality) {
            remitActivity.remitHubViewModel.selectedMunicipality = it
        }
    }

    internal fun setupPurposeAdapter(items: List<TextValueItem>) {
        setup(purposeSpinner, items, remitActivity.remitHubViewModel.selectedPurpose) {
            remitActivity.remitHubViewModel.selectedPurpose = it
        }
    }

    internal fun setupRelationshipAdapter(items: List<TextValueItem>) {
        setup(relationshipSpinner, items, remitActivity.remitHubViewModel.selectedRelationship) {
            remitActivity.remitHubViewModel.selectedRelationship = it
        }
    }

    internal fun setupRelationshipTypeAdapter(items: List<TextValueItem>) {
        setup(relationshipTypeSpinner, items, remitActivity.remitHubViewModel.selectedRelationshipType) {
            remitActivity.remitHubViewModel.selectedRelationshipType = it
        }
    }
    // endregion

    private fun showErrorSnackBar(message: String) {
        // Anchored to the root layout, so validation messages show over whichever page is current.
        Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
    }
}
