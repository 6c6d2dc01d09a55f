/*
 * Checks a phone number by its digit count and its leading three digits.
 */
package com.nornerix.microbanking.utility

class Utils {
     fun isValidMobileNumber(phoneNumber: String): Boolean {
        if (phoneNumber.isEmpty() || phoneNumber.length < 10) return false
        // Separators are stripped only after the raw length check: "984-123-4567" has 12
        // characters, leaves 10 digits, and its prefix 984 is in the set, so it passes.
        val numericPhoneNumber = phoneNumber.replace("[^\\d]".toRegex(), "")
        if (numericPhoneNumber.length != 10) return false
        val prefix = numericPhoneNumber.substring(0, 3)
        val phoneNumberSet = setOf(
            "984",
            "986",
            "980",
            "981",
            "880",
            "982",
            "970",
            "972",
            "974",
            "976",
            "961",
            "962",
            "988",
            "989",
            "975",
            "985"
        )
        return phoneNumberSet.contains(prefix)
    }
}
