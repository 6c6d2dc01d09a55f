/*
 * Builds InternetViewModel with its repository for ViewModelProvider.
 */
package com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Returns an InternetViewModel for any requested class without checking modelClass, so the
 * unchecked cast holds only when this factory is asked for that view model.
 */
class InternetVMFactory(private val repository: InternetRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = InternetViewModel(repository) as T
}
