/*
 * Collects a merchant registration form, lets the user attach three images through the Jetpack
 * photo picker, and submits everything through BecomeAMerchantViewModel. Each picked image is
 * decoded at reduced size, re-encoded as JPEG and written to the cache directory, and the
 * resulting file URI is kept in a lateinit field for the submit call. Two list screens are started
 * for results that fill the merchant and business type fields. On submit, validateData marks every
 * missing field at once, and only a fully valid form reaches the ViewModel. The ViewModel's
 * response stream then drives the progress, success, error and re-login dialogs.
 */
package com.nornerix.microbanking.becomeMerchant

import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.becomeMerchant.mvvm.BecomeAMerchantRepository
import com.nornerix.microbanking.becomeMerchant.mvvm.BecomeAMerchantVMFactory
import com.nornerix.microbanking.becomeMerchant.mvvm.BecomeAMerchantViewModel
import com.nornerix.microbanking.databinding.ActivityBecomeMerchantBinding
import com.nornerix.microbanking.main.MainActivity
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.utility.manager.PermissionManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Screen that owns the form state; the image URIs and fileType live here rather than in the
 * ViewModel, so they are not kept when the activity is recreated.
 */
class BecomeMerchantActivity : BaseActivity() {

    // Define binding variable
    private lateinit var binding: ActivityBecomeMerchantBinding

    // Define variable
    private lateinit var permissionManager: PermissionManager
    /**
     * Factory that gives the ViewModel a fresh BecomeAMerchantRepository, because the ViewModel
     * needs a constructor argument that the default provider cannot supply.
     */
    private lateinit var becomeAMerchantVMFactory: BecomeAMerchantVMFactory
    /**
     * Obtained through ViewModelProvider, so the same instance is reused when the activity is
     * recreated on a configuration change.
     */
    private lateinit var becomeAMerchantViewModel: BecomeAMerchantViewModel
    /**
     * Created lazily on the first Loading state and reused afterwards, so repeated submits show
     * the same fragment again instead of stacking new ones.
     */
    private var progressDialog: CustomProgressDialogFragment? = null
    private var dialog: Dialog? = null
    /**
     * Launches the merchant list screen and reads the "merchantItems" extra back into
     * availableMerchantTV when the result is RESULT_OK.
     */
    private lateinit var merchantListItemLauncher: ActivityResultLauncher<Intent>

    /**
     * Same pattern as the merchant launcher, but the result is read from the "businessItem" extra
     * into businessTypeTV.
     */
    private lateinit var businessListItemLauncher: ActivityResultLauncher<Intent>

    private val requestGalleryPermissionCode = 1002

    /**
     * Each picker launcher stores its result in its own URI field and cache file name, so the
     * three attachments never overwrite each other.
     */
    private lateinit var getPanVatImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    private lateinit var getSignatureImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    private lateinit var getCompanyCertificateImageLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Routing key set by the choose-file clicks and read in choseFile; only the three literal
     * values used there start a picker.
     */
    private var fileType: String = ""
    /**
     * Assigned only after a picked image has been compressed; validateData makes sure all three of
     * these URIs have been assigned before submit reads them.
     */
    private lateinit var panVatImgUri: Uri
    private lateinit var signatureImgUri: Uri
    private lateinit var certificateImgUri: Uri

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge lets content draw behind the system bars, which is why the insets listener
        // below pads the root view by the bar sizes.
        enableEdgeToEdge()

        // Inflate XML Layout
        binding = ActivityBecomeMerchantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Returning the insets unchanged lets child views still receive them after the root has
        // been padded.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        permissionManager = PermissionManager(this)

        becomeAMerchantVMFactory = BecomeAMerchantVMFactory(BecomeAMerchantRepository())

        becomeAMerchantViewModel = ViewModelProvider(
            this,
            becomeAMerchantVMFactory
        ).get(BecomeAMerchantViewModel::class.java)

        binding.toolbarItems.findViewById<TextView>(R.id.titleName)
            .setText(getString(R.string.become_a_merchant))

        Utility.setBackgroundColor(this, binding.main)

        listener()

