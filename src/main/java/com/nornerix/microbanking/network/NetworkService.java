/*
 * Retrofit endpoints of the Java (MVP) models. Each call returns a Call<T> and takes the user's
 * token as its first argument, sent as the Authorization header.
 */
package com.nornerix.microbanking.network;

import retrofit2.http.Body;
import java.util.HashMap;
import com.nornerix.microbanking.remittance.receivemoney.model.ReceiveRemitDetailParams;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceProvidersResponse;
import com.nornerix.microbanking.login.model.BankingServiceResponse;
import com.nornerix.microbanking.login.model.ServiceListResponse;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetailsResponse;
import com.nornerix.microbanking.profile.model.AccountDetailsResponse;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkService {

    @FormUrlEncoded
    @POST("api/device/register")
    Call<ResponseBody> registerDeviceToken(@Header("Authorization") String token,
                                           @Field("deviceToken") String deviceToken,
                                           @Field("fcmProject") String fcmProject);

    // Login (OAuth password grant) and what the login screen stores: customer with accounts, bank
    // details, service tiles, banking services.
    @FormUrlEncoded
    @POST("oauth/token")
    Call<TokenResponse> login(@Field("grant_type") String grantType,
                              @Field("username") String username,
                              @Field("password") String password);

    @GET("api/customer/details")
    Call<AccountDetailsResponse> getCustomerDetails(@Header("Authorization") String token);

    @GET("api/bank/details")
    Call<BankDetailsResponse> getBankDetails(@Query("clientId") String clientId);

    @GET("api/services")
    Call<ServiceListResponse> getServices(@Header("Authorization") String token);

    @GET("api/bankingservices")
    Call<BankingServiceResponse> getBankingServices(@Header("Authorization") String token);

    @GET("/api/remittance/services")
    Call<RemittanceServiceProvidersResponse> getRemittanceServiceProviders(@Header("Authorization") String token);

    @POST("/api/remittance/receive-details")
    Call<HashMap<String, Object>> getReceiveRemitDetails(@Header("Authorization") String token,
                                                         @Query("uniqueIdentifier") String uniqueIdentifier,
                                                         @Query("refNo") String refNo,
                                                         @Query("senderName") String senderName,
                                                         @Query("sender") String sender,
                                                         @Body ReceiveRemitDetailParams params);
}
