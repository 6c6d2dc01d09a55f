/*
 * Reply of a bluebook document upload: detail is the stored file's path, sent later with the
 * payment.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model

data class BluebookDocumentUploadResponse(
    val detail: String? = null
)
