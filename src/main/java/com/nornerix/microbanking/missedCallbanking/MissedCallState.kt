/*
 * What the missed-call banking screen shows: the services to call, in display order.
 */
package com.nornerix.microbanking.missedCallbanking

data class MissedCallState(
    val items: List<MissedCallService> = emptyList()
)

/** One service of the list: its title and the number the dialer opens with. */
data class MissedCallService(
    val title: String,
    val phoneNumber: String
)
