/*
 * Receives a tap on a support-type row: the tapped SupportType and its row position.
 */
package com.nornerix.microbanking.helpAndSupport.interfaces

import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType

interface OnItemClickListener {
    fun onItemClick(supportType: SupportType, position: Int)
}
