/*
 * Runs a multi-step gift transfer screen in which a ViewFlipper takes the user through four
 * panels: destination account or mobile number, holder name, branch, and amount. A festive
 * backdrop of looping fireworks and background music plays throughout. Once the amount panel is
 * reached the next button reads proceed, and proceedForFundTransfer either asks the view model to
 * validate the destination or goes straight to PaymentAuthenticationActivity. LiveData observers
 * react to each view model response: branch lists fill the spinner, the OTP answer decides whether
 * VerifyFragment appears, and a payment success swaps the input panels for the success view. The
 * route and payment call used depend on isMobileNumber, set at the first step, and on the
 * CoopManager flag.
 */
package com.nornerix.microbanking.digital_dakshina

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.nornerix.microbanking.MoboScanApplication
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.FragmentDigitalDakshinaBinding
import com.nornerix.microbanking.digital_dakshina.viewmodel.DigitalDakshinaFactory
import com.nornerix.microbanking.digital_dakshina.viewmodel.DigitalDakshinaViewModel
import com.nornerix.microbanking.digital_dakshina.viewmodel.DigitialDakshinaRepository
import com.nornerix.microbanking.login.verify.VerifyFragment
import com.nornerix.microbanking.model.BranchDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.utility.Utils
import com.nornerix.microbanking.utility.VolumeLock
import com.nornerix.microbanking.utility.manager.CoopManager

