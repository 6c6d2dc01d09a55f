/*
 * Sends OkHttp's HTTP log lines to logcat under the "ApiLogger" tag.
 */
package com.nornerix.microbanking.network

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class ApiLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("ApiLogger", message)
    }
}
