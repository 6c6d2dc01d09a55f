/*
 * Holds the live chat screen's state: a chat menu fetch and a paged message history, each
 * published through LiveData as Loading, then the repository's result or an Error. Message pages
 * are fetched one at a time, guarded by a loading flag and page counters, and collected in
 * allMessages. The counters and the list carry over between calls until resetPagination is run.
 */
package com.nornerix.microbanking.liveChatingView.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.liveChatingView.model.Content
import com.nornerix.microbanking.liveChatingView.model.LiveChatMessageResponse
import com.nornerix.microbanking.liveChatingView.responses.LiveChatMenuResponse
import com.nornerix.microbanking.network.ResponseWrapper
import kotlinx.coroutines.launch

class LiveChatModel(var repository: LiveChatRepository) : ViewModel() {
    var chatMenuResponse = MutableLiveData<ResponseWrapper<LiveChatMenuResponse>>()
    var messageResponse = MutableLiveData<ResponseWrapper<LiveChatMessageResponse>>()

    //pagination for load messages
    var currentPage = 0
    /**
     * Starts at 0, so the first call passes the page guard; after a success it holds totalPages
     * from the response.
     */
    var lastPage = 0
    var isLoading = false
    private val pageSize = 20
    val allMessages = mutableListOf<Content>()

    // Function to fetch the chat menu
    fun loadChatMenu() {
        viewModelScope.launch {
            try {

                chatMenuResponse.value = ResponseWrapper.Loading() // Emit loading state
                val response = repository.getLiveChatMenu()
                chatMenuResponse.value = response // Emit response
            } catch (e: Exception) {
                chatMenuResponse.value = ResponseWrapper.Error(e.message ?: "Unknown Error") // Emit error state
            }
        }
    }

    //get chat Message data
    fun getChatData(chatId: String, onMessagesLoaded: ((Int) -> Unit)? = null) {
        // Returns early while a request is in flight or once currentPage has gone past lastPage.
        if(isLoading || currentPage >  lastPage) return
        // Set before launching, so a second call made before the coroutine finishes is turned
        // away.
        isLoading =true
        messageResponse.value = ResponseWrapper.Loading()
        viewModelScope.launch {
            try {
                val response = repository.getLoadingPagesMessage(chatId, currentPage, pageSize)
                if (response is ResponseWrapper.Success) {
                    val detail = response.data!!.detail
                    val content = detail.content
                    // Older pages are prepended ahead of the already loaded messages
                    allMessages.addAll(0, content)

                    // The next page comes from the server's page number, not the local counter: a
                    // response for pageNumber 0 sets currentPage to 1.
                    currentPage = detail.pageable.pageNumber + 1
                    lastPage = detail.totalPages
                    // Receives only this page's count, for example 20 for a full page, not the
                    // size of allMessages.
                    onMessagesLoaded?.invoke(content.size)
                }
                // Posted for every result, so observers of a Success see allMessages and the
                // counters already updated.
                messageResponse.value = response
            } catch (e: Exception) {
                messageResponse.value = ResponseWrapper.Error(e.message ?: "Unknown Error")
            } finally {
                // Cleared in finally so a failed request does not block later calls.
                isLoading = false
            }
        }
    }

    fun resetPagination() {
        currentPage = 0
        lastPage = 0
        allMessages.clear()
    }


}
