/*
 * Fragment that shows one image at full size. newInstance stores a path under the "url" argument,
 * and onViewCreated uses Glide to load NetworkUtil.BASE_URL plus that path into fullIMV.
 */
package com.nornerix.microbanking.full_screen_image_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.nornerix.microbanking.R
import com.nornerix.microbanking.databinding.FullImageViewLayoutBinding
import com.nornerix.microbanking.network.NetworkUtil

class FullScreenImageView : Fragment() {
    private lateinit var binding:FullImageViewLayoutBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FullImageViewLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a "url" argument nothing is loaded. The path is appended directly to BASE_URL,
        // so it must be relative to it. The placeholder drawable shows while loading and when
        // loading fails.
        arguments?.getString("url")?.let {
            Glide.with(this).load(NetworkUtil.BASE_URL+it)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .fallback(R.drawable.placeholder).into(binding.fullIMV)
        }
    }

    companion object {
        /**
         * The url is kept in the fragment arguments rather than a constructor parameter, so it is
         * still there when the system recreates the fragment.
         */
        fun newInstance(url:String):FullScreenImageView{
            val fragment = FullScreenImageView()
            val args = Bundle()
            args.putString("url",url)
            fragment.arguments = args
            return fragment
        }
    }

}
