/*
 * Shows a swipeable full-screen gallery of image sources passed in the launching intent, opening
 * at a requested index. Each source becomes a FullScreenImageView page in a ViewPagerAdapter, and
 * the toolbar back button closes the activity.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.nornerix.microbanking.R
import com.nornerix.microbanking.adapter.ViewPagerAdapter
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.FragmentImageViewBinding
import com.nornerix.microbanking.full_screen_image_view.FullScreenImageView

class ImageViewActivity : BaseActivity() {
    private lateinit var binding: FragmentImageViewBinding
    private lateinit var bundle: Bundle
    private var imageList = ArrayList<String>()
    private var position = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_image_view)
        setContentView(binding.root)
        binding.toolbarLayout.findViewById<TextView>(R.id.titleName)
            .setText(getString(R.string.full_screen_view))
        // The intent must carry extras, because the non-null assertion throws when it has none.
        bundle = intent.extras!!
        if (bundle.isEmpty.not()) {
            imageList = bundle.getStringArrayList("imageList")!!
            // An absent position reads as 0, so the gallery starts at the first image.
            position = bundle.getInt("position")
        }

        // An empty list leaves the pager without an adapter, so nothing is shown.
        if (imageList.isNotEmpty())
        {

            val adapter = ViewPagerAdapter(supportFragmentManager)
            for (imgSrc in imageList)
                adapter.addFragment(FullScreenImageView.newInstance(imgSrc), "")
            binding.imagesVP.adapter = adapter
            // This runs after the adapter is attached, so the index refers to loaded pages;
            // position 2 with three images opens the last one.
            binding.imagesVP.currentItem = position
        }

        listener()
    }

    private fun listener() {
        binding.toolbarLayout.findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
    }
}
