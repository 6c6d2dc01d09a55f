/*
 * Builds BluebookPickAndDropViewModel over the given repository.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BluebookPickAndDropFactory(private val repository: BluebookPickAndDropRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: each call returns a new BluebookPickAndDropViewModel over the shared
     * repository, cast to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BluebookPickAndDropViewModel(repository) as T
}