class DigitalDakshinaFragment : Fragment() {
    private var mContext: Context? = null
    var isMuted = false
    /**
     * Set each time panel 0 passes validation. When true, the flow jumps from panel 0 straight to
     * panel 3, back returns to panel 0, and both validation and payment use the mobile-number
     * calls.
     */
    private var isMobileNumber = false
    /**
     * Created on the first Loading state seen by any observer and reused after that. Every request
     * therefore shares one dialog instance, which hideProgressDialog dismisses.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    private var volumeLocker: VolumeLock? = null
    private var selectedBranch: BranchDetail? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Filled only by VerifyFragment's OTP callback and sent unchanged with every payment call, so
     * it keeps its last value until a new OTP replaces it.
     */
    private var otpReceived = ""
    /**
     * Per-channel MediaPlayer volume on a 0 to 1 scale. Both the initial setup and unmuting apply
     * it, so changing it before configureMediaPlayer runs sets the starting loudness.
     */
    var audioIntensity = 0.2f
    private lateinit var digitalDakshinaViewModel: DigitalDakshinaViewModel
    private lateinit var digitalDakshinaFactory: DigitalDakshinaFactory
    private lateinit var binding: FragmentDigitalDakshinaBinding
    /**
     * Two separate main-thread handlers keep the looping background fireworks and the short
     * success burst independently cancellable in onStop.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val successFireworksHandler = Handler(Looper.getMainLooper())
    /**
     * launchCount counts success rockets, and the success runnable stops reposting itself once the
     * count reaches maxLaunches.
     */
    var launchCount = 0
    var maxLaunches = 5

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDigitalDakshinaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The DAO session comes from the application object, so the hosting application must be a
        // MoboScanApplication or this cast throws.
        val dao = (requireContext().applicationContext as MoboScanApplication).daoSession
        digitalDakshinaFactory = DigitalDakshinaFactory(DigitialDakshinaRepository(), dao)
        digitalDakshinaViewModel = ViewModelProvider(
            this, digitalDakshinaFactory
        )[DigitalDakshinaViewModel::class.java]
        // Added as a child fragment, so the account detail panel is managed by this fragment's
        // childFragmentManager and shares its lifecycle.
        childFragmentManager.beginTransaction().replace(R.id.accountDetailLayout, AccountDetailView.newInstance(), "")
            .commit()
        initClickListeners()
        initObservers()
        digitalDakshinaViewModel.getBranches()
        volumeLocker = VolumeLock(requireContext())
        val baseRequestBuilder: RequestBuilder<Drawable> =
            Glide.with(requireContext()).load(R.drawable.ic_festival_background).centerCrop()
        baseRequestBuilder.into(binding.imgDiyas)
        // Fireworks and music start as soon as the view exists; onResume restarts the firework
        // runnable (one chain at a time).
        launchFireworks()
        configureMediaPlayer()
    }

    /**
     * Reschedules itself after a random delay of 2000 to 4000 ms. It keeps launching rockets until
     * handler.removeCallbacks drops it in onStop.
     */
    private val fireworkRunnable = object : Runnable {
        override fun run() {
            binding.fireworkView.launchRandomRocket()
            handler.postDelayed(this, (2000..4000).random().toLong())
        }
    }
    /**
     * With launchCount 0 and maxLaunches 5, it launches rockets at counts 0 to 4, spaced 600 to
     * 1200 ms apart, about 2.4 to 4.8 s from first to last. The sixth run sees 5 and stops without
     * reposting.
     */
    private val successFireWorkRunnable = object : Runnable {
        override fun run() {
            if (launchCount < maxLaunches) {
                binding.successFireworkView.launchRandomRocket()
                launchCount++
                successFireworksHandler.postDelayed(this, (600..1200).random().toLong())
            }
        }
    }

    private fun launchFireworks() {
        handler.removeCallbacks(fireworkRunnable)
        handler.post(fireworkRunnable)
    }

    //launch successFireworks
    private fun launchSuccessFireworks() {
        launchCount = 0
        successFireworksHandler.post(successFireWorkRunnable)
    }

    /**
     * Any exception while creating or starting the player is caught and printed, so the
     * screen keeps working without sound. The mute toggle is skipped while mediaPlayer is null.
     */
    private fun configureMediaPlayer() {
        try {
            mediaPlayer = MediaPlayer.create(mContext, R.raw.audio_tihar)
            mediaPlayer?.setVolume(audioIntensity, audioIntensity)
            mediaPlayer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The volume lock is active only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        volumeLocker?.start()
    }

    override fun onPause() {
        super.onPause()
        // Music pauses with the fragment and continues from the same position when onResume calls
        // start again.
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
        // Fireworks restart on every resume because onStop cancels them.
        launchFireworks()
    }

    override fun onStop() {
        super.onStop()
        volumeLocker?.stop()
        // removeCallbacks drops every pending post of each runnable, which ends both
        // self-rescheduling loops.
        handler.removeCallbacks(fireworkRunnable)
        successFireworksHandler.removeCallbacks(successFireWorkRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here rather than in onStop so that pause and resume can reuse the same player.
        // Nulling the field turns later calls into no-ops and disables the mute toggle.
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun onVolumeBtnPressed(button: Int) {
    }

    private fun initClickListeners() {
        // On the success screen back closes the activity, and on panel 0 it also closes. Otherwise
        // it steps back a panel, taking the shortcut routes in reverse.
        binding.backBtn.setOnClickListener {
            if (binding.transferSuccessView.visibility == View.VISIBLE) {
                requireActivity().finish()
            } else {
                if (binding.viewFlipper.displayedChild > 0) {
                    // Mobile-number transfers skipped panels 1 and 2, so back returns straight to
                    // panel 0. With the CoopManager flag, panel 3 returns to panel 1 because the
                    // branch panel was skipped.
                    if (isMobileNumber) {
                        binding.viewFlipper.displayedChild = 0
                        toggleBackBtn()
                        return@setOnClickListener
                    } else if (CoopManager.isHamroNepalCoop() && binding.viewFlipper.displayedChild == 3) {
                        binding.viewFlipper.displayedChild = 1
                        toggleBackBtn()
                        return@setOnClickListener
                    } else {
                        showPreviousView()
                    }
                } else {
                    requireActivity().finish()
                }
            }
        }
        binding.nextBtn.setOnClickListener {
            // The button's own label carries the step state: toggleBackBtn sets it to proceed only
            // on panel 3, and this comparison ignores case.
            if (binding.nextBtn.text.toString().equals(getString(R.string.proceed), true)) {
                proceedForFundTransfer()
            } else {
                // Moves forward only when the visible panel's input passes validateCurrentStep.
                if (validateCurrentStep()) {
                    showNextView()
                }
            }
        }
        // Resets the form for another transfer: it clears the inputs, drops the chosen branch and
        // refetches branches so the spinner is rebuilt. It then returns to panel 0 with the next
        // label.
        binding.sendAgain.setOnClickListener {
            binding.inputFieldsView.visibility = View.VISIBLE
            binding.transferSuccessView.visibility = View.GONE
            binding.destinationAccountNumberET.setText("")
            binding.destinationAccountHolderNameET.setText("")
            binding.amountET.setText("")
            selectedBranch = null
            digitalDakshinaViewModel.getBranches()
            binding.viewFlipper.displayedChild = 0
            binding.nextBtn.text = getString(R.string.next)
        }
        binding.gotoDashboard.setOnClickListener { requireActivity().finish() }
        binding.audioController.setOnClickListener {
            // The toggle does nothing if the player was never created or has already been
            // released.
            if (mediaPlayer != null) toggleMute()
        }
    }

    // Toggles the background audio between muted and the configured intensity
    private fun toggleMute() {
        // Muting sets the volume to zero but keeps playback running, so unmuting restores
        // audioIntensity without restarting the track.
        isMuted = !isMuted
        if (isMuted) {
            mediaPlayer?.setVolume(0f, 0f) // Mute
            Glide.with(this).load(R.drawable.ic_volume_mute).into(binding.audioController)
        } else {
            mediaPlayer?.setVolume(audioIntensity, audioIntensity) // Unmute
            Glide.with(this).load(R.drawable.ic_speaker).into(binding.audioController)
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment starts. Payment runs only for RESULT_OK with isAuthenticated true, a
     * non-null MPIN and a selected account in TmkSharedPreferences. Any other result is ignored,
     * and exceptions are printed.
     */
    private val paymentAuthLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    val mPin = intent?.getStringExtra(Constant.MPIN)
                    if (intent?.getBooleanExtra(Constant.isAuthenticated, false) == true && mPin != null) {
                        val tmkSharedPreferences = TmkSharedPreferences(requireActivity())
                        val selectedAccount = tmkSharedPreferences.selectedAccount
                        if (mPin != null && selectedAccount != null) {
                            // The three payment routes mirror the validation routes in
                            // proceedForFundTransfer: mobile number, CoopManager flag without a
                            // branch, and branch-based. Each passes the entered amount, the MPIN,
                            // the stored otpReceived and a remark of "Digital Dakshina : "
                            // followed by the holder name.
                            if (isMobileNumber) {
                                digitalDakshinaViewModel.payDigitalDakshinaWithMobileNumber(
                                    tmkSharedPreferences.selectedAccount.accountNumber,
                                    binding.destinationAccountNumberET.text.toString(),
                                    binding.amountET.text.toString(),
                                    mPin,
                                    otpReceived,
                                    "Digital Dakshina : " + binding.destinationAccountHolderNameET.text
                                )
                            } else if (CoopManager.isHamroNepalCoop()) {
                                digitalDakshinaViewModel.payDigitalDakshinaWithoutBranch(
                                    tmkSharedPreferences.selectedAccount.accountNumber,
                                    binding.destinationAccountNumberET.text.toString().trim(),
                                    binding.destinationAccountHolderNameET.text.toString().trim(),
                                    binding.amountET.text.toString().trim(),
                                    mPin,
                                    "Digital Dakshina : " + binding.destinationAccountHolderNameET.text,
                                    otpReceived, true
                                )
                            } else {
                                // This route prefixes the branch code to the typed account, so
                                // branch code "001" and account "1234" give destination "0011234".
                                // The branch id is sent as a separate argument.
                                digitalDakshinaViewModel.payDigitalDakshina(
                                    tmkSharedPreferences.selectedAccount.accountNumber,
                                    selectedBranch?.branchCode.toString() + binding.destinationAccountNumberET.text,
                                    selectedBranch?.id.toString(),
                                    binding.destinationAccountHolderNameET.text.toString(),
                                    binding.amountET.text.toString(),
                                    mPin,
                                    "Digital Dakshina : " + binding.destinationAccountHolderNameET.text,
                                    otpReceived, true
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Reached directly when OTP checks are off, after an OTP-required response says no OTP is
     * needed, or after VerifyFragment delivers an OTP.
     */
    private fun showAuthView() {
        val intent = Intent(requireActivity(), PaymentAuthenticationActivity::class.java)
        paymentAuthLauncher.launch(intent)
    }

    private fun proceedForFundTransfer() {
        // With OTP checks on, the chosen validate call starts the request chain that the observers
        // below handle. With them off the user goes straight to authentication, and otpReceived
        // keeps whatever value it already held.
        if (Constant.HAS_OTP_VERIFICATION_ON_BANK_TRANSFER) {
            if (isMobileNumber) {
                digitalDakshinaViewModel.validateAccountViaMobileNumber(
                    binding.destinationAccountNumberET.text.toString(),
                    binding.amountET.text.toString()
                )
            } else if (CoopManager.isHamroNepalCoop()) {
                digitalDakshinaViewModel.validateAccountWithoutBranch(
                    binding.destinationAccountNumberET.text.toString(),
                    binding.destinationAccountHolderNameET.text.toString(),
                    binding.amountET.text.toString(),
                )
            } else {
                digitalDakshinaViewModel.validateAccount(
                    binding.destinationAccountNumberET.text.toString(),
                    binding.destinationAccountHolderNameET.text.toString(),
                    selectedBranch?.id.toString(),
                    binding.amountET.text.toString(),
                )
            }

        } else showAuthView()
    }

    /**
     * Forward moves slide left. Mobile numbers jump from panel 0 to panel 3, and the CoopManager
     * flag jumps from panel 1 to panel 3, skipping the branch panel; otherwise the next panel is
     * shown.
     */
    private fun showNextView() {
        mContext?.let {
            binding.viewFlipper.inAnimation = AnimationUtils.loadAnimation(it, R.anim.slide_in_right)
            binding.viewFlipper.outAnimation = AnimationUtils.loadAnimation(it, R.anim.slide_out_left)
        }
        if (binding.viewFlipper.displayedChild == 0 && isMobileNumber) {
            binding.viewFlipper.displayedChild = 3
        } else if (binding.viewFlipper.displayedChild == 1 && CoopManager.isHamroNepalCoop()) {
            binding.viewFlipper.displayedChild = 3
        } else {
            binding.viewFlipper.showNext()
        }
        toggleBackBtn()

    }

    /**
     * A plain showPrevious, because the back listener handles the skip routes before calling this.
     */
    private fun showPreviousView() {
        mContext?.let {
            binding.viewFlipper.inAnimation = AnimationUtils.loadAnimation(it, R.anim.slide_in_left_1)
            binding.viewFlipper.outAnimation = AnimationUtils.loadAnimation(it, R.anim.slide_out_right)
        }

        binding.viewFlipper.showPrevious()
        toggleBackBtn()

    }

    /**
     * Called after every forward and backward move so the label, which the next listener reads,
     * always matches the visible panel.
     */
    private fun toggleBackBtn() {
        if (binding.viewFlipper.displayedChild == 3) {
            binding.nextBtn.text = getString(R.string.proceed)
        } else {
            binding.nextBtn.text = getString(R.string.next)
        }
    }

    /**
     * Checks only the visible panel and returns true when the user may advance. A failure shows a
     * centred toast, or an inline error on the branch panel, and keeps the user on that panel.
     */
    private fun validateCurrentStep(): Boolean {
        when (binding.viewFlipper.displayedChild) {
            0 -> {
                if (binding.destinationAccountNumberET.text.toString().trim().isEmpty()) {
                    showToast("Account/Mobile Number is required")
                    return false
                }
                val utils = Utils()
                // Recomputed every time panel 0 passes, so editing the number and advancing again
                // switches the route to match.
                isMobileNumber = utils.isValidMobileNumber(binding.destinationAccountNumberET.text.toString())
            }

            1 -> {
                if (binding.destinationAccountHolderNameET.text.toString().trim().isEmpty()) {
                    showToast("Account Holder's Name is required")
                    return false
                }
                // The keyboard is hidden before moving to the branch panel, where the input is a
                // spinner.
                hideKeyboard()
            }

            2 -> {
                if (selectedBranch == null) {
                    binding.branchErrorTV.visibility = View.VISIBLE
                    binding.branchErrorTV.text = getString(R.string.please_selected_the_branch)
                    return false
                }
            }

            3 -> {
                if (binding.amountET.text.toString().trim().isEmpty()) {
                    showToast("Amount is required")
                    return false
                }
            }
        }
        return true
    }

    private fun hideKeyboard() {
        mContext?.let {
            val iMM = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            iMM.hideSoftInputFromWindow(binding.root.windowToken, 0)
        }
    }

    private fun showToast(msg: String) {
        mContext?.let {
            val toast = Toast.makeText(it, msg, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * All four observers follow one pattern: Loading shows the shared progress dialog and every
     * other state hides it first. Error shows the message in an error dialog, and
     * AccessTokenExpired offers re-login through BaseActivity.showLockScreen, so the host must be
     * a BaseActivity.
     */
    private fun initObservers() {
        digitalDakshinaViewModel.branchDetailList.observe(
            viewLifecycleOwner
        ) { branchDetailList ->
            when (branchDetailList) {
                is ResponseWrapper.Loading -> {
                    mContext?.let {
                        // The first Loading state creates the dialog through
                        // Utility.showCustomDialog, which needs the context to be an
                        // AppCompatActivity. Later Loading states re-show the same instance.
                        if (progressDialog == null) progressDialog = Utility.showCustomDialog(it as AppCompatActivity)
                        else progressDialog?.show(childFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // A null data payload leaves the spinner unchanged.
                    branchDetailList.data?.let { setUpBranches(it) }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    mContext?.let {
                        Utility.showErrorDialog(it, getString(R.string.error), branchDetailList.message.toString())
                    }
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    mContext?.let {
                        Utility.showReLoginView(it) { (mContext as BaseActivity).showLockScreen(javaClass.simpleName) }
                    }
                }
            }
        }

        digitalDakshinaViewModel.validateAccountResponse.observe(viewLifecycleOwner, {
            when (it) {
                is ResponseWrapper.Loading -> {
                    mContext?.let { ct ->
                        if (progressDialog == null) progressDialog = Utility.showCustomDialog(ct as AppCompatActivity)
                        else progressDialog?.show(childFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    // A successful validation only closes the dialog; the next step is driven by
                    // the OTP-required response observed below.
                    hideProgressDialog()
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    mContext?.let { it1 -> Utility.showErrorDialog(it1, getString(R.string.error), it.message.toString()) }
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    mContext?.let { it1 ->
                        Utility.showReLoginView(it1) { (mContext as BaseActivity).showLockScreen(javaClass.simpleName) }
                    }
                }
            }
        })

        digitalDakshinaViewModel.isOtpRequiredResponse.observe(viewLifecycleOwner) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    mContext?.let { ct ->
                        if (progressDialog == null) progressDialog = Utility.showCustomDialog(ct as AppCompatActivity)
                        else progressDialog?.show(childFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // otpRequired is compared with true, so both null and false lead straight to
                    // authentication.
                    it.data?.let { otpResponse ->
                        if (otpResponse.detail.otpRequired == true) {
                            showVerificationView()
                        } else showAuthView()
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    mContext?.let { it1 -> Utility.showErrorDialog(it1, getString(R.string.error), it.message.toString()) }
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    mContext?.let { it1 ->
                        Utility.showReLoginView(it1) { (mContext as BaseActivity).showLockScreen(javaClass.simpleName) }
                    }
                }
            }
        }

        digitalDakshinaViewModel.payDigitalDakshinaResponse.observe(viewLifecycleOwner, {
            when (it) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) progressDialog = Utility.showCustomDialog(context as AppCompatActivity)
                    else progressDialog?.show(childFragmentManager, "")


                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    it.data?.let { fundTransferResponseModel ->
                        mContext?.let { ct ->
                            binding.transferSuccessView.visibility = View.VISIBLE
                            binding.inputFieldsView.visibility = View.GONE
                            binding.successMsgTV.text = fundTransferResponseModel.message
                            Glide.with(ct).load(R.drawable.img_tran_success).into(binding.successIV)
                            // Begins the capped success burst, while the background fireworks keep
                            // running.
                            launchSuccessFireworks()
                        }
                    }

                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    mContext?.let { ct ->
                        Utility.showErrorDialog(
                            ct, getString(R.string.error),
                            it.message.toString()
                        )
                    }
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    mContext?.let { ct ->
                        Utility.showReLoginView(ct) { (mContext as BaseActivity).showLockScreen(javaClass.simpleName) }
                    }
                }
            }
        })
    }

    /**
     * The listener is attached before the dialog is shown. A received OTP is stored and then
     * authentication opens. A resend asks the view model again whether an OTP is needed, which
     * re-enters the OTP-required observer and can show a fresh VerifyFragment.
     */
    private fun showVerificationView() {
        val verifyFragment = VerifyFragment.getInstance()
        verifyFragment.onOTPListenerCallback(object : VerifyFragment.OTPListener {
            override fun onOTPReceived(otp: String) {
                otpReceived = otp
                showAuthView()
            }

            override fun onResendCode() {
                digitalDakshinaViewModel.isOtpRequired("Fund_Transfer", "0", binding.amountET.text.toString())
            }

            override fun onDismmiss() {

            }
        })
        verifyFragment.show(childFragmentManager, "")
    }

    /**
     * Names are added in the same order as branchDetailList, so a spinner position indexes both
     * lists directly.
     */
    private fun setUpBranches(branchDetailList: List<BranchDetail>) {
        val bankBranchList = java.util.ArrayList<String>()
        for (branchDetail in branchDetailList) {
            bankBranchList.add(branchDetail.name)
        }
        val bankBranchListAdapter: ArrayAdapter<String> =
            ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, bankBranchList)
        bankBranchListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerBankBranch.setAdapter(bankBranchListAdapter)
        binding.spinnerBankBranch.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                if (parent.id == R.id.spinnerBankBranch) {
                    // The id check limits this listener to the branch spinner. The chosen entry
                    // becomes selectedBranch, which panel 2 validation and the branch-based calls
                    // read.
                    selectedBranch = if (position >= 0) branchDetailList[position]
                    else null
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * dismissAllowingStateLoss does not throw when instance state is already saved, so late
     * responses still close the dialog. The call is a no-op before the dialog has been created.
     */
    private fun hideProgressDialog() {
        progressDialog?.dismissAllowingStateLoss()
    }

    companion object {

        @JvmStatic
        fun newInstance(): DigitalDakshinaFragment {
            return DigitalDakshinaFragment()
        }
    }

}
