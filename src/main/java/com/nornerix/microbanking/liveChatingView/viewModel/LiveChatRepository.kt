/*
 * Fetches live chat data for LiveChatModel. Each call runs a NetworkClient request on the IO
 * dispatcher and turns the result into a ResponseWrapper with handleResponse.
 */
package com.nornerix.microbanking.liveChatingView.viewModel

import android.content.Context
import com.nornerix.microbanking.liveChatingView.model.LiveChatMessageResponse
import com.nornerix.microbanking.liveChatingView.responses.LiveChatMenuResponse
import com.nornerix.microbanking.network.NetworkClient
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.network.handleResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveChatRepository(var context: Context) {
    /**
     * One client per repository instance, shared by both calls.
     */
    private var networkClient: NetworkClient = NetworkClient()


    suspend fun getLiveChatMenu(): ResponseWrapper<LiveChatMenuResponse> = withContext(Dispatchers.IO) {
        networkClient.getLiveChatMenu().handleResponse()
    }

    /**
     * Page and size are passed on unchanged; LiveChatModel sends its currentPage and a size of 20.
     */
    suspend fun getLoadingPagesMessage(chatId: String, page:Int,size:Int): ResponseWrapper<LiveChatMessageResponse> = withContext(Dispatchers.IO){
        networkClient.getLiveChatMessage(chatId,page,size).handleResponse()
    }



}
