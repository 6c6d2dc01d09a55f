/*
 * Activity-scoped hand-over of the deposit option the user picked in AddDepositOptionsView to
 * AddDepositActivity, which observes depositOption.
 */
package com.nornerix.microbanking.add_deposit.sharedVM

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.nornerix.microbanking.connectIps.pojo.FundTransferMenu

class OptionSharedViewModel : ViewModel() {
    private val selectedOption = MutableLiveData<FundTransferMenu>()
    val depositOption: LiveData<FundTransferMenu> = selectedOption

    fun selectOption(option: FundTransferMenu) {
        selectedOption.value = option
    }
}
