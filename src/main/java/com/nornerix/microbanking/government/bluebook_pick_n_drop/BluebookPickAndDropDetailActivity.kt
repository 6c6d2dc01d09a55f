/*
 * Shows the bluebook pick-and-drop charge breakdown received from the previous screen and forwards
 * the same data to the payment screen. onCreate unwraps four extras from the launching intent: the
 * ServiceDetail, the third-party insurance flag, the pojo and the details. It fills the charge
 * text views from the details and wires calculateBtn to start BluebookPickAndDropPaymentActivity,
 * passing all four values on under the same keys. The toolbar back button only finishes this
 * activity.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityBluebookPickAndDropDetailBinding
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPickAndDropDetails
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPickAndDropPojo
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class BluebookPickAndDropDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityBluebookPickAndDropDetailBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluebookPickAndDropDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        Utility.setBackgroundColor(this,binding.main)
        binding.toolbar.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
        binding.toolbar.findViewById<TextView>(R.id.titleName).text = getString(R.string.bluebook_charges)

        // Any exception while reading the extras is printed and then ignored. If it happens before
        // the listener is set, the charges stay empty and calculateBtn does nothing.
        try {
            // Each object extra is expected as a Parceler wrapper under the shared key constants.
            // The insurance flag defaults to false when it is absent.
            val serviceDetail = Parcels.unwrap<ServiceDetail>(intent.getParcelableExtra(SERVICE_DETAIL))
            val hasThirdPartyInsurance = intent.getBooleanExtra(THIRD_PARTY_INSURANCE, false)
            val bluebookPickAndDropPojo = Parcels.unwrap<BluebookPickAndDropPojo>(intent.getParcelableExtra(
                BLUE_BOOK_PICK_AND_DROP_POJO))
            val bluebookPickAndDropDetails = Parcels.unwrap<BluebookPickAndDropDetails>(intent.getParcelableExtra(
                BLUE_BOOK_PICK_AND_DROP_DETAILS))
            // Show the received charges
            setBluebookData(bluebookPickAndDropDetails)

            //initialize next button
            binding.calculateBtn.setOnClickListener {
                // The objects are wrapped again with Parcels.wrap into a Bundle, while the boolean
                // flag is put on the intent directly. putExtras then merges the bundle in, so the
                // payment screen reads all four values under the same keys.
                val intent = Intent(this,BluebookPickAndDropPaymentActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable(SERVICE_DETAIL, Parcels.wrap(serviceDetail))
                bundle.putParcelable(BLUE_BOOK_PICK_AND_DROP_POJO,Parcels.wrap(bluebookPickAndDropPojo))
                bundle.putParcelable(BLUE_BOOK_PICK_AND_DROP_DETAILS,Parcels.wrap(bluebookPickAndDropDetails))
                intent.putExtra(THIRD_PARTY_INSURANCE, hasThirdPartyInsurance)
                intent.putExtras(bundle)
                startActivity(intent)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * If details is null, every text view keeps its current text. If detail or any field is null,
     * the view shows the text "null", because toString is called on a nullable value.
     */
    private fun setBluebookData(details: BluebookPickAndDropDetails?) {

        details?.let {
            binding.apply {
                unpaidTaxTV.text = it.detail?.unpaid_tax.toString()
                unpaidTaxFineTV.text = it.detail?.unpaid_tax_fine_amt.toString()
                taxCurrentYearTV.text = it.detail?.tax_cy.toString()
                taxFineCurrentYearTV.text = it.detail?.tax_fine_cy.toString()
                renewalChargeTV.text = it.detail?.renewal_charge.toString()
                renewalFineTV.text = it.detail?.renewal_fine.toString()
                modelTaxTV.text = it.detail?.modal_tax.toString()
                insuranceAmountTV.text = it.detail?.insurance.toString()
                serviceChargeTV.text = it.detail?.service_charge.toString()
                totalAmountTV.text = it.detail?.total_amount.toString()
            }
        }

    }
}
