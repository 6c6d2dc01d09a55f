/*
 * Collects vehicle and renewal-period input for a bluebook pick-and-drop request, validates it,
 * sends it through the view model and opens the detail screen with the result. onViewCreated
 * builds the view model from a factory over a repository, then wires the spinner, the calculate
 * button, the field watchers and the response observer. Pressing calculate runs validateData,
 * packs the fields into a BluebookPickAndDropPojo kept in a field, and asks the view model for
 * details under the service's unique identifier. The observer handles loading, success, error and
 * expired-token states. On success it forwards the same pojo, the service detail and the returned
 * details to BluebookPickAndDropDetailActivity.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.FragmentBluebookPickAndPropBinding
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.BluebookPickAndDropFactory
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.BluebookPickAndDropRepository
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.BluebookPickAndDropViewModel
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPickAndDropPojo
import com.nornerix.microbanking.model.ServiceDetail
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility
import java.text.SimpleDateFormat
import java.util.Locale
import org.parceler.Parcels

class BluebookPickAndDropFragment : Fragment() {
    companion object {
        /**
         * Each pair holds the code sent in the request (first) and the label shown in the spinner
         * (second). Index 0 is a placeholder that validation rejects, so the list order must match
         * spinner positions. For example, choosing Four Wheeler (position 3) sends "4W".
         */
        val vehicleTypes =
            listOf(
                Pair("type", "Vehicle Type"),
                Pair(
                    "2W",
                    "Two Wheeler"
                ),
                Pair("2wev", "Two Wheeler EV"),
                Pair(
                    "4W",
                    "Four Wheeler"
                ),
                Pair("4wev", "Four Wheeler EV")
            )

        /**
         * Stores the service detail under "SERVICE_DETAIL" in the arguments, so onCreate can
         * restore it whenever the fragment is created, including after recreation.
         */
        @JvmStatic
        fun newInstance(serviceDetail: ServiceDetail): BluebookPickAndDropFragment =
            BluebookPickAndDropFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SERVICE_DETAIL", Parcels.wrap(serviceDetail))
                }
            }
    }

    /**
     * Restored in onCreate. While it is null, the calculate button still validates but sends no
     * request.
     */
    private var serviceDetail: ServiceDetail? = null
    private lateinit var binding: FragmentBluebookPickAndPropBinding
    private var progressDialog: CustomProgressDialogFragment? = null

    private lateinit var bluebookPickAndDropFactory: BluebookPickAndDropFactory
    private lateinit var bluebookPickAndDropViewModel: BluebookPickAndDropViewModel
    /**
     * Set only when calculate passes validation, just before the request is sent. It is read again
     * when a success response opens the detail screen, so it always holds the input of the last
     * submitted request.
     */
    private lateinit var bluebookPickAndDropPojo: BluebookPickAndDropPojo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            serviceDetail = Parcels.unwrap<ServiceDetail?>(getParcelable("SERVICE_DETAIL"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBluebookPickAndPropBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The repository is built over the hosting activity. ViewModelProvider returns the
        // existing view model for this fragment if one is already stored, so the factory only
        // matters the first time.
        bluebookPickAndDropFactory =
            BluebookPickAndDropFactory(BluebookPickAndDropRepository(requireActivity()))
        bluebookPickAndDropViewModel = ViewModelProvider(
            this, bluebookPickAndDropFactory
        ).get(BluebookPickAndDropViewModel::class.java)
        setVehicleTypeSpinner()
        initClickListeners()
        configureTextWatcher()
        initObservers()
    }


    private fun setVehicleTypeSpinner() {
        val spinnerArrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_textview,
            vehicleTypes.map { it.second }.toTypedArray()
        )
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.vehicleTypeSpinner.adapter = spinnerArrayAdapter
        // Starts on the placeholder, so the user has to pick a real type before validation passes.
        binding.vehicleTypeSpinner.setSelection(0)

        binding.vehicleTypeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>) {

                }

                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The placeholder keeps any required-field error, and any real choice clears
                    // it.
                    if (position == 0) return
                    binding.tilVehicletypeSpinner.run {
                        isErrorEnabled = false;
                    }
                }
            }
    }

    private fun initClickListeners() {
        binding.calculateBtn.setOnClickListener {
            if (validateData()) {
                // Dates are joined as year-month-day exactly as typed, without zero padding. For
                // example, 2080, 1 and 5 give "2080-1-5"; validateData builds the same strings for
                // its order check.
                val fromDate =
                    "${binding.renewalFromYearET.text}-${binding.renewalFromMonthET.text}-${binding.renewalFromDayET.text}"
                val toDate =
                    "${binding.renewalToYearET.text}-${binding.renewalToMonthET.text}-${binding.renewalToDayET.text}"
                // For an ArrayAdapter the item id equals the position, so it indexes vehicleTypes
                // directly to get the request code.
                val vehicleType =
                    vehicleTypes[binding.vehicleTypeSpinner.selectedItemId.toInt()].first
                println("vehicleType $vehicleType")
                val manufactureYear = binding.yearOfManufactureET.text.toString()
                val vehicleCapacity = binding.vehicleCapacityET.text.toString()
                val thirdPartyIsSelected = binding.thirdPartyCheckBox.isChecked
                bluebookPickAndDropPojo = BluebookPickAndDropPojo(
                    vehicleType,
                    manufactureYear,
                    vehicleCapacity,
                    fromDate,
                    toDate,
                    thirdPartyIsSelected
                )
                // Without a service detail, no request is sent and nothing else happens after
                // validation.
                serviceDetail?.let {
                    bluebookPickAndDropViewModel.getBluebookDetails(
                        it.uniqueIdentifier,
                        bluebookPickAndDropPojo
                    )
                }
            }
        }
    }

    private fun configureTextWatcher() {
        addTextWatcher(binding.yearOfManufactureET, binding.tilYearOfManufacture)
        addTextWatcher(binding.vehicleCapacityET, binding.tilVehicleCapacity)
        // Chains the six date boxes in this order: From year (4) → From month (2) → From day (2) →
        // To year (4) → To month (2) → To day. A full box moves focus forward, and Delete in an
        // empty box moves back. To year has no previous box, so Delete there does not jump back
        // into the From range. To day has no next box, so the chain ends there.
        setEditTextNavigation(
            binding.tilRenewalFrom, binding.renewalFromYearET, binding.renewalFromMonthET, null, 4
        )
        setEditTextNavigation(
            binding.tilRenewalFrom,
            binding.renewalFromMonthET,
            binding.renewalFromDayET,
            binding.renewalFromYearET,
            2
        )
        setEditTextNavigation(
            binding.tilRenewalFrom,
            binding.renewalFromDayET,
            binding.renewalToYearET,
            binding.renewalFromMonthET,
            2
        )

        setEditTextNavigation(
            binding.tilRenewalTo, binding.renewalToYearET, binding.renewalToMonthET, null, 4
        )
        setEditTextNavigation(
            binding.tilRenewalTo,
            binding.renewalToMonthET,
            binding.renewalToDayET,
            binding.renewalToYearET,
            2
        )
        setEditTextNavigation(
            binding.tilRenewalTo,
            binding.renewalToDayET,
            null,
            binding.renewalToMonthET,
            2
        )
    }

    // Clears the field's error as soon as the user edits it
    private fun addTextWatcher(editText: EditText, parent: TextInputLayout) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                parent.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    // Moves focus forward once maxLength characters are entered and back on delete in an empty field
    private fun setEditTextNavigation(
        parent: TextInputLayout,
        currentEditText: EditText,
        nextEditText: EditText?,
        previousEditText: EditText?,
        maxLength: Int
    ) {
        currentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the shared range error, even when that error was set because of
                // a sibling box.
                parent.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {
                // Checked after every edit. Reaching exactly maxLength, such as typing the fourth
                // digit of a year, moves focus to the next box, and a null nextEditText ends the
                // chain.
                if (s != null && s.length == maxLength) {
                    nextEditText?.requestFocus()
                }
            }
        })

        // Delete is handled on key-down only, so one press moves focus once. Returning true
        // consumes the key in an empty box, while false lets a non-empty box delete its character
        // normally.
        currentEditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                if (currentEditText.text.isEmpty()) {
                    previousEditText?.requestFocus()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    private fun validateData(): Boolean {
        // Runs every check instead of stopping at the first failure, so all faulty fields show
        // errors at once. Later checks on the same layout overwrite earlier messages: a 3-digit
        // From year with an empty From month shows the required message, not the invalid-year one.
        var isValid = true
        // Compares with the placeholder label at index 0 of vehicleTypes, so these two strings
        // must stay the same.
        if (binding.vehicleTypeSpinner.selectedItem.equals("Vehicle Type")) {
            isValid = false
            binding.tilVehicletypeSpinner.run {
                error = getString(R.string.this_field_is_required)
            }

        }
        if (binding.yearOfManufactureET.text.isNullOrEmpty()) {
            isValid = false
            binding.tilYearOfManufacture.error = getString(R.string.this_field_is_required)
        } else if (binding.yearOfManufactureET.text.toString().length != 4) {
            isValid = false
            binding.tilYearOfManufacture.error = getString(R.string.invalid_year)
        }
        if (binding.vehicleCapacityET.text.isNullOrEmpty()) {
            isValid = false
            binding.tilVehicleCapacity.error = getString(R.string.this_field_is_required)
        }
        if (binding.renewalFromYearET.text.isNullOrEmpty()) {
            isValid = false
            binding.tilRenewalFrom.error = getString(R.string.this_field_is_required)
        } else if (binding.renewalFromYearET.text.toString().length != 4) {
            isValid = false
            binding.tilRenewalFrom.error = getString(R.string.invalid_year)
        }

        if (binding.renewalFromMonthET.text.isNullOrEmpty()) {
            isValid = false
            binding.tilRenewalFrom.error = getString(R.string.this_field_is_required)
        }

        if (binding.renewalFromDayET.text.isNullOrEmpty()) {
            isValid = false
            binding.tilRenewalFrom.error = getString(R.string.this_field_is_required)
        }

        if (binding.renewalToYearET.text.isNullOrEmpty()) {
            isValid = false
            binding.tilRenewalTo.error = getString(R.string.this_field_is_required)
        } else if (binding.renewalToYearET.text.toString().length != 4) {
            isValid = false
            binding.tilRenewalTo.error = getString(R.string.invalid_year)
        }

        if (binding.renewalToMonthET.text.isNullOrEmpty()) {
            isValid = false
            binding.tilRenewalTo.error = getString(R.string.this_field_is_required)
        }

        if (binding.renewalToDayET.text.isNullOrEmpty()) {
            isValid = false
            binding.tilRenewalTo.error = getString(R.string.this_field_is_required)
        }

        val fromDate =
            "${binding.renewalFromYearET.text}-${binding.renewalFromMonthET.text}-${binding.renewalFromDayET.text}"
        val toDate =
            "${binding.renewalToYearET.text}-${binding.renewalToMonthET.text}-${binding.renewalToDayET.text}"
        // Check date validity
        if (fromDate.isNotEmpty() && toDate.isNotEmpty()) {
            try {
                // Parsing throws on incomplete dates such as "2080--5". The catch swallows that,
                // leaving isValid as the required-field checks above set it.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val parsedFromDate = sdf.parse(fromDate)
                val parsedToDate = sdf.parse(toDate)

                if (parsedFromDate != null && parsedToDate != null) {
                    // after is strict, so equal dates fail. From 2080-1-5 with To 2080-1-5 is
                    // rejected, while To 2080-1-6 passes.
                    if (!parsedToDate.after(parsedFromDate)) {
                        isValid = false
                        binding.tilRenewalTo.error = "To date must be later than from date"
                    } else {
                        // Clears the To error when the order is right. isValid is not changed
                        // here, so failures found earlier still block the request.
                        binding.tilRenewalTo.error = null
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return isValid
    }

    private fun hideProgressDialog() {
        // Allowing state loss avoids an exception when the response arrives after the fragment's
        // state has been saved.
        this.progressDialog?.dismissAllowingStateLoss()
    }

    private fun initObservers() {
        // Observed with the view's lifecycle owner, so updates are delivered only while this
        // fragment's view is alive.
        bluebookPickAndDropViewModel.bluebookPickAndDropResponse.observe(viewLifecycleOwner) {
            when (it) {
                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // The detail screen opens only when both the data and its details are
                    // non-null. Otherwise, the success path just closes the progress dialog.
                    it.data?.apply {
                        this.details?.apply {
                            val intent = Intent(
                                requireActivity(),
                                BluebookPickAndDropDetailActivity::class.java
                            )
                            // Reads the checkbox at response time. This matches the pojo unless
                            // the user toggled the checkbox while the request was running.
                            intent.putExtra(
                                "THIRD_PARTY_INSURANCE",
                                binding.thirdPartyCheckBox.isChecked
                            )
                            val bundle = Bundle().apply {
                                putParcelable(
                                    "SERVICE_DETAIL",
                                    Parcels.wrap(serviceDetail)
                                )
                                putParcelable(
                                    "BLUE_BOOK_PICK_AND_DROP_POJO",
                                    Parcels.wrap(bluebookPickAndDropPojo)
                                )
                                // The details object from the response, sent alongside the
                                // request pojo and the service detail.
                                putParcelable(
                                    "BLUE_BOOK_PICK_AND_DROP_DETAILS",
                                    Parcels.wrap(details)
                                )
                            }
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        requireContext(),
                        getString(R.string.error),
                        "${it.message}"
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // Shows the re-login view. Its callback asks the hosting activity, cast to
                    // BaseActivity, for the lock screen and passes this fragment's simple class
                    // name.
                    Utility.showReLoginView(requireActivity()) {
                        (activity as BaseActivity).showLockScreen(this::class.java.simpleName)
                    }
                }

                is ResponseWrapper.Loading -> {
                    // The first Loading state creates the dialog through Utility and keeps it.
                    // Later Loading states show that kept instance again on the child fragment
                    // manager; CustomProgressDialogFragment.show skips an instance already shown.
                    if (progressDialog == null) progressDialog =
                        Utility.showCustomDialog(context as AppCompatActivity)
                    else progressDialog?.show(childFragmentManager, "")
                }
            }
        }
    }
}
