/*
 * Runs the help-and-support screen: a two-column grid of support types loaded through
 * AddTicketViewModel, plus entry points to create a ticket, open ticket status and show the FAQ.
 * onViewCreated builds the view model, asks it for the support-type list, then sets up the grid,
 * click handlers and the response observer, in that order. The observer and the view-all toggle
 * share supportTypeList and showAll, and both push them to the adapter through updateDataList. A
 * progress dialog appears on Loading and is dismissed on every other outcome.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.helpAndSupport

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.FragmentHelpAndSupportBinding
import com.nornerix.microbanking.helpAndSupport.adapter.SupportTypeAdapter
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.AddTicketActivity
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketRepository
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketVMFactory
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketViewModel
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.TicketStatusActivity
import com.nornerix.microbanking.helpAndSupport.interfaces.OnItemClickListener
import com.nornerix.microbanking.login.faq.FAQFragment
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

class HelpAndSupportFragment : Fragment() {
    private lateinit var binding: FragmentHelpAndSupportBinding
    /**
     * False means the adapter gets the shortened list; it is flipped by the view-all label and
     * forced back to false on each successful load.
     */
    private var showAll = false
    /**
     * Created on the first Loading state and reused on later ones.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    private lateinit var addTicketViewModel: AddTicketViewModel
    private lateinit var addTicketVMFactory: AddTicketVMFactory
    private var supportTypeList = arrayListOf<SupportType>()
    /**
     * Built at construction with the initial empty list, so it holds that first list object;
     * reassigning supportTypeList later does not reach the adapter unless updateDataList is
     * called.
     */
    private val supportTypeAdapter = SupportTypeAdapter(supportTypeList, showAll)

    companion object {
        @JvmStatic
        fun newInstance() =
            HelpAndSupportFragment().apply {
                // No arguments are put into the bundle, so the fragment reads none.
                arguments = Bundle().apply {

                }
            }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHelpAndSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Glide.with(requireContext())
            .load(R.drawable.ic_faq_animated)
            .into(binding.faqIV)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // while the fragment lives, including across configuration changes.
        addTicketVMFactory = AddTicketVMFactory(AddTicketRepository(requireActivity()))
        addTicketViewModel =ViewModelProvider(this,addTicketVMFactory).get(AddTicketViewModel::class.java)
        addTicketViewModel.getAllSupportTypeList()
        configureListView()
        initClickListeners()
        initObserver()
    }

    private fun initClickListeners() {
        // Toggles between showing all support types and the shortened list
        binding.viewAllSupportItemTV.setOnClickListener {
            // Example: showAll false, tap once gives showAll true and the label view_less; tap
            // again restores false and view_all.
            showAll = !showAll
            supportTypeAdapter.updateDataList(supportTypeList, showAll)
            if (showAll) {
                binding.viewAllSupportItemTV.text = getString(R.string.view_less)
            } else {
                binding.viewAllSupportItemTV.text = getString(R.string.view_all)
            }
        }
        binding.createTicketView.setOnClickListener {
            val intent = Intent(requireActivity(), AddTicketActivity::class.java)
            val bundle = Bundle()
            // Only create_new=true is sent here, unlike grid taps, which send a supportType and
            // create_new=false.
            bundle.putBoolean("create_new", true)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        binding.faqLayout.setOnClickListener {
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            FAQFragment().show(childFragmentManager, "FAQ")
        }
        binding.myTicketLayout.setOnClickListener {
            startActivity(Intent(requireActivity(), TicketStatusActivity::class.java))
        }
    }

    private fun configureListView() {
        // Two columns per row.
        binding.supportTypeRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        binding.supportTypeRecyclerView.adapter = supportTypeAdapter
        supportTypeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(supportType: SupportType, position: Int) {
                try {
                    val intent = Intent(requireActivity(), AddTicketActivity::class.java)
                    intent.putExtra("supportType", supportType)
                    intent.putExtra("create_new", false)
                    startActivity(intent)
                } catch (ex: Exception) {
                    // Any failure to build or start the intent is printed and the tap has no other
                    // effect.
                    ex.printStackTrace()
                }
            }
        })
    }

    private fun initObserver() {
        addTicketViewModel.supportTypeListResponse.observe(viewLifecycleOwner) { response ->
            when (response) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(requireActivity() as AppCompatActivity)
                    } else {
                        // A repeated Loading re-shows the existing dialog instance with an empty
                        // tag instead of creating another.
                        progressDialog!!.show(childFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // The response list replaces the field, and the adapter is refreshed from it
                    // with showAll reset to false.
                    supportTypeList= response.data?.supportTypeLists as ArrayList<SupportType>
                    showAll=false
                    supportTypeAdapter.updateDataList(supportTypeList, showAll)
                }
                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // The error's message is converted with toString before it is shown under the
                    // generic error title.
                    Utility.showErrorDialog(requireContext(),getString(R.string.error),response.message.toString())
                }
                is ResponseWrapper.AccessTokenExpired ->{
                    hideProgressDialog()
                    // The re-login callback asks the host BaseActivity for its lock screen,
                    // passing this fragment's simple class name.
                    Utility.showReLoginView(requireContext()) {
                        (requireActivity() as BaseActivity).showLockScreen(javaClass.simpleName)
                    }
                }
            }
        }
    }

    private fun hideProgressDialog() {
        // Does nothing if no dialog was ever created; allowing state loss avoids an exception when
        // the state is already saved.
        progressDialog?.dismissAllowingStateLoss()
    }
}
