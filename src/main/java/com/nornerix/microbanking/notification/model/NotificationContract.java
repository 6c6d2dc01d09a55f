/*
 * Contract of the notification list: the presenter fetches the notifications and marks them seen
 * as of a time; the view shows the list (or the empty state).
 */
package com.nornerix.microbanking.notification.model;

import com.nornerix.microbanking.base.BaseView;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetailsResponse;
import com.nornerix.microbanking.notification.pojo.NotificationResponseDetail;

import java.util.List;

public interface NotificationContract {

    interface View extends BaseView<Presenter> {
        void setupNotificationSuccess(List<NotificationResponseDetail> responseDetails);

        void setNoticeDetailSuccess(CoopDetailsResponse detailsResponse);

        void setNotificationSeenSuccess(Object status);
    }

    interface Presenter {
        void getNotifications();

        void setNotificationSeen(String seenDate);
    }
}
