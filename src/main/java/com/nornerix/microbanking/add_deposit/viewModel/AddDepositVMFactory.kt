/*
 * Lets a ViewModelProvider build AddDepositViewModel with the given repository.
 */
package com.nornerix.microbanking.add_deposit.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddDepositVMFactory(private val repository: AddDepositRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts a request for AddDepositViewModel itself or for any of its
        // supertypes; any other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(AddDepositViewModel::class.java))
            AddDepositViewModel(repository) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
