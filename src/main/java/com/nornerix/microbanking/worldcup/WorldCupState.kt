/*
 * Screen state made of a loading flag and the loaded list, which is empty by default.
 */
package com.nornerix.microbanking.worldcup

data class WorldCupState(
    val isListLoading:Boolean = false,
    val list: List<WorldCupDetailData> = emptyList(),
)
