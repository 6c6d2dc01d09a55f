/*
 * Reply of the notification list.
 */
package com.nornerix.microbanking.notification.pojo;

import java.util.List;

/**
 * Gson-filled reply of the notification list; the presenter reads only details, which is null when
 * the JSON lacks it.
 */
public class NotificationResponse {
    private String status;
    private List<NotificationResponseDetail> details;

    public List<NotificationResponseDetail> getDetails() {
        return details;
    }
}
