/*
 * Runs a remittance payout flow: loading pick lists, checking a transfer code against a chosen
 * remit company, collecting the beneficiary's details and sending the payment. Each network method
 * launches a coroutine in viewModelScope, calls the repository, and turns the ResponseWrapper
 * result into copies of one RemitHubState held in _state, which the screen reads through state.
 * One-shot results, such as a failed check or a payment outcome, go out through channels instead,
 * so each is delivered once and not replayed. The expected order is to select a company, call
 * verifyMTCN, then call submit to store the form and build the confirmation rows, then call
 * submitRemitHubPayment, which reads what the earlier steps stored.
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.formatAmount
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.remit_hub.model.RemitCompanyItem
import com.nornerix.microbanking.remittance.remit_hub.model.RemitHubPaymentRequestDto
import com.nornerix.microbanking.remittance.remit_hub.model.TextValueItem
import com.nornerix.microbanking.remittance.remit_hub.model.VerifyMTCNData
import com.nornerix.microbanking.remittance.remit_hub.model.toItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class RemitHubViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "RemitHubViewModel"
    }

    /**
     * Built from the application context, so the repository holds no reference to a screen that
     * this view model may outlive.
     */
    private val repository = RemitHubRepository(application.applicationContext)

    /**
     * Set only when verifyMTCN succeeds. Both submit and submitRemitHubPayment return early while
     * it is null, so verification has to come first.
     */
    var mtcnData: VerifyMTCNData? = null

    /**
     * The selected items are assigned from outside this class, while submit writes the typed
     * strings. All of them are read again when the payment request is built.
     */
    var receiverNumber: String? = null
    var selectedOccupation: TextValueItem? = null
    var selectedRelationship: TextValueItem? = null
    var dob: String? = null
    var selectedPurpose: TextValueItem? = null
    var selectedIdType: TextValueItem? = null
    var idNumber: String? = null
    var idIssuedDate: String? = null
    var idExpiryDate: String? = null
    var selectedIssuePlace: TextValueItem? = null
    var selectedProvince: TextValueItem? = null
    var selectedDistrict: TextValueItem? = null
    var selectedMunicipality: TextValueItem? = null
    var wardNo: String? = null
    var payoutLocation: String? = null
    var selectedPayoutDistrict: TextValueItem? = null
    var selectedRelationshipType: TextValueItem? = null
    /**
     * Filled from the payment response before the success message is sent, so a collector of
     * submitSuccessChannel can already read it.
     */
    var transactionId: String? = null
    /**
     * Raised only when verifyMTCN succeeds and lowered on every other outcome. Nothing in this
     * class lowers it again after a success.
     */
    var navigateToPayment = false
    /**
     * verifyMTCN needs its remitId and does nothing while this is null. The same id is sent as the
     * company id with the payment.
     */
    var selectedRemitCompany: RemitCompanyItem? = null
    /**
     * Rebuilt in place by submit, so the list reference never changes and anyone holding it sees
     * the latest rows.
     */
    val displayItems = ArrayList<TextValueItem>()

    /**
     * These are rendezvous channels: send suspends until a collector takes the value. Because they
     * do not replay, a message is not shown again to a later collector.
     */
    private val _submitErrorChannel = Channel<String>()
    private val _submitSuccessChannel = Channel<String?>()
    private val _mtcnFailedChannel = Channel<String>()
    /**
     * Loads remittance purposes into state.purposes with a placeholder at index 0. For example, a
     * reply of [A, B] becomes [Select Purpose, A, B].
     */
    fun getRemittancePurpose() =
        viewModelScope.launch {
            repository.getRemittancePurpose().let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val remitPurposeResponseDto = response.data
                        // A null body or a null data list gives an empty list, so the picker still
                        // gets the placeholder alone.
                        val list = remitPurposeResponseDto?.Data?.map { it.toItem() } ?: emptyList()
                        val mutableList = list.toMutableList()
                        mutableList.add(0, TextValueItem("default", "Select Purpose"))
                        _state.update {
                            it.copy(
                                purposes = mutableList,
                                isPurposeLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        // Purposes have their own purposeError field.
                        _state.update { it.copy(purposeError = response.message, isPurposeLoading = false) }
                    }

                    is ResponseWrapper.Loading -> {
                        // Loading and expired-token results only change the flag. An expired token
                        // sets no message here.
                        _state.update { it.copy(isPurposeLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isPurposeLoading = false) }
                    }
                }
            }
        }

    /**
     * Checks a transfer code for the selected company. It returns before showing any progress if
     * no company has been selected.
     */
    fun verifyMTCN(mtcn: String) =
        viewModelScope.launch {
            val remitCompany = selectedRemitCompany ?: return@launch
            // The flag goes up before the call, so progress shows while the repository call
            // suspends.
            _state.update { it.copy(isMTCNVerifing = true) }

            val remitId = remitCompany.remitId


            repository.verifyMTCN(mtcn, remitId).let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        // A null anywhere along details and data gives null here, and mtcnData
                        // stores that value as it is.
                        val verifyMTCNData =
                            response.data?.details?.Data
                        mtcnData = verifyMTCNData
                        navigateToPayment = true
                        _state.update { it.copy(isMTCNVerifing = false) }
                    }

                    is ResponseWrapper.Error -> {
                        navigateToPayment = false
                        // The message is sent before the loading flag is cleared. Because the
                        // channel is rendezvous, the flag stays up until a collector takes the
                        // message.
                        _mtcnFailedChannel.send(response.message.orEmpty())
                        _state.update { it.copy(isMTCNVerifing = false) }
                    }

                    is ResponseWrapper.Loading -> {
                        navigateToPayment = false
                        _state.update { it.copy(isMTCNVerifing = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        navigateToPayment = false
                        _state.update { it.copy(isMTCNVerifing = false) }
                    }
                }
            }
        }

    /**
     * Follows the same steps as getRemittancePurpose but fills relationships. It uses its own
     * isRelationshipLoading flag and relationshipError field.
     */
    fun getRemittanceRelationship() =
        viewModelScope.launch {
            repository.getRemittanceRelationship().let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val remitRelationshipResponseDto =
                            response.data
                        val list =
                            remitRelationshipResponseDto?.Data?.map {
                                it.toItem()
                            } ?: emptyList()

                        // The placeholder is inserted first, so index 0 always means that nothing
                        // has been chosen yet.
                        val mutableList = list.toMutableList()
                        mutableList.add(
                            0,
                            TextValueItem("default", "Select Relationship"),
                        )
                        _state.update {
                            it.copy(
                                relationships = mutableList,
                                isRelationshipLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                relationshipError = response.message,
                                isRelationshipLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isRelationshipLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isRelationshipLoading = false) }
                    }
                }
            }
        }

    /**
     * Clears the beneficiary form values for a fresh entry. mtcnData, the selected company,
     * transactionId, navigateToPayment and displayItems are left as they are.
     */
    fun resetData() {
        receiverNumber = null
        selectedOccupation = null
        selectedRelationship = null
        dob = null
        selectedPurpose = null
        selectedIdType = null
        idNumber = null
        idIssuedDate = null
        idExpiryDate = null
        selectedIssuePlace = null
        selectedProvince = null
        selectedDistrict = null
        selectedMunicipality = null
        wardNo = null
        payoutLocation = null
        selectedPayoutDistrict = null
        selectedRelationshipType = null
    }

    // Stores the entered details and builds the confirmation rows shown before payment.
    fun submit(
        receiverNumber: String,
        idNumber: String,
        idIssuedDate: String,
        idExpiryDate: String,
        wardNo: String,
        dob: String,
        payoutLocation: String
    ) {
        // The typed values are stored before the mtcnData check, so they are kept even when no
        // verification has happened yet.
        this.receiverNumber = receiverNumber
        this.idNumber = idNumber
        this.idIssuedDate = idIssuedDate
        this.idExpiryDate = idExpiryDate
        this.wardNo = wardNo
        this.dob = dob
        this.payoutLocation = payoutLocation

        // With no verified data the method stops here, and displayItems keeps whatever rows it
        // held before.
        val data = mtcnData ?: return

        // The list is cleared first so that a repeated submit replaces the rows instead of
        // appending a second set.
        displayItems.clear()
        // Built as the currency code, a space, and then formatAmount's rendering of payouT_AMT.
        val amount = "${data.payouT_CURRENCY} ${data.payouT_AMT.formatAmount()}"

        // Rows are added in display order. Missing server fields show as empty text through
        // orEmpty instead of the word null.
        displayItems.add(TextValueItem("Amount", amount))
        displayItems.add(TextValueItem("Sender Name", data.sendeR_NAME.orEmpty()))
        displayItems.add(
            TextValueItem(
                "Sender Country",
                data.sendeR_COUNTRY.orEmpty(),
            ),
        )
        displayItems.add(TextValueItem("MTCN", data.code.orEmpty()))
        displayItems.add(TextValueItem("Customer Name", data.sendeR_NAME.orEmpty()))
        displayItems.add(
            TextValueItem(
                "Mobile Number",
                receiverNumber,
            ),
        )
        displayItems.add(TextValueItem("Pay Token Id", data.paY_TOKEN_ID.orEmpty()))
        displayItems.add(
            TextValueItem(
                "Payout Location Name",
                payoutLocation,
            ),
        )
        displayItems.add(
            TextValueItem(
                "Payout Branch Code",
                data.payoutBranchCode.orEmpty(),
            ),
        )
        // Picked items show their text label here. The relation, purpose and relationship type
        // rows further down show the item's value instead.
        displayItems.add(
            TextValueItem(
                "Payout District Code",
                selectedPayoutDistrict?.text.orEmpty(),
            ),
        )
        displayItems.add(
            TextValueItem(
                "Beneficiary Id Type",
                selectedIdType?.text.orEmpty(),
            ),
        )
        displayItems.add(
            TextValueItem("Beneficiary Id Number", idNumber),
        )
        displayItems.add(TextValueItem("Id Issued Date", idIssuedDate))
        // The expiry row appears only when an expiry date was typed. The issued-date row above is
        // always added.
        if (idExpiryDate.isNotEmpty()) {
            displayItems.add(
                TextValueItem("Id Expiry Date", idExpiryDate),
            )
        }
        displayItems.add(
            TextValueItem("Company Id", selectedRemitCompany?.remitId.toString()),
        )
        displayItems.add(
            TextValueItem("Agent Session Id", data.agenT_SESSION_ID.orEmpty()),
        )
        displayItems.add(
            TextValueItem("Beneficiary State", selectedProvince?.text.orEmpty()),
        )
        displayItems.add(
            TextValueItem("Beneficiary District", selectedDistrict?.text.orEmpty()),
        )
        displayItems.add(
            TextValueItem("Beneficiary Municipality", selectedMunicipality?.text.orEmpty()),
        )
        displayItems.add(TextValueItem("Beneficiary Ward No", wardNo))
        displayItems.add(
            TextValueItem("Beneficiary Occupation", selectedOccupation?.text.orEmpty()),
        )
        displayItems.add(
            TextValueItem("Beneficiary Relation", selectedRelationship?.value.orEmpty()),
        )
        displayItems.add(TextValueItem("Beneficiary Date Of Birth", dob))
        displayItems.add(
            TextValueItem("Remittance Purpose", selectedPurpose?.value.orEmpty()),
        )
        displayItems.add(
            TextValueItem("Id Issued Place", selectedIssuePlace?.text.orEmpty()),
        )
        displayItems.add(
            TextValueItem("Relationship Type", selectedRelationshipType?.value.orEmpty()),
        )
    }

    /**
     * Sends the payment using mtcnData from verifyMTCN and the values stored by submit. It returns
     * without raising the loading flag when nothing has been verified.
     */
    fun submitRemitHubPayment(mPin: String) =
        viewModelScope.launch {
            val data = mtcnData ?: return@launch
            // The flag goes up before the request is built, so progress covers the whole call.
            // Each code-valued pick is parsed with toInt, so its value must be an integer string.
            _state.update { it.copy(isSubmitting = true) }

            // Unselected numeric codes fall back to 1.
            val request =
                RemitHubPaymentRequestDto(
                    MTCN = data.code.orEmpty(),
                    CustomerName = data.sendeR_NAME.orEmpty(),
                    MobileNumber = receiverNumber.orEmpty(),
                    Pay_Token_Id = data.paY_TOKEN_ID.orEmpty(),
                    PayoutLocationName = payoutLocation.orEmpty(),
                    PayoutBranchCode = data.payoutBranchCode.orEmpty(),
                    PayoutDistrictCode = selectedPayoutDistrict?.value?.toInt() ?: 1,
                    BeneficiaryIDType = selectedIdType?.value?.toInt() ?: 1,
                    BeneficiaryIDNumber = idNumber.orEmpty(),
                    BeneficiaryMobileNo = receiverNumber.orEmpty(),
                    Payout_paymentNumber = repository.preferences.selectedAccount?.accountNumber.orEmpty(),
                    IdIssuedDate = idIssuedDate.orEmpty(),
                    IdExpiryDate = idExpiryDate,
                    CompanyId = selectedRemitCompany?.remitId.toString(),
                    AgentSessionId = data.agenT_SESSION_ID.orEmpty(),
                    BeneficiaryState = selectedProvince?.value?.toInt() ?: 1,
                    BeneficiaryDistrict = selectedDistrict?.value?.toInt() ?: 1,
                    BeneficiaryMunicipality = selectedMunicipality?.value?.toInt() ?: 1,
                    BeneficiaryWardNo = wardNo.orEmpty(),
                    BeneficiaryOccupation = selectedOccupation?.value?.toInt() ?: 1,
                    BeneficiaryRelation = selectedRelationship?.value.orEmpty(),
                    BeneficiaryDateOfBirth = dob.orEmpty(),
                    Remittance_Purpose = selectedPurpose?.value.orEmpty(),
                    IdIssuedPlace = selectedIssuePlace?.value?.toInt() ?: 1,
                    RelationshipType = selectedRelationshipType?.value.orEmpty(),
                )

            // The amount travels beside the request, not inside it, and is taken raw from
            // payouT_AMT without formatAmount. A missing amount is sent as empty text.
            val amount = data.payouT_AMT.orEmpty()
            val response =
                repository.doRemitHubPayment(
                    amount = amount,
                    mPin = mPin,
                    request = request,
                )

            // Each branch clears the loading flag before it sends on a channel, so the spinner
            // stops even while send waits for a collector.
            when (response) {
                is ResponseWrapper.Success -> {
                    _state.update { it.copy(isSubmitting = false) }
                    val remitHubPaymentResponseDto = response.data
                    // Stored before the send below, so it is already readable when the success
                    // message arrives.
                    transactionId = remitHubPaymentResponseDto?.details?.TransactionId
                    // The message may be null, which is why the success channel carries String?.
                    _submitSuccessChannel.send(remitHubPaymentResponseDto?.details?.Data?.message)
                }

                is ResponseWrapper.Error -> {
                    _state.update { it.copy(isSubmitting = false) }

                    _submitErrorChannel.send(response.message.orEmpty())
                }

                is ResponseWrapper.Loading -> {
                    _state.update { it.copy(isSubmitting = true) }
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    _state.update { it.copy(isSubmitting = false) }
                }
            }
        }

    /**
     * Loads companies into both companies (shown) and companiesBuffered (the full list that
     * searchRemitCompanies narrows from), so the list on screen starts full.
     */
    fun getRemitCompanies() =
        viewModelScope.launch {
            repository.getRemitCompanies().let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val remitCompaniesResponseDto =
                            response.data
                        // A null body or a null data list leaves both lists empty.
                        val items = remitCompaniesResponseDto?.Data?.map { it.toItem() } ?: emptyList()
                        _state.update {
                            it.copy(
                                isCompanyLoading = false,
                                companies = items,
                                companiesBuffered = items,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                isCompanyLoading = false,
                                companyError = response.message,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isCompanyLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isCompanyLoading = false) }
                    }
                }
            }
        }

    /**
     * Loads provinces with a Select Province placeholder at index 0. The list is read from
     * details, not data.
     */
    fun fetchProvince() =
        viewModelScope.launch {
            repository.fetchProvince().let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val provincesResponseDto = response.data
                        val list =
                            provincesResponseDto?.details?.map { it.toItem() } ?: emptyList()
                        val mutableList = list.toMutableList()
                        mutableList.add(0, TextValueItem("default", "Select Province"))
                        _state.update {
                            it.copy(
                                provinces = mutableList,
                                isProvinceLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                provinceError = response.message,
                                isProvinceLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isProvinceLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isProvinceLoading = false) }
                    }
                }
            }
        }

    /**
     * Loads the districts of one province into state.districts. Calling it again for another
     * province replaces the whole list.
     */
    fun fetchDistrict(provinceId: Int) =
        viewModelScope.launch {
            repository.fetchDistrict(provinceId).let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val districtResponseDto = response.data
                        val list = districtResponseDto?.details?.map { it.toItem() } ?: emptyList()
                        val mutableList = list.toMutableList()
                        mutableList.add(0, TextValueItem("default", "Select District"))
                        _state.update {
                            it.copy(
                                districts = mutableList,
                                isDistrictLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                districtError = response.message,
                                isDistrictLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isDistrictLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isDistrictLoading = false) }
                    }
                }
            }
        }

    /**
     * Loads the municipalities of one district into state.municipalities, replacing any earlier
     * list, with the placeholder first.
     */
    fun fetchMunicipalityList(districtId: Int) =
        viewModelScope.launch {
            repository.fetchMunicipalityList(districtId).let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val municipalityResponseDto =
                            response.data
                        val list =
                            municipalityResponseDto?.details?.map { it.toItem() } ?: emptyList()
                        val mutableList = list.toMutableList()
                        mutableList.add(
                            0,
                            TextValueItem("default", "Select Municipality"),
                        )
                        _state.update {
                            it.copy(
                                municipalities = mutableList,
                                isMunicipalityLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                municipalityError = response.message,
                                isMunicipalityLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isMunicipalityLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isMunicipalityLoading = false) }
                    }
                }
            }
        }

    /**
     * Relationship types are read from the reply's data field, like purposes and relationships.
     * The location, occupation and ID type lists read details instead.
     */
    fun fetchRelationshipTypes() =
        viewModelScope.launch {
            repository.fetchRelationshipType().let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val relationshipTypeResponseDto =
                            response.data
                        val list =
                            relationshipTypeResponseDto?.data?.map { it.toItem() } ?: emptyList()
                        val mutableList = list.toMutableList()
                        mutableList.add(
                            0,
                            TextValueItem("default", "Select Relationship Type"),
                        )
                        _state.update {
                            it.copy(
                                relationshipTypes = mutableList,
                                isRelationshipTypeLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                relationshipTypeError = response.message,
                                isRelationshipTypeLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isRelationshipTypeLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isRelationshipTypeLoading = false) }
                    }
                }
            }
        }

    /**
     * Loads occupations into state.occupations with a Select Occupation placeholder at index 0. It
     * uses its own isOccupationLoading flag.
     */
    fun fetchOccupationList() =
        viewModelScope.launch {
            repository.fetchOccupationList().let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val occupationResponseDto = response.data
                        val list = occupationResponseDto?.details?.map { it.toItem() } ?: emptyList()
                        val mutableList = list.toMutableList()
                        mutableList.add(
                            0,
                            TextValueItem("default", "Select Occupation"),
                        )
                        _state.update {
                            it.copy(
                                occupations = mutableList,
                                isOccupationLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                isOccupationLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isOccupationLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isOccupationLoading = false) }
                    }
                }
            }
        }

    /**
     * Loads ID types into state.idTypes with a Select ID Type placeholder at index 0. It uses its
     * own isIDTypeLoading flag.
     */
    fun fetchIDTypes() =
        viewModelScope.launch {
            repository.fetchIDTypes().let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val idTypesResponseDto = response.data
                        val list = idTypesResponseDto?.details?.map { it.toItem() } ?: emptyList()
                        val mutableList = list.toMutableList()
                        mutableList.add(
                            0,
                            TextValueItem("default", "Select ID Type"),
                        )
                        _state.update {
                            it.copy(
                                idTypes = mutableList,
                                isIDTypeLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                isIDTypeLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isIDTypeLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isIDTypeLoading = false) }
                    }
                }
            }
        }

    /**
     * Loads a district list that needs no province into idDistricts. This list is kept apart
     * from the province-scoped districts, so neither fetch overwrites the other.
     */
    fun fetchDistricts() =
        viewModelScope.launch {
            repository.fetchDistricts().let { response ->
                when (response) {
                    is ResponseWrapper.Success -> {
                        val districtsResponseDto = response.data
                        val list =
                            districtsResponseDto?.details?.map { it.toItem() } ?: emptyList()
                        val mutableList = list.toMutableList()
                        mutableList.add(0, TextValueItem("default", "Select District"))
                        _state.update {
                            it.copy(
                                idDistricts = mutableList,
                                isIDDistrictsLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Error -> {
                        _state.update {
                            it.copy(
                                isIDDistrictsLoading = false,
                            )
                        }
                    }

                    is ResponseWrapper.Loading -> {
                        _state.update { it.copy(isIDDistrictsLoading = true) }
                    }

                    is ResponseWrapper.AccessTokenExpired -> {
                        _state.update { it.copy(isIDDistrictsLoading = false) }
                    }
                }
            }
        }

    // Narrows the shown companies to those whose name contains the query.
    fun searchRemitCompanies(query: String) =
        viewModelScope.launch {
            // Each search filters the full companies list, not the previous result, so widening
            // the query brings names back. An empty query matches every name, and a null companies
            // list gives an empty result.
            _state.update { state ->
                state.copy(
                    companies = state.companiesBuffered.filter {
                        // Matching ignores case and looks anywhere in the name. For example, the
                        // query "rem" matches a company named "ABC Remit", and a null name is
                        // treated as empty.
                        it.remitName.contains(query, ignoreCase = true)
                    },
                )
            }
        }

    /**
     * Read-only flows over the channels. Each value reaches exactly one collector.
     */
    val mtcnFailedChannel = _mtcnFailedChannel.receiveAsFlow()
    val submitErrorChannel = _submitErrorChannel.receiveAsFlow()
    val submitSuccessChannel = _submitSuccessChannel.receiveAsFlow()
    /**
     * Declared after the methods that use it, but it is initialized while the object is built,
     * before any of those methods can be called.
     */
    private val _state = MutableStateFlow(RemitHubState())
    /**
     * Sharing continues for 5000 ms after the last collector stops, so a short gap such as a
     * rotation does not restart it. RemitHubState() is the value seen before the first emission.
     */
    val state = _state.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), RemitHubState())
}
