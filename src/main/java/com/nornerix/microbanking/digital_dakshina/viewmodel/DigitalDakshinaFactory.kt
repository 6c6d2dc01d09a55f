/*
 * Lets a ViewModelProvider build DigitalDakshinaViewModel with the given repository and
 * DaoSession.
 */
package com.nornerix.microbanking.digital_dakshina.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.model.DaoSession

public class DigitalDakshinaFactory(
    private val repository: DigitialDakshinaRepository,
    private val daoSession: DaoSession
) :
    ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that DigitalDakshinaViewModel can be assigned to, including
        // ViewModel itself, gets a new instance. Every other class throws
        // IllegalArgumentException. The cast to T is unchecked.
        return if (modelClass.isAssignableFrom(DigitalDakshinaViewModel::class.java))
            DigitalDakshinaViewModel(
                repository,
                daoSession
            ) as T
        else throw IllegalArgumentException("ViewModel Not Found")
    }
}
