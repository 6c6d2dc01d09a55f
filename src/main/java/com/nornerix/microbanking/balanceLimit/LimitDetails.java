/*
 * The limits part of a balance-limit reply (LimitResponse.detail), handed to ShowLimitFragment to
 * show. Its fields are the ones that screen reads.
 */
package com.nornerix.microbanking.balanceLimit;

import org.parceler.Parcel;

@Parcel
public class LimitDetails {
    String perTransactionLimit;
    String dailyLimit;
    String usedToday;
    String remainingToday;

    public String getPerTransactionLimit() {
        return perTransactionLimit;
    }

    public String getDailyLimit() {
        return dailyLimit;
    }

    public String getUsedToday() {
        return usedToday;
    }

    public String getRemainingToday() {
        return remainingToday;
    }
}
