/*
 * The server's plain error body ({"status": "failed", "message": ...}) whose message the screens
 * show; Utility.getErrorObjectFromResponse returns it for non-OAuth error answers.
 */
package com.nornerix.microbanking.model;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
