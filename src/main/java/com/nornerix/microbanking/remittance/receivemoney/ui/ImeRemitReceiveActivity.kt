/*
 * Collects a remittance control number, sends it to one of two view models according to the
 * provider's identifier, and opens a detail screen with the fetched result. The
 * RemittanceServiceDetail unwrapped from the launching intent drives the field hint and label, the
 * toolbar title, the banner and the routing. onCreate must build both view models before the click
 * listener and the observers that call them are attached. Both observers share one progress
 * dialog: a Loading state shows it, and each final state hides it before navigating, showing an
 * error or asking the user to log in again.
 */
package com.nornerix.microbanking.remittance.receivemoney.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityImeRemitReceiveBinding
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.genericViewModel.GenericViewModel
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.view.ImeRemitReceiveDetailActivity
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitRepository
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitVMFactory
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.viewModel.ImeRemitViewModel
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.view.SamsaraRemitReceiveDetailActivity
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceDetail
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import org.parceler.Parcels

class ImeRemitReceiveActivity : BaseActivity() {
    lateinit var binding: ActivityImeRemitReceiveBinding
    /**
     * Shared by both observers. It is created lazily on the first Loading state, shown again on
     * later ones, and dismissed on every Success, Error or AccessTokenExpired state.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    private lateinit var imeRemitVMFactory: ImeRemitVMFactory
    private lateinit var imeRemitViewModel: ImeRemitViewModel
    /**
     * Set only from the intent extras. When it stays null, the hint, label and banner keep their
     * layout values, and the button calls no view model because no identifier branch matches.
     */
    private var remittanceServiceDetail: RemittanceServiceDetail? = null
    private lateinit var genericViewModel: GenericViewModel
    private lateinit var genericVMFactory: GenericVMFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImeRemitReceiveBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Draw edge to edge and pad the root layout by the system bar insets
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        Utility.setBackgroundColor(this, binding.rootLayout)

        // ViewModelProvider returns an existing instance of each class from this activity's store
        // when there is one, so the factories and repositories built here are used only when a
        // view model is first created.
        imeRemitVMFactory =
            ImeRemitVMFactory(ImeRemitRepository(this))
        imeRemitViewModel = ViewModelProvider(this, imeRemitVMFactory)[ImeRemitViewModel::class.java]
        genericVMFactory =
            GenericVMFactory(GenericRemitRepository(this))
        genericViewModel = ViewModelProvider(this, genericVMFactory)[GenericViewModel::class.java]

        // The extra holds a Parcels-wrapped object, so it must be unwrapped before use. The
        // toolbar is configured only when the unwrapped detail is non-null.
        intent.extras?.let {
            remittanceServiceDetail = Parcels.unwrap<RemittanceServiceDetail>(
                    it.getParcelable(
                        Constant.key_receive_remittanceServiceDetails
                    )
                )
            remittanceServiceDetail?.run {
                configureToolbarView(service)
            }

        }

