/*
 * Lets a ViewModelProvider build TransactionAnalyticsViewModel with the given repository.
 */
package com.nornerix.microbanking.transactionAnalytics.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TransactionAnalyticsVMFactory(private val repository: TransactionAnalyticsRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts TransactionAnalyticsViewModel or a supertype of it, so the cast
        // below holds; any other class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(TransactionAnalyticsViewModel::class.java))
            TransactionAnalyticsViewModel(repository) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
