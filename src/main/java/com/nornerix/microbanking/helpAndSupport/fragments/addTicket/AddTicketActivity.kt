/*
 * Hosts the ticket-entry screen. It draws edge to edge with padding that follows the system bars,
 * titles the shared toolbar and makes its back button close the screen. It copies the launching
 * intent's extras into an argument bundle and places a new AddTicketFragment in the container, so
 * the fragment reads its inputs from those arguments.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityAddSupportingTicketingBinding
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class AddTicketActivity : BaseActivity() {

    private lateinit var binding: ActivityAddSupportingTicketingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddSupportingTicketingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Edge-to-edge drawing lets content run under the status and navigation bars, so this
        // listener pads the root by the bar sizes each time insets are applied and returns the
        // insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.supportMainLayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        Utility.setBackgroundColor(this, binding.supportMainLayout)

        binding.toolbarId.findViewById<TextView>(R.id.titleName).text =
            getString(R.string.add_ticket)
        val backButton: ImageView = binding.toolbarId.findViewById(R.id.backBtn)
        backButton.setOnClickListener {
            finish()
        }

        val arguments = Bundle()
        val addTicketFragment = AddTicketFragment()

        // SupportType arrives as a Parcelable extra but is rewrapped with Parcels.wrap, so the
        // fragment must unwrap it through Parcels; when the extra is absent, no "supportType" key
        // is added at all.
        val parcelable = intent.getParcelableExtra<SupportType>("supportType")
        parcelable?.let {
            arguments.putParcelable("supportType", Parcels.wrap(parcelable))
        }

        // Defaults to true when the caller sets no "create_new" flag, so a plain launch is treated
        // as a new ticket.
        arguments.putBoolean("create_new", intent.getBooleanExtra("create_new", true))

        // These keys are copied only when present, so a missing extra stays missing in the
        // arguments rather than being stored as a null string.
        if (intent.hasExtra("type")) {
            arguments.putString("type", intent.getStringExtra("type"))
        }
        if (intent.hasExtra("transactionIdentifier")) {
            arguments.putString(
                "transactionIdentifier",
                intent.getStringExtra("transactionIdentifier")
            )
        }

        // Set Arguments

        addTicketFragment.arguments = arguments
        // replace keeps a single fragment in the container even if this runs again, and the
        // fragment is tagged with the localized add_ticket string.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.containerLayout,
                    addTicketFragment,
                    getString(R.string.add_ticket)
                )
                .commit()
        }
    }
}
