/*
 * The app's saved state in one SharedPreferences file: login data (MPIN, user and bank details as
 * JSON), the selected account (stored as Gson JSON), display toggles, the FCM device token and
 * first-run / token-expired flags. Getters return null (or false) for values never written.
 */
package com.nornerix.microbanking.persitance;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.nornerix.microbanking.model.AccountDetail;

/**
 * Wraps one private SharedPreferences file with a typed getter and setter per key. Strings go in
 * as given, the selected account and the statement as Gson JSON, and toggles as booleans. Every
 * write opens its own editor and applies it asynchronously, so a read right after sees the new
 * value while the disk write happens later. Missing keys read as null, except the mobile number,
 * holder name and device hash (empty string), the two toggles (false) and the first-run flag
 * (true).
 */
public class TmkSharedPreferences {

    /**
     * All keys live in this one file; renaming it would make every stored value read as unset.
     */
    private static final String PREF_NAME = "tmkPreferences";

    /**
     * These key strings are what is stored on the device; changing one loses the value saved under
     * the old key.
     */
    private static final String KEY_SELECTED_ACCOUNT = "selectedAccount";
    private static final String KEY_TOKEN_EXPIRED = "tokenExpired";
    private static final String KEY_MPIN = "mpin";
    private static final String KEY_USER_DETAILS = "userDetails";
    private static final String KEY_PRIMARY_ACCOUNT_DETAILS = "primaryAccountDetails";
    private static final String KEY_BANK_DETAILS = "bankDetails";
    private static final String KEY_BANKING_SERVICES = "bankingServices";
    private static final String KEY_SHARE_INFO_DETAILS = "shareInfoDetails";
    private static final String KEY_MASK_ACCOUNT_DETAIL = "maskAccountDetail";
    private static final String KEY_EXPANDABLE_LAYOUT = "expandableLayoutHideShowView";
    private static final String KEY_BANK_NAME = "bankName";
    private static final String KEY_USER_MOBILE_NUMBER = "userMobileNumber";
    private static final String KEY_ACCOUNT_HOLDER_NAME = "accountHolderName";
    private static final String KEY_DEVICE_HASHMAP = "DEVICE_HASHMAP";
    private static final String KEY_TAB_STATE = "tabState";
    private static final String KEY_MERCHANT_CODE = "merchantCode";
    private static final String KEY_STATEMENT_DETAIL = "statementDetail";
    private static final String KEY_DEVICE_TOKEN = "deviceToken";
    private static final String KEY_FIRST_RUN = "isFirstRun";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public TmkSharedPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app, and any Context of the app opens the same
        // file.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // The null default lets callers tell a never-written key from one holding an empty string.
        return preferences.getString(key, null);
    }

    private void putString(String key, String value) {
        // apply() returns at once and writes later; several setters in a row become separate
        // edits, not one transaction.
        preferences.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public AccountDetail getSelectedAccount() {
        String json = getString(KEY_SELECTED_ACCOUNT);
        // Parsed fresh on each call, so every call returns a new AccountDetail; changing it alters
        // nothing stored until setSelectedAccount is called.
        return json == null ? null : gson.fromJson(json, AccountDetail.class);
    }

    public void setSelectedAccount(AccountDetail accountDetail) {
        // A null account is stored as a null string, which SharedPreferences treats as removing
        // the key, so getSelectedAccount then returns null.
        putString(KEY_SELECTED_ACCOUNT, accountDetail == null ? null : gson.toJson(accountDetail));
    }

    public void setTokenExpired(boolean tokenExpired) {
        putBoolean(KEY_TOKEN_EXPIRED, tokenExpired);
    }

    public String getMpin() {
        return getString(KEY_MPIN);
    }

    public void setMpin(String mpin) {
        putString(KEY_MPIN, mpin);
    }

    /** JSON of profile.model.Details. */
    public String getUserDetails() {
        return getString(KEY_USER_DETAILS);
    }

    public void setUserDetails(String userDetailsJson) {
        putString(KEY_USER_DETAILS, userDetailsJson);
    }

    public String getPrimaryAccountDetails() {
        return getString(KEY_PRIMARY_ACCOUNT_DETAILS);
    }

    public void setPrimaryAccountDetails(String primaryAccountDetailsJson) {
        putString(KEY_PRIMARY_ACCOUNT_DETAILS, primaryAccountDetailsJson);
    }

    /** JSON of navigation.contactus.pojo.BankDetails. */
    public String getBankDetails() {
        return getString(KEY_BANK_DETAILS);
    }

    public void setBankDetails(String bankDetailsJson) {
        putString(KEY_BANK_DETAILS, bankDetailsJson);
    }

    /** JSON of the list of main.home.model.BankingService. */
    public String getBankingServices() {
        return getString(KEY_BANKING_SERVICES);
    }

    public void setBankingServices(String bankingServicesJson) {
        putString(KEY_BANKING_SERVICES, bankingServicesJson);
    }

    /** JSON of ShareInfoResponse; written by setUserShareInfoDetails under the same key. */
    public String getShareInfoDetails() {
        return getString(KEY_SHARE_INFO_DETAILS);
    }

    public void setUserShareInfoDetails(String shareInfoJson) {
        putString(KEY_SHARE_INFO_DETAILS, shareInfoJson);
    }

    public boolean isMaskAccountDetail() {
        return preferences.getBoolean(KEY_MASK_ACCOUNT_DETAIL, false);
    }

    public void setMaskAccountDetail(boolean maskAccountDetail) {
        putBoolean(KEY_MASK_ACCOUNT_DETAIL, maskAccountDetail);
    }

    public boolean getExpandableLayoutHideShowView() {
        return preferences.getBoolean(KEY_EXPANDABLE_LAYOUT, false);
    }

    public void setExpandableLayoutHideShowView(boolean show) {
        putBoolean(KEY_EXPANDABLE_LAYOUT, show);
    }

    public String getBankName() {
        return getString(KEY_BANK_NAME);
    }

    public void setBankName(String bankName) {
        putString(KEY_BANK_NAME, bankName);
    }

    public String getUserMobileNumber() {
        // Unlike most getters here, this returns an empty string rather than null when unset.
        return preferences.getString(KEY_USER_MOBILE_NUMBER, "");
    }

    public void setUserMobileNumber(String mobileNumber) {
        putString(KEY_USER_MOBILE_NUMBER, mobileNumber);
    }

    public String getAccountHolderName() {
        return preferences.getString(KEY_ACCOUNT_HOLDER_NAME, "");
    }

    public void setAccountHolderName(String accountHolderName) {
        putString(KEY_ACCOUNT_HOLDER_NAME, accountHolderName);
    }

    /** Device hash sent as smsReadToken with OTP requests. */
    public String getDEVICE_HASHMAP() {
        return preferences.getString(KEY_DEVICE_HASHMAP, "");
    }

    /** "mobileType" or "accountType": the last tab of the instant transfer screen. */
    public String getTabState() {
        return getString(KEY_TAB_STATE);
    }

    public void setTabState(String tabState) {
        putString(KEY_TAB_STATE, tabState);
    }

    public void setMerchantCode(String merchantCode) {
        putString(KEY_MERCHANT_CODE, merchantCode);
    }

    /** Stores the last statement (GraphResponseDetail) as JSON. */
    public void setStatementDetail(Object statementDetail) {
        // The object is serialized from its runtime fields; reading back returns the raw JSON, so
        // the caller picks the type to parse it into.
        putString(KEY_STATEMENT_DETAIL, statementDetail == null ? null : gson.toJson(statementDetail));
    }

    /** The last statement stored by setStatementDetail (JSON), or null. */
    public String getStatementDetail() {
        return getString(KEY_STATEMENT_DETAIL);
    }

    public void setDeviceToken(String deviceToken) {
        putString(KEY_DEVICE_TOKEN, deviceToken);
    }

    public boolean isFirstRun() {
        // True when never written, so a fresh install counts as a first run until
        // setIsFirstRun(false) is called.
        return preferences.getBoolean(KEY_FIRST_RUN, true);
    }

    public void setIsFirstRun(boolean isFirstRun) {
        putBoolean(KEY_FIRST_RUN, isFirstRun);
    }
}
