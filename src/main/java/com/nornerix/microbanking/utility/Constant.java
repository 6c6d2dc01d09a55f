/*
 * App-wide constants: intent/bundle keys shared between screens, the picker list types, the
 * client (cooperative) id, build flags for optional features, two values set at runtime from
 * server data, and the enums the screens pass around.
 */
package com.nornerix.microbanking.utility;

public class Constant {

    /** Result extras of PaymentAuthenticationActivity. */
    public static final String MPIN = "mpin";
    public static final String isAuthenticated = "isAuthenticated";

    /** Intent extra naming the list a picker loads; each type is also the key its result comes back under. */
    public static final String pickerType = "pickerType";
    public static final String identityType = "identityType";
    public static final String relationshipType = "relationshipType";
    public static final String occupation = "occupation";
    public static final String purposeOfRemittance = "purposeOfRemittance";
    public static final String birthPlace = "birthPlace";
    public static final String district = "district";
    public static final String municipality = "municipality";

    /** Same key as ReceiveRemitMoneyActivity.key_receive_remittanceServiceDetails, which the sender uses. */
    public static final String key_receive_remittanceServiceDetails = "remittanceServiceDetails";

    /** This build's client (cooperative) id. */
    public static final String CLIENT_ID = "9TCTC0K49O";
    public static final String FCM_PROJECT = "nmc";

    /** Set from the first account's currency once the profile loads; null until then. */
    public static String BANK_CURRENCY = null;
    /** Set from the bank details; decides whether account rows show the interest rate. */
    public static boolean SHOW_INTEREST_RATE = true;

    /** Compile-time feature flags of this build. */
    public static final boolean HAS_OTP_VERIFICATION_ON_BANK_TRANSFER = true;
    public static final boolean HAS_CUSTOMER_INFO = true;
    public static final boolean HAS_LOAD_FROM_CONNECTIPS = true;

    public enum DialogType {
        failed, _default
    }

    public enum GraphViewType {
        Graph, List, Graph_And_List
    }

    public enum profileType {
        CustomerProfile, BankTransferProfile
    }
}
