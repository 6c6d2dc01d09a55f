/*
 * Retrofit endpoints of the Java (MVP) models. Each call returns a Call<T> and takes the user's
 * token as its first argument, sent as the Authorization header.
 */
package com.nornerix.microbanking.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NetworkService {

    @FormUrlEncoded
    @POST("api/device/register")
    Call<ResponseBody> registerDeviceToken(@Header("Authorization") String token,
                                           @Field("deviceToken") String deviceToken,
                                           @Field("fcmProject") String fcmProject);
}
