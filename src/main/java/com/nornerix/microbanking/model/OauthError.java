/*
 * OAuth-style error body ({"error": ..., "error_description": ...}) that means the token or the
 * device was refused; Utility.getErrorObjectFromResponse returns it for such answers.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

public class OauthError {
    @SerializedName("error_description")
    private String errorDescription;

    public String getErrorDescription() {
        return errorDescription;
    }
}
