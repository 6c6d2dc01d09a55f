/*
 * Shows a two-page help screen with a header of two tabs and a sliding indicator (moveableView)
 * that moves under the selected tab. Tab taps and page swipes both go through enableTicketView or
 * enableLiveChatView. Each of these calls setActiveView, which animates the indicator and resets
 * the other tab's text colour, and then sets the ViewPager's current item. The indicator only
 * really moves when the animation ends, because its layout params are rebuilt then. The tab
 * indexes 0 and 1 must match the order in which configureViewPager adds the fragments.
 */
package com.nornerix.microbanking.helpAndSupport

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.adapter.ViewPagerAdapter
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityHelpAndSupportBinding
import com.nornerix.microbanking.helpAndSupport.fragments.helpAndSupport.HelpAndSupportFragment
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.TicketStatusFragment
import com.nornerix.microbanking.utility.Utility

class HelpAndSupportActivity : BaseActivity() {
    private lateinit var  binding: ActivityHelpAndSupportBinding
    private var headerViewList= arrayListOf<TextView>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpAndSupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // enableEdgeToEdge lets content draw behind the system bars, so the root is padded by the
        // bar insets to keep the toolbar and tabs uncovered.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }


        Utility.setBackgroundColor(this, binding.rootView)

        binding.toolbarId.findViewById<TextView>(R.id.titleName).text = getString(R.string.help_and_support)
        binding.toolbarId.findViewById<ImageView>(R.id.backBtn).setOnClickListener {
            finish()
        }

        // set up header
        binding.headerParent.visibility = View.VISIBLE
        // setActiveView walks this list to reset colours, so both tabs must be added before any
        // tab tap or page change can fire.
        headerViewList.add(binding.ticketTV)
        headerViewList.add(binding.liveChatTV)
        // The width is read inside post because ticketTV has not been measured during onCreate and
        // would report 0.
        binding.moveableView.post {
            val lp: ViewGroup.LayoutParams = binding.moveableView.layoutParams
            lp.width = binding.ticketTV.width
            binding.moveableView.requestLayout()
        }

        //set text
        binding.ticketTV.text = getString(R.string.ticket)
        // The second tab is labelled as ticket status because page 1 of the pager holds
        // TicketStatusFragment.
        binding.liveChatTV.text = getString(R.string.ticket_status)

        //configure view pager
        configureViewPager()


        //init listeners
        initListeners()

    }

    private fun initListeners() {
        binding.ticketTV.setOnClickListener {
            enableTicketView()
        }

        binding.liveChatTV.setOnClickListener {
            enableLiveChatView()
        }
    }

    private fun configureViewPager() {
        val viewPAgerAdapter = ViewPagerAdapter(supportFragmentManager)
        // Fragments are added in page order: index 0 is HelpAndSupportFragment and index 1 is
        // TicketStatusFragment, matching the when branches in onPageSelected.
        viewPAgerAdapter.addFragment(HelpAndSupportFragment.newInstance(),"")
        viewPAgerAdapter.addFragment(TicketStatusFragment.newInstance1(),"")
        binding.viewPager.adapter = viewPAgerAdapter
        binding.viewPager.currentItem = 0
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //do nothing
            }

            // A swipe lands here, so the header indicator follows pages that change without a tab
            // tap.
            override fun onPageSelected(position: Int) {
                when(position){
                    0->enableTicketView()
                    1-> enableLiveChatView()
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
                //do nothing
            }

        })
    }

    private fun enableTicketView() {
        setActiveView(binding.ticketTV,"left")
        binding.viewPager.currentItem = 0
    }

    private fun enableLiveChatView() {
        setActiveView(binding.liveChatTV,"right")
        binding.viewPager.currentItem = 1
    }
    /**
     * Only the inactive tabs are recoloured to text_color; the active tab's colour is left as it
     * is.
     */
    private fun setActiveView(activeView: TextView, position:String) {
        animateView(activeView,position)
        headerViewList.forEach {
            if (it != activeView){
                it.setTextColor(ContextCompat.getColor(this, R.color.text_color))
            }
        }

    }

    private fun animateView(destinationTV: TextView, destinationPosition:String) {
        // The delta is measured from the indicator's current laid-out x. For example, with
        // moveableView.x = 14 and liveChatTV.x = 300, it slides 286 px.
        val toXDelta = destinationTV.x - binding.moveableView.x // calculate the distance to move in the x-direction
        val toYDelta = destinationTV.y - binding.moveableView.y  // calculate the distance to move in the y-direction
        val animation = TranslateAnimation(0f, toXDelta, 0f, toYDelta)
        animation.repeatMode = 0
        animation.duration = 200
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // A TranslateAnimation moves only the drawing and not the layout. The animation is
                // cleared first so the view snaps back before the new params place it at the
                // destination.
                binding.moveableView.clearAnimation()
                // Fresh params replace every earlier rule, so a previous ALIGN_PARENT_LEFT does
                // not remain next to the new ALIGN_PARENT_RIGHT. The width also follows the
                // destination tab.
                val layoutParams = RelativeLayout.LayoutParams(destinationTV.width, binding.moveableView.height)
                when(destinationPosition){
                    "left"-> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    "center"-> layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    "right"-> layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }

                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                // setMargins takes raw pixels, so this 14 px inset does not scale with screen
                // density.
                layoutParams.setMargins(14,0,14,0)
                binding.moveableView.layoutParams=layoutParams
            }
        })
        binding.moveableView.startAnimation(animation)

    }


}
