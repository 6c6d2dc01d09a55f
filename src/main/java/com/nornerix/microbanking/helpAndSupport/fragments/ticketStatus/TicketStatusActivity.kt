/*
 * Shows the user's support tickets on three swipeable pages: all tickets, those with status
 * IN_REVIEW, and those with status solved. A row of three tabs with a sliding indicator sits above
 * the pages. onCreate builds the view model, asks it for the ticket list and observes the
 * responses. Only a Success response passes the list to configureViewPager, which builds the
 * pages. Tab clicks and page swipes both go through the enable...View methods, which set the pager
 * page and move the indicator so the two stay in step.
 */
package com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.adapter.ViewPagerAdapter
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityTicketStatusBinding
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.AllTicketListResponse
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.TicketListDetails
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel.TicketStatusRepository
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel.TicketStatusVMFactory
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.viewModel.TicketStatusViewModel
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Constant
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

class TicketStatusActivity : BaseActivity() {

    private lateinit var binding: ActivityTicketStatusBinding
    private lateinit var ticketStatusViewModel: TicketStatusViewModel
    private lateinit var ticketStatusVMFactory: TicketStatusVMFactory
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Holds the three tab labels in page order. setActiveView walks this list to give every tab
     * except the selected one the normal text colour.
     */
    private val headerViewList: ArrayList<TextView> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // Pads the root view by the system bar insets so that, with edge-to-edge drawing on,
        // content is not hidden under the status or navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootView)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        Utility.setBackgroundColor(this, binding.rootView)
        binding.toolbarId.findViewById<TextView>(R.id.titleName).text =
            getString(R.string.ticket_status)
        binding.toolbarId.findViewById<ImageView>(R.id.backBtn).setOnClickListener { finish() }
        binding.headerParent.visibility = View.VISIBLE



        headerViewList.add(binding.allTV)
        headerViewList.add(binding.openTV)
        headerViewList.add(binding.resolvedTV)

        // Size the tab indicator to the header width once it has been laid out
        binding.moveableView.post {
            val layoutParams = binding.moveableView.layoutParams
            // The indicator takes only the first tab's width. onAnimationEnd later rebuilds it
            // with that same width whatever tab it moves under.
            layoutParams.width = binding.allTV.width
            binding.moveableView.requestLayout()
        }

        binding.allTV.text = getString(R.string.all)
        binding.openTV.text = getString(R.string.open)
        binding.resolvedTV.text = getString(R.string.resolved)


