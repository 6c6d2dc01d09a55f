/*
 * Shows the income and expense totals passed in the launching intent as currency text, two-decimal
 * percentages and progress bars, then fills a two-page pager with income and expense fragments.
 * Two header tabs sit above the pager with a sliding indicator under the active one. Tapping a tab
 * and swiping a page both go through enableIncomeView or enableExpensesView, which move the pager
 * and slide the indicator, so the two stay in step. The indicator's real position is fixed in a
 * layout pass after each slide animation ends.
 */
package com.nornerix.microbanking.transactionAnalytics

import android.os.Bundle
import android.util.Log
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
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.nornerix.microbanking.R
import com.nornerix.microbanking.adapter.ViewPagerAdapter
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityAllTranscationAnalyticsDetailsBinding
import com.nornerix.microbanking.transactionAnalytics.pojoClass.TransactionAnalyticsDetails
import com.nornerix.microbanking.utility.Utility
import kotlin.math.roundToInt

class AllTransactionAnalyticsDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityAllTranscationAnalyticsDetailsBinding
    private var transactionAnalyticsDetails: TransactionAnalyticsDetails? = null
    /**
     * Holds the tabs in pager order, income then expenses, so setActiveView can reset the text
     * color of every tab except the active one.
     */
    private val headerViewList = ArrayList<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAllTranscationAnalyticsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        Utility.setBackgroundColor(this, binding.main)

        // Back View Initialization and Header Section
        binding.headerParent.visibility = View.VISIBLE
        headerViewList.add(binding.incomeTV)
        headerViewList.add(binding.expensesTV)
        // Deferred until after layout because incomeTV has no measured width before then; reading
        // it directly in onCreate would give the indicator a width of 0.
        binding.moveableView.post {
            binding.moveableView.layoutParams.width = binding.incomeTV.width
            binding.moveableView.requestLayout()
        }
        binding.incomeTV.text = getString(R.string.income)
        binding.expensesTV.text = getString(R.string.expenses)

        // Now Getting Details form Just Before Activity
        if (intent != null) {
            // The key must match the one the launching screen uses; if the extra is absent this
            // stays null and the whole let block is skipped, leaving the detail view as the layout
            // defines it.
            transactionAnalyticsDetails =
                intent.getParcelableExtra("transaction_analytics_details")
            Log.e("TAD", "data: " + Gson().toJson(transactionAnalyticsDetails))
            // First Checking the incoming details list is not empty
            transactionAnalyticsDetails?.let {
                // Both conditions test the same thing; an empty list hides the detail view.
                if (it.incomingDetailsList
                        .isNotEmpty()
                    && it.incomingDetailsList.size > 0
                ) {
                    // Checking Business Logic

                    val incomingTotal = it.incomingTotal
                    val outgoingTotal = it.outgoingTotal
                    // If either total is null, nothing below runs, so the texts, bars and pager
                    // stay unset while the detail view keeps its layout visibility.
                    if (incomingTotal != null
                        && outgoingTotal != null
                    ) {
                        // Setting Text and Progressbar
                        binding.totalAmountTV.text =
                            getString(R.string.currencyTypes) + " " + it.incomingTotal
                        binding.totalOutgoingTV.text =
                            getString(R.string.currencyTypes) + " " + it.outgoingTotal
                        //Calculate percentage
                        try {
                            // Example: incoming 300 and outgoing 100 give a total of 400, texts
                            // 75.00% and 25.00%, and bars at 75 and 25. When both totals are 0 the
                            // divisions are skipped and both percentages are 0.
                            val totalParameter = incomingTotal
                                .plus(outgoingTotal)
                            val incomingPercentage =
                                if (totalParameter == 0.0) 0.0
                                else (incomingTotal / totalParameter) * 100
                            val outgoingPercentage =
                                if (totalParameter == 0.0) 0.0
                                else (outgoingTotal / totalParameter) * 100

                            // Assign Progress to TextView
                            binding.incomingPercentageTV.text =
                                "%.2f".format(incomingPercentage) + "%"
                            binding.outgoingPercentageTV.text =
                                "%.2f".format(outgoingPercentage) + "%"

                            // Setting Progressbar Progress
                            binding.incomingProgressBar.setProgress(
                                incomingPercentage.roundToInt(),
                                true
                            )
                            binding.outgoingProgressBar.setProgress(
                                outgoingPercentage.roundToInt(),
                                true
                            )
                            binding.detailView.visibility = View.VISIBLE
                            // Runs only after every step above succeeded, so a failure in the
                            // percentage math leaves the pager without an adapter.
                            configureViewPager(it)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }
                } else {
                    //Hide Detail View as it fails those business logic
                    binding.detailView.visibility = View.GONE
                }
            }
        }

        val titleTV: TextView = binding.toolbarID.findViewById(R.id.titleName)
        titleTV.text = getString(R.string.transaction_analytics)
        clickListener()
    }

    // Click Listener
    private fun clickListener() {
        val backBTN: ImageView = binding.toolbarID.findViewById(R.id.backBtn)
        backBTN.setOnClickListener {
            finish()
        }
        binding.incomeTV.setOnClickListener {
            enableIncomeView()
        }

        binding.expensesTV.setOnClickListener {
            enableExpensesView()
        }
    }

    /**
     * The income page is added at index 0 and expenses at index 1; enableIncomeView,
     * enableExpensesView and onPageSelected all depend on these indexes.
     */
    private fun configureViewPager(transactionAnalyticsDetails: TransactionAnalyticsDetails) {
        val viewPagerAdapter =
            ViewPagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(
            IncomeExpensesInstanceView.newInstance(
                transactionAnalyticsDetails,
                "income"
            ), ""
        )
        viewPagerAdapter.addFragment(
            IncomeExpensesInstanceView.newInstance(
                transactionAnalyticsDetails,
                "expenses"
            ), ""
        )
        binding.viewPager.adapter = viewPagerAdapter
        // Starts on the income page to match the indicator, which onCreate sizes to incomeTV.
        binding.viewPager.currentItem = 0
        binding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // This method is triggered when there is any scrolling activity for the current page
            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // triggered when you select a new page
            override fun onPageSelected(position: Int) {
                // Routes swipes through the same methods as tab taps, so the indicator and tab
                // colors follow the page the user swiped to.
                when (position) {
                    0 -> {
                        enableIncomeView()
                    }
                    1 -> {
                        enableExpensesView()
                    }
                }
            }

            // triggered when there is
            // scroll state will be changed
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Called both from the income tab's click and from page 0 being selected; "left" anchors the
     * indicator to the parent's left edge once the slide ends.
     */
    private fun enableIncomeView() {
        val incomeTV = binding.incomeTV
        setActiveView(incomeTV, "left")
        binding.viewPager.currentItem = 0
    }

    /**
     * Mirror of enableIncomeView for page 1; "right" anchors the indicator to the parent's right
     * edge.
     */
    private fun enableExpensesView() {
        val expensesTV = binding.expensesTV
        setActiveView(expensesTV, "right")
        binding.viewPager.currentItem = 1
    }

    /**
     * Only inactive tabs are recolored here; the active tab's color is not changed by this method.
     */
    private fun setActiveView(activeView: TextView, position: String) {
        animateView(activeView, position)
        val size = headerViewList.size
        for (i in 0 until size) {
            if (headerViewList[i] != activeView) {
                headerViewList[i].setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_color
                    )
                )
            }
        }
    }

    /**
     * Slides the indicator by the offset between its current x and y and the target tab's x and y.
     * For example, at x 14 with the target at x 500, it moves 486 px over 200 ms.
     */
    private fun animateView(destinationTV: TextView, destinationPosition: String) {
        val slide = TranslateAnimation(
            0f,
            destinationTV.x - binding.moveableView.x,
            0f,
            destinationTV.y - binding.moveableView.y
        )
        slide.repeatMode = 0
        slide.duration = 200
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // A TranslateAnimation moves only the drawing, not the view's layout position. The
                // animation is cleared first so its offset is not drawn on top of the new layout
                // position set below.
                binding.moveableView.clearAnimation()
                // Rebuilds the layout params so the indicator takes the target tab's width and
                // keeps its own height. The "left" or "right" rule then fixes it to the matching
                // parent edge.
                val lp = RelativeLayout.LayoutParams(
                    destinationTV.width,
                    binding.moveableView.height
                )

                when (destinationPosition) {
                    "center" ->
                        lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    "left" -> lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    "right" -> lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
                lp.addRule(RelativeLayout.CENTER_VERTICAL)
                // The 14 px inset on each side is in raw pixels, so its physical size varies with
                // screen density.
                lp.setMargins(14, 0, 14, 0)
                binding.moveableView.layoutParams = lp
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding.moveableView.startAnimation(slide)
    }
}
