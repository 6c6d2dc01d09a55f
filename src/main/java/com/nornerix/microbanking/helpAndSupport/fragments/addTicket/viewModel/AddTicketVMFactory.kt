/*
 * Lets a ViewModelProvider build AddTicketViewModel with the given repository.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddTicketVMFactory(private val repository: AddTicketRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only AddTicketViewModel, or a supertype of it, is accepted; any other class throws
        // IllegalArgumentException. The unchecked cast holds because isAssignableFrom has just
        // confirmed that T can hold an AddTicketViewModel.
        return if (modelClass.isAssignableFrom(AddTicketViewModel::class.java))
            AddTicketViewModel(repository) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
