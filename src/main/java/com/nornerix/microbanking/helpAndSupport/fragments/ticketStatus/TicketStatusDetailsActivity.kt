/*
 * Shows one support ticket and its comments in a single scrolling list. onCreate inflates the
 * layout, pads the root by the system bar insets, and sets up the toolbar title and back button.
 * It then reads the Parceler-wrapped ticket from the intent extras under "ticketDetails" and
 * passes it to configureRecyclerView, which builds the mixed list the adapter draws.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityTicketStatusDetailsBinding
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.adapter.TicketStatusDetailsAdapter
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.TicketListDetails
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class TicketStatusDetailsActivity : BaseActivity() {
    private lateinit var binding : ActivityTicketStatusDetailsBinding
    private lateinit var ticketDetails: TicketListDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ticket_status_details)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Edge-to-edge drawing lets content run under the status and navigation bars, so the root
        // is padded by their insets to keep it clear of them. Returning the insets unconsumed lets
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        binding.toolbarId.findViewById<TextView>(R.id.titleName).text = getString(R.string.support_ticket_status_details)
        listener()
        Utility.setBackgroundColor(this, binding.main)

        val bundle = intent
        // Without extras the list is never built and ticketDetails stays uninitialised, so nothing
        // else may read that field in that case.
        bundle?.extras?.let{
            ticketDetails = Parcels.unwrap(it.getParcelable("ticketDetails"))
            configureRecyclerView(ticketDetails)
        }

    }
    private fun configureRecyclerView(ticketDetails: TicketListDetails){
        // The ticket itself comes first, followed by its comments
        val list = mutableListOf<Any>()
        list.add(ticketDetails)
        // A null comments list adds nothing, so the list then holds only the ticket. A ticket with
        // two comments gives three rows: ticket, comment, comment.
        ticketDetails.comments?.let {
            for (item in it){
                list.add(item)
            }
        }

        val adapter = TicketStatusDetailsAdapter(list)
        binding.detailRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.detailRecyclerView.adapter = adapter
    }
    /**
     * The toolbar's back icon only finishes this activity, which returns the user to the screen
     * that launched it.
     */
    private fun listener(){
        binding.toolbarId.findViewById<ImageView>(R.id.backBtn).setOnClickListener { _ ->
            finish()
        }
    }
}
