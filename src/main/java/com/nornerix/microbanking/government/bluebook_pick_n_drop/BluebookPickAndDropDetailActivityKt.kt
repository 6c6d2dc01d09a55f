/*
 * Extra keys under which the bluebook pick-and-drop screens pass the details, the pojo and the
 * insurance flag between activities.
 */
@file:JvmName("BluebookPickAndDropDetailActivityKt")

package com.nornerix.microbanking.government.bluebook_pick_n_drop

const val BLUE_BOOK_PICK_AND_DROP_DETAILS = "BLUE_BOOK_PICK_AND_DROP_DETAILS"
const val BLUE_BOOK_PICK_AND_DROP_POJO = "BLUE_BOOK_PICK_AND_DROP_POJO"
const val THIRD_PARTY_INSURANCE = "THIRD_PARTY_INSURANCE"
