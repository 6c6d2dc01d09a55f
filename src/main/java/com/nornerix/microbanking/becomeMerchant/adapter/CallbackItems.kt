/*
 * Tap on an entry of the merchant registration lists: the entry's text and position.
 */
package com.nornerix.microbanking.becomeMerchant.adapter

interface CallbackItems {
    fun itemOnClick(merchantItems: String, position: Int)
}
