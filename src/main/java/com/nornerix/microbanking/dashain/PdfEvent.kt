/*
 * One-off results of a ticket PDF request: open or share the downloaded file, or share its link.
 */
package com.nornerix.microbanking.dashain

import java.io.File

sealed class PdfEvent {
    data class OpenFile(val file: File) : PdfEvent()
    data class ShareFile(val file: File) : PdfEvent()
    data class ShareLink(val url: String) : PdfEvent()
}
