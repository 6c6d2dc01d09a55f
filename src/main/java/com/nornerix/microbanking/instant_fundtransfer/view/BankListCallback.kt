/*
 * Receives the Detail of a row tapped in BankListAdapter.
 */
package com.nornerix.microbanking.instant_fundtransfer.view

import com.nornerix.microbanking.instant_fundtransfer.pojo.Detail

interface BankListCallback {
    fun bankListItem(bankDetails: Detail)
}
