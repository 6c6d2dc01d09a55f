/*
 * One payable Samsara / eSewa remittance: reference number, payout amount, sender and receiver,
 * and the agent session and pay token the payout call sends back. Travels to the payout screen
 * wrapped with Parceler.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo

import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
class SamsaraRemitDetails {
    var refno: String? = null
    var payoutamt: String? = null
    var sendername: String? = null
    var sendermobile: String? = null
    var sendercity: String? = null
    var sendercountry: String? = null
    var receivername: String? = null
    var receivermobile: String? = null
    var receivercity: String? = null
    var receivercountry: String? = null
    var agentsessionid: String? = null
    var paytokenid: String? = null
}
