/*
 * Hosts the dynamic QR flow: it reads an optional title extra and shows the amount-entry fragment
 * in the container.
 */
package com.nornerix.microbanking.qr.dynamicQR

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity

class DynamicQRActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_dynamic_qractivity)
        // A missing extra becomes an empty string, so the fragment always receives a non-null
        // title.
        val title = intent.getStringExtra("title") ?: ""
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, QRAmountFragment.newInstance(title)).commit()
        }
    }
}
