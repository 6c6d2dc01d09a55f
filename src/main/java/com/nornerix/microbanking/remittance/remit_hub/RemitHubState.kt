/*
 * Holds one immutable snapshot of a remittance screen's data: loading flags, the option lists
 * fetched for its pickers, and nullable error messages for some of those lists. Each list is
 * paired with its own loading flag.
 */
package com.nornerix.microbanking.remittance.remit_hub

import com.nornerix.microbanking.remittance.remit_hub.model.RemitCompanyItem
import com.nornerix.microbanking.remittance.remit_hub.model.TextValueItem

/**
 * A fresh instance reports companies, purposes and relationships as loading, while every other
 * flag starts false and every list starts empty. As a data class it is updated through copy(),
 * which yields a new value. Equality compares all fields. A null error means none is recorded;
 * occupations, ID types and ID districts have no error field.
 */
data class RemitHubState(
    val isCompanyLoading: Boolean = true,
    val isPurposeLoading: Boolean = true,
    val isRelationshipLoading: Boolean = true,
    val isMTCNVerifing: Boolean = false,
    val isProvinceLoading: Boolean = false,
    val isDistrictLoading: Boolean = false,
    val isMunicipalityLoading: Boolean = false,
    val isRelationshipTypeLoading: Boolean = false,
    val isOccupationLoading: Boolean = false,
    val isIDTypeLoading: Boolean = false,
    val isIDDistrictsLoading: Boolean = false,

    val isSubmitting: Boolean = false,

    val companies: List<RemitCompanyItem> = emptyList(),
    val companiesBuffered: List<RemitCompanyItem> = emptyList(),
    val purposes: List<TextValueItem> = emptyList(),
    val relationships: List<TextValueItem> = emptyList(),
    val relationshipTypes: List<TextValueItem> = emptyList(),
    val provinces: List<TextValueItem> = emptyList(),
    val districts : List<TextValueItem> = emptyList(),
    val municipalities : List<TextValueItem> = emptyList(),
    val occupations : List<TextValueItem> = emptyList(),
    val idTypes : List<TextValueItem> = emptyList(),
    val idDistricts : List<TextValueItem> = emptyList(),

    val companyError: String? = null,
    val purposeError: String? = null,
    val relationshipError: String? = null,
    val relationshipTypeError: String? = null,
    val provinceError : String? = null,
    val districtError : String? = null,
    val municipalityError : String? = null
)
