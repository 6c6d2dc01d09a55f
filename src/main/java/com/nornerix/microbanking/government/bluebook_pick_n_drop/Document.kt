/*
 * Three document kinds: insurance, and a document's front and back.
 */
package com.nornerix.microbanking.government.bluebook_pick_n_drop

enum class Document {
    INSURANCE,
    DOCUMENT_FRONT,
    DOCUMENT_BACK
}
