/*
 * Immutable NetTV top-up screen state; every field has a default, so a fresh instance means
 * nothing loaded, selected or in progress.
 */
package com.nornerix.microbanking.topupAll.nettv

data class NetTvState(
    val isStbLoading: Boolean = false,
    val stbList: List<String> = emptyList(),
    val showStbDropdown: Boolean = false,
    val sessionId: String = "",
    val packages: List<NetTvPackage> = emptyList(),
    val detailTextValues: List<ItemData> = emptyList(),
    val packageTextValues: List<ItemData> = emptyList(),
    val isPaymentLoading: Boolean = false
)
