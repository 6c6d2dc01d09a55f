/*
 * Pairs a value with a text string; either may be absent, defaulting to null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class TextValueData(
    val value: String? = null,
    val text: String? = null
)
