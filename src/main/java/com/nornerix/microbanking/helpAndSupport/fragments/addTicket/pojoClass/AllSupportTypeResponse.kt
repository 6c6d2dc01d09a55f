/*
 * Reply of the support type list: every help-and-support category the user can raise a ticket in.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass

data class AllSupportTypeResponse(
    val supportTypeLists: List<SupportType>? = null
)
