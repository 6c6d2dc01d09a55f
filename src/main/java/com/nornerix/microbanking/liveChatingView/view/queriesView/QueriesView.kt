/*
 * Shows a scripted help chat for one `Category` taken from the "queries` intent extra, with an
 * optional `Sender` from "sender". It starts `QueryAdapter` with a "Queries" label row and a row
 * holding the category's topic message and subtopics. Tapping a subtopic appends its message as a
 * "query" row. One second later it appends the subtopic's description and any nested subtopics as
 * a "topic" row, so the list grows like a conversation. A category without topics gets a single
 * apology row, and a missing or mistyped "queries" extra leaves the list unset.
 */
package com.nornerix.microbanking.liveChatingView.view.queriesView

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityQueriesViewBinding
import com.nornerix.microbanking.liveChatingView.responses.Category
import com.nornerix.microbanking.liveChatingView.responses.SubTopics
import com.nornerix.microbanking.liveChatingView.view.queriesView.adapter.QueryAdapter
import com.nornerix.microbanking.liveChatingView.view.queriesView.pojo.QueryItem
import com.nornerix.microbanking.liveChatingView.view.queriesView.pojo.Sender
import com.nornerix.microbanking.utility.Utility

class QueriesView : BaseActivity() {

    private lateinit var binding: ActivityQueriesViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This layout is replaced two lines later by the binding's root view, and only the
        // binding's views are used afterwards.
        setContentView(R.layout.activity_queries_view)
        binding = ActivityQueriesViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        // After edge-to-edge, pads the root by the system bar insets so content stays clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        Utility.setBackgroundColor(this, binding.main)
        // `as?` gives null when the extra is absent or not a `Category`, which skips the whole
        // toolbar and list setup.
        val helpRequest = intent.getSerializableExtra("queries") as? Category
        // Any value that is not a `Sender`, including a missing extra, becomes null; it is
        // attached only to "topic" rows.
        val customerDetail = when (val data = intent.getSerializableExtra("sender")) {
            is Sender -> data
            else -> null
        }

        if (helpRequest != null) {
            configToolbar(helpRequest.name)
            helpRequest.let { configureQueryListView(it, customerDetail) }
        }
    }

    private fun configToolbar(toolbarTitle: String?) {
        val tv_title = binding.toolbar.findViewById<TextView>(R.id.titleName)
        val backBtn = binding.toolbar.findViewById<ImageView>(R.id.backBtn)

        tv_title.text = toolbarTitle
        // The toolbar back button just closes this activity.
        backBtn.setOnClickListener {
            finish()
        }
    }

    private fun configureQueryListView(queries: Category, customerDetail: Sender?) {
        queries.let {
            val topics = it.topics

            if (topics != null) {
                // The third argument tags the row kind, and the label row carries no subtopics.
                val helpLabel = QueryItem("Queries", emptyList(), "query")
                val helpMessage =
                    QueryItem(it.topics.message, it.topics.subTopics, "topic", customerDetail)
                val displayList: MutableList<QueryItem> = ArrayList()
                displayList.add(helpLabel)
                displayList.add(helpMessage)

                binding.queryRV.layoutManager = LinearLayoutManager(this)
                val adapter = QueryAdapter(displayList)
                binding.queryRV.adapter = adapter
                // Removing the item animator stops appended rows from animating in.
                binding.queryRV.itemAnimator = null
                // The data of a non-null click must be a `SubTopics`, because it is cast without a
                // check before its message is read.
                adapter.onItemClickListener { _, data ->
                    if (data != null) {
                        var queryList: MutableList<QueryItem> = ArrayList()
                        queryList.add(QueryItem((data as SubTopics).message, emptyList(), "query"))
                        adapter.addItems(queryList)
                        // The scroll target is taken from `displayList`'s size at the moment of
                        // the call.
                        binding.queryRV.smoothScrollToPosition(displayList.size - 1)
                        // Show the selected topic's answer after a short delay
                        Handler(Looper.getMainLooper()).postDelayed({
                            // A fresh list is made so the query row already added is not appended
                            // a second time along with the answer.
                            queryList = ArrayList()
                            // Nested subtopics become the next choices; when there are none, an
                            // empty list makes the answer row offer no options.
                            if ((data as SubTopics).subTopics != null) {
                                queryList.add(QueryItem(data.desc, data.subTopics!!, "topic", customerDetail))
                            } else {
                                queryList.add(QueryItem(data.desc, emptyList(), "topic", customerDetail))
                            }
                            adapter.addItems(queryList)
                            binding.queryRV.smoothScrollToPosition(displayList.size - 1)
                        }, 1000)
                    }
                }
            } else {
                // With no topics to offer, the chat shows only this apology row, and no click
                // handler is set.
                val helpError = QueryItem(
                    "We apologize for the inconvenience. Our team is working to resolve the issue as quickly as possible. Thank you for your patience.",
                    emptyList(),
                    "topic",
                    customerDetail
                )
                val displayList: MutableList<QueryItem> = ArrayList()
                displayList.add(helpError)

                binding.queryRV.layoutManager = LinearLayoutManager(this)
                val adapter = QueryAdapter(displayList)
                binding.queryRV.adapter = adapter
            }
        }
    }

}
