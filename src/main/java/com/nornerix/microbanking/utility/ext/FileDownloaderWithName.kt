/*
 * Downloads a file (a plain HTTP GET) into the app's cache under the given name on a background
 * thread, then reports the saved path, or the failure message, on the main thread.
 */
package com.nornerix.microbanking.utility.ext

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class FileDownloaderWithName {

    interface OnDownloadPdfListener {
        fun onDownloadSuccess(path: String)
        fun onDownloadFail(message: String)
    }

    private var listener: OnDownloadPdfListener? = null

    fun setOnDownloadPdfListener(listener: OnDownloadPdfListener) {
        this.listener = listener
    }

    fun downloadAndOpenPDF(context: Context, url: String, fileName: String) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 15000
                connection.readTimeout = 15000
                if (connection.responseCode !in 200..299) throw IllegalStateException("HTTP ${connection.responseCode}")
                val file = File(context.cacheDir, fileName)
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                main.post { listener?.onDownloadSuccess(file.absolutePath) }
            } catch (e: Exception) {
                main.post { listener?.onDownloadFail(e.message ?: "Download failed") }
            }
        }.start()
    }
}
