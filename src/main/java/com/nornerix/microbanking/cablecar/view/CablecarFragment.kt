/*
 * Shows a cable car ticket screen. It takes a ServiceDetail from its arguments and asks
 * CablecarViewModel for ticket data keyed by the service's uniqueIdentifier, then keeps only the
 * ticket list whose response key matches the selected trip tab. The travellers view opens a bottom
 * sheet where counts are set on those same ListOfTicket objects. Apply writes their total into the
 * passenger field, and booking passes the tickets with a positive count to CableCarDetailActivity.
 * The callbacks share wayOfType, tripType, searchId and wayOfList, and the view model must exist
 * before initObserver subscribes to it.
 */
package com.nornerix.microbanking.cablecar.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.cablecar.mvvm.CableCarFactory
import com.nornerix.microbanking.cablecar.mvvm.CablecarRepository
import com.nornerix.microbanking.cablecar.mvvm.CablecarViewModel
import com.nornerix.microbanking.cablecar.pojo.ListOfTicket
import com.nornerix.microbanking.databinding.FragmentCablecarBinding
import com.nornerix.microbanking.main.MainActivity
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

/**
 * Top-level property reassigned every time the bottom sheet opens, so the reset button always acts
 * on the adapter of the most recently opened sheet.
 */
lateinit var ticketAdapter:TicketAdapter

class CablecarFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentCablecarBinding
    private lateinit var cablecarViewModel: CablecarViewModel
    private lateinit var carFactory: CableCarFactory
    /**
     * Holds twoWayTab's original text colours so whichever tab is unselected can be restored to
     * its default look.
     */
    private lateinit var def: ColorStateList
    private var serviceDetail: ServiceDetail? = null
    private var TAG: String = "CablecarFragment"
    /**
     * Tickets for the current trip type, replaced on each successful response; it stays empty
     * until the first Success arrives, so the bottom sheet then shows no rows.
     */
    private var wayOfList:List<ListOfTicket> = ArrayList()
    private var progressDialog:CustomProgressDialogFragment?=null
    /**
     * Human-readable label, one way by default and set in onClick, sent as the tripType extra
     * when booking.
     */
    private var tripType:String = "One Way"
    private var searchId:String = ""
    /**
     * Key form compared against response keys after they are uppercased and their spaces are
     * turned into underscores.
     */
    private var wayOfType:String = ""

    companion object {
        @JvmStatic
        fun newInstance(serviceDetails: ServiceDetail) =
            CablecarFragment().apply {
                val bundle = Bundle()
                // Parcels.wrap lets the ServiceDetail travel in the Bundle; onCreate unwraps it
                // under the same "SERVICE_DETAIL" key.
                bundle.putParcelable("SERVICE_DETAIL", Parcels.wrap(serviceDetails))
                arguments = bundle
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Without arguments serviceDetail stays null, so the title is not set and no fetch is
            // made in onCreateView or on tab clicks.
            serviceDetail = Parcels.unwrap(it.getParcelable<Parcelable>("SERVICE_DETAIL"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {

        binding = FragmentCablecarBinding.inflate(layoutInflater,container,false)
        serviceDetail?.apply {
            binding.cablcarTV.text = this.service
        }

        // Defaults to one way before the observer is attached, so the first Success fills
        // wayOfList from the one-way entry.
        wayOfType = "ONE_WAY"
        clickListeners()
        // Captured before any setTextColor call, so it is the layout's untouched colour state.
        def = binding.twoWayTab.textColors
        binding.oneWayTb.setOnClickListener(this)
        binding.twoWayTab.setOnClickListener(this)
        carFactory = CableCarFactory(CablecarRepository(requireActivity()))
        // Scoped to this fragment, and the factory supplies the repository built from the host
        // activity.
        cablecarViewModel = ViewModelProvider(this, carFactory).get(CablecarViewModel::class.java)

        serviceDetail?.apply {
            cablecarViewModel.getCableCarItems(this.uniqueIdentifier)
        }

        binding.noOfPassengerTV.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Only hides the error once text is present; clearing the field on a tab switch does
            // not bring the error back.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (p0 != null) {
                    if (p0.isNotEmpty()) {
                        binding.errorTV.visibility = View.GONE
                    }
                }
            }
        })

        initObserver()
        return binding.root
    }

    private fun initObserver() {
        cablecarViewModel.cableCarResponse.observe(viewLifecycleOwner, Observer {
            when (it) {
                is ResponseWrapper.Loading -> {
                    // The first Loading creates the dialog through Utility, and later Loading
                    // states re-show that same instance.
                    if(progressDialog==null){
                        progressDialog = Utility.showCustomDialog(context as AppCompatActivity)
                    }else{
                        progressDialog?.show(childFragmentManager,"")
                    }

                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val cableCarResponse = it.data
                    cableCarResponse?.details?.apply {
                        this@CablecarFragment.searchId = this.searchId!!
                        // Keep only the tickets of the trip type currently selected
                        this.responseData?.forEach{
                            // A key such as "One Way" becomes "ONE WAY" and then "ONE_WAY",
                            // matching wayOfType. If no key matches, wayOfList keeps its previous
                            // list.
                            if (it.key?.uppercase()?.replace(" ","_") == wayOfType){
                                wayOfList = it.values ?: ArrayList()
                            }
                        }
                    }
                }

                is ResponseWrapper.Error->{
                    hideProgressDialog()

                    // Dismissing the error dialog navigates to MainActivity; an exception raised
                    // while starting it, for example from requireActivity on a detached fragment,
                    // is only printed.
                    Utility.showInfoDialog(
                        context,
                        "Error", it.message
                    )!!.setOnDismissListener {
                        try {
                            startActivity(
                                Intent(
                                    requireActivity(),
                                    MainActivity::class.java
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                is ResponseWrapper.AccessTokenExpired->{
                    hideProgressDialog()
                    // Access token expiry prompts a re-login, and the callback asks the host
                    // BaseActivity to show its lock screen.
                    Utility.showReLoginView(requireActivity()) {
                        (activity as BaseActivity?)!!.showLockScreen(this.javaClass.simpleName)
                    }
                }
            }

        })
    }


    private fun hideProgressDialog() {
        // Does nothing if no dialog was ever created. Allowing state loss avoids an exception when
        // this runs after the fragment's state has been saved.
        progressDialog?.dismissAllowingStateLoss()
    }

    private fun clickListeners() {
        binding.travelersView.setOnClickListener {
            showBottomSheetView(wayOfList)
        }

        // Until the bottom sheet is opened, this button only runs validate. showBottomSheetView
        // replaces this listener with the one that starts booking.
        binding.bookTicketBtn.setOnClickListener {
            if (validate()) {
            }
        }
    }


    private fun showBottomSheetView(passengerList:List<ListOfTicket>) {
        val dialog = BottomSheetDialog(
            requireActivity()
        )
        val view = layoutInflater.inflate(R.layout.cablecar_bottomsheet_dialog_view, null)

        val closeBtn = view.findViewById<ImageView>(R.id.bottomSheetClosBtn)
        val passengerRV = view.findViewById<RecyclerView>(R.id.passengerDetailsRV)
        val applyBtn = view.findViewById<LinearLayout>(R.id.applyBtn)
        val resetBtn = view.findViewById<TextView>(R.id.resetBtn)
        passengerRV.layoutManager = LinearLayoutManager(requireActivity())
        // The adapter gets the same list instance, so counts changed in the sheet are what the
        // apply and book handlers read back.
        ticketAdapter = TicketAdapter(passengerList)
        passengerRV.adapter = ticketAdapter

        // Keeps only tickets with a positive count. With counts 2, 0 and 1, two ListOfTicket
        // entries go into the SERVICE_CABLECAR extra.
        binding.bookTicketBtn.setOnClickListener {
            var ticketDetail = ArrayList<ListOfTicket>()
            passengerList.forEach {
                if(it.count > 0){
                    ticketDetail.add(it)
                }
            }

            if(validate()){
                var cablecarIntent = Intent(requireActivity(),CableCarDetailActivity::class.java)
                cablecarIntent.putParcelableArrayListExtra("SERVICE_CABLECAR",ArrayList(ticketDetail))
                cablecarIntent.putExtra("tripType",tripType)
                cablecarIntent.putExtra("serviceName",serviceDetail as Parcelable)
                cablecarIntent.putExtra("serviceType",serviceDetail!!.service)
                cablecarIntent.putExtra("searchId",searchId)
                startActivity(cablecarIntent)
            }
        }

        applyBtn.setOnClickListener {
            dialog.dismiss()
            // Sums every ticket's count. For counts 2 and 1 the field reads "3 " followed by the
            // travellers string, which also lets validate pass. A zero total leaves the field
            // empty, so validate fails.
            var totalValue = 0
            for(ticket:ListOfTicket in passengerList){
                totalValue+=ticket.count
            }
            binding.noOfPassengerTV.setText(if (totalValue > 0) "$totalValue "+getString(R.string.travellers) else "")
        }

        resetBtn.setOnClickListener {
            // Acts on the file-level adapter, which is the one just created for this sheet.
            ticketAdapter.resetValue()
        }

        closeBtn.setOnClickListener {
            dialog.dismiss()
        }

        // Back presses and outside touches are ignored, so only the close and apply buttons
        // dismiss the sheet.
        dialog.setCancelable(false)
        dialog.setContentView(view)
        dialog.show()
    }

    private fun validate():Boolean{
        // Checks only that the passenger field has text, not the number in it, and shows the
        // localized error when it is empty.
        if(binding.noOfPassengerTV.text.toString().isEmpty()){
            binding.errorTV.visibility = View.VISIBLE
            binding.errorTV.text = getString(R.string.select_no_of_travellers_at_least_one)
            return false
        }
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.oneWayTb -> {
                binding.errorTV.visibility = View.GONE
                // Slides the selection indicator to x 0 over 100 ms. The two-way branch slides it
                // to an offset equal to twoWayTab's width.
                binding.select.animate().x(0f).setDuration(100)
                binding.oneWayTb.setTextColor(Color.WHITE)
                binding.twoWayTab.setTextColor(def)
                serviceDetail?.apply {
                    // Switching tabs re-fetches the ticket data, and the observer filters the
                    // response against the wayOfType value in effect when it arrives.
                    cablecarViewModel.getCableCarItems(this.uniqueIdentifier)
                }
                wayOfType = "ONE_WAY"
                tripType = "One Way"
                // Clears the count so travellers picked for the other trip type are not booked
                // with this one.
                if(binding.noOfPassengerTV.text.toString().isNotEmpty()){
                    binding.noOfPassengerTV.setText("")
                }

            }
            R.id.twoWayTab -> {
                serviceDetail?.apply {
                    cablecarViewModel.getCableCarItems(this.uniqueIdentifier)
                }
                wayOfType = "TWO_WAY"
                tripType = "Two Way"
                // Clears the field unconditionally, unlike the one-way branch, which first checks
                // whether it has text.
                binding.noOfPassengerTV.setText("")
                binding.errorTV.visibility = View.GONE
                binding.oneWayTb.setTextColor(def)
                binding.twoWayTab.setTextColor(Color.WHITE)
                val x= binding.twoWayTab.getWidth().toFloat()
                binding.select.animate().x(x).setDuration(100)
            }
        }
    }

}
