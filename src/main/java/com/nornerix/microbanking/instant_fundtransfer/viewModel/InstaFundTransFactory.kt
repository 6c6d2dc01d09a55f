/*
 * Lets a ViewModelProvider build InstaFundTransModel with the given repository.
 */
package com.nornerix.microbanking.instant_fundtransfer.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InstaFundTransFactory(private val repository: InstaFundTransRepository) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only InstaFundTransModel, or a supertype of it, is built, always with the repository
        // given to the factory. Other classes are rejected with IllegalArgumentException, and the
        // unchecked cast is covered by the isAssignableFrom test.
        return if (modelClass.isAssignableFrom(InstaFundTransModel::class.java))
            InstaFundTransModel(repository) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
