/*
 * Key for the ServiceDetail extra passed along the bluebook pick-and-drop screens.
 */
@file:JvmName("BluebookPickAndDropFragmentKt")

package com.nornerix.microbanking.government.bluebook_pick_n_drop

const val SERVICE_DETAIL = "SERVICE_DETAIL"
