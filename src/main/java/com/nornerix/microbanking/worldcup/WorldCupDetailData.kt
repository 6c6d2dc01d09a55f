/*
 * Holds the same detail fields as DetailDto, but all of them are required.
 */
package com.nornerix.microbanking.worldcup

data class WorldCupDetailData(
    val idx: String,
    val name: String,
    val value: String,
    val amount: Double
)
