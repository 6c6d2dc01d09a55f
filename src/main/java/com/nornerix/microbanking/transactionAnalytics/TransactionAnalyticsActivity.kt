/*
 * Host of the transaction analytics card (TransactionAnalyticsFragment), opened from home's menu.
 */
package com.nornerix.microbanking.transactionAnalytics

import android.os.Bundle
import android.widget.TextView
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity

/**
 * Has a title, a back button and a fragment container; it loads no data itself.
 */
class TransactionAnalyticsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        findViewById<TextView>(R.id.titleName).setText(R.string.transaction_analytics)
        findViewById<android.view.View>(R.id.backBtn).setOnClickListener { finish() }
        // Adds the fragment only on first creation; after recreation the FragmentManager restores
        // the existing fragment, and replacing it again would make a second instance and lose that
        // fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, TransactionAnalyticsFragment()).commit()
        }
    }
}
