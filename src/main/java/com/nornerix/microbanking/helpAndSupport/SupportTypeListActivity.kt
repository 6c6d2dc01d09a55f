/*
 * Loads the list of support types through AddTicketViewModel, shows it in a RecyclerView and
 * returns the tapped SupportType to the calling screen as an activity result. The ViewModel's
 * supportTypeListResponse LiveData drives the UI through its Loading, Success, Error and
 * AccessTokenExpired states. The fetch is started before the observer is attached, which still
 * works because LiveData hands its latest value to a new observer. The chosen item travels in the
 * result extras as a Parceler-wrapped parcel under the key "supportType".
 */
package com.nornerix.microbanking.helpAndSupport

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivitySupportTypeListBinding
import com.nornerix.microbanking.helpAndSupport.adapter.SupportTypeListAdapter
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.AddTicketActivity
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketRepository
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketVMFactory
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketViewModel
import com.nornerix.microbanking.helpAndSupport.interfaces.OnItemClickListener
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class SupportTypeListActivity : BaseActivity() {
    private var progressDialog:CustomProgressDialogFragment?=null
    private lateinit var binding: ActivitySupportTypeListBinding
    private lateinit var addTicketVMFactory: AddTicketVMFactory
    private lateinit var addTicketViewModel: AddTicketViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this,R.layout.activity_support_type_list)
        setContentView(binding.root)

        Utility.setBackgroundColor(this,binding.rootView)


        //setUp Toolbar
        binding.toolbarLayout.findViewById<TextView>(R.id.titleName).text = getString(R.string.nature_of_problem)
        binding.toolbarLayout.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
        // The repository is built with this activity, and the factory lets ViewModelProvider
        // create an AddTicketViewModel that takes that repository.
        addTicketVMFactory = AddTicketVMFactory(AddTicketRepository(this))
        // ViewModelProvider keeps the same AddTicketViewModel for this activity across
        // configuration changes.
        addTicketViewModel= ViewModelProvider(this,addTicketVMFactory)[AddTicketViewModel::class.java]

        //fetch list of support type
        addTicketViewModel.getAllSupportTypeList()
        initObserver()
    }

    private fun initObserver() {
        addTicketViewModel.supportTypeListResponse.observe(this) {
            // On the first Loading state the dialog is created and shown by
            // Utility.showCustomDialog; later Loading states show the same instance again.
            when (it) {
                is ResponseWrapper.Loading -> if (progressDialog == null) progressDialog = Utility.showCustomDialog(this) else progressDialog!!.show(supportFragmentManager,"")
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // The list from the response, or an empty list when none came, is passed to the adapter.
                    prepareSupportListView(ArrayList(it.data?.supportTypeLists ?: emptyList<SupportType>()))

                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this,getString(R.string.error),it.message.toString())

                }

                is ResponseWrapper.AccessTokenExpired-> hideProgressDialog().also { Utility.showReLoginView(this) { showLockScreen(javaClass.simpleName) } }
            }

        }
    }

    private fun hideProgressDialog() {
       // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would throw if
       // a response arrives after the activity has saved its state. The safe call does nothing
       // when no Loading state has created the dialog.
       progressDialog?.dismissAllowingStateLoss()
    }

    private fun prepareSupportListView(supportTypes:ArrayList<SupportType>) {
        try {
            val adapter =SupportTypeListAdapter(supportTypes,true)
            binding.supportyTypeRV.layoutManager = LinearLayoutManager(this)
            binding.supportyTypeRV.adapter = adapter
            adapter.setOnItemClickListener(object :OnItemClickListener{
                override fun onItemClick(supportType: SupportType, position: Int) {
                    try {
                        // This intent only carries the result back; naming AddTicketActivity does
                        // not launch it, because it is passed to setResult and not to
                        // startActivity.
                        val intent = Intent(this@SupportTypeListActivity,AddTicketActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable("supportType",Parcels.wrap(supportType))
                        intent.putExtras(bundle)
                        // RESULT_OK followed by finish returns the selection to the activity that
                        // started this one for a result.
                        setResult(RESULT_OK,intent)
                        finish()

                    } catch (e:Exception) {e.printStackTrace()}

                }
            })
        } catch (e:Exception) {e.printStackTrace()}

    }
}
