/*
 * Lets a ViewModelProvider build GenericViewModel with the given repository.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The factory keeps one repository and hands it to each GenericViewModel it builds.
 */
class GenericVMFactory(private val repository: GenericRemitRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a superclass such as ViewModel itself. Any other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(GenericViewModel::class.java)) return GenericViewModel(repository) as T
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
