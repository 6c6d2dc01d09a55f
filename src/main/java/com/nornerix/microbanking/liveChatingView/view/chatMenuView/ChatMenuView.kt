/*
 * Screen that asks the live-chat view model for its menu, shows a progress dialog while waiting,
 * then fills the greeting texts and a three-column grid of categories. Tapping a category opens
 * either the live chat screen or the queries screen, passing that category and a sender built from
 * the response. The response is kept in a lateinit field that the click handler reads later. Error
 * and expired-token results close the dialog and show an error or re-login prompt instead.
 */
package com.nornerix.microbanking.liveChatingView.view.chatMenuView

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityChatMenuViewBinding
import com.nornerix.microbanking.liveChatingView.responses.Category
import com.nornerix.microbanking.liveChatingView.responses.LiveChatMenuResponse
import com.nornerix.microbanking.liveChatingView.view.LiveChatingActivity
import com.nornerix.microbanking.liveChatingView.view.chatMenuView.adapter.ChatMenuAdapter
import com.nornerix.microbanking.liveChatingView.view.queriesView.QueriesView
import com.nornerix.microbanking.liveChatingView.view.queriesView.pojo.Sender
import com.nornerix.microbanking.liveChatingView.viewModel.LiveChatFactory
import com.nornerix.microbanking.liveChatingView.viewModel.LiveChatModel
import com.nornerix.microbanking.liveChatingView.viewModel.LiveChatRepository
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.CustomProgressDialogFragment
import com.nornerix.microbanking.utility.Utility

class ChatMenuView : BaseActivity() {
    private lateinit var binding: ActivityChatMenuViewBinding
    private lateinit var liveChatModel: LiveChatModel
    private lateinit var liveChatFactory: LiveChatFactory
    private var progressDialog: CustomProgressDialogFragment? = null
    /**
     * Assigned only in the Success branch, just before configureChatMenu builds the grid, so any
     * click handler that reads it runs after it has been set.
     */
    private lateinit var liveChatMenuResponse: LiveChatMenuResponse
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatMenuViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        // With edge-to-edge on, the root is padded by the system bar insets so content is not
        // drawn under the status or navigation bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        configToolbar()

        liveChatFactory = LiveChatFactory(LiveChatRepository(this))
        // The factory hands the repository to the view model, and ViewModelProvider returns the
        // instance held for this activity.
        liveChatModel = ViewModelProvider(this, liveChatFactory)[LiveChatModel::class.java]

        // load chat menu options
        liveChatModel.loadChatMenu()

        // The observer is tied to this activity's lifecycle, so it stops receiving results once
        // the activity is destroyed.
        initObserver()
    }

    private fun configToolbar() {
        binding.toolbar.run {
            val tv = findViewById<TextView>(R.id.titleName)
            val backBtn = findViewById<ImageView>(R.id.backBtn)
            tv.text = getString(R.string.support)
            backBtn.setOnClickListener { finish() }
        }
    }

    private fun configureChatMenu(categories: List<Category>) {
        binding.chatMenuRV.run {
            // Three columns, so for example seven categories fill three rows, with one item in the
            // last row.
            layoutManager = GridLayoutManager(this@ChatMenuView, 3)
            val menuAdapter = ChatMenuAdapter(categories)
            adapter = menuAdapter

            menuAdapter.setOnItemClickListener {
                // The flag is matched case-insensitively, so "Y" and "y" open live chat; any other
                // value, including an empty one, goes to the queries screen.
                if (categories[it].isChat.equals("y", true)) {
                    startActivity(Intent(this@ChatMenuView, LiveChatingActivity::class.java))
                } else {
                    // The sender takes the organization image and bot name from the stored
                    // response.
                    val sender = Sender(
                        liveChatMenuResponse.detail.organizationImageUrl,
                        liveChatMenuResponse.detail.botName
                    )

                    val queryMenu = categories[it]
                    // The chosen category and the sender travel as extras under the keys "queries"
                    // and "sender".
                    Intent(this@ChatMenuView, QueriesView::class.java).run {
                        putExtra("queries", queryMenu)
                        putExtra("sender", sender)
                        startActivity(this)
                    }
                }

            }
        }
    }

    private fun initObserver() {
        liveChatModel.chatMenuResponse.observe(this) { response ->
            when (response) {
                is ResponseWrapper.Loading -> {
                    // The first Loading creates and shows the dialog through Utility; later
                    // Loading results show the same dialog fragment again with an empty tag.
                    if (progressDialog == null) {
                        progressDialog = Utility.showCustomDialog(this@ChatMenuView)
                    } else {
                        progressDialog!!.show(supportFragmentManager, "")
                    }
                }

                is ResponseWrapper.Success -> {
                    hideProgressDialog()
                    // If data is null, the greeting and grid stay as they were and the stored
                    // response is not set.
                    response.data?.let {
                        liveChatMenuResponse = it
                        val detail = it.detail

                        binding.greetMsgTV.text = detail.greetMessage
                        binding.greetMsgDescTV.text = detail.greetMessageDescription

                        // Every successful result builds a fresh adapter over the new category
                        // list, replacing the old one.
                        configureChatMenu(detail.categories)
                    }
                }

                is ResponseWrapper.Error -> {
                    hideProgressDialog()
                    Utility.showErrorDialog(
                        this@ChatMenuView,
                        getString(R.string.error),
                        response.message.toString()
                    )
                }

                is ResponseWrapper.AccessTokenExpired -> {
                    hideProgressDialog()
                    // The re-login action opens the lock screen and passes this class's simple
                    // name, "ChatMenuView".
                    Utility.showReLoginView(this@ChatMenuView) {
                        showLockScreen(this@ChatMenuView::class.java.simpleName)
                    }
                }
            }
        }
    }

    private fun hideProgressDialog() {
        // Does nothing if no dialog was ever created. It also allows the dismissal after the
        // activity's state has been saved.
        progressDialog?.dismissAllowingStateLoss()
    }
}
