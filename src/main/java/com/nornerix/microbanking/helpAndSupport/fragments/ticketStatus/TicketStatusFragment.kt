/*
 * Lists the user's support tickets and opens a detail screen for the one tapped. Which of two
 * modes runs depends on whether arguments are set. newInstance passes a ready list under
 * "ticketList", which is shown at once. newInstance1 passes none, so the fragment builds a
 * TicketStatusViewModel, asks it for all tickets and reacts to each response state it posts. Both
 * paths end in configureTicketView, which fills the RecyclerView and sends taps to
 * TicketStatusDetailsActivity, or in showNoDataLayout when there is nothing to show.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.databinding.FragmentTicketStatusBinding
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.adapter.TicketListAdapter
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.adapter.TicketStatusCallback
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.TicketListDetails
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel.TicketStatusRepository
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel.TicketStatusVMFactory
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel.TicketStatusViewModel
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class TicketStatusFragment : Fragment() {
    private lateinit var binding : FragmentTicketStatusBinding
    private lateinit var ticketStatusVMFactory : TicketStatusVMFactory
    private lateinit var ticketStatusViewModel : TicketStatusViewModel
    /**
     * Created on the first Loading state and reused after that. It stays null until then, so
     * hiding it before any Loading state does nothing.
     */
    private var progressDialog : CustomProgressDialogFragment? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTicketStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any non-null arguments bundle selects the local-list mode, and in that mode no server
        // fetch is started.
        if(arguments != null){

            try {
                var ticketList : List<TicketListDetails>? = Parcels.unwrap(requireArguments().getParcelable("ticketList"))
                // A null list and an empty list both switch to the no-data layout.
                if (ticketList.isNullOrEmpty()){
                    showNoDataLayout()
                }
                else{
                    binding.listOfTicketRV.visibility = View.VISIBLE
                    binding.noDataLayout.visibility = View.GONE
                    configureTicketView(ticketList)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        else{
            // No ticket list was passed in, so fetch it from the server
            ticketStatusVMFactory = TicketStatusVMFactory(TicketStatusRepository())
            // The view model is keyed to this fragment, so the same instance returns across
            // configuration changes. The fetch starts before observing, which still works because
            // LiveData gives a new observer its latest value.
            ticketStatusViewModel = ViewModelProvider(this,ticketStatusVMFactory)[TicketStatusViewModel::class.java]
            ticketStatusViewModel.getAllTicketList()
            observerData()
        }
    }
    private fun showNoDataLayout(){
        binding.listOfTicketRV.visibility = View.GONE
        binding.noDataLayout.visibility = View.VISIBLE
    }


    private fun observerData(){
        // Bound to viewLifecycleOwner, so updates stop arriving once the fragment's view is
        // destroyed.
        ticketStatusViewModel.allTicketListResponse.observe(viewLifecycleOwner){ allTicketListResponse ->
            when(allTicketListResponse){
                is ResponseWrapper.Loading -> {
                    // The first Loading state creates the dialog through Utility. Later Loading
                    // states show that same instance again on the child fragment manager.
                    if (progressDialog == null){
                        progressDialog = Utility.showCustomDialog(requireActivity() as AppCompatActivity)
                    }
                    else{
                        progressDialog!!.show(childFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // A null data or details value leaves the screen unchanged. Only a list that
                    // is present chooses between showing rows and showing the no-data layout.
                    allTicketListResponse.data?.details?.let {
                        if (it.isNotEmpty()){
                            configureTicketView(it)
                        }
                        else{
                            showNoDataLayout()
                        }
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // The response message appears in a failure dialog, and the list keeps
                    // whatever it showed before.
                    Utility.showDialog(childFragmentManager,
                        getString(R.string.error),
                        allTicketListResponse.message.toString(),
                        Constant.DialogType.failed,
                        null)
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    // An expired token only closes the progress dialog here. No message is shown
                    // and the list does not change.
                    hideProgressDialog()
                }
            }

        }
    }
    private fun hideProgressDialog(){
        // Allowing state loss lets the dialog close even after the host's state has been saved,
        // where a plain dismiss would throw.
        progressDialog?.dismissAllowingStateLoss()
    }

    private fun configureTicketView(allTicketListResponse: List<TicketListDetails>){
        val ticketListAdapter = TicketListAdapter(allTicketListResponse)
        val linearLayoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        binding.listOfTicketRV.layoutManager = linearLayoutManager
        binding.listOfTicketRV.adapter = ticketListAdapter
        // Each tap wraps the chosen ticket with Parceler under "ticketDetails", the key
        // TicketStatusDetailsActivity reads back from its intent extras.
        ticketListAdapter.setOnClickItems(object  : TicketStatusCallback{
            override fun onTicketItemClick(ticketListDetails: TicketListDetails) {
            val intent = Intent(context,TicketStatusDetailsActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("ticketDetails", Parcels.wrap(ticketListDetails))
            intent.putExtras(bundle)
            startActivity(intent)
            }

        })
    }

    companion object{
        /**
         * The list is wrapped with Parceler because a plain List is not Parcelable. onViewCreated
         * unwraps it under the same "ticketList" key.
         */
        fun newInstance(ticketList: List<TicketListDetails>):TicketStatusFragment {
            val fragment = TicketStatusFragment()
            val bundle = Bundle()
            bundle.putParcelable("ticketList",Parcels.wrap(ticketList))
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Leaves arguments null, which makes onViewCreated load the tickets through the view model
         * instead.
         */
        fun newInstance1() : TicketStatusFragment{
            val fragment = TicketStatusFragment()
            return fragment
        }
    }
}
