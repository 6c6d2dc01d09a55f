/*
 * Lets a ViewModelProvider build TicketStatusViewModel with the given repository.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TicketStatusVMFactory(private val repository: TicketStatusRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts TicketStatusViewModel or any supertype of it and throws IllegalArgumentException
        // for every other class. The unchecked cast is sound because the isAssignableFrom check
        // has just passed.
        return if (modelClass.isAssignableFrom(TicketStatusViewModel::class.java))
            TicketStatusViewModel(repository) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
