/*
 * Contract of the FCM token refresh: the presenter registers a device token with the bank server.
 */
package com.nornerix.microbanking.refreshFcmTokenForNewUser.instanceId;

public interface MyFirebaseContract {

    interface View {
        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void registerDeviceToken(String deviceToken);
    }
}
