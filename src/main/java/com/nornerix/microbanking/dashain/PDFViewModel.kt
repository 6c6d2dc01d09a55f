/*
 * Gets a transaction's ticket PDF and hands it to the UI to view or share. The UI collects `state`
 * for the loading flag and error text, and collects `events` for one-off actions. `requestPdf`
 * first checks a cached file in the app cache directory. If there is no cached file, it asks
 * `PDFRepository` for the ticket path and prepends `NetworkUtil.BASE_URL`. It then either sends a
 * share-link event or downloads the file into the cache and sends an open or share event.
 */
package com.nornerix.microbanking.dashain

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.nornerix.microbanking.base.BaseActivity
import com.nornerix.microbanking.network.NetworkUtil
import com.nornerix.microbanking.network.ResponseWrapper
import com.nornerix.microbanking.utility.Utility
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PDFViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every change goes through `update`, so fields not named in a `copy` keep their current
     * values.
     */
    private val _state = MutableStateFlow(PDFData())
    val state: StateFlow<PDFData> = _state.asStateFlow()

    /**
     * Buffered, so `send` does not wait for a collector until the buffer fills. `receiveAsFlow`
     * hands each event to only one collector, and hands it once.
     */
    private val _events = Channel<PdfEvent>(Channel.BUFFERED)
    val events: Flow<PdfEvent> = _events.receiveAsFlow()

    private val repository = PDFRepository()

    /**
     * Clears the error and leaves `isLoading` as it is, so the UI can dismiss an error without
     * stopping a fetch that is still running.
     */
    fun clearError() {
        _state.update { it.copy(errorMessage = null) }
    }

    //VIEW/SHARE_FILE reuse a non-empty cached copy; otherwise the ticket URL is
    //fetched and, except for SHARE_LINK, the file is downloaded into the cache
    fun requestPdf(transId: String, action: PdfAction, baseActivity: BaseActivity) {
        // Drops the call while a fetch is marked as loading. The flag is only raised below, after
        // the cache check, so cache hits never set it.
        if (_state.value.isLoading) return
        val activityRef = WeakReference(baseActivity)
        viewModelScope.launch {
            if (action != PdfAction.SHARE_LINK) {
                val cached = cacheFile(transId)
                // A zero-length file counts as missing and is fetched again.
                if (cached.exists() && cached.length() > 0) {
                    emit(action, cached)
                    return@launch
                }
            }
            // Clears any earlier error before the network call, so an old message is not shown
            // with the new request.
            _state.update { it.copy(isLoading = true, errorMessage = null) }
            when (val result = repository.getPdf(transId)) {
                is ResponseWrapper.AccessTokenExpired -> {
                    _state.update { it.copy(isLoading = false) }
                    // Loading is already cleared, so the screen does not stay busy while the
                    // re-login view is up.
                    activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        Utility.showReLoginView(activity) {
                            activity.showLockScreen(activity.javaClass.simpleName)
                        }
                    }
                }

                is ResponseWrapper.Error -> _state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = result.message
                    )
                }

                is ResponseWrapper.Success -> {
                    val url = result.data?.detail?.getURL()
                    // A null response, null detail, or blank path all end here with the same
                    // message.
                    if (url.isNullOrBlank()) {
                        _state.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = "Ticket not available"
                            )
                        }
                        return@launch
                    }
                    // Plain string concatenation with no separator added. The returned path is
                    // appended to BASE_URL exactly as it comes back.
                    val fullUrl = NetworkUtil.BASE_URL + url

                    // Share-link requests never touch the cache. They only need the URL, so
                    // nothing is downloaded.
                    if (action == PdfAction.SHARE_LINK) {
                        _state.update { it.copy(isLoading = false) }
                        _events.send(PdfEvent.ShareLink(fullUrl))
                        return@launch
                    }

                    try {
                        // The cache file is resolved again here, so its directory exists even if
                        // it was removed after the cache check.
                        val file = download(fullUrl, cacheFile(transId))
                        _state.update { it.copy(isLoading = false) }
                        emit(action, file)
                    } catch (e: Exception) {
                        _state.update {
                            it.copy(
                                isLoading = false,
                                errorMessage = "Unable to download ticket"
                            )
                        }
                    }
                }

                is ResponseWrapper.Loading -> _state.update { it.copy(isLoading = true) }
            }
        }
    }

    /**
     * VIEW opens the file. Every other action shares it, so SHARE_FILE maps to ShareFile.
     */
    private suspend fun emit(action: PdfAction, file: File) {
        _events.send(
            if (action == PdfAction.VIEW) PdfEvent.OpenFile(file)
            else PdfEvent.ShareFile(file)
        )
    }

    private fun cacheFile(txnId: String): File {
        // `mkdirs` runs on every call. It does nothing if the directory already exists, so callers
        // never need to create it first.
        val dir = File(getApplication<Application>().cacheDir, "pdfs").apply { mkdirs() }
        // Any character outside letters, digits, underscore and hyphen becomes an underscore. For
        // example, "TX 12/3" gives "ticket_TX_12_3.pdf", so an id cannot reach outside the pdfs
        // directory.
        val safeName = txnId.replace(Regex("[^A-Za-z0-9_-]"), "_")
        return File(dir, "ticket_$safeName.pdf")
    }

    //downloads to <target>.tmp then renames only on a complete stream so an
    //interrupted download is never served from cache
    private suspend fun download(url: String, target: File): File = withContext(Dispatchers.IO) {
        // The temporary file sits next to the target, for example "ticket_TX1.pdf.tmp".
        val tmp = File(target.parentFile, "${target.name}.tmp")
        val connection = (URL(url).openConnection() as HttpURLConnection)
        try {
            // Timeouts are in milliseconds: 15 seconds to connect and 30 seconds between reads.
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            // A status outside 200 to 299 throws IllegalStateException, which `requestPdf` catches
            // and reports as a download failure.
            check(connection.responseCode in 200..299) { "HTTP ${connection.responseCode}" }
            connection.inputStream.use { input ->
                FileOutputStream(tmp).use { output -> input.copyTo(output) }
            }
            // Any stale target is removed first, so the rename does not run into an existing file.
            if (target.exists()) target.delete()
            check(tmp.renameTo(target)) { "Rename failed" }
            target
        } finally {
            connection.disconnect()
            // After a successful rename the temporary file is already gone. On any failure the
            // partial file is deleted here, so no temporary file is left behind.
            if (tmp.exists()) tmp.delete()
        }
    }
}
