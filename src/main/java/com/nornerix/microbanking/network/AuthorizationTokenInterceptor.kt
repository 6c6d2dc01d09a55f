/*
 * Adds an Authorization header to every OkHttp request. The header value comes from
 * Utility.getToken applied to the first stored TokenResponse row, which is loaded through the
 * application's daoSession. When no row exists, the header is still added, with an empty value.
 */
package com.nornerix.microbanking.network

import android.content.Context
import com.nornerix.microbanking.MoboScanApplication
import com.nornerix.microbanking.model.TokenResponse
import com.nornerix.microbanking.utility.Utility
import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationTokenInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val request = original.newBuilder()
            .addHeader("Authorization", getAuthorizationToken(context))
            .build()

        return chain.proceed(request)
    }

    private fun getAuthorizationToken(context: Context): String {
        var token = ""
        val application = Utility.getApplicationContext() as MoboScanApplication
        val tokenResponse: List<TokenResponse>? = application.daoSession.tokenResponseDao.loadAll()

        // Only the first row is used, even if several are stored.
        if (tokenResponse != null && tokenResponse.isNotEmpty()) {
            token = Utility.getToken(tokenResponse[0])
        }
        return token

    }
}
