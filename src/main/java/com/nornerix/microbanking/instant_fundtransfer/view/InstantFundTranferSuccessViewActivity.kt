/*
 * Shows the result of an instant fund transfer and lets the user download its PDF receipt. The
 * success message and a key-value detail map come from the launching Intent. A download runs from
 * the click, through a storage permission request below API 33, to getPdf, then the view model
 * request, then the pdfResponse observer, which drives a progress dialog and either downloads the
 * file or shows an error or re-login view. transactionIdentifier is set in onCreate and read by
 * getPdf. Done and back both start MainActivity in a new, cleared task.
 */
package com.nornerix.microbanking.instant_fundtransfer.view

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.confirmView.adapter.ConfirmDataAdapter
import com.nornerix.microbanking.databinding.ActivityInstantFundTranferSuccessViewBinding
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransFactory
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransModel
import com.nornerix.microbanking.instant_fundtransfer.viewModel.InstaFundTransRepository
import com.nornerix.microbanking.main.MainActivity
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.support.FileUtils
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.utility.manager.PermissionManager

class InstantFundTranferSuccessViewActivity : BaseActivity() {
     /**
      * An empty value means no download can be requested; getPdf checks the length before calling
      * the view model.
      */
     var transactionIdentifier :String = ""

    private lateinit var binding: ActivityInstantFundTranferSuccessViewBinding
    private lateinit var permissionManager: PermissionManager

    private lateinit var  instaFundTransFactory: InstaFundTransFactory
    private lateinit var instantFundTransModel: InstaFundTransModel
    private lateinit var sharePreference:TmkSharedPreferences
    private val storageRequestCode: Int = 1002
    /**
     * Created on the first Loading state and kept, so later Loading states re-show the same
     * instance.
     */
    private var progressDialog: CustomProgressDialogFragment?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityInstantFundTranferSuccessViewBinding.inflate(layoutInflater)
        permissionManager = PermissionManager(this)
        setContentView(binding.root)
        sharePreference= TmkSharedPreferences(this)

        val repository=InstaFundTransRepository(this,sharePreference)
        instaFundTransFactory= InstaFundTransFactory(repository)
        // The factory supplies the repository to the view model; the provider returns the same
        // model for this activity across configuration changes.
        instantFundTransModel= ViewModelProvider(this,instaFundTransFactory).get(
            InstaFundTransModel::class.java)


        if (intent!=null){
            val data=intent.getSerializableExtra("hashMap") as? HashMap<String, String>
            val message=intent.getStringExtra("message")
            // This identifier is the only input sent with the PDF request.
            transactionIdentifier=intent.getStringExtra("transactionIdentifier")!!

            binding.successMsgTV.text=message

            // The as? cast yields null for anything that is not a HashMap, so the detail list is
            // then left without an adapter.
            if (data != null) {
                initializeRecyclerView(data)
            }

        }

        Glide.with(this)
            .load(R.drawable.img_tran_success)

            .into(binding.succesImg)

        clickListener()
        // Observation is tied to this activity's lifecycle, so responses are delivered only while
        // it is started.
        initObserver()
    }
    private fun initObserver() {
        instantFundTransModel.pdfResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        // Uses an empty tag; the dialog kept from the first Loading state is shown
                        // again.
                        progressDialog!!.show(supportFragmentManager, "")
                    }


                }


                is ResponseWrapper.Success -> {
                    hideProgressDialog()

                    it.data.let { data ->
                        if (data != null) {


                            val downloadData: DownloadPdfResponseModel = data
                            // The relative path in detail.url is appended to NetworkUtil.BASE_URL,
                            // and the file is saved under the name "fund_tran".
                            FileUtils.downloadPdf(this, NetworkUtil.BASE_URL+downloadData.detail.url, "fund_tran")

                        }
                    }

                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(this, getString(R.string.error), it.message.toString())
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()

                    // The callback passed to the re-login view opens the lock screen, passing this
                    // activity's simple class name.
                    Utility.showReLoginView(this) {
                        showLockScreen(javaClass.simpleName)
                    }

                }
            }
        }
    }
    private fun hideProgressDialog() {
        // Dismissing with state loss allowed avoids the exception a plain dismiss throws after
        // onSaveInstanceState.
        progressDialog?.dismissAllowingStateLoss()
    }
    private fun clickListener() {

        binding.doneBtn.setOnClickListener {startActivity(Intent(this,MainActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        binding.pdfDownloadView.setOnClickListener {

            // From API 33 on, the download needs no storage permission
            if(Build.VERSION.SDK_INT>=33){
                getPdf()
            }
            else {
                // Below API 33 the trailing lambda calls getPdf only after WRITE_EXTERNAL_STORAGE
                // is granted; request code 1002 tags this request.
                permissionManager.requestPermission(
                    this,
                    null,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.downloadRationaleMsg),
                    getString(R.string.storageWarningMsg),
                    storageRequestCode
                ) {

                    getPdf()
                    null
                }
            }

        }

    }
    fun getPdf(){

        // An empty identifier shows a short toast instead of sending a request.
        if (transactionIdentifier.length>0){
            instantFundTransModel.getPdf(transactionIdentifier)
        }
        else {
            Toast.makeText(this, getString(R.string.unable_to_download_pdf), Toast.LENGTH_SHORT).show()
        }
    }

    private fun initializeRecyclerView(hashMap: HashMap<String, String>) {
        // Each map entry becomes one row in a vertical list.
        val adapter= ConfirmDataAdapter(hashMap)
        val layoutManager= LinearLayoutManager(this)

        binding.successViewRV.layoutManager=layoutManager
        binding.successViewRV.adapter=adapter
    }

    override fun onBackPressed() {
        // The activity is finished first, and then MainActivity is launched on top.
        super.onBackPressed()
        startActivity(Intent(this,MainActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
