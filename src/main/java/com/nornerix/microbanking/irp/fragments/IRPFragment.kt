/*
 * The IRD prize-coupon menu shown first in IRPActivity: "My payments" opens IRPDetailFragment (the
 * coupon eligibility of the customer's payments) and "Winners" opens IRPWinnerFragment; each is
 * put on the back stack, so its back button returns here.
 */
package com.nornerix.microbanking.irp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.nornerix.microbanking.R

class IRPFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ird_menu_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.titleName).setText(R.string.ird_prize_coupon)
        view.findViewById<View>(R.id.backBtn).setOnClickListener { requireActivity().finish() }
        view.findViewById<View>(R.id.myPaymentsView).setOnClickListener { open(IRPDetailFragment()) }
        view.findViewById<View>(R.id.winnersView).setOnClickListener { open(IRPWinnerFragment()) }
    }

    private fun open(fragment: Fragment) {
        parentFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
