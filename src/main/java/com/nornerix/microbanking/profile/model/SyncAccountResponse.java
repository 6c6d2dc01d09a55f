/*
 * Reply of "sync all accounts": status and the message shown to the user.
 */
package com.nornerix.microbanking.profile.model;

public class SyncAccountResponse {
    private String status;
    private String message;

    public String getMessage() {
        return message;
    }
}
