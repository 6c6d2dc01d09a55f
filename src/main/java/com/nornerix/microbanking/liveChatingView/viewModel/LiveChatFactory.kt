/*
 * Lets a ViewModelProvider build LiveChatModel with the given repository.
 */
package com.nornerix.microbanking.liveChatingView.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LiveChatFactory(private val repository: LiveChatRepository) :
    ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Builds LiveChatModel around the factory's repository when T can hold it. Any other
        // requested class throws IllegalArgumentException, so the unchecked cast only runs after
        // that check passes.
        return if (modelClass.isAssignableFrom(LiveChatModel::class.java))
            LiveChatModel(repository) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
