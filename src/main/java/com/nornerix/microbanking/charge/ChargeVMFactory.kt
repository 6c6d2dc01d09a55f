/*
 * Lets a ViewModelProvider build ChargeViewModel with the given repository.
 */
package com.nornerix.microbanking.charge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Each view model this factory builds gets the same repository instance.
 */
class ChargeVMFactory(private val repository: ChargeRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns the view model only when modelClass is ChargeViewModel or a supertype of it; any
        // other class throws IllegalArgumentException with "ViewModel Not Found".
        return if (modelClass.isAssignableFrom(ChargeViewModel::class.java))
            ChargeViewModel(repository) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
