/*
 * Shows a dynamic QR image together with the amount it requests. newInstance packs the image
 * source and the amount into the arguments bundle, and onCreate copies them into fields.
 * onViewCreated then binds the views, writes the amount label and loads the image through Glide.
 * The fragment must be attached to DynamicQRActivity, because that activity handles both the back
 * button and the Glide request.
 */
package com.nornerix.microbanking.qr.dynamicQR

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.nornerix.microbanking.R
import com.nornerix.microbanking.formatAmount
import kotlin.jvm.JvmStatic

/**
 * These bundle keys are shared by newInstance and onCreate; renaming only one side leaves the
 * fields null.
 */
private const val ARG_PARAM1 = "qr_dynamic"
private const val ARG_PARAM2 = "amount"

/**
 * A simple [Fragment] subclass.
 * Use the [DynamicQRDisplayFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DynamicQRDisplayFragment : Fragment() {
    private var dynamicQR: String? = null
    private var amount: String? = null
    /**
     * Set only in onAttach when the host is DynamicQRActivity; under any other host it stays
     * uninitialized, and the first access in onViewCreated throws.
     */
    private lateinit var qrActivity: DynamicQRActivity

    private lateinit var icon: AppCompatImageView
    private lateinit var backBtn: ImageView
    private lateinit var amountTV: AppCompatTextView
    private lateinit var titleName: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DynamicQRActivity) qrActivity = context
        if (activity is DynamicQRActivity) qrActivity = activity as DynamicQRActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both fields stay null, and onViewCreated leaves the amount label and
        // image as the layout defines them.
        arguments?.let {
            dynamicQR = it.getString(ARG_PARAM1)
            amount = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dynamic_q_r_display, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        icon = view.findViewById(R.id.icon)
        backBtn = view.findViewById(R.id.backBtn)
        amountTV = view.findViewById(R.id.amountTV)
        titleName = view.findViewById(R.id.titleName)

        amount?.let {
            // The label spans two lines: the fixed prefix first, then the formatted amount beneath
            // it.
            amountTV.text = "Receive Amount of NPR\n${it.formatAmount()}"
        }

        backBtn.setOnClickListener { qrActivity.onBackPressed() }
        titleName.text = "Dynamic QR"

        // Both caches are disabled, so every display loads the image afresh instead of reusing an
        // earlier QR for a different amount.
        dynamicQR?.let {
            Glide.with(qrActivity).load(it)
                .apply(
                    RequestOptions().optionalFitCenter().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                ).into(icon)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 The dynamic QR image to load.
         * @param param2 The amount to receive.
         * @return A new instance of fragment DynamicQRDisplayFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DynamicQRDisplayFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
