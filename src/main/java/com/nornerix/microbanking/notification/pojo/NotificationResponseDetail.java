/*
 * One notification for the customer: title, message, when it was sent and whether it was seen.
 */
package com.nornerix.microbanking.notification.pojo;

public class NotificationResponseDetail {
    private String title;
    private String message;
    private String createdDate;
    private boolean seen;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public boolean isSeen() {
        return seen;
    }
}
