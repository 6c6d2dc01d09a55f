/*
 * Exposes the IME remittance calls to the screens: each call posts Loading to its own LiveData and then the
 * repository's ResponseWrapper (the searched remittance, the pay-out result or one of the seven lookup lists).
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo.ImeRemitReceiveConfirmPojo
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.BirthPlaceApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.DistrictApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.IdentityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitConfirmTransactionApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitDetailResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitOccupationApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitPurposeApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.MunicipalityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.RelationshipApiResponse
import kotlinx.coroutines.launch

/**
 * Each public call writes only to its own LiveData, so a screen that observes several lookups gets
 * Loading and a result for each list separately. Calling the same method again posts Loading again
 * and then the new result.
 */
class ImeRemitViewModel(private val repository: ImeRemitRepository) : ViewModel() {
    /**
     * This one field is private and exposed read-only through the getter that takes no arguments.
     * The other eight are public MutableLiveData that screens observe directly.
     */
    private val imeRemitReceiveResponse = MutableLiveData<ResponseWrapper<ImeRemitDetailResponse>>()
    val imeRemitConfirmTransactionApiResponse = MutableLiveData<ResponseWrapper<ImeRemitConfirmTransactionApiResponse>>()
    val identityTypeResponse = MutableLiveData<ResponseWrapper<IdentityApiResponse>>()
    val relationshipTypeApiResponse = MutableLiveData<ResponseWrapper<RelationshipApiResponse>>()
    val occupationsApiResponse = MutableLiveData<ResponseWrapper<ImeRemitOccupationApiResponse>>()
    val purposeOfRemittanceApiResponse = MutableLiveData<ResponseWrapper<ImeRemitPurposeApiResponse>>()
    val birthPlaceApiResponse = MutableLiveData<ResponseWrapper<BirthPlaceApiResponse>>()
    val districtApiResponse = MutableLiveData<ResponseWrapper<DistrictApiResponse>>()
    val municipalityApiResponse = MutableLiveData<ResponseWrapper<MunicipalityApiResponse>>()

    /**
     * load runs block in viewModelScope, so the work is cancelled when the ViewModel is cleared.
     * It sets value directly because viewModelScope runs on the main dispatcher. If two calls on
     * the same target overlap, whichever block finishes last leaves its result.
     */
    private fun <T : Any> load(target: MutableLiveData<ResponseWrapper<T>>, block: suspend () -> ResponseWrapper<T>) {
        viewModelScope.launch {
            // Loading is set before block suspends, so observers always see Loading before the
            // result. Failures reach observers only as the ResponseWrapper that block returns.
            target.value = ResponseWrapper.Loading()
            target.value = block()
        }
    }

    /**
     * This overload starts the search for controlNo, and the one without arguments returns the
     * LiveData to observe. Observing after the call still works, because LiveData replays its
     * latest value to a new active observer.
     */
    fun getImeRemitReceiveResponse(controlNo: String) =
        load(imeRemitReceiveResponse) { repository.getImeRemitReceiveDetails(controlNo) }

    fun getImeRemitReceiveResponse(): LiveData<ResponseWrapper<ImeRemitDetailResponse>> = imeRemitReceiveResponse

    fun imeRemitConfirmTransaction(pojo: ImeRemitReceiveConfirmPojo) =
        load(imeRemitConfirmTransactionApiResponse) { repository.imeRemitReceiveConfirm(pojo) }

    /**
     * The seven lookup loads take no arguments and do not depend on each other, so a screen may
     * start them in any order or all at once.
     */
    fun getRemittanceIdentityType() = load(identityTypeResponse) { repository.getRemittanceIdentityType() }

    fun getRelationshipType() = load(relationshipTypeApiResponse) { repository.getRelationshipType() }

    fun getImeRemitOccupations() = load(occupationsApiResponse) { repository.getImeRemitOccupations() }

    fun getImeRemitPurpose() = load(purposeOfRemittanceApiResponse) { repository.getImeRemitPurpose() }

    fun getImeRemitBirthPlace() = load(birthPlaceApiResponse) { repository.getImeRemitBirthPlace() }

    fun getImeRemitDistrict() = load(districtApiResponse) { repository.getImeRemitDistrict() }

    /**
     * No district is passed here, so the whole list the repository returns is posted.
     */
    fun getImeRemitMunicipality() = load(municipalityApiResponse) { repository.getImeRemitMunicipality() }
}
