/*
 * Bottom sheet of the deposit options (FundTransferMenu rows: bank, connectIPS). A tap posts the
 * option to the activity's OptionSharedViewModel and closes the sheet.
 */
package com.nornerix.microbanking.add_deposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nornerix.microbanking.R
import com.nornerix.microbanking.add_deposit.sharedVM.OptionSharedViewModel
import com.nornerix.microbanking.connectIps.adapter.FundTransferMenuAdapter
import com.nornerix.microbanking.connectIps.pojo.FundTransferMenu

class AddDepositOptionsView : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_add_deposit_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getSerializable(String) is deprecated on newer platforms, and the cast is unchecked
        // because the Bundle only knows Serializable; newInstance always stores an ArrayList of
        // FundTransferMenu under this key, so the cast holds.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val options = requireArguments().getSerializable(OPTIONS) as ArrayList<FundTransferMenu>
        // The view model is scoped to the activity, so the activity gets the same instance and
        // receives the pick after this sheet is gone.
        val sharedVM = ViewModelProvider(requireActivity())[OptionSharedViewModel::class.java]
        val adapter = FundTransferMenuAdapter(options)
        // The adapter was built from the same options list, so the clicked position indexes it
        // directly.
        adapter.setOnItemClickListener { position ->
            sharedVM.selectOption(options[position])
            dismiss()
        }
        val optionsRV = view.findViewById<RecyclerView>(R.id.optionsRV)
        optionsRV.layoutManager = LinearLayoutManager(requireContext())
        optionsRV.adapter = adapter
    }

    companion object {
        private const val OPTIONS = "options"

        /**
         * The options go into the arguments Bundle so the sheet can rebuild its list after
         * recreation, which a constructor parameter would not allow.
         */
        fun newInstance(options: ArrayList<FundTransferMenu>): AddDepositOptionsView {
            val view = AddDepositOptionsView()
            view.arguments = Bundle().apply { putSerializable(OPTIONS, options) }
            return view
        }
    }
}
