/*
 * Shows a single screen that hosts DigitalDakshinaFragment in frameContainer. The layout is drawn
 * edge to edge, and the root view is padded by the system bar insets.
 */
package com.nornerix.microbanking.digital_dakshina

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity

class DigitalDakshinaActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_digital_dakshina)
        // The root padding follows the system bar insets so content stays clear of the status and
        // navigation bars. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.frameContainer, DigitalDakshinaFragment()).commit()
        }
    }
}
