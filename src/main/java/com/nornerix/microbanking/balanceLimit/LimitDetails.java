/*
 * The limits part of a balance-limit reply (LimitResponse.detail), handed to ShowLimitFragment to
 * show. Its fields are the ones that screen reads.
 */
package com.nornerix.microbanking.balanceLimit;

public class LimitDetails {
}
