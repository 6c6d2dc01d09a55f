/*
 * Runs a live chat screen. It loads paged message history through LiveChatModel, shows it in a
 * RecyclerView through ChatAdapter, and sends and receives live messages and typing signals over a
 * SocketManager. The call order in onCreate matters: the adapter is built in configureChatData
 * before initializeSocket calls updateUserName and appendList on it, and the listeners and
 * LiveData observer are attached afterwards. chatId and userName come from stored profile JSON,
 * and while either is empty, sending, typing signals and the first history load are skipped. Older
 * pages load when the list is scrolled near the top, and the reading position is kept by
 * offsetting by the number of inserted items.
 */
package com.nornerix.microbanking.liveChatingView.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.nornerix.microbanking.R
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.databinding.ActivityLiveChatingBinding
import com.nornerix.microbanking.liveChatingView.socketManager.SocketManager
import com.nornerix.microbanking.liveChatingView.view.adapter.ChatAdapter
import com.nornerix.microbanking.liveChatingView.viewModel.LiveChatFactory
import com.nornerix.microbanking.liveChatingView.viewModel.LiveChatModel
import com.nornerix.microbanking.liveChatingView.viewModel.LiveChatRepository
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.persitance.TmkSharedPreferences
import com.nornerix.microbanking.profile.model.Details
import com.nornerix.microbanking.utility.Utility

class LiveChatingActivity : BaseActivity() {
    private lateinit var binding: ActivityLiveChatingBinding
    private lateinit var preferences: TmkSharedPreferences
    private lateinit var liveChatFactory: LiveChatFactory
    private lateinit var liveChatModel: LiveChatModel
    private lateinit var chatAdapter: ChatAdapter
    /**
     * Main-thread handler used only for the dot animation. stopTypingAnimation clears every
     * callback on it, so no other work should be posted here.
     */
    private val typingDotHandler = Handler(Looper.getMainLooper())
    /**
     * Cycles through 0 to 3 and is never reset, so a restarted animation continues from its last
     * dot count.
     */
    private var dotCount = 0
    /**
     * Guards against a second animation loop. Without it, each typing event would post another
     * self-repeating runnable and the dots would speed up.
     */
    private var isTypingAnimationRunning = false
    private val stopTypingHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending stop-typing emit so a later keystroke can cancel it before it fires.
     */
    private var stopTypingRunnable: Runnable? = null
    private var isScrollingToTop = false


