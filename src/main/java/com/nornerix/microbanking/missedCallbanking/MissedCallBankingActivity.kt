/*
 * Shows a list of missed-call banking services and opens the phone dialer with the number of the
 * service the user taps. onCreate gets the view model, binds the views, and starts three
 * collectors for the view model's state, loading and error flows before it asks for the service
 * list. Each collector runs only while the activity is at least started and starts again when it
 * returns to the foreground. A row tap passes its phone number to dialNumber.
 */
package com.nornerix.microbanking.missedCallbanking

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch

class MissedCallBankingActivity : BaseActivity() {
    var customProgressDialogFragment: CustomProgressDialogFragment? = null

    private lateinit var ivBack: ImageView
    private lateinit var rvMissedCallServices: RecyclerView
    lateinit var missedCallViewModel: MissedCallViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_missed_call_banking)

        missedCallViewModel = ViewModelProvider(this)[MissedCallViewModel::class.java]

        bindViews()
        setupToolbar()
        setupRecyclerView()
        observe()

        // This runs on every onCreate, so a recreated activity asks the view model to load again.
        missedCallViewModel.getMissedCallService(this@MissedCallBankingActivity)
    }

    private fun observe() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission builds a new adapter from state.items and replaces the old one
                // instead of updating it in place.
                missedCallViewModel.state.collect { state ->
                    rvMissedCallServices.adapter =
                        MissedCallServiceAdapter(state.items) { serviceData ->
                            dialNumber(serviceData.phoneNumber)
                        }
                }

            }

        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                missedCallViewModel.loadingChannel.collect { loadingState ->
                    if (loadingState == true) {
                        showProgress()
                    } else {
                        dismissProgress()
                    }
                }

            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                missedCallViewModel.errorChannel.collect { error ->
                    error?.let {
                        Utility.showErrorDialog(
                            this@MissedCallBankingActivity,
                            "",
                            it
                        )
                    }
                }

            }
        }
    }

    internal fun showProgress() {
        // An existing fragment is reused, and one is created only after a dismiss has cleared it.
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = CustomProgressDialogFragment()
        }
        customProgressDialogFragment?.show(supportFragmentManager, "dialog")
    }

    internal fun dismissProgress() {
        customProgressDialogFragment?.dismissAllowingStateLoss()
        // Clearing the field makes the next showProgress create a fresh fragment.
        customProgressDialogFragment = null
    }

    private fun bindViews() {
        ivBack = findViewById(R.id.backBtn)
        rvMissedCallServices = findViewById(R.id.rvMissedCallServices)
        val tvTitle = findViewById<TextView>(R.id.titleName)
        tvTitle.text = "Missed Call Banking"
    }

    private fun setupToolbar() {

        ivBack.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }

    }

    private fun setupRecyclerView() {
        rvMissedCallServices.layoutManager = LinearLayoutManager(this)
    }


    internal fun dialNumber(phoneNumber: String) {
        val uri = "tel:$phoneNumber".toUri()
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, uri)
        startActivity(intent)
    }
}
