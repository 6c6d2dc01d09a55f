/*
 * One label/value row of the NetTV screen's detail and package lists.
 */
package com.nornerix.microbanking.topupAll.nettv

data class ItemData(val text: String, val value: String)
