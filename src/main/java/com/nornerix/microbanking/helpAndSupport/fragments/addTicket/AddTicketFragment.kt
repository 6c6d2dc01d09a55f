/*
 * Builds the screen where a user files a support ticket: it loads the list of support types, fills
 * a spinner with them, collects optional screenshots from the system picker, checks the form and
 * posts the ticket. The view model is created in onViewCreated, and its two response streams drive
 * a shared progress dialog, error dialogs, the re-login prompt and, on success, closing the host
 * activity. The fragment arguments decide which support type is preselected and whether the
 * spinner can be changed. selectedSupportType, selectedImages and isTransactional are the shared
 * state that the picker result, the spinner, the delete callback and the submit button all read or
 * replace.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.addTicket

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.FragmentAddticketBinding
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.adapter.NatureOfProblemAdapter
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.adapter.SupportImageAdapter
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.SupportType
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketRepository
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketVMFactory
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.viewModel.AddTicketViewModel
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.utility.manager.PermissionManager
import org.parceler.Parcels

class AddTicketFragment : Fragment() {

    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Comes from the arguments, from a spinner selection, or from the "Transaction Dispute" match.
     * Submitting requires it to be non-null.
     */
    private var selectedSupportType: SupportType? = null
    /**
     * Read from the arguments and passed to postTicket unchanged, so it may be null.
     */
    private var transactionIdentifier: String? = null
    /**
     * Only its presence is checked: any non-null value turns on the "Transaction Dispute"
     * preselection in prepareSupportSpinnerData.
     */
    private var type: String? = null
    private lateinit var addTicketVMFactory: AddTicketVMFactory
    private lateinit var addTicketViewModel: AddTicketViewModel
    private val requestGalleryPermissionCode = 1002
    private var permissionManager: PermissionManager? = null
    /**
     * The list that is actually submitted. Each picker result replaces it, and the adapter's
     * delete callback overwrites it.
     */
    private var selectedImages: MutableList<Uri> = mutableListOf()
    private var imageList: ArrayList<Uri> = arrayListOf()
    /**
     * Set to true in onViewCreated and recomputed from the radio group on every submit.
     */
    private var isTransactional: Boolean? = null
    private val supportImageAdapter = SupportImageAdapter(imageList)
    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires
     * the launcher to be in place before the fragment is started.
     */
    private val imageReceivedActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data!!
            // A fresh list on every result, so earlier picks are discarded rather than appended.
            // Picking 2 images and then 3 leaves 3.
            selectedImages = mutableListOf()

            // A multi-image pick arrives in clipData and a single pick in data. For example, 3
            // images give itemCount 3, and the loop reads items 0 through 2.
            if (data.clipData != null) {
                val count = data.clipData!!.itemCount
                for (i in 0 until count) {
                    val imageUri = data.clipData!!.getItemAt(i).uri
                    selectedImages.add(imageUri)
                }
            } else if (data.data != null) {
                val imageUri = data.data!!
                selectedImages.add(imageUri)
            }

            // Update your list with the selected images
            imageList = selectedImages as ArrayList<Uri>
            // Shows the new list and swaps the upload placeholder for the image strip. This
            // happens even when neither branch added a URI.
            supportImageAdapter.updateData(imageList)
            binding.uploadView.visibility = View.GONE
            binding.imageViewId.visibility = View.VISIBLE
        } else {
            // Reached when the picker is cancelled or returns no Intent. The current selection is
            // left untouched.
            Toast.makeText(
                requireContext(),
                getString(R.string.image_selection_canceled),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    private lateinit var binding: FragmentAddticketBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionManager = PermissionManager(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The click and text listeners are wired here, before the view model exists. The submit
        // handler relies on onViewCreated having assigned addTicketViewModel before any click can
        // arrive.
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_addticket, container, false)
        listener()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addTicketVMFactory = AddTicketVMFactory(
            repository = AddTicketRepository(requireContext())
        )

        // Scoped to this fragment, and the factory supplies a repository built from the current
        // context.
        addTicketViewModel = ViewModelProvider(
            this, addTicketVMFactory
        )[AddTicketViewModel::class.java]

        // Starts the support type request. Its result reaches the observer that initObserver
        // registers a few lines later.
        addTicketViewModel.getAllSupportTypeList()

        // Get the supportType object from the arguments
        val bundle: Bundle? = arguments
        if (bundle != null) {
            selectedSupportType = Parcels.unwrap(bundle.getParcelable("supportType"))
            // getBoolean returns false when the key is missing, so the spinner is locked unless
            // create_new is explicitly true. Without any arguments the spinner keeps its layout
            // state.
            val createNew = bundle.getBoolean("create_new")
            transactionIdentifier = bundle.getString("transactionIdentifier")
            type = bundle.getString("type")

            if (createNew) {
                binding.problemsSpinner.isClickable = true
                binding.problemsSpinner.isEnabled = true
            } else {
                binding.problemsSpinner.isClickable = false
                binding.problemsSpinner.isEnabled = false
            }
        }

        initObserver()
        configureScreenshotListView()

        // Defaults the answer to "yes" and checks the matching radio button so the UI agrees.
        isTransactional = true
        binding.radioYesBtn.isChecked = true
    }

    private fun configureScreenshotListView() {
        binding.screensImgRV.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.screensImgRV.adapter = supportImageAdapter

        // The adapter hands back its updated list after a removal. That list becomes
        // selectedImages so deleted screenshots are not submitted, and the placeholder returns
        // once the list is empty.
        supportImageAdapter.setDeleteItemPosition(object :
            SupportImageAdapter.ClickDeleteButtonCallback {
            override fun removeScreenItemPosition(uriList: ArrayList<Uri>, position: Int) {
                selectedImages = uriList
                supportImageAdapter.updateData(selectedImages as ArrayList<Uri>)
                if (selectedImages.isEmpty()) {
                    binding.uploadView.visibility = View.VISIBLE
                    binding.imageViewId.visibility = View.GONE
                } else {
                    binding.uploadView.visibility = View.GONE
                    binding.imageViewId.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun listener() {
        binding.uploadImgBtn.setOnClickListener {
            selectImages()
        }
        binding.submitBtn.setOnClickListener {

            // Submission proceeds only if every field check passes. validateData marks all failing
            // fields in one pass.
            val validateData = validateData()
            if (validateData) {
                val description = binding.descriptionTV.text.toString()
                val selectedId = binding.radioGroup.checkedRadioButtonId
                // True only when the "yes" button is checked. Any other button, or no checked
                // button (-1), gives false.
                isTransactional = selectedId == binding.radioYesBtn.id

                // The two non-null assertions hold here: validation has just confirmed
                // selectedSupportType, and isTransactional was assigned on the previous line.
                addTicketViewModel.postTicket(
                    requireContext(),
                    transactionIdentifier,
                    imageList = selectedImages as ArrayList<Uri>,
                    supportId = selectedSupportType!!.id,
                    problemTitle = binding.titleET.text.toString(),
                    problemDetail = description,
                    isTransactional = isTransactional!!
                )
            }
        }

        // The watchers only clear an error once the field has text. Errors are set solely by
        // validateData.
        binding.titleET.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    binding.titleTIL.error = null
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.descriptionTV.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    binding.descriptionTIL.error = null
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Each check runs without returning early, so a submit with an empty title and an empty
     * description flags both fields at once.
     */
    private fun validateData(): Boolean {
        var isValid = true

        // Title validation
        if (binding.titleET.text.isNullOrEmpty()) {
            binding.titleTIL.error = getString(R.string.please_add_title)
            isValid = false
        }

        // Description validation
        if (binding.descriptionTV.text.isNullOrEmpty()) {
            binding.descriptionTIL.error = getString(R.string.description_is_empty)
            isValid = false
        }

        // Support type selection validation
        if (selectedSupportType == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.please_select_nature_of_your_problem),
                Toast.LENGTH_SHORT
            )
                .show()
            isValid = false
        }

        // Transaction type validation
        if (isTransactional == null) {
            Toast.makeText(
                requireContext(),
                getString(R.string.please_choose_if_your_problem_is_transactional_or_not),
                Toast.LENGTH_SHORT
            )
                .show()
            isValid = false
        }

        return isValid
    }

    /**
     * The picker may ignore EXTRA_ALLOW_MULTIPLE, which is why the result handler accepts both a
     * clipData list and a single data URI.
     */
    private fun selectImages() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        imageReceivedActivityResultLauncher.launch(intent)
    }

    private fun initObserver() {
        // Both observers share progressDialog. The first Loading state creates it through
        // Utility.showCustomDialog, later Loading states show the same instance again, and every
        // terminal state dismisses it.
        addTicketViewModel.supportTypeListResponse.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(requireActivity() as AppCompatActivity)
                    } else {
                        progressDialog!!.show(childFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val response = state.data
                    // The support types returned by the server become the spinner's items and the
                    // lookup list for selections.
                    prepareSupportSpinnerData(response?.supportTypeLists as ArrayList<SupportType>)
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        requireContext(), getString(R.string.error), state.message.toString()
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // On token expiry, the re-login prompt's action opens the host BaseActivity's
                    // lock screen, tagged with this class name.
                    Utility.showReLoginView(requireContext()) {
                        (requireActivity() as BaseActivity).showLockScreen(javaClass.simpleName)
                    }
                }
            }
        }

        addTicketViewModel.postTicketResponse.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResponseWrapper.Loading -> {
                    if (progressDialog == null) {
                        progressDialog =
                            Utility.showCustomDialog(requireActivity() as AppCompatActivity)
                    } else {
                        progressDialog!!.show(childFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    val response = state.data
                    // Shows the server's details text. Confirming closes the host activity, and a
                    // failure there (for example, the fragment already detached, where
                    // requireActivity throws) is only printed.
                    Utility.showDialog(
                        childFragmentManager,
                        getString(R.string.success),
                        response?.details.toString(),
                        Constant.DialogType._default
                    ) {
                        try {
                            requireActivity().finish()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        requireContext(),
                        getString(R.string.error),
                        state.message.toString()
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    Utility.showReLoginView(requireContext()) {
                        (requireActivity() as BaseActivity).showLockScreen(javaClass.simpleName)
                    }
                }
            }
        }
    }

    /**
     * The listener is set before the adapter, and the setSelection calls below change the
     * selection before the spinner lays out. The listener therefore reports the final chosen item;
     * with no preselection, that is position 0.
     */
    private fun prepareSupportSpinnerData(supportTypes: ArrayList<SupportType>) {
        val adapter = NatureOfProblemAdapter(
            requireContext(),
            supportTypes
        )

        try {
            binding.problemsSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        try {
                            // Maps the spinner position directly to the same index in
                            // supportTypes, since the adapter was built from that list.
                            selectedSupportType = supportTypes.get(position)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            // Set the adapter to the spinner
            binding.problemsSpinner.adapter = adapter

            // If there's a selected support type, set it in the spinner
            selectedSupportType?.let { selectedSupportType ->
                for (supportType in supportTypes) {
                    if (supportType.id == selectedSupportType.id) {
                        val position = supportTypes.indexOf(supportType)
                        binding.problemsSpinner.setSelection(position)
                    }
                }
            }
            // This runs after the argument-based selection, so when type is present it overrides
            // that choice. The match is case-insensitive; if no item matches, the earlier
            // selection stays.
            if (type != null) {
                // Find the support type by type
                val supportType =
                    supportTypes.find { it.supportTypeName.equals("Transaction Dispute", true) }
                if (supportType != null) {
                    selectedSupportType = supportType
                    val position = supportTypes.indexOf(supportType)
                    binding.problemsSpinner.setSelection(position)
                }
            }
        } catch (e: Exception) {
            // Any failure during spinner setup is only printed, which can leave the spinner
            // without an adapter or selection.
            e.printStackTrace()
        }
    }

    /**
     * dismissAllowingStateLoss avoids an exception when the dismissal happens after the fragment's
     * state was saved. It does nothing if no dialog was ever created.
     */
    private fun hideProgressDialog() {
        progressDialog?.dismissAllowingStateLoss()
    }
}
