/*
 * Hosts the IRP screen: it draws edge-to-edge, gets an activity-scoped IRDViewModel, sets the root
 * background and shows IRPFragment in the container.
 */
package com.nornerix.microbanking.irp

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.irp.fragments.IRPFragment
import com.nornerix.microbanking.utility.Utility

class IRPActivity: BaseActivity() {
    lateinit var irdViewModel: IRDViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.ird_activity)
        val main: ConstraintLayout = findViewById(R.id.main)
        // Scoped to this activity, so the same instance survives rotation and its fragments can
        // reach it.
        irdViewModel= ViewModelProvider(this)[IRDViewModel::class.java]
        Utility.setBackgroundColor(this, main)
        // Runs on a fresh start only; a recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, IRPFragment())
                .commit()
        }
    }
}
