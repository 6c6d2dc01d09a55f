/*
 * Compares the client identifier constant with fixed values, ignoring case, so callers can branch
 * on which cooperative build is running.
 */
package com.nornerix.microbanking.utility.manager;

import com.nornerix.microbanking.utility.Constant;

public class CoopManager {

    public static boolean isHamroNepalCoop(){
        return Constant.CLIENT_ID.equalsIgnoreCase("M1NYH0CY4B");
    }

    public static boolean isNMCCoop() {
        return Constant.CLIENT_ID.equalsIgnoreCase("9TCTC0K49O");

    }
}
