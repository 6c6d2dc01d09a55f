/*
 * JSON body of the IME payout confirmation: the searched transaction, the paying bank account,
 * the beneficiary's identity and address, purpose, remarks and the MPIN. Filled field by field
 * by the payout screen.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo

/**
 * Every property is nullable with a null default, so the payout screen can create an empty object
 * and fill only what it has.
 */
class ImeRemitReceiveConfirmPojo {
    /**
     * Controls which transaction is paid: control number, amount, currency and the token from the
     * search reply.
     */
    var transactionDetails: TransactionDetails? = null
    var credentials: Credentials? = null
    var bankDetails: BankDetails? = null
    var beneficaryDetails: BeneficaryDetails? = null
    /**
     * Purpose, sender name, remarks and MPIN are top-level strings, apart from the nested detail
     * groups.
     */
    var purposeOfRemittance: String? = null
    var senderName: String? = null
    var remarks: String? = null
    var mPin: String? = null

    class TransactionDetails {
        var controlNo: String? = null
        var payoutAmount: String? = null
        var payoutCurrency: String? = null
        var token: String? = null
    }

    /**
     * Declares no properties, so an instance carries no data of its own.
     */
    class Credentials

    /**
     * Payment type and number identify where the payout is sent.
     */
    class BankDetails {
        var paymentType: String? = null
        var paymentNumber: String? = null
    }

    /**
     * Identity, contact, birth, address and guardian fields. Dates and codes are plain strings, so
     * no format is checked here.
     */
    class BeneficaryDetails {
        var beneficiaryCardNo: String? = null
        var idType: String? = null
        var idNo: String? = null
        var contactNo: String? = null
        var relationType: String? = null
        var relativeName: String? = null
        var email: String? = null
        var idIssuedPlace: String? = null
        var idIssuedDate: String? = null
        var idExpiryDate: String? = null
        var placeOfBirth: String? = null
        var birthCountryCode: String? = null
        var birthCountryName: String? = null
        var dateOfBirth: String? = null
        var gender: String? = null
        var address: String? = null
        var country: String? = null
        var countryCode: String? = null
        var state: String? = null
        var stateCode: String? = null
        var districtCode: String? = null
        var municipalityCode: String? = null
        var wardNo: String? = null
        var city: String? = null
        var occupation: String? = null
        var alternateMobileNo: String? = null
        var relationWithSender: String? = null
        var guardianIdType: String? = null
        var guardianIdNo: String? = null
    }
}
