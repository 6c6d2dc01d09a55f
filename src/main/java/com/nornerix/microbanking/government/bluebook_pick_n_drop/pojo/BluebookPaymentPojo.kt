/*
 * Mutable holder of the customer, pickup, vehicle, document and insurance fields for a bluebook
 * payment request, with every string non-null.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo

data class BluebookPaymentPojo(
    var full_name: String,
    var email: String,
    var city: String,
    var contact_no: String,
    var pick_location: String,
    var vehicle_no: String,
    var session_id: String,
    var insurance_paper: String,
    var document_front_image: String,
    var document_back_image: String,
    var thirdparty_insurance: Boolean
)
