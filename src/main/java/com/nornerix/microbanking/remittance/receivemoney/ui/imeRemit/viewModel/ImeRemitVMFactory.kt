/*
 * Lets a ViewModelProvider build ImeRemitViewModel with the given repository.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The factory keeps one repository and hands it to each ImeRemitViewModel it builds.
 */
class ImeRemitVMFactory(private val repository: ImeRemitRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a superclass such as ViewModel itself. Any other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ImeRemitViewModel::class.java)) return ImeRemitViewModel(repository) as T
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
