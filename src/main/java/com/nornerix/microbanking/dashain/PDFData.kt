/*
 * Holds the PDF screen's state: whether a fetch is running and any error text.
 */
package com.nornerix.microbanking.dashain

data class PDFData(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
)
