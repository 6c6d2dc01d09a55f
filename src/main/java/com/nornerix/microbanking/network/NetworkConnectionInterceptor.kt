/*
 * Fails a request at once with an IOException carrying the no-connection text when the device
 * has no network, instead of letting it wait for a time-out.
 */
package com.nornerix.microbanking.network

import android.content.Context
import com.nornerix.microbanking.R
import com.nornerix.microbanking.utility.Utility
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class NetworkConnectionInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!Utility.isNetworkConnected()) {
            throw IOException(context.getString(R.string.network_connection_error))
        }
        return chain.proceed(chain.request())
    }
}