    /**
     * Both stay empty until initializeSocket fills them from the stored profile, and most chat
     * actions check that they are non-empty.
     */
    private var chatId = ""
    private var userName = ""
    private lateinit var socketManager: SocketManager
    /** The stored profile the socket was connected with, or null while it never was. */
    private var socketDetails: Details? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveChatingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // With edge-to-edge drawing, the root is padded by the system bar insets so the toolbar
        // and input box stay clear of the status and navigation bars. The insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        Utility.setBackgroundColor(this, binding.main)
        liveChatFactory = LiveChatFactory(LiveChatRepository(this))
        liveChatModel = ViewModelProvider(this, liveChatFactory)[LiveChatModel::class.java]
        preferences= TmkSharedPreferences(this)
        configureToolbar()
        // Must run before initializeSocket, which uses the lateinit chatAdapter and would throw if
        // the adapter were not yet assigned.
        configureChatData()
        initializeSocket()
        initListener()
        observer()
    }

    //configure toolbar
    private fun configureToolbar() {
        val backBtn = binding.toolbar.findViewById<ImageView>(R.id.backBtn)
        backBtn.setOnClickListener {
            finish()
        }
        val titleName = binding.toolbar.findViewById<TextView>(R.id.titleName)
        titleName.text = getString(R.string.live_chat)
    }

    //initialize socket.
    private fun initializeSocket() {
        // Stored profile details as JSON. When this is null, no socket is created and no socket
        // callbacks are registered.
        val userDetailsJson = preferences.userDetails
        if (userDetailsJson != null) {
            val gson = Gson()
            val userDetails = gson.fromJson(userDetailsJson, Details::class.java)
            chatId = userDetails.chatId
            userName =
                userDetails.fullName
            val socketPrefix = userDetails.socketPrefix
            socketManager = SocketManager()
            //to display data
            if (chatId.isNotEmpty() && userName.isNotEmpty()) {
                // Requests the first history page. The result arrives through messageResponse,
                // which is handled in observer().
                liveChatModel.getChatData(chatId)
                // The room join is sent from the connection callback, so it goes out only after
                // the manager reports a connection.
                socketManager.onSocketConnection {
                    //now join room
                    Log.i("Live chat", "socket connected, join room now")
                    socketManager.emitJoinRoom(chatId, userName)
                }
                //connect socket
                socketManager.connect(chatId, userDetails.socketURl, userName, socketPrefix)
                socketDetails = userDetails
                // The adapter was created with an empty name in configureChatData, and receives
                // the real name here.
                chatAdapter.updateUserName(userName)

            }
            //to listen for username who is typing
            socketManager.onTypingCallback = { typingUserName ->
                runOnUiThread {
                    if (typingUserName != userName) {
                        if (typingUserName != null) {
                            startTypingAnimation(typingUserName)
                        } else {
                            stopTypingAnimation()
                        }
                    } else {
                        stopTypingAnimation()
                    }
                }
            }
            //for new message listener
            socketManager.onContentObject = { contentObject ->
                contentObject?.let {
                    // Live messages are appended at the end, then the list smooth-scrolls to the
                    // last index, itemCount - 1.
                    chatAdapter.appendList(
                        it
                    )
                    binding.chatDataRV.smoothScrollToPosition(chatAdapter.itemCount - 1)
                }
            }

        }
    }

    //to display chat data
    private fun configureChatData() {
        chatAdapter = ChatAdapter("")
        val layoutManager = LinearLayoutManager(this)
        binding.chatDataRV.layoutManager = layoutManager
        binding.chatDataRV.adapter = chatAdapter

        binding.chatDataRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstPos = layoutManager.findFirstVisibleItemPosition()

                // Only when near top for pagination
                if (firstPos <= 1 && !liveChatModel.isLoading) {
                    val currentPage = liveChatModel.currentPage
                    val lastPage = liveChatModel.lastPage
                    if (currentPage < lastPage) {
                        Log.d("LiveChatActivity", "Loading older messages...")

                        // Store current visible item offset
                        val firstVisibleView = layoutManager.findViewByPosition(firstPos)
                        // Pixel offset of the first visible item's top edge. It is 0 when that
                        // view is not laid out.
                        val topOffset = firstVisibleView?.top ?: 0

                        // Mark that older messages are being loaded
                        isScrollingToTop = true

                        // Show loading footer
                        chatAdapter.showLoadingFooter(true)

                        // Load older messages after a short delay, then keep the visible position
                        Handler(Looper.getMainLooper()).postDelayed({
                            // After a 300 ms delay, fetches the next older page, and the callback
                            // receives how many items were prepended. For example, if firstPos is
                            // 1 and 20 messages arrive, the list jumps to position 21 at the same
                            // offset, so the same message stays in place.
                            liveChatModel.getChatData(chatId) { olderLoadItemCount ->
                                val scrollToPos = firstPos + olderLoadItemCount
                                (recyclerView.layoutManager as LinearLayoutManager)
                                    .scrollToPositionWithOffset(scrollToPos, topOffset)

                            }
                        }, 300)
                    }
                }
            }
        })
    }

    //observer for live chat
    private fun observer() {
        // Success replaces the adapter contents with the model's full accumulated message list
        // rather than only the new page. The list jumps to the bottom only on page 1, so loading
        // an older page does not pull the view away. Success with null data leaves the loading
        // footer showing.
        liveChatModel.messageResponse.observe(this) {
            when (it) {
                is ResponseWrapper.Loading -> {
                    chatAdapter.showLoadingFooter(true)
                }
                is ResponseWrapper.Success -> {
                    it.data?.let {
                        chatAdapter.showLoadingFooter(false)
                        val allMessage = liveChatModel.allMessages
                        chatAdapter.updateList(allMessage)
                        if (liveChatModel.currentPage == 1) {
                            binding.chatDataRV.scrollToPosition(chatAdapter.itemCount - 1)
                        }
                    }
                }
                is ResponseWrapper.AccessTokenExpired -> {
                    Utility.showReLoginView(this@LiveChatingActivity) {
                        showLockScreen(this::class.java.simpleName)
                    }
                }
                is ResponseWrapper.Error -> {
                    chatAdapter.showLoadingFooter(false)
                    // A null message is passed as the text "null", because toString is called on
                    // it.
                    Utility.showErrorDialog(
                        this,
                        getString(R.string.error),
                        it.message.toString()
                    )
                }
            }
        }
    }

    private fun initListener() {
        binding.sendBtn.setOnClickListener {
            // Trimmed, so a message of only spaces is never sent. Nothing is added to the list
            // here, since the adapter grows only through appendList or updateList.
            val message = binding.messageBoxET.text.toString().trim()
            if (message.isNotEmpty() && chatId.isNotEmpty() && userName.isNotEmpty()) {
                socketManager.emitPrivateMessage(chatId, userName, message)
                binding.chatDataRV.scrollToPosition(chatAdapter.itemCount - 1)
                binding.messageBoxET.text.clear()
            }
        }
        //Keyboard logic
        var wasKeyboardOpen = false
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            // The keyboard is detected by comparing the window's root height with the content root
            // height. A gap above 200dp counts as open; at a density of 2.75 that is 550 px. This
            // runs on every layout pass, but the scroll happens only when the keyboard opens.
            val screenHeight = binding.root.rootView.height
            val keypadHeight = screenHeight - binding.root.height
            val threshold = dpToPx(200)

            val isKeyboardOpen = keypadHeight > threshold
            if (isKeyboardOpen && !wasKeyboardOpen) {
                // Keyboard visible (or expanded)
                binding.chatDataRV.scrollToPosition(chatAdapter.itemCount - 1)
            }
            wasKeyboardOpen = isKeyboardOpen
        }
        //type listener
        binding.messageBoxET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Emits typing on every non-empty change and reschedules stop-typing. Each keystroke
            // cancels the earlier runnable, so stop-typing is sent 2000 ms after the last
            // keystroke. Clearing the box after a send returns early, so the already scheduled
            // stop still fires.
            override fun afterTextChanged(s: Editable?) {
                if (chatId.isNotEmpty() && userName.isNotEmpty()) {
                    if (s.isNullOrEmpty()) return
                    socketManager.emitTyping(chatId, userName)
                    stopTypingRunnable?.let {
                        stopTypingHandler.removeCallbacks(it)
                    }
                    // Then, define a new stop typing runnable
                    stopTypingRunnable = Runnable {
                        socketManager.emitStopTyping(chatId, userName)
                    }
                    // Emit stop typing after 2 seconds without further input
                    stopTypingHandler.postDelayed(stopTypingRunnable!!, 2000)
                }
            }

        })
    }

    private fun dpToPx(dp: Int): Int {
        // The result is truncated toward zero. For example, 200dp at a density of 1.5 gives 300
        // px.
        return (dp * resources.displayMetrics.density).toInt()
    }


    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    //disconnect socket
    override fun onStop() {
        super.onStop()
        // Disconnects whenever the screen stops being visible, and onDestroy disconnects again.
        if (::socketManager.isInitialized) socketManager.disconnect()
    }

    override fun onRestart() {
        super.onRestart()
        // Reconnects what onStop disconnected, with the details the first connect used.
        socketDetails?.let { socketManager.connect(chatId, it.socketURl, userName, it.socketPrefix) }
    }

    override fun onDestroy() {
        typingDotHandler.removeCallbacksAndMessages(null)
        if (::socketManager.isInitialized) socketManager.disconnect()
        super.onDestroy()
    }

    /**
     * The first step is posted at once, then it repeats every 500 ms with 1, 2, 3 and 0 dots.
     * While the animation is running, a call with a different name is ignored, so the first
     * typist's name stays shown until the animation stops.
     */
    private fun startTypingAnimation(userName: String) {
        if (isTypingAnimationRunning) return
        isTypingAnimationRunning = true

        binding.typingTV.visibility = View.VISIBLE
        val runnable = object : Runnable {
            override fun run() {
                dotCount = (dotCount + 1) % 4
                val dots = ".".repeat(dotCount)
                binding.typingTV.text = "$userName is typing$dots"
                typingDotHandler.postDelayed(this, 500) // every 500ms
            }
        }
        typingDotHandler.post(runnable)
    }

    private fun stopTypingAnimation() {
        if (isTypingAnimationRunning.not()) return

        isTypingAnimationRunning = false
        // Passing null removes every pending callback, which ends the self-reposting dot runnable.
        typingDotHandler.removeCallbacksAndMessages(null) // Stops the dot animation
        binding.typingTV.text = ""
        binding.typingTV.visibility = View.GONE
    }


}
