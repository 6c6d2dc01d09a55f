/*
 * Host of the Remit Hub pay-out flow: owns the RemitHubViewModel the four fragments share and shows them in
 * R.id.container, starting with the company list (company -> MTCN -> beneficiary form -> preview and pay).
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity

class RemitHubActivity : BaseActivity() {
    lateinit var remitHubViewModel: RemitHubViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remit_hub)
        remitHubViewModel = ViewModelProvider(this)[RemitHubViewModel::class.java]
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RemitCompanyListFragment())
                .commit()
        }
    }
}
