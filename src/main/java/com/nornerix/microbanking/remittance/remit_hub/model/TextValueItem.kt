/*
 * Holds a value and text pair in which neither may be null.
 */
package com.nornerix.microbanking.remittance.remit_hub.model

data class TextValueItem(
    val value: String,
    val text: String
){
    /**
     * Printing the item shows only its text, never its value.
     */
    override fun toString(): String = text
}
