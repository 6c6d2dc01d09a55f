/*
 * Collects an amount for a dynamic QR, asks QRAmountViewModel to generate it, and on success moves
 * to DynamicQRDisplayFragment with a URL and the entered amount. The host DynamicQRActivity is
 * captured on attach and used for back navigation, error dialogs, the view model call and the
 * fragment transaction. Tapping proceed validates the amount, shows a progress dialog and calls
 * generateQR. The view model answers on its success or failure channel, and both collectors
 * dismiss that dialog first.
 */
package com.nornerix.microbanking.qr.dynamicQR

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputLayout
import com.nornerix.microbanking.R
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import kotlinx.coroutines.launch

class QRAmountFragment : Fragment() {

    private lateinit var titleString: String
    private lateinit var backBtn: ImageView
    private lateinit var titleName: TextView
    private lateinit var proceedBtn: AppCompatButton
    lateinit var amountTL: TextInputLayout

    lateinit var qrActivity: DynamicQRActivity

    lateinit var qrAmountViewModel: QRAmountViewModel
    private var customProgressDialogFragment: CustomProgressDialogFragment? = null

    /**
     * Every later use of qrActivity needs this assignment, so the fragment must be attached to a
     * DynamicQRActivity; otherwise the lateinit field throws on first access.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DynamicQRActivity) {
            qrActivity = context
        }
        if (activity is DynamicQRActivity){
            qrActivity = (activity as DynamicQRActivity?)!!
        }
    }

    fun getCustomProgressDialogFragment(): CustomProgressDialogFragment? {
        return customProgressDialogFragment
    }

    fun setCustomProgressDialogFragment(customProgressDialogFragment: CustomProgressDialogFragment?) {
        this.customProgressDialogFragment = customProgressDialogFragment
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String) =
            QRAmountFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                }
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or title falls back to an empty string, so the header text is never
        // null.
        titleString = arguments?.getString("title","") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_q_r_amount, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backBtn = view.findViewById(R.id.backBtn)
        titleName = view.findViewById(R.id.titleName)
        proceedBtn = view.findViewById(R.id.proceedBtn)
        amountTL = view.findViewById(R.id.amountTL)

        qrAmountViewModel = ViewModelProvider(this).get(QRAmountViewModel::class.java)

        backBtn.setOnClickListener{
            qrActivity.onBackPressed()
        }
        titleName.text = titleString

        // Collect success message
        lifecycleScope.launch {
            // Collection starts when the view reaches STARTED and is cancelled when it stops, so
            // no navigation or dialog is attempted while the view is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                qrAmountViewModel.onSuccessChannel.collect { message ->
                    dismissProgress()
                    // Drops the first slash from the message and appends the rest to the base URL,
                    // so "/qr/a.png" becomes BASE_URL + "qr/a.png"; a null message gives an empty
                    // URL.
                    val url = message?.let { NetworkUtil.BASE_URL + it.replaceFirst("/", "") } ?: ""
                    val amount = amountTL.editText?.text?.toString() ?: "0"
                    navigateToDisplay(url, amount)
                }
            }
        }

        // Collect error message
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                qrAmountViewModel.onFailureChannel.collect { errorMessage ->
                    dismissProgress()
                    Utility.showInfoDialog(qrActivity, getString(R.string.error), errorMessage)

                }
            }
        }


        // Set click listener for proceed button
        proceedBtn.setOnClickListener {
            val amount = amountTL.editText?.text?.toString() ?: "0"
            // Blank or non-numeric text parses to null and is treated as 0.0, so "", "abc", "0"
            // and "-5" all show the error, while "150" proceeds.
            if ((amount.toDoubleOrNull() ?: 0.0) <= 0.0) {
                amountTL.error = "Enter valid amount"
            } else {
                // Reuses the dialog from an earlier tap if it was not yet dismissed;
                // dismissProgress clears the field, so the next tap builds a fresh one.
                if (customProgressDialogFragment == null) {
                    customProgressDialogFragment = CustomProgressDialogFragment()
                }
                customProgressDialogFragment?.show(childFragmentManager, "dialog")
                qrAmountViewModel.generateQR(amount,qrActivity)
            }

        }
    }



    /**
     * The display fragment replaces this one in the activity container, and the "Payment" back
     * stack entry lets back navigation return to the amount screen.
     */
    fun navigateToDisplay(url:String,amount:String){
        qrActivity.supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.remit_slide_in_right,
            R.anim.remit_slide_out_left,
            R.anim.remit_slide_in_left,
            R.anim.remit_slide_out_right
        ).replace(
            R.id.container, DynamicQRDisplayFragment.newInstance(url,amount)
        ).addToBackStack("Payment").commit()
    }

    fun dismissProgress() {
        // Dismissing while allowing state loss still works if the result arrives after the host
        // has saved its state.
        customProgressDialogFragment?.dismissAllowingStateLoss()
        customProgressDialogFragment = null
    }


}