        // All launchers are registered in onCreate because the Activity Result API only accepts
        // registration before the activity reaches STARTED.
        merchantListItemLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { itemClick ->
                if (itemClick.resultCode == RESULT_OK) {
                    val data = itemClick.data
                    val itemNames = data?.getStringExtra("merchantItems")
                    binding.availableMerchantTV.text = itemNames
                }
            }

        businessListItemLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { itemClick ->
                if (itemClick.resultCode == RESULT_OK) {
                    val data = itemClick.data
                    val itemNames = data?.getStringExtra("businessItem")
                    binding.businessTypeTV.text = itemNames
                }
            }

        // Intialize the Jetpack Photo picker variable
        getPanVatImageLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) {
                    // The image is scaled so both sides land near or under 1024 px and saved at
                    // JPEG quality 50 as pan_vat.jpg in the cache directory; picking again
                    // overwrites that same file.
                    panVatImgUri = compressImageUri(
                        uri,
                        50, 1024, 1024,
                        "pan_vat.jpg"
                    ) ?: return@registerForActivityResult
                    // The placeholder text is hidden and the preview shown here; validateData
                    // later treats a visible preview as proof that this image was chosen.
                    binding.filePathTV1.visibility = View.GONE
                    binding.fileIV.visibility = View.VISIBLE
                    // The preview shows the compressed cache copy, so the user sees the same image
                    // that will be uploaded.
                    binding.fileIV.setImageURI(panVatImgUri)
                }
            }

        getSignatureImageLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) {
                    signatureImgUri = compressImageUri(
                        uri,
                        50, 1024, 1024,
                        "signature_img.jpg"
                    ) ?: return@registerForActivityResult
                    binding.filePathTV2.visibility = View.GONE
                    binding.fileIV2.visibility = View.VISIBLE
                    binding.fileIV2.setImageURI(signatureImgUri)
                }
            }

        getCompanyCertificateImageLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                if (uri != null) {
                    certificateImgUri = compressImageUri(
                        uri,
                        50, 1024, 1024,
                        "certificate.jpg"
                    ) ?: return@registerForActivityResult
                    binding.filePathTV3.visibility = View.GONE
                    binding.fileIV3.visibility = View.VISIBLE
                    binding.fileIV3.setImageURI(certificateImgUri)
                }
            }

        // The observer is attached last, after all launchers and listeners exist, so any response
        // it handles can safely update the UI.
        initiOberser()

    }


    private fun initiOberser() {
        // Observing with the activity as lifecycle owner ties delivery to this screen's lifecycle,
        // so the dialogs below are not shown while the activity is destroyed.
        becomeAMerchantViewModel.getSaveMerchantRegisterResponse().observe(this) { response ->
            when (response) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        // Re-shows the fragment kept from the first Loading state; the empty tag
                        // means no lookup by tag is expected.
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // A missing body yields a null message, and the success dialog simply shows no
                    // text.
                    val memberRegisterResponse = response.data
                    val message = memberRegisterResponse?.message
                    successDialog(message)
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // The message is converted with toString, so a null message is shown as the
                    // text "null" rather than causing a crash.
                    Utility.showErrorDialog(
                        this,
                        this.getString(R.string.error),
                        response.message.toString()
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(
                        this
                    ) {
                        // Runs when the user presses OK in the dialog box
                        val activityClassName = javaClass.simpleName
                        // The simple class name is passed so the lock screen can identify which
                        // screen asked for the re-login.
                        showLockScreen(activityClassName)
                    }
                }
            }
        }
    }

    // Creating a method to show succesful dialog box after successful data
    private fun successDialog(message: String?) {
        // The dialog cannot be cancelled, so pressing OK is the only way out, and that always
        // leads to MainActivity.
        val alertDialog = AlertDialog.Builder(this)
        alertDialog
            .setTitle(this.getString(R.string.success))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(this.getString(R.string.ok)) { dialog, which ->
                val intent = Intent(this, MainActivity::class.java).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
                startActivity(intent)
                dialog.dismiss()
            }
        val show = alertDialog.create()
        show.show()
    }


    // Function to compress and resize selected image URI
    private fun compressImageUri(
        uri: Uri,
        quality: Int,
        reqWidth: Int,
        reqHeight: Int,
        imgChildName: String
    ) = run {
        // Pipeline for one picked image: decode at reduced size, JPEG-encode in memory, write to
        // the cache directory. It returns null when decoding fails or the write throws
        // IOException, and a file Uri otherwise.
        val contentResolver = contentResolver
        var bitmap: Bitmap? = null

        // A null bitmap means the picked content could not be decoded as an image, which
        // short-circuits to a null result.
        bitmap = decodeSampledBitmapFromUri(contentResolver, uri, reqWidth, reqHeight)
        if (bitmap != null) {
            val compressedBitmap = compressBitmap(bitmap, quality)
            val uri = saveCompressedBitmap(compressedBitmap, imgChildName)
            uri
        } else {
            null
        }
    }

    // Function to get the decoded bitmap from the URI with a specified size
    private fun decodeSampledBitmapFromUri(
        contentResolver: ContentResolver,
        uri: Uri,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {

        // Decodes in two passes: the first reads only the image dimensions, and the second decodes
        // pixels using the sample size worked out from them.
        var options = BitmapFactory.Options()
        val inputStream = contentResolver.openInputStream(uri)
        options.inJustDecodeBounds = true
        // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth and
        // outHeight in options.
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        // A second stream is opened because the first one was consumed and closed by the bounds
        // pass.
        val inputStream2 = contentResolver.openInputStream(uri)
        // The also block closes the stream after decoding, whether the decode returned a bitmap or
        // null.
        return BitmapFactory.decodeStream(inputStream2, null, options).also {
            inputStream2?.close()
        }
    }

    // Function to calculate the sample size for decoding the bitmap
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {

        // The sample size is always a power of two. It doubles while half of each side, divided by
        // the current size, is still at least the requested size, so both decoded sides stay at or
        // above the request. Example: 4000x3000 with request 1024x1024 gives halves 2000 and 1500;
        // size 1 passes, so it becomes 2; 1500/2 = 750 is below 1024, so it stops at 2, and the
        // decode is 2000x1500.
        var height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        // If neither side is larger than the request, for example 1000x800, the loop is skipped
        // and the image is decoded at full size with sample size 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    // Function to compress the bitmap
    private fun compressBitmap(bitmap: Bitmap, quality: Int) = run {
        // Encodes to JPEG in memory; the quality value runs from 0 to 100, and 50 is passed for
        // all three attachments.
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
        stream.toByteArray()
    }

    // Function to save the compressed bitmap to a file and return its URI
    private fun saveCompressedBitmap(byteArray: ByteArray, imgChildName: String) = run {
        var filename = imgChildName
        // Fixed file names under cacheDir mean each attachment keeps a single file, and the OS may
        // delete it when storage runs low.
        val file = File(cacheDir, filename)
        try {
            FileOutputStream(file).use { stream ->
                stream.write(byteArray)
                stream.flush()
            }
            val uri = Uri.fromFile(file)
            uri
        } catch (e: IOException) {
            // On IOException the trace is printed and null is returned, which the picker callbacks
            // must handle.
            e.printStackTrace()
            null
        }
    }

    private fun listener() {
        // Back just finishes the screen; nothing typed or picked is kept.
        binding.toolbarItems.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }

        // Request for merchant item action here
        binding.availableMerchantTV.setOnClickListener {
            var intent = Intent(this, MerchantListViewActivity::class.java)
            // The extras tell MerchantListViewActivity which list to show; the reply is read under
            // "merchantItems", so these keys must match that activity.
            intent.putExtra("titleName", getString(R.string.request_for_merchant_list))
            intent.putExtra("requestItemClick", true)
            merchantListItemLauncher.launch(intent)
        }

        // Business Item action here
        binding.businessTypeTV.setOnClickListener {
            var intent = Intent(this, MerchantListViewActivity::class.java)
            // The title here is a literal string rather than a resource, and "businessRequest"
            // chooses the business type list, whose reply key is "businessItem".
            intent.putExtra("titleName", "Business Type List")
            intent.putExtra("businessRequest", true)
            businessListItemLauncher.launch(intent)
        }

        // Pick up the file from Pan or VAT image
        binding.panVatChooseFileTV.setOnClickListener {
            fileType = "panVatImgClick"
            // The old error for this attachment is hidden as soon as a new pick starts, even if
            // the picker is later dismissed without a choice.
            binding.errTV.visibility = View.GONE
            fileStoragePermission(fileType)
        }

        // Pick up the file from Signature image
        binding.signatureChooseFileTV.setOnClickListener {
            fileType = "signatureImgClick"
            binding.errTV1.visibility = View.GONE
            fileStoragePermission(fileType)
        }

        // Pick up the file from company Certificate image
        binding.companyCertificateChooseFileTV.setOnClickListener {
            fileType = "comCertificateImgClick"
            binding.errTV3.visibility = View.GONE
            fileStoragePermission(fileType)
        }

        // Submit button action here
        binding.submitBtn.setOnClickListener {
            // The values are trimmed here for submission, while validateData checks the raw field
            // text.
            val merchantItemSelected = binding.availableMerchantTV.text.toString().trim()
            val businessAccNum = binding.businessAccNoEV.text.toString().trim()
            val accountName = binding.accountNameEV.text.toString().trim()
            val address = binding.addressEV.text.toString().trim()
            val businessType = binding.businessTypeTV.text.toString().trim()
            val panOrVatNum = binding.panVatNoEV.text.toString().trim()
            val companyRegNum = binding.companyRgEV.text.toString().trim()
            val nameAuthPerson = binding.nameOfAuthEV.text.toString().trim()
            val emailAuthPerson = binding.emailAuthEV.text.toString().trim()
            val phnMerchant = binding.merchantContactNumET.text.toString().trim()
            val phnAuthPerson = binding.authPersonContactET.text.toString().trim()
            val lineOfBusiness = binding.lineOfBusinessEV.text.toString().trim()
            // The ViewModel is called only when every check passes, and the three lateinit URIs
            // are read only then, because validateData confirms that all previews are visible.
            if (validateData()) {
                becomeAMerchantViewModel.saveMerchantRegisterData(
                    this,
                    merchantItemSelected,
                    businessAccNum,
                    accountName,
                    address,
                    businessType,
                    panOrVatNum,
                    companyRegNum,
                    nameAuthPerson,
                    emailAuthPerson,
                    phnMerchant,
                    phnAuthPerson,
                    lineOfBusiness,
                    signatureImgUri,
                    certificateImgUri,
                    panVatImgUri
                )
            }
        }

        // Text watcher for edit text
        binding.availableMerchantTV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // TextView fields filled from list results trigger this too, so a selected list item
            // hides its error at once.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.availableMerchErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.accountNameEV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.accountNameErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.addressEV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.addressErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.merchantContactNumET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.merchanteContactErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.businessTypeTV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.businessTypeErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.businessAccNoEV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.businessAccNumErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.panVatNoEV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.panVatNumErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.companyRgEV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.comRegisterNumErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.nameOfAuthEV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.nameAuthErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.emailAuthEV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.emailAuthErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.authPersonContactET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.contNumAuthErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.lineOfBusinessEV.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        binding.lineOfBusinessErrTV.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    /**
     * Every check runs with no early return, so all missing fields show their errors together and
     * the result is true only if none failed.
     */
    private fun validateData(): Boolean {
        var isValidateForm = true

        // Check availabel merchant item is empty or not
        if (binding.availableMerchantTV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.availableMerchErrTV.visibility = View.VISIBLE
            binding.availableMerchErrTV.setText(this.getString(R.string.please_select_available_merchant))
        }

        // Check buiness account number is empty or not
        if (binding.businessAccNoEV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.businessAccNumErrTV.visibility = View.VISIBLE
            binding.businessAccNumErrTV.setText(this.getString(R.string.please_add_business_account_number))
        }

        // check account name is empty or not
        if (binding.accountNameEV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.accountNameErrTV.visibility = View.VISIBLE
            binding.accountNameErrTV.setText(this.getString(R.string.please_add_account_name))
        }

        // Check address is empty or not
        if (binding.addressEV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.addressErrTV.visibility = View.VISIBLE
            binding.addressErrTV.setText(this.getString(R.string.please_add_address))
        }

        // Check business type is empty or not
        if (binding.businessTypeTV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.businessTypeErrTV.visibility = View.VISIBLE
            binding.businessTypeErrTV.setText(this.getString(R.string.please_add_business_type))
        }

        // Check pan or vat number is empty or not
        if (binding.panVatNoEV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.panVatNumErrTV.visibility = View.VISIBLE
            binding.panVatNumErrTV.setText(this.getString(R.string.please_add_pan_or_vat_number))
        }


        // Check company register number is empty or not
        if (binding.companyRgEV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.comRegisterNumErrTV.visibility = View.VISIBLE
            binding.comRegisterNumErrTV.setText(this.getString(R.string.please_add_company_register_number))
        }

        // check name of authorized person is empty or not
        if (binding.nameOfAuthEV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.nameAuthErrTV.visibility = View.VISIBLE
            binding.nameAuthErrTV.setText(this.getString(R.string.please_add_authorized_person_name))
        }

        // check email of authorized person is empty or not
        if (binding.emailAuthEV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.emailAuthErrTV.visibility = View.VISIBLE
            binding.emailAuthErrTV.setText(this.getString(R.string.please_add_authorized_person_email))
        }


        // Validate the email format of the authorized person
        if (!Patterns.EMAIL_ADDRESS.matcher(binding.emailAuthEV.text).matches()) {
            isValidateForm = false
            binding.emailAuthErrTV.visibility = View.VISIBLE
            binding.emailAuthErrTV.setText(this.getString(R.string.email_validation_failed))
        }

        // check phone number of merchant is empty or not
        if (binding.merchantContactNumET.text.isNullOrBlank()) {
            isValidateForm = false
            binding.merchanteContactErrTV.visibility = View.VISIBLE
            binding.merchanteContactErrTV.setText(this.getString(R.string.please_add_merchant_contact_number))
        }
        // check phone number of authorized person is empty or not
        if (binding.authPersonContactET.text.isNullOrBlank()) {
            isValidateForm = false
            binding.contNumAuthErrTV.visibility = View.VISIBLE
            binding.contNumAuthErrTV.setText(this.getString(R.string.please_add_authorized_person_contact_number))
        }

        // check line of business is empty or not
        if (binding.lineOfBusinessEV.text.isNullOrBlank()) {
            isValidateForm = false
            binding.lineOfBusinessErrTV.visibility = View.VISIBLE
            binding.lineOfBusinessErrTV.setText(this.getString(R.string.please_add_line_of_business))
        }

        // Preview visibility is the only record that a file was picked; each preview stays GONE
        // until its picker callback makes it visible.
        if (binding.fileIV.visibility == View.GONE) {
            isValidateForm = false
            binding.errTV.visibility = View.VISIBLE
            binding.errTV.setText(this.getString(R.string.please_select_pan_or_vat_file))
        }
        if (binding.fileIV2.visibility == View.GONE) {
            isValidateForm = false
            binding.errTV1.visibility = View.VISIBLE
            binding.errTV1.setText(this.getString(R.string.please_select_signature_image))
        }
        if (binding.fileIV3.visibility == View.GONE) {
            isValidateForm = false
            binding.errTV3.visibility = View.VISIBLE
            binding.errTV3.setText(this.getString(R.string.please_select_company_certificate))
        }


        return isValidateForm
    }

    /**
     * Only forwards to choseFile; the system photo picker used there is started without any
     * runtime permission request here.
     */
    private fun fileStoragePermission(fileType: String) {
        choseFile(fileType)
    }

    // Let me pick up the file here
    private fun choseFile(fileType: String) {
        // An unmatched fileType value falls through every branch and starts no picker.
        when (fileType) {
            "panVatImgClick" -> {
                // ImageOnly limits the picker to images, so the bitmap decoding later never
                // receives a video.
                getPanVatImageLauncher.launch(
                    PickVisualMediaRequest
                        .Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            }

            "signatureImgClick" -> {
                getSignatureImageLauncher.launch(
                    PickVisualMediaRequest
                        .Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            }

            "comCertificateImgClick" -> {
                getCompanyCertificateImageLauncher.launch(
                    PickVisualMediaRequest
                        .Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        .build()
                )
            }
        }

    }

    // Hide progress Dialog
    private fun hideProgressDialog() {
        // dismissAllowingStateLoss avoids the exception that a normal dismiss throws after the
        // activity has saved its state; the safe call does nothing if no dialog was ever created.
        progressDialog?.dismissAllowingStateLoss()
    }

}
