/*
 * Runs the payment screen for a bluebook pick-and-drop request. It collects contact and vehicle
 * details and uploads document images. The document slots come from the intent extras: the
 * insurance-paper slot, or the citizenship front and back slots. Tapping a document view records
 * the slot in `selectedDocument`. A dialog then offers the camera or the gallery, the image is
 * cropped, and it is uploaded through the view model. The upload observer stores the returned
 * string in the URL field for that same slot. Proceed validates the form and opens payment
 * authentication. Its result builds `BluebookPaymentPojo` and calls `proceedForPayment`, and the
 * payment observer shows the result sheet.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.nornerix.microbanking.R
import com.nornerix.microbanking.accountDetail.AccountDetailView
import com.nornerix.microbanking.authPayment.PaymentAuthenticationActivity
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityBluebookPickAndDropPaymentBinding
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.BluebookPickAndDropFactory
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.BluebookPickAndDropRepository
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.BluebookPickAndDropViewModel
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPaymentResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPickAndDropDetails
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPaymentPojo
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPickAndDropPojo
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.profile.model.Details
import com.nornerix.microbanking.response.ResponsesFragment
import com.nornerix.microbanking.response.pojo.CommonResponseDetails
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.EmailValidator
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.utility.manager.PermissionManager
import com.yalantis.ucrop.UCrop

import java.io.File

import kotlinx.coroutines.launch

import org.parceler.Parcels

class BluebookPickAndDropPaymentActivity : BaseActivity() {
    /**
     * Log tag used only when handling the payment authentication result fails.
     */
    private val TAG = "BluebookPaymentView"
    private lateinit var binding: ActivityBluebookPickAndDropPaymentBinding
    private lateinit var bluebookPickAndDropFactory: BluebookPickAndDropFactory
    private lateinit var bluebookPickAndDropViewModel: BluebookPickAndDropViewModel
    var permissionManager: PermissionManager? = null
    private lateinit var sharedPreferences: TmkSharedPreferences

    private var progressDialog: CustomProgressDialogFragment? = null

    private var userDetails: Details? = null
    private var serviceDetail: ServiceDetail? = null
    var bluebookPickAndDropPojo: BluebookPickAndDropPojo? = null
    var bluebookPickAndDropDetails: BluebookPickAndDropDetails? = null
    /**
     * Read from the THIRD_PARTY_INSURANCE extra. False requires the insurance paper image, true
     * requires citizenship front and back images. The value is also sent as-is in the payment
     * request.
     */
    private var getThirdPartyInsurance = false

    /**
     * Passed to PermissionManager for the camera request and compared again in
     * onRequestPermissionsResult.
     */
    private val cameraPermissionRequestCode = 2002
    /**
     * The three URL fields start empty and are filled only by a successful upload response.
     * validateData treats an empty value as a missing document, and the payment request sends
     * whichever values are present.
     */
    private var insuranceImageUrl = ""
    private var documentFrontImageUrl = ""
    private var documentBackImageUrl = ""
    /**
     * Set by the click listeners before the image chooser opens. It is read twice: when the
     * cropped image arrives, to pick the preview and the document type, and when the upload
     * response arrives, to pick which URL field to fill. The upload is therefore routed by
     * whatever slot is selected at response time.
     */
    private var selectedDocument: Document? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBluebookPickAndDropPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // With edge-to-edge drawing the content extends under the system bars. Padding the root by
        // the bar insets keeps the form out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        Utility.setBackgroundColor(this, binding.main)
        configureToolbar()

        // All extras are unwrapped through Parceler inside one try. If a step throws, the later
        // steps are skipped: the remaining fields stay null or false and the layout's default
        // visibility is left unchanged.
        try {
            serviceDetail = Parcels.unwrap(intent.getParcelableExtra("SERVICE_DETAIL"))
            getThirdPartyInsurance = intent.getBooleanExtra("THIRD_PARTY_INSURANCE", false)
            bluebookPickAndDropPojo =
                Parcels.unwrap(intent.getParcelableExtra("BLUE_BOOK_PICK_AND_DROP_POJO"))
            bluebookPickAndDropDetails =
                Parcels.unwrap(intent.getParcelableExtra("BLUE_BOOK_PICK_AND_DROP_DETAILS"))
            // Example: THIRD_PARTY_INSURANCE false shows only the insurance document view. true
            // shows only the citizenship front/back view.
            if (!getThirdPartyInsurance) {
                binding.insuranceDocumentView.visibility = View.VISIBLE
                binding.citizenshipDocumentView.visibility = View.GONE
            }else{
                binding.insuranceDocumentView.visibility = View.GONE
                binding.citizenshipDocumentView.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        permissionManager = PermissionManager(this)
        sharedPreferences = TmkSharedPreferences(applicationContext)
        // User details are stored as JSON and parsed with Gson. userDetails stays null when
        // nothing is stored.
        if (sharedPreferences.userDetails != null) {
            val gson = Gson()
            userDetails = gson.fromJson(sharedPreferences.userDetails, Details::class.java)
        }

        // Places the account detail fragment into accountDetailLayout with an empty tag.
        supportFragmentManager.beginTransaction().replace(
            R.id.accountDetailLayout,
            AccountDetailView.newInstance(),
            ""
        ).commit()

        // The factory supplies the repository, built with this activity, to the view model.
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        bluebookPickAndDropFactory =
            BluebookPickAndDropFactory(BluebookPickAndDropRepository(this))
        bluebookPickAndDropViewModel = ViewModelProvider(this, bluebookPickAndDropFactory).get(
            BluebookPickAndDropViewModel::class.java
        )

        // These run after the view model is created because initObserver subscribes to its
        // LiveData.
        configureCitySpinner()
        configureClickListeners()
        configureTextWatchers()
        initObserver()
    }

    private fun configureToolbar() {
        binding.toolbar.findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }

        binding.toolbar.findViewById<TextView>(R.id.titleName).text = getString(R.string.payment)
    }

    private fun configureClickListeners() {
        binding.selfContactIV.setOnClickListener {
            // If userDetails is null, the safe call yields null and toString turns it into the
            // text "null".
            binding.mobileNumberET.setText(userDetails?.mobileNumber.toString())
        }
        // a tap on the trailing drawable of the mobile number field opens the contact picker
        binding.mobileNumberET.setOnTouchListener(View.OnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                    // trailing drawable.
                    val drawableEnd = binding.mobileNumberET.compoundDrawables[2]
                    if (drawableEnd != null) {
                        // The hit area starts where the drawable starts. Example: width 600,
                        // paddingEnd 24 and a drawable 48 wide give 528, so an ACTION_UP at x ≥
                        // 528 opens the contact flow.
                        val drawableStart = binding.mobileNumberET.width - binding.mobileNumberET.paddingEnd - drawableEnd.bounds.width()
                        if (event.x >= drawableStart) {
                            checkPermission()
                            // Returning true consumes only that touch. Every other touch returns
                            // false so normal focus and cursor handling still happen.
                            return@OnTouchListener true
                        }
                    }
                }
            }
            false
        })

        // Each upload view and its image view records the target slot before the shared chooser
        // opens. The chooser does not know which document it serves.
        binding.insuranceDocUploadView.setOnClickListener {
            selectedDocument = Document.INSURANCE
            imageSelectionFromGalleryOrCamera()
        }

        binding.citizenShipFrontView.setOnClickListener {
            selectedDocument = Document.DOCUMENT_FRONT
            imageSelectionFromGalleryOrCamera()
        }
        binding.citizenShipBackView.setOnClickListener {
            selectedDocument = Document.DOCUMENT_BACK
            imageSelectionFromGalleryOrCamera()
        }

        // only to change image
        binding.insuranceIV.setOnClickListener {
            selectedDocument = Document.INSURANCE
            imageSelectionFromGalleryOrCamera()
        }
        binding.citizenShipFrontIV.setOnClickListener {
            selectedDocument = Document.DOCUMENT_FRONT
            imageSelectionFromGalleryOrCamera()
        }
        binding.citizenShipBackIV.setOnClickListener {
            selectedDocument = Document.DOCUMENT_BACK
            imageSelectionFromGalleryOrCamera()
        }

        binding.proceedBtn.setOnClickListener {
            // Authorization is started only when every validation rule passes.
            if (validateData()) {
                proceedToAuthorization()
            }
        }
    }

    private fun configureTextWatchers() {
        addTextWatcher(binding.fullNameET, binding.tilFullName)
        addTextWatcher(binding.mobileNumberET, binding.tilMobileNumber)
        addTextWatcher(binding.emailET, binding.tilEmail)
        addTextWatcher(binding.pickUpLocationET, binding.tilPickUpLocation)
        addTextWatcher(binding.vehicleNumberET, binding.tilVehicleNumber)
    }

    /**
     * Installs one watcher per field whose only job is to clear that field's error as soon as the
     * user types.
     */
    private fun addTextWatcher(editText: EditText, parent: TextInputLayout) {
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Hides the error that validateData set on the enclosing TextInputLayout.
                parent.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        editText.addTextChangedListener(textWatcher)
    }

    /**
     * Checks every rule without stopping at the first failure, so all invalid fields show their
     * errors at once. Returns false if any rule failed.
     */
    private fun validateData(): Boolean {
        var isValid = true

        if (binding.fullNameET.text.isNullOrEmpty()) {
            binding.tilFullName.error = getString(R.string.this_field_is_required)
            isValid = false
        }
        if (binding.mobileNumberET.text.isNullOrEmpty()) {
            binding.tilMobileNumber.error = getString(R.string.this_field_is_required)
            isValid = false
        }
        // An empty email gets the required message. Otherwise EmailValidator decides and a
        // rejected address gets the invalid-email message.
        if (binding.emailET.text.isNullOrEmpty()) {
            binding.tilEmail.error = getString(R.string.this_field_is_required)
            isValid = false
        } else {
            val emailValidator = EmailValidator()
            if (!emailValidator.isValidEmail(binding.emailET.text.toString())) {
                binding.tilEmail.error = getString(R.string.invalid_email)
                isValid = false
            }
        }
        if (binding.pickUpLocationET.text.isNullOrEmpty()) {
            binding.tilPickUpLocation.error = getString(R.string.this_field_is_required)
            isValid = false
        }
        if (binding.vehicleNumberET.text.isNullOrEmpty()) {
            binding.tilVehicleNumber.error = getString(R.string.this_field_is_required)
            isValid = false
        }
        // The literal "City" is entry 0 of the spinner list, so leaving the spinner at position 0
        // counts as no city chosen.
        if (binding.citySpinner.selectedItem.equals("City")) {
            binding.tilCitySpinner.error = getString(R.string.this_field_is_required)
            isValid = false
        }
        // The uploaded URLs are checked, not the displayed images. An image that is shown but
        // whose upload failed still fails here. The error TextViews shown here are hidden again by
        // setAndUploadImage for that slot.
        if (!getThirdPartyInsurance) {
            if (insuranceImageUrl.isEmpty()) {
                isValid=false
                binding.insuranceDocErrorTV.visibility = View.VISIBLE
            }
        }else{
            if (documentFrontImageUrl.isEmpty()) {
                isValid=false
                binding.documentFrontErrorTV.visibility = View.VISIBLE
            }
            if (documentBackImageUrl.isEmpty()) {
                isValid=false
                binding.documentBackErrorTV.visibility = View.VISIBLE
            }

        }

        return isValid
    }

    private fun checkPermission() {
        // Requests READ_CONTACTS with rationale and warning texts. The trailing lambda is the
        // callback that opens the contact picker.
        permissionManager!!.requestPermission(
            this,
            null,
            Manifest.permission.READ_CONTACTS,
            getString(R.string.contactRationaleMsg),
            getString(R.string.contactWarningMsg),
            7777
        ) {
            pickContact()
            null
        }
    }

    private fun pickContact() {
        val intent = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        setGettingResult(true)
        contactPickerLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer so registration happens while the activity is
     * constructed, before it starts. A cancelled pick or missing data leaves the field untouched.
     * Otherwise the number from Utility.contactPicked is passed through Utility.deleteCountry
     * before filling the field, and its error is cleared.
     */
    private val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val resultObj = Utility.contactPicked(result.data, this)
                binding.mobileNumberET.setText(Utility.deleteCountry((resultObj)))
                binding.tilMobileNumber.isErrorEnabled = false
            }
        }

    private fun configureCitySpinner() {
        // Entry 0, "City", acts as the unselected placeholder that validateData rejects.
        val cities = listOf<String>(
            "City",
            "Kathmandu",
            "Lalitpur",
            "Bhaktapur"
        )
        val adapter = ArrayAdapter(
            this,
            R.layout.spinner_textview,
            cities.toTypedArray()
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.citySpinner.adapter = adapter
        binding.citySpinner.setSelection(0)
        binding.citySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Choosing the placeholder keeps any error already shown. Any real city clears it.
                if(position == 0) {
                    return
                }else{
                    binding.tilCitySpinner.isErrorEnabled = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

    }

    /**
     * A bottom-sheet-styled dialog with camera and gallery options. Each option starts its flow
     * and then dismisses the dialog.
     */
    private fun imageSelectionFromGalleryOrCamera() {
        val dialog = Dialog(this, R.style.BottomSheetDialogTheme)
        dialog.setContentView(R.layout.image_selection_dialog_layout)

        val cameraClickLayout: LinearLayout = dialog.findViewById(R.id.cameraClickLayout)
        val galleryClickLayout: LinearLayout = dialog.findViewById(R.id.selectGalleryLayout)

        cameraClickLayout.setOnClickListener {
            cameraPermission()
            dialog.dismiss()
        }

        galleryClickLayout.setOnClickListener {
            openPhotoPicker()
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun cameraPermission() {
        // Uses cameraPermissionRequestCode so the system result also reaches
        // onRequestPermissionsResult. The trailing lambda opens the camera.
        permissionManager!!.requestPermission(
            this,
            null,
            Manifest.permission.CAMERA,
            getString(R.string.cameraRationaleMsg),
            getString(R.string.cameraWarningMsg),
            cameraPermissionRequestCode
        ) {
            clickImageFromCamera()
            null
        }
    }

    /**
     * Only the camera request code is handled here. A grant opens the camera. A denial or an empty
     * result array shows a toast asking for the permission.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                clickImageFromCamera()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.pleaseGrantRequestedPermission),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Opens the system photo picker limited to images. The chosen item arrives in
     * galleryImagePickerLauncher.
     */
    private fun openPhotoPicker() {
        galleryImagePickerLauncher.launch(
            PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly)
                .build()
        )
    }

    /**
     * A null uri means the user left the picker without choosing, so only a toast is shown. A
     * chosen image goes to cropping, not straight to upload.
     */
    private val galleryImagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                startCrop(uri)
            } else {
                Toast.makeText(this, "No media selected", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Both the gallery and the camera paths end here, so every uploaded image passes through the
     * crop screen first.
     */
    private fun startCrop(sourceUri: Uri) {
        lifecycleScope.launch {
            // The file name starts with the current time in milliseconds, so each crop writes a
            // new file in cacheDir instead of overwriting the last one.
            val destinationUri =
                Uri.fromFile(File(cacheDir, "${System.currentTimeMillis()}-cropped_image.jpg"))

            // Starts with a 1:1 frame, caps output at 800×800 and compresses to JPEG. Freestyle
            // crop lets the user resize the frame, and the bottom controls are hidden.
            val uCrop = UCrop.of(
                sourceUri,
                destinationUri
            ).withAspectRatio(1f, 1f).withMaxResultSize(800, 800).withOptions(
                UCrop.Options().apply {
                    setCompressionFormat(Bitmap.CompressFormat.JPEG)
                    setHideBottomControls(true)
                    setFreeStyleCropEnabled(true)
                }
            ).getIntent(this@BluebookPickAndDropPaymentActivity)
            cropLauncher.launch(uCrop)
        }

    }

    /**
     * UCrop.getOutput returns the destination uri of a finished crop, which then goes to
     * setAndUploadImage. A cancelled or failed crop does nothing.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val croppedUri = UCrop.getOutput(result.data!!)
                if (croppedUri != null) {
                    setAndUploadImage(croppedUri)
                }
            }
        }

    /**
     * The photo is written to cameraImgUri through EXTRA_OUTPUT, so the result intent is not read.
     * Only RESULT_OK and a non-null uri lead to cropping.
     */
    private var cameraIntentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                if (result.resultCode == RESULT_OK) {
                    if (cameraImgUri != null) {
                        startCrop(cameraImgUri!!)
                    }
                } else {
                    cameraImgUri?.let { contentResolver.delete(it, null, null) }
                    cameraImgUri = null
                }
            })

    /**
     * Set by clickImageFromCamera before launching and read by cameraIntentLauncher when the
     * camera returns.
     */
    private var cameraImgUri: Uri? = null

    /**
     * Inserts a MediaStore image entry with a title and description to get a content uri for the
     * camera app to write the full-size photo into.
     */
    private fun clickImageFromCamera() {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, "New Picture")
        values.put(MediaStore.Images.Media.DESCRIPTION, "From the Camera")
        cameraImgUri =
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImgUri)
        // When no activity handles ACTION_IMAGE_CAPTURE, nothing is launched and no result
        // arrives.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            cameraIntentLauncher.launch(cameraIntent)
        } else {
            cameraImgUri?.let { contentResolver.delete(it, null, null) }
            cameraImgUri = null
        }
    }

    /**
     * Shows the cropped image in the slot's preview, hides that slot's placeholder and error, and
     * maps the slot to the type string sent with the upload. Example: DOCUMENT_BACK gives
     * "document_back". With no slot selected the type is an empty string and the upload is still
     * made.
     */
    private fun setAndUploadImage(uri: Uri) {
        val documentType = when (selectedDocument) {
            Document.INSURANCE -> {
                binding.insuranceIV.setImageURI(uri)
                binding.insuranceDocUploadView.visibility = View.GONE
                binding.insuranceDocErrorTV.visibility = View.GONE
                "insurance_paper"
            }

            Document.DOCUMENT_FRONT -> {
                binding.citizenShipFrontIV.setImageURI(uri)
                binding.citizenShipFrontView.visibility = View.GONE
                binding.documentFrontErrorTV.visibility = View.GONE
                "document_front"
            }

            Document.DOCUMENT_BACK -> {
                binding.citizenShipBackIV.setImageURI(uri)
                binding.citizenShipBackView.visibility = View.GONE
                binding.documentBackErrorTV.visibility = View.GONE
                "document_back"
            }

            else -> {
                Log.i("BlueBookPickDropPayment", "No document selected")
                ""
            }
        }
        uploadImage(uri, documentType)

    }

    /**
     * The outcome arrives asynchronously through documentUploadResponse, observed in initObserver.
     */
    private fun uploadImage(uri: Uri, documentType: String) {
        bluebookPickAndDropViewModel.uploadBluebookDocument(this, uri, documentType)
    }

    private fun hideProgressDialog() {
        // dismissAllowingStateLoss avoids an exception when the dialog is dismissed after the
        // activity's state has been saved.
        progressDialog?.dismissAllowingStateLoss()
    }

    /**
     * Runs when PaymentAuthenticationActivity returns. Payment is requested only for RESULT_OK
     * with data whose isAuthenticated extra is true. Anything else, including a cancel, does
     * nothing. Any exception while building the request is logged with TAG and not rethrown.
     */
    private val paymentAuthLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                val data = result.data
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val authenticated = data.getBooleanExtra(Constant.isAuthenticated, false)
                    val selectedAccount = sharedPreferences.selectedAccount
                    if (authenticated) {
                        // getStringExtra may return null, and toString then yields the text
                        // "null". The same null-to-string conversion applies to the session id,
                        // organization id, mobile number, amount and account number below.
                        val mPin = data.getStringExtra(Constant.MPIN).toString()
                        val name = binding.fullNameET.text.toString()
                        val email = binding.emailET.text.toString()
                        val city = binding.citySpinner.selectedItem.toString()
                        val mobileNumber = binding.mobileNumberET.text.toString()
                        val pickUpLocation = binding.pickUpLocationET.text.toString()
                        val vehicleNumber = binding.vehicleNumberET.text.toString()
                        // The session id comes from the hash response in the details extra, not
                        // from this screen.
                        val sessionId = bluebookPickAndDropDetails?.hashResponse?.sessionId.toString()
                        val insuranceImage = insuranceImageUrl
                        val documentFrontImage = documentFrontImageUrl
                        val documentBackImage = documentBackImageUrl
                        val thirdPartyInsurance = getThirdPartyInsurance


                        // The local value shadows the bluebookPickAndDropPojo property, which is
                        // left unchanged. All three image URLs are sent whatever the flag, and
                        // unused slots stay empty strings.
                        val bluebookPickAndDropPojo = BluebookPaymentPojo(
                            name,
                            email,
                            city,
                            mobileNumber,
                            pickUpLocation,
                            vehicleNumber,
                            sessionId,
                            insuranceImage,
                            documentFrontImage,
                            documentBackImage,
                            thirdPartyInsurance
                        )

                        // The organization id is the service's unique identifier. The mobile
                        // number is the logged-in user's, not the one typed in the form. The
                        // account is the one selected in shared preferences.
                        val organizationId = serviceDetail?.uniqueIdentifier.toString()
                        val mobileNo = userDetails?.mobileNumber.toString()
                        val totalAmount = (bluebookPickAndDropDetails?.detail?.total).toString()
                        val accountNo = selectedAccount?.accountNumber.toString()
                        bluebookPickAndDropViewModel.proceedForPayment(
                            organizationId,
                            mobileNo,
                            totalAmount,
                            accountNo,
                            mPin,
                            bluebookPickAndDropPojo
                        )

                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error: ${e.message}")
            }
        }

    private fun initObserver() {
        // Both observers use this activity as lifecycle owner, so updates arrive only while it is
        // started. Both also share one progressDialog.
        bluebookPickAndDropViewModel.documentUploadResponse.observe(this) { wrapper ->
            when (wrapper) {
                is ResponseWrapper.Loading -> {
                    // The first Loading creates the dialog through Utility.showCustomDialog. Later
                    // Loading states show that same instance again instead of creating another.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)
                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    wrapper.data?.let {
                        Toast.makeText(this, "Upload Success", Toast.LENGTH_SHORT).show()
                        // A null detail leaves every URL field unchanged even though the success
                        // toast is shown, so validation still treats the document as missing.
                        it.detail?.let {
                            when (selectedDocument) {
                                Document.INSURANCE -> {
                                    insuranceImageUrl = it
                                }

                                Document.DOCUMENT_FRONT -> {
                                    documentFrontImageUrl = it
                                }

                                Document.DOCUMENT_BACK -> {
                                    documentBackImageUrl = it
                                }

                                else -> {
                                    Log.i("BlueBookPickDropPayment", "No document selected")
                                }
                            }
                        }
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    // The server message is shown in an error dialog. A null message appears as
                    // "null".
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        wrapper.message.toString()
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // On an expired token the re-login view is shown, and its callback opens the
                    // lock screen with this class's simple name.
                    Utility.showReLoginView(this) {
                        showLockScreen(
                            javaClass
                                .simpleName
                        )
                    }
                }
            }
        }


        // Payment results follow the same Loading, Error and token-expiry handling as uploads. A
        // Success with data opens the result sheet.
        bluebookPickAndDropViewModel.bluebookPaymentResponse.observe(this) { wrapper ->
            when (wrapper) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this)

                    } else {
                        progressDialog?.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    wrapper.data?.let {
                        showSuccessView(it)
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        wrapper.message.toString()
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(this) {
                        showLockScreen(
                            javaClass
                                .simpleName
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds the receipt rows in a LinkedHashMap so they appear in insertion order. Only the
     * transaction id and message come from the response. Every other row is read from the form and
     * the extras at display time. Any exception is printed and no sheet is shown.
     */
    private fun showSuccessView(bluebookPaymentResponse: BluebookPaymentResponse) {
        try {
            val commonResponseDetails = CommonResponseDetails()
            val detailMap: MutableMap<String, String> = LinkedHashMap()
            detailMap[getString(R.string.transaction_id)] =
                bluebookPaymentResponse.transactionIdentifier
            detailMap[getString(R.string.service_name)] = serviceDetail?.service.toString()
            detailMap[getString(R.string.full_name)] = binding.fullNameET.text.toString()
            detailMap[getString(R.string.contact_number)] =
                binding.mobileNumberET.text.toString()
            detailMap[getString(R.string.email)] = binding.emailET.text.toString()
            detailMap[getString(R.string.pick_up_location)] =
                binding.pickUpLocationET.text.toString()
            detailMap[getString(R.string.city)] = binding.citySpinner.selectedItem.toString()
            detailMap[getString(R.string.vehicle_no)] = binding.vehicleNumberET.text.toString()
            // The amount row is the currency label, a space, and the total from the details extra.
            // A missing total appears as "null".
            detailMap[getString(R.string.amount)] =
                getString(R.string.currencyTypes) + " " + bluebookPickAndDropDetails?.detail?.total
            commonResponseDetails.transactionIdentifier =
                bluebookPaymentResponse.transactionIdentifier
            commonResponseDetails.message = bluebookPaymentResponse.message
            commonResponseDetails.detailMap = detailMap
            // Shown as a dialog fragment tagged "RESPONSE" over this activity.
            val responsesFragment = ResponsesFragment.getInstance(commonResponseDetails)
            responsesFragment.show(supportFragmentManager, "RESPONSE")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Authentication runs in a separate activity. Its result, including the MPIN, comes back
     * through paymentAuthLauncher, which sends the payment.
     */
    private fun proceedToAuthorization() {
        val intent = Intent(this, PaymentAuthenticationActivity::class.java)
        paymentAuthLauncher.launch(intent)
    }


}
