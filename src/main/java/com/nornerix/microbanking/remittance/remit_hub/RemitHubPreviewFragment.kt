/*
 * Shows a review list of the pending remit payment and handles the path from confirmation to
 * result, using the host RemitHubActivity's remitHubViewModel as shared state. The proceed button
 * opens PaymentAuthenticationActivity, and the MPIN it returns is passed to submitRemitHubPayment.
 * Three collectors started in onViewCreated then react to the submission. Submit state shows or
 * hides a progress dialog, a success message opens a ResponsesFragment, and an error message shows
 * an info dialog. The fragment must be attached to RemitHubActivity before its view is created,
 * because every step reaches the view model through remitActivity.
 */
package com.nornerix.microbanking.remittance.remit_hub

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nornerix.microbanking.R
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.remittance.remit_hub.model.TextValueItem
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

import java.util.HashMap

import kotlinx.coroutines.launch

class RemitHubPreviewFragment : Fragment() {
    private lateinit var backBtn: AppCompatImageView

    private lateinit var recyclerView: RecyclerView

    companion object {
        @JvmStatic
        fun newInstance() =
            RemitHubPreviewFragment()
    }

    /**
     * At most one progress dialog is held. It is created only when the field is null, and
     * dismissProgress clears it so the next submission builds a fresh one.
     */
    var customProgressDialogFragment: CustomProgressDialogFragment? = null
    private lateinit var remitActivity: RemitHubActivity
    /**
     * remitActivity is a lateinit and is assigned only when the host is a RemitHubActivity. Under
     * any other host, the first access in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RemitHubActivity)
            remitActivity = (context as RemitHubActivity?)!!
        if (activity is RemitHubActivity)
            remitActivity = (getActivity() as RemitHubActivity?)!!

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_remit_hub_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recyclerView)
        // The adapter keeps a reference to displayItems and nothing here notifies it of changes,
        // so the rows show the list as it stands when they are bound.
        val adapter = TwoColumnAdapter(remitActivity.remitHubViewModel.displayItems)
        recyclerView.layoutManager = LinearLayoutManager(remitActivity)
        recyclerView.adapter = adapter
        backBtn = view.findViewById(R.id.backBtn)
        backBtn.setOnClickListener {
            remitActivity.onBackPressed()
        }
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While it is
        // active, back presses pop the fragment back stack, including those sent from backBtn
        // through onBackPressed.
        remitActivity.onBackPressedDispatcher. addCallback(viewLifecycleOwner) {
            // handle onBackPressed here
            remitActivity.supportFragmentManager.popBackStack()
        }

        // Collect successful submissions and show the response
        lifecycleScope.launch {
            // Collection runs only between STARTED and STOPPED of the view lifecycle and is
            // restarted on each start, so events are handled only while the view is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                remitActivity. remitHubViewModel.submitSuccessChannel.collect { message ->
                    message?.let {
                        // Details are read from the view model at the moment the message arrives.
                        // A missing company, MTCN data or transaction id becomes an empty string
                        // through orEmpty.
                        showSuccess(
                            serviceName = remitActivity.remitHubViewModel.selectedRemitCompany?.remitName.orEmpty(),
                            amount = remitActivity.remitHubViewModel.mtcnData?.payouT_AMT.orEmpty(),
                            transactionId = remitActivity.remitHubViewModel.transactionId.orEmpty(),
                            message = it,
                            url=remitActivity.remitHubViewModel.selectedRemitCompany?.remitLogo.orEmpty()
                        )
                    }
                }
            }
        }

        // Collect state
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                remitActivity. remitHubViewModel.state.collect { state ->
                    if (state.isSubmitting) {
                        if (customProgressDialogFragment == null)
                            customProgressDialogFragment = CustomProgressDialogFragment()
                        customProgressDialogFragment?.show(childFragmentManager, "dialog")
                    } else {
                        // Every state that is not submitting dismisses the dialog.
                        // dismissAllowingStateLoss avoids the exception that dismiss would throw
                        // after the state has been saved.
                        dismissProgress()
                    }
                }
            }
        }

        // Collect errors as dialogs
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                remitActivity. remitHubViewModel.submitErrorChannel.collect { message ->
                    message?.let {
                        Utility.showInfoDialog(remitActivity, getString(R.string.error), message)
                    }
                }
            }
        }

        view.findViewById<AppCompatButton>(R.id.proceedBtn).setOnClickListener {
            paymentAuthenticationActivity()
        }
    }

    internal fun dismissProgress() {
        customProgressDialogFragment?.dismissAllowingStateLoss()
        customProgressDialogFragment = null
    }

    /**
     * Builds the receipt as four labelled rows keyed by localized strings, with the service name
     * fixed to "Remit Hub" and the company name as the recipient.
     */
    internal fun showSuccess(serviceName: String, amount: String, transactionId: String, message: String, url: String) {

//        Show success response
        val commonResponseDetails = CommonResponseDetails()
        val responseHashMap = HashMap<String, String?>()
        responseHashMap[getString(R.string.service_name)] = "Remit Hub"
        responseHashMap[getString(R.string.service_to)] = serviceName
        responseHashMap[getString(R.string.amount_rs)] = amount
        responseHashMap[getString(R.string.transaction_id)] = transactionId
        commonResponseDetails.message = message
        commonResponseDetails.transactionIdentifier = transactionId
        commonResponseDetails.detailMap = responseHashMap
        val uri = url.toUri()
        commonResponseDetails.serviceIcon = uri
        // transactionId must be a decimal number string. For example, "1024" becomes 1024L, and
        // any other text makes toLong throw NumberFormatException.
        commonResponseDetails.associatedId = transactionId.toLong()
        // The receipt is shown on the activity's fragment manager rather than
        // childFragmentManager, so it does not depend on this fragment staying on screen.
        ResponsesFragment.getInstance(commonResponseDetails)
            .show(remitActivity.supportFragmentManager, "RESPONSE")
    }

    private fun paymentAuthenticationActivity() {
        val intent = Intent(remitActivity, PaymentAuthenticationActivity::class.java)
        launcher.launch(intent)
    }

    /**
     * The launcher is registered in a property initializer, which runs during construction, before
     * the fragment is created, as registerForActivityResult requires.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Submit the payment with the MPIN returned by authentication
        if (result.data != null) {
            val mpin = result.data?.getStringExtra(Constant.MPIN)?: ""
            remitActivity.remitHubViewModel.submitRemitHubPayment(mpin)
        }
    }


    /**
     * Binds one item_two_column row per TextValueItem. The list is fixed at construction, so
     * getItemCount always reflects that same list.
     */
    class TwoColumnAdapter(private val items: List<TextValueItem>) :
        RecyclerView.Adapter<TwoColumnAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvLabel: TextView = itemView.findViewById(R.id.tvLabel)
            val tvValue: TextView = itemView.findViewById(R.id.tvValue)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_two_column, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.tvLabel.text = item.value
            holder.tvValue.text = item.text
        }

        override fun getItemCount() = items.size
    }


}
