/*
 * Shows a ticket confirmation screen whose text fields are filled from strings passed in the
 * fragment arguments, and lets the user view or share the ticket PDF or go back to the main
 * screen. A view or share tap sends the transaction id and a PdfAction to PDFViewModel. While the
 * view is started, the fragment collects two flows from it: a state flow that drives the progress
 * dialog and error dialog, and an events flow whose one-off events become view or share intents.
 * Files reach other apps through a FileProvider content URI that carries a read grant.
 */
package com.nornerix.microbanking.dashain

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.main.MainActivity
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import java.io.File
import kotlinx.coroutines.launch

class DashainSuccessDialogFragment : DialogFragment() {

    private lateinit var root: ConstraintLayout
    private lateinit var fromText: TextView
    private lateinit var toText: TextView
    private lateinit var dateText: TextView
    private lateinit var amountText: TextView
    private lateinit var txnIdText: TextView
    private lateinit var shareButton: MaterialButton
    private lateinit var viewTicketButton: MaterialButton
    private lateinit var doneButton: AppCompatButton

    /**
     * Scoped to this fragment through ViewModelProvider(this), and assigned in onViewCreated
     * before observe() reads it.
     */
    internal lateinit var pdfViewModel: PDFViewModel
    /**
     * Holds the progress dialog so that dismissProgress closes the same instance; null means no
     * dialog is held.
     */
    var customProgressDialogFragment: CustomProgressDialogFragment? = null

    companion object {
        fun getInstance(
            fromRoute: String?,
            toRoute: String?,
            date: String?,
            amount: String?,
            txnID: String?
        ): DashainSuccessDialogFragment = DashainSuccessDialogFragment().apply {
            // Nulls are stored as "", so every key is always present. For example, a null txnID
            // becomes "", which requestPdf treats as blank and ignores.
            arguments = Bundle().apply {
                putString("fromRoute", fromRoute ?: "")
                putString("toRoute", toRoute ?: "")
                putString("date", date ?: "")
                putString("amount", amount ?: "")
                putString("txnID", txnID ?: "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = dialog
        // setStyle only affects a dialog that has not been created yet, which is why it is called
        // in onCreate: a full-screen theme with no title.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_NoActionBar)
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // FLAG_SECURE blocks screenshots and hides the window contents in the recent-apps
            // view, so the transaction details are not captured.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.dashain_success_fragment,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pdfViewModel = ViewModelProvider(this)[PDFViewModel::class.java]

        root = view.findViewById(R.id.root)
        fromText = view.findViewById(R.id.fromText)
        toText = view.findViewById(R.id.toText)
        dateText = view.findViewById(R.id.dateText)
        amountText = view.findViewById(R.id.amountText)
        txnIdText = view.findViewById(R.id.txnIdText)
        shareButton = view.findViewById(R.id.shareButton)
        viewTicketButton = view.findViewById(R.id.viewTicketButton)
        doneButton = view.findViewById(R.id.doneButton)

        Utility.setBackgroundColor(context, root)

        // If arguments are null, the text views keep whatever text the layout gives them.
        arguments?.let { bundle ->
            fromText.text = bundle.getString("fromRoute", "")
            toText.text = bundle.getString("toRoute", "")
            dateText.text = bundle.getString("date", "")
            amountText.text = bundle.getString("amount", "")
            txnIdText.text = bundle.getString("txnID", "")
        }

        viewTicketButton.setOnClickListener {
            requestPdf(PdfAction.VIEW)
        }
        shareButton.setOnClickListener {
            requestPdf(PdfAction.SHARE_FILE)
        }
        doneButton.setOnClickListener {
            navigateToMainScreen()
        }

        observe()
    }

    private fun navigateToMainScreen() {
        startActivity(Intent(activity, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        // MainActivity starts first, then finishAffinity closes this task's activities, so Back
        // cannot return to this screen or to the screens before it.
        requireActivity().finishAffinity()
    }

    /**
     * Reads the arguments on every call and returns "" when the key or the arguments are missing.
     */
    private fun txnId(): String = arguments?.getString("txnID", "").orEmpty()

    private fun requestPdf(action: PdfAction) {
        val txnId = txnId()
        // A blank id means no request is made, so the button silently does nothing.
        if (txnId.isBlank()) return
        // The host activity must be a BaseActivity, otherwise this cast throws.
        pdfViewModel.requestPdf(txnId, action, activity as BaseActivity)
    }

    private fun observe() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and restarted when
            // it returns, so no dialog or intent is launched while the screen is in the
            // background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    pdfViewModel.state.collect { data ->
                        if (data.isLoading) showProgress() else dismissProgress()
                        data.errorMessage?.let { message ->
                            Utility.showInfoDialog(
                                activity,
                                getString(R.string.error),
                                message
                            )
                            // Clearing the message once it is shown keeps later state emissions,
                            // or a restarted collection, from showing the same error again.
                            pdfViewModel.clearError()
                        }
                    }
                }
                launch {
                    // Events are kept apart from state so that each open or share action runs once
                    // per emission.
                    pdfViewModel.events.collect { event ->
                        when (event) {
                            is PdfEvent.OpenFile -> openPdf(event.file)
                            is PdfEvent.ShareFile -> sharePdf(event.file)
                            is PdfEvent.ShareLink -> shareLink(event.url)
                        }
                    }
                }
            }
        }
    }

    /**
     * The authority must match a provider declared as the package name plus ".ticketprovider", and
     * the file must sit under that provider's configured paths, or getUriForFile throws.
     */
    private fun uriFor(file: File): Uri =
        FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().packageName}.ticketprovider",
            file
        )

    internal fun openPdf(file: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uriFor(file), "application/pdf")
            // The read grant lets the viewer open the content URI. NO_HISTORY drops the viewer
            // from the back stack once the user leaves it.
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                        Intent.FLAG_ACTIVITY_NO_HISTORY
            )
        }
        // Only a missing PDF viewer is caught here; it shows a toast instead of crashing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "No PDF viewer installed", Toast.LENGTH_SHORT).show()
        }
    }

    internal fun sharePdf(file: File) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, uriFor(file))
            // The subject reuses the id from the arguments.
            putExtra(Intent.EXTRA_SUBJECT, "Ticket ${txnId()}")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The chooser lists every app that accepts a PDF stream, and the read grant travels with
        // the shared URI.
        startActivity(Intent.createChooser(intent, "Share ticket"))
    }

    internal fun shareLink(url: String) {
        // Only the URL text is shared, so no URI permission is needed.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Ticket ${txnId()}")
            putExtra(Intent.EXTRA_TEXT, url)
        }
        startActivity(Intent.createChooser(intent, "Share ticket link"))
    }

    internal fun showProgress() {
        // A held instance is reused; a new one is created only after dismissProgress has cleared
        // the field.
        if (customProgressDialogFragment == null) {
            customProgressDialogFragment = CustomProgressDialogFragment()
        }
        customProgressDialogFragment?.show(childFragmentManager, "dialog")
    }

    internal fun dismissProgress() {
        // dismissAllowingStateLoss does not throw if the fragment state has already been saved.
        // Nulling the field makes the next showProgress create a fresh dialog.
        customProgressDialogFragment?.dismissAllowingStateLoss()
        customProgressDialogFragment = null
    }
}
