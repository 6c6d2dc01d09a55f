/*
 * Builds CablecarViewModel over the given repository.
 */
package com.nornerix.microbanking.cablecar.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Returns a new CablecarViewModel over the given repository for whatever modelClass is asked for;
 * the class is not checked before the cast.
 */
class CableCarFactory(private val repository: CablecarRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CablecarViewModel(repository) as T
}
