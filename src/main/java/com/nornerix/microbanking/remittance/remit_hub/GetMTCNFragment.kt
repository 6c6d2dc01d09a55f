/*
 * Lets the user enter an MTCN number for the remittance company chosen earlier in RemitHubActivity
 * and submit it for verification through the activity's shared remitHubViewModel. Clicking proceed
 * calls verifyMTCN, and the outcome comes back on two flows collected while the view is started:
 * state drives the progress dialog and the move to RemitHubPaymentFragment, and mtcnFailedChannel
 * supplies error messages shown in a dialog. The viewmodel's navigateToPayment flag is shared
 * state, read on each state emission and cleared here once navigation happens.
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.nornerix.microbanking.R
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

class GetMTCNFragment : Fragment() {
    private lateinit var backBtn: ImageView
    private lateinit var proceedBtn: AppCompatButton
    private lateinit var mtcnNoTL: TextInputLayout
    private lateinit var remitCompanyIV: AppCompatImageView
    private lateinit var remitCompanyTV: AppCompatTextView
    /**
     * Created only when verification starts and set back to null by dismissProgress, so each
     * verification run gets a new dialog.
     */
    var customProgressDialogFragment: CustomProgressDialogFragment? = null

    lateinit var remitActivity: RemitHubActivity

    companion object {
        @JvmStatic
        fun newInstance(): GetMTCNFragment {
            return GetMTCNFragment()
        }
    }

    /**
     * Both checks assign remitActivity, so it is set only when the host is a RemitHubActivity.
     * Otherwise every later access to the lateinit field throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RemitHubActivity) {
            remitActivity = context
        }

        if (activity is RemitHubActivity) {
            remitActivity = activity as RemitHubActivity
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_get_m_t_c_n, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupRemitCompanyInfo()
        collectViewModelState()
        // Listeners are attached after collection starts, so a click's results already have a
        // collector.
        setupListeners()
        // Reset UI state
        dismissProgress()
    }

    private fun initViews(view: View) {
        backBtn = view.findViewById(R.id.backBtn)
        proceedBtn = view.findViewById(R.id.proceedBtn)
        mtcnNoTL = view.findViewById(R.id.mtcnNoTL)
        remitCompanyIV = view.findViewById(R.id.remitCompanyIV)
        remitCompanyTV = view.findViewById(R.id.remitCompanyTV)
    }

    private fun setupRemitCompanyInfo() {
        // With no selected company, the logo and name views keep whatever the layout sets.
        remitActivity.remitHubViewModel.selectedRemitCompany?.let { company ->
            Glide.with(remitActivity)
                .load(company.remitLogo)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.ic_error)
                .into(remitCompanyIV)
            remitCompanyTV.text = company.remitName
        }
    }

    private fun collectViewModelState() {
        // Collect overall state from viewmodel
        lifecycleScope.launch {
            // Collection is tied to the view lifecycle, so it stops when the view stops and starts
            // again, from the current state, each time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                remitActivity.remitHubViewModel.state.collect { state ->
                    if (state.isMTCNVerifing) {
                        if (customProgressDialogFragment == null) {
                            customProgressDialogFragment = CustomProgressDialogFragment()
                        }
                        customProgressDialogFragment?.show(childFragmentManager, "dialog")
                    } else {
                        dismissProgress()
                    }
                    // navigateToPayment is read only when a state value arrives, so it triggers
                    // navigation only alongside a state emission.
                    if (remitActivity.remitHubViewModel.navigateToPayment) {
                        navigateToMTCNConfirmFragment()
                    }
                }
            }
        }

        // Collect viewmodel error
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                remitActivity.remitHubViewModel.mtcnFailedChannel.collect { error ->
                    error?.let {
                        Utility.showInfoDialog(
                            remitActivity,
                            getString(R.string.error),
                            error
                        )
                    }
                }
            }
        }
    }

    private fun setupListeners() {
        // Handle proceed button click
        proceedBtn.setOnClickListener {
            // Only a completely empty field is rejected. Whitespace-only input passes this check
            // and is sent as typed.
            if (mtcnNoTL.editText?.text.toString().isEmpty()) {
                mtcnNoTL.error = "MTCN Number Required."
                return@setOnClickListener
            } else {
                mtcnNoTL.error = null
            }

            // The result is not returned here. It arrives later through state and
            // mtcnFailedChannel.
            remitActivity.remitHubViewModel.verifyMTCN(mtcnNoTL.editText?.text.toString())
        }

        // Handle back button click
        backBtn.setOnClickListener {
            remitActivity.supportFragmentManager.popBackStack()
        }
    }

    fun dismissProgress() {
        // dismissAllowingStateLoss still works if the fragment's state has already been saved.
        customProgressDialogFragment?.dismissAllowingStateLoss()
        customProgressDialogFragment = null
    }

    fun navigateToMTCNConfirmFragment() {
        dismissProgress()
        // The flag is cleared before the transaction, so later state emissions, for example after
        // returning through the back stack, do not navigate a second time.
        remitActivity.remitHubViewModel.navigateToPayment = false
        // This replaces the whole container and adds the change to the back stack as "Payment", so
        // pressing back returns to this screen.
        remitActivity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.remit_slide_in_right,
                R.anim.remit_slide_out_left,
                R.anim.remit_slide_in_left,
                R.anim.remit_slide_out_right
            )
            .replace(R.id.container, RemitHubPaymentFragment.newInstance())
            .addToBackStack("Payment")
            .commit()
    }
}
