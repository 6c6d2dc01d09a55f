/*
 * Confirmation screen that lists label and value pairs passed in the "hashMap" extra under a
 * message from the "message" extra. It then reports the user's choice to the launching activity.
 * Proceed sets RESULT_OK with "proceed" true before finishing. Cancel and back only finish, so the
 * caller gets the default RESULT_CANCELED and no data.
 */
package com.nornerix.microbanking.confirmView

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.confirmView.adapter.ConfirmDataAdapter
import com.nornerix.microbanking.databinding.ActivityConfirmViewBinding
import com.nornerix.microbanking.utility.Utility

class ConfirmView : BaseActivity(){
    lateinit var binding: ActivityConfirmViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmViewBinding.inflate(layoutInflater)
        // Content must be set before configureToolbar, since that method finds the toolbar views
        // by id in this layout.
        setContentView(binding.root)
        Utility.setBackgroundColor(this,binding.main)

        configureToolbar()
        // The safe cast gives null when the extra is missing or of another type, and in that case
        // no adapter is attached, so the list stays empty while the message still shows.
        val hashMap = this.intent.getSerializableExtra("hashMap") as? HashMap<String, String>
        val message = this.intent.getStringExtra("message")
        binding.messageTV.text = message
        hashMap?.let {
            initializeRecyclerView(it)
        }
        initClickListeners()
    }

    private fun configureToolbar() {
        val toolbarTitle = findViewById<TextView>(R.id.titleName)
        val backBtn = findViewById<ImageView>(R.id.backBtn)

        toolbarTitle.text = getString(R.string.confirmation)
        backBtn.setOnClickListener { finish() }
    }

    private fun initializeRecyclerView(hashMap: HashMap<String, String>){
        val confirmDetailAdapter = ConfirmDataAdapter(hashMap)
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = confirmDetailAdapter
    }

    private fun initClickListeners() {
        binding.cancelBtn.setOnClickListener { this.finish() }
        binding.proceedBtn.setOnClickListener {
            // The result goes back in an empty Intent carrying only the boolean "proceed" flag, so
            // the caller keeps its own copy of the confirmed data.
            val intent = Intent()
            intent.putExtra("proceed", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}
