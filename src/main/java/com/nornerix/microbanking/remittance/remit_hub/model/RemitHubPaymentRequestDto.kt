/*
 * Carries what a payout request needs: the MTCN, the customer and agent session, the payout
 * location and branch, and the beneficiary's identity document, address, occupation, relation and
 * date of birth.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

/**
 * Every property is required except BeneficiaryIDIssueBy and IdExpiryDate, which default to null
 * and may be omitted; dates are plain strings, so their format is not checked here.
 */
data class RemitHubPaymentRequestDto(
    val MTCN: String,
    val CustomerName: String,
    val MobileNumber: String,
    val Pay_Token_Id: String,
    val PayoutLocationName: String,
    val PayoutBranchCode: String,
    val PayoutDistrictCode: Int,
    val BeneficiaryIDType: Int,
    val BeneficiaryIDNumber: String,
    val BeneficiaryIDIssueBy: String? = null,
    val BeneficiaryMobileNo: String,
    val Payout_paymentNumber: String,
    val IdIssuedDate: String,
    val IdExpiryDate: String? = null,
    val CompanyId: String,
    val AgentSessionId: String,
    val BeneficiaryState: Int,
    val BeneficiaryDistrict: Int,
    val BeneficiaryMunicipality: Int,
    val BeneficiaryWardNo: String,
    val BeneficiaryOccupation: Int,
    val BeneficiaryRelation: String,
    val BeneficiaryDateOfBirth: String,
    val Remittance_Purpose: String,
    val IdIssuedPlace: Int,
    val RelationshipType: String
)