        ticketStatusVMFactory = TicketStatusVMFactory(TicketStatusRepository())
        ticketStatusViewModel = ViewModelProvider(
            this,
            ticketStatusVMFactory
        )[TicketStatusViewModel::class.java]
        // Starts the request right away. Its Loading, Success, Error or expired-token results are
        // handled by the observer registered in observerData.
        ticketStatusViewModel.getAllTicketList()
        initClickListeners()
        observerData()
    }

    /**
     * Page order 0, 1, 2 must match the positions handled in onPageSelected and the order of
     * headerViewList. Every page gets the same title string, so titles do not tell the pages
     * apart. Each call builds a fresh adapter from the list it is given.
     */
    private fun configureViewPager(ticketList: List<TicketListDetails>) {
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(
            TicketStatusFragment.newInstance(ticketList),
            getString(R.string.ticket_status)
        )
        adapter.addFragment(
            TicketStatusFragment.newInstance(getFilteredTickets(ticketList, "IN_REVIEW")),
            getString(R.string.ticket_status)
        )

        adapter.addFragment(
            TicketStatusFragment.newInstance(getFilteredTickets(ticketList, "solved")),
            getString(R.string.ticket_status)
        )

        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = 0
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // A swipe goes through the same methods as a tab click, so the indicator follows
            // swipes too. Setting currentItem again to the page just selected keeps both paths
            // identical.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> enableAllView()
                    1 -> enableOpenView()
                    2 -> enableResolvedView()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * The match ignores letter case, so a status of "Solved" or "SOLVED" still lands on the
     * "solved" page. If no ticket matches, the page gets an empty list.
     */
    private fun getFilteredTickets(
        ticketListDetails: List<TicketListDetails>,
        data: String
    ): List<TicketListDetails> {
        return ticketListDetails.filter {
            it.supportStatusType.equals(data, true)
        }
    }

    private fun enableAllView() {
        // The strings "left", "center" and "right" must match the cases in animateView's
        // onAnimationEnd. Any other string would leave the indicator with only vertical centring.
        setActiveView(binding.allTV, "left")
        binding.viewPager.currentItem = 0
    }

    private fun enableOpenView() {
        setActiveView(binding.openTV, "center")
        binding.viewPager.currentItem = 1
    }

    private fun enableResolvedView() {
        setActiveView(binding.resolvedTV, "right")
        binding.viewPager.currentItem = 2
    }

    private fun initClickListeners() {
        binding.allTV.setOnClickListener { enableAllView() }

        binding.openTV.setOnClickListener { enableOpenView() }

        binding.resolvedTV.setOnClickListener { enableResolvedView() }
    }

    private fun setActiveView(activeView: TextView, position: String) {
        animateView(activeView, position)
        activeView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        headerViewList.forEach { textView ->
            if (textView != activeView) {
                textView.setTextColor(
                    ContextCompat.getColor(this, R.color.text_color)
                )
            }
        }
    }

    private fun animateView(destination: TextView, destinationPosition: String) {
        // This is the horizontal distance from the indicator to the target tab. For example, with
        // the indicator at x = 14 and the open tab at x = 200, the indicator slides 186 px to the
        // right.
        val deltaX = destination.x - binding.moveableView.x

        val deltaY = destination.y - binding.moveableView.y
        val translateAnimation = TranslateAnimation(
            0F,
            deltaX,
            0F,
            deltaY
        )
        translateAnimation.repeatMode = 0
        // The slide lasts 200 ms. Until it ends, the indicator's real layout position has not
        // changed.
        translateAnimation.duration = 200L
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // A TranslateAnimation moves only the drawn image, not the view's layout position.
                // So the animation is cleared and the indicator's real position is then set
                // through RelativeLayout rules, putting it at the left edge, the centre or the
                // right edge.
                binding.moveableView.clearAnimation()

                val itemWidth = binding.allTV.width
                val itemHeight = binding.moveableView.height
                val layoutParams = RelativeLayout.LayoutParams(itemWidth, itemHeight)
                when (destinationPosition) {
                    "left" -> {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    }

                    "center" -> {
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }

                    "right" -> {
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    }
                }
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                // setMargins takes raw pixels, so the 14 on each side is not scaled for screen
                // density.
                layoutParams.setMargins(14, 0, 14, 0)
                binding.moveableView.layoutParams = layoutParams
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        binding.moveableView.startAnimation(translateAnimation)
    }

    private fun observerData() {
        ticketStatusViewModel.allTicketListResponse.observe(this) { response: ResponseWrapper<AllTicketListResponse> ->
            when (response) {
                is ResponseWrapper.Loading -> {
                    // The first Loading state creates and shows the dialog. Later Loading states
                    // show the same kept instance again rather than creating another.
                    if (progressDialog == null)
                        progressDialog = Utility.showCustomDialog(this)
                    else
                        progressDialog?.show(supportFragmentManager, "")
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                   // If the response has no data or no details, no adapter is set and the pager
                   // stays empty without any error dialog.
                   response.data?.details?.let {
                       configureViewPager(it)
                   }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showDialog(
                        supportFragmentManager,
                        getString(R.string.error),
                        response.message.toString(),
                        Constant.DialogType.failed,
                        null
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // When the access token has expired, the re-login view is shown. Its callback
                    // opens the lock screen and passes this activity's simple class name.
                    Utility.showReLoginView(this) { showLockScreen(this@TicketStatusActivity::class.java.simpleName) }
                }

            }
        }
    }

    private fun hideProgressDialog() {
        // dismissAllowingStateLoss does not throw if the activity state is already saved. The safe
        // call does nothing if no dialog was ever created, and the reference is kept so a later
        // Loading state can show the dialog again.
        progressDialog?.dismissAllowingStateLoss()
    }

}
