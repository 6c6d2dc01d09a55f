/*
 * Lets a ViewModelProvider build BecomeAMerchantViewModel with the given repository.
 */
package com.nornerix.microbanking.becomeMerchant.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Every view model this factory builds gets the same repository instance.
 */
class BecomeAMerchantVMFactory(private val repository: BecomeAMerchantRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom passes when modelClass is BecomeAMerchantViewModel or one of its
        // supertypes; any other class gets IllegalArgumentException.
        return if (modelClass.isAssignableFrom(BecomeAMerchantViewModel::class.java))
            BecomeAMerchantViewModel(repository) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