        remittanceServiceDetail?.run {
            binding.controlNumberET.hint = this.labelName
            binding.lebelTV.text = this.labelName
            // The banner is made visible only for "samsara_remittance". Every other provider keeps
            // the visibility set in the layout.
            if (this.uniqueIdentifier == "samsara_remittance") {
                binding.remittanceBannerView.visibility = View.VISIBLE
            }
        }
        initClickListeners()
        initTextWatcher()
        initObserver()
    }

    private fun configureToolbarView(service: String) {
        binding.toolbarLayout.findViewById<TextView>(R.id.titleName).text = service
        binding.toolbarLayout.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }
    }

    private fun initClickListeners() {
        // Routing runs only after validation passes. "ime_remittance" sends just the control
        // number to ImeRemitViewModel. "samsara_remittance" and "esewa_money_transfer" both go to
        // GenericViewModel with their identifier, so one call serves both. Any other identifier
        // sends nothing.
        binding.getDetailsBtn.setOnClickListener() {
            if (validateData()) {
                if(remittanceServiceDetail?.uniqueIdentifier == "ime_remittance") {
                imeRemitViewModel.getImeRemitReceiveResponse(binding.controlNumberET.text.toString())
            }else if(remittanceServiceDetail?.uniqueIdentifier == "samsara_remittance") {
                genericViewModel.getRemitDetails(binding.controlNumberET.text.toString(), remittanceServiceDetail?.uniqueIdentifier!!)

            }else if(remittanceServiceDetail?.uniqueIdentifier == "esewa_money_transfer") {
                    genericViewModel.getRemitDetails(binding.controlNumberET.text.toString(), remittanceServiceDetail?.uniqueIdentifier!!)

                }
            }
        }
    }

    private fun initTextWatcher() {
        // Each watcher clears the error on its own input layout as soon as the field holds any
        // text. Deleting all the text does not restore an error; that happens only on the next
        // validation.
        binding.controlNumberET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (!sequence.isNullOrEmpty()) {
                    binding.controlNumberTil.error = null
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.controlNumberET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (!sequence.isNullOrEmpty()) {
                    binding.expectedAmountTil.error = null
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    private fun validateData(): Boolean {
        // Only emptiness is checked, so whitespace alone passes. The error joins the provider's
        // label and the localized string with a space; a label of "Control Number" gives "Control
        // Number " followed by that string.
        if (binding.controlNumberET.text.isNullOrEmpty()) {
            binding.controlNumberTil.error =
                remittanceServiceDetail?.labelName + " "  +  getString(R.string.must_not_be_empty)
            return false
        }
        return true
    }

    private fun initObserver() {
        imeRemitViewModel.getImeRemitReceiveResponse().observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    // On the first Loading the dialog comes from Utility.showCustomDialog and is
                    // stored. Later Loading states show the same instance again with an empty tag.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // If the data or its details are null, nothing is started, but the dialog has
                    // already been hidden.
                    it.data?.let { response ->
                        response.details?.let { detail ->
                            var intent =
                                Intent(this, ImeRemitReceiveDetailActivity::class.java)
                            // The detail screen reads the result under "imeRemitReceiveDetail" and
                            // "title". The title is null when no service detail was passed in.
                            var bundle = Bundle()
                            bundle.putParcelable(
                                "imeRemitReceiveDetail",
                                Parcels.wrap(detail)
                            )
                            bundle.putString("title", remittanceServiceDetail?.service)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }

                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // A null message becomes the text "null" through toString().
                    Utility.showErrorDialog(this,getString(R.string.error),  it.message.toString())
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // After the re-login view, the callback opens the lock screen and passes this
                    // activity's simple class name.
                    Utility.showReLoginView(this){
                        this.showLockScreen(this::class.java.simpleName)
                    }
                }
            }
        }
        // This observer handles both Samsara and eSewa responses and always opens
        // SamsaraRemitReceiveDetailActivity. It also passes uniqueIdentifier so that screen can
        // tell the two providers apart.
        genericViewModel.getRemitDetailsResponse().observe(this){
            when(it){
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }
                is ResponseWrapper.Success->{
                    hideProgressDialog()
                    // Here data uses a plain let, so the null check is done by the inner safe
                    // call. A null response skips navigation, and the dialog stays hidden.
                    it.data.let {samsaraRemitResponse->
                     samsaraRemitResponse?.let { details->
                         var intent =
                             Intent(this, SamsaraRemitReceiveDetailActivity::class.java)
                         var bundle = Bundle()
                         // Only the nested details object is wrapped, under
                         // "genericRemitRecieveDetails", rather than the whole response.
                         bundle.putParcelable(
                             "genericRemitRecieveDetails",
                             Parcels.wrap(details.details)
                         )
                         bundle.putString("title", remittanceServiceDetail?.service)
                         bundle.putString("uniqueIdentifier", remittanceServiceDetail?.uniqueIdentifier)

                         intent.putExtras(bundle)
                         startActivity(intent)
                     }
                    }
                }
                is ResponseWrapper.Error->{
                    hideProgressDialog()
                    Utility.showErrorDialog(this,getString(R.string.error),  it.message.toString())
                }
                is ResponseWrapper.AccessTokenExpired->{
                    hideProgressDialog()
                    Utility.showReLoginView(this){
                        this.showLockScreen(this::class.java.simpleName)
                    }
                }
            }
        }
    }

    private fun hideProgressDialog() {
        // dismissAllowingStateLoss does not throw when the activity's state has already been
        // saved, for example if a response arrives while the screen is in the background. A dialog
        // that was never created makes this a no-op.
        progressDialog?.dismissAllowingStateLoss()
    }

}
