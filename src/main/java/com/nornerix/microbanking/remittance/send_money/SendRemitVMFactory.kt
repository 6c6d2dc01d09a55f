/*
 * Lets a ViewModelProvider build SendRemitViewModel with the given repository.
 */
package com.nornerix.microbanking.remittance.send_money

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Registered with a ViewModelProvider so the view model gets the repository through its
 * constructor, which a no-argument default factory could not pass.
 */
class SendRemitVMFactory(private val repository: SendRemitRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes for SendRemitViewModel itself or any supertype it can be stored
        // as. The unchecked cast is sound only after this check; any other class throws.
        if (modelClass.isAssignableFrom(SendRemitViewModel::class.java)) return SendRemitViewModel(repository) as T
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
