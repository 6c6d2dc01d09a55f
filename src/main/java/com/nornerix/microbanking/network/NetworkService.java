/*
 * Retrofit endpoints of the Java (MVP) models. Each call returns a Call<T> and takes the user's
 * token as its first argument, sent as the Authorization header.
 */
package com.nornerix.microbanking.network;

import retrofit2.http.Body;
import java.util.HashMap;
import com.nornerix.microbanking.remittance.receivemoney.model.ReceiveRemitDetailParams;
import com.nornerix.microbanking.remittance.remittanceServiceProvider.model.RemittanceServiceProvidersResponse;
import com.nornerix.microbanking.balanceLimit.LimitResponse;
import com.nornerix.microbanking.bankingTab.statement.FullStatement.DAO.StatementResponse;
import com.nornerix.microbanking.main.home.graph.model.GraphResponse;
import com.nornerix.microbanking.model.BankBranchesResponse;
import com.nornerix.microbanking.model.FundTransferResponse;
import com.nornerix.microbanking.navigation.coopDetails.pojo.CoopDetailsResponse;
import com.nornerix.microbanking.notification.pojo.NotificationResponse;
import com.nornerix.microbanking.profile.model.SyncAccountResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.customerInfo.CustomerLoanInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.depositInfo.CustomerFixedDepositInfoResponse;
import com.nornerix.microbanking.profile.shareLoanNdDepositView.shareLoanNdDepositeApis.models.shareInfo.ShareInfoResponse;
import com.nornerix.microbanking.validation.ValidationResponse;
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse;
import com.nornerix.microbanking.login.model.BankingServiceResponse;
import com.nornerix.microbanking.login.model.ServiceListResponse;
import com.nornerix.microbanking.model.TokenResponse;
import com.nornerix.microbanking.navigation.contactus.pojo.BankDetailsResponse;
import com.nornerix.microbanking.profile.model.AccountDetailsResponse;
import com.nornerix.microbanking.topupAll.dishHomeTopUp.pojo.DishHomeItemModel;
import com.nornerix.microbanking.topupAll.insurancePay.InsurancePayResponse;
import com.nornerix.microbanking.topupAll.insurancePay.arhantInsurance.pojo.InsuranceModelResponse;
import com.nornerix.microbanking.topupAll.insurancePay.lifeInasurance.pojo.LifeInsuranceResponse;
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse;

import java.util.HashMap;
import com.nornerix.microbanking.model.WalletDetail;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayPaymentResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QPayResponse;
import com.nornerix.microbanking.qr.qrpayment.QRDAO.QRResponse;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation, as SuggestionBoxPresenter does. The token argument is
 * sent unchanged as the Authorization header value, so the caller supplies any prefix; the
 * presenter passes Utility.getToken of the first stored token. Three calls differ: login takes no
 * token, getBankDetails sends the client id as a query parameter, and getBankBranches sends it in
 * a client header. Paths without a leading slash resolve under the base URL's path; paths with one
 * resolve from the host root.
 */
public interface NetworkService {

    /**
     * Form-encoded POST that sends deviceToken and fcmProject as form fields. The reply is kept as
     * a raw ResponseBody, so no model is parsed.
     */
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

    /**
     * Returns the same AccountDetailsResponse type as getPrimaryAccountDetails, so both replies go
     * through one model.
     */
    @GET("api/customer/details")
    Call<AccountDetailsResponse> getCustomerDetails(@Header("Authorization") String token);

    /**
     * Needs no Authorization header; only the client id is sent, as the clientId query parameter.
     * SuggestionBoxPresenter saves the reply's details as the bankDetails JSON before showing
     * them.
     */
    @GET("api/bank/details")
    Call<BankDetailsResponse> getBankDetails(@Query("clientId") String clientId);

    /**
     * A token-only GET, like getBankingServices below. The two lists come from separate paths and
     * map to separate models.
     */
    @GET("api/services")
    Call<ServiceListResponse> getServices(@Header("Authorization") String token);

    @GET("api/bankingservices")
    Call<BankingServiceResponse> getBankingServices(@Header("Authorization") String token);

    /**
     * The leading slash makes this path start at the host root, so any path segment in the base
     * URL is dropped. The same holds for every other path here that starts with a slash.
     */
    @GET("/api/remittance/services")
    Call<RemittanceServiceProvidersResponse> getRemittanceServiceProviders(@Header("Authorization") String token);

    /**
     * POST that mixes four query parameters with a JSON body built from ReceiveRemitDetailParams.
     * The reply has no model: it is read as a map from field names to values, so callers look
     * fields up by key and cast them.
     */
    @POST("/api/remittance/receive-details")
    Call<HashMap<String, Object>> getReceiveRemitDetails(@Header("Authorization") String token,
                                                         @Query("uniqueIdentifier") String uniqueIdentifier,
                                                         @Query("refNo") String refNo,
                                                         @Query("senderName") String senderName,
                                                         @Query("sender") String sender,
                                                         @Body ReceiveRemitDetailParams params);

    // Accounts and profile: sync, primary account, loans, deposits, shares, statements, graph data,
    // notifications, coop documents.
    @POST("api/customer/accounts/sync")
    Call<SyncAccountResponse> syncAllAccounts(@Header("Authorization") String token);

    /**
     * Token-only, with a path that names the primary account; its reply model is shared with
     * getCustomerDetails.
     */
    @GET("api/customer/primary-account")
    Call<AccountDetailsResponse> getPrimaryAccountDetails(@Header("Authorization") String token);

    /**
     * The loan, fixed-deposit and share lookups all take the same three inputs: the token, then
     * the account number and mPin as query parameters. Arguments are positional, so the account
     * number comes before mPin in every call.
     */
    @GET("api/customer/loan-info")
    Call<CustomerLoanInfoResponse> getCustomerLoanInfo(@Header("Authorization") String token,
                                                       @Query("accountNumber") String accountNumber,
                                                       @Query("mPin") String mPin);

    @GET("api/customer/fixed-deposits")
    Call<CustomerFixedDepositInfoResponse> getFixedDepositDetails(@Header("Authorization") String token,
                                                                  @Query("accountNumber") String accountNumber,
                                                                  @Query("mPin") String mPin);

    /**
     * Same inputs as the two lookups above; only the path and the reply model differ.
     */
    @GET("api/customer/share-info")
    Call<ShareInfoResponse> getCustomerShareInfo(@Header("Authorization") String token,
                                                 @Query("accountNumber") String accountNumber,
                                                 @Query("mPin") String mPin);

    /**
     * Statement and graph take the same five arguments in the same order. The dates are plain
     * strings sent as given, so the caller decides their format.
     */
    @GET("api/account/statement")
    Call<StatementResponse> getStatement(@Header("Authorization") String token,
                                         @Query("accountNumber") String accountNumber,
                                         @Query("fromDate") String fromDate,
                                         @Query("toDate") String toDate,
                                         @Query("mPin") String mPin);

    /**
     * Same query set as getStatement; the reply maps to GraphResponse instead of
     * StatementResponse.
     */
    @GET("api/account/graph")
    Call<GraphResponse> getGraphData(@Header("Authorization") String token,
                                     @Query("accountNumber") String accountNumber,
                                     @Query("fromDate") String fromDate,
                                     @Query("toDate") String toDate,
                                     @Query("mPin") String mPin);

    @GET("api/notifications")
    Call<NotificationResponse> getNotifications(@Header("Authorization") String token);

    /**
     * Form-encoded POST of the seenDate field as a string. The reply is not parsed into a model.
     */
    @FormUrlEncoded
    @POST("api/notifications/seen")
    Call<ResponseBody> setNotificationSeen(@Header("Authorization") String token, @Field("seenDate") String seenDate);

    /**
     * Used by SuggestionBoxPresenter.getCoopDetails. CoopDetailItemAdapter joins each document
     * path in the reply to NetworkUtil.BASE_URL before handing it to its click listener.
     */
    @GET("api/coop/details")
    Call<CoopDetailsResponse> getCoopDetails(@Header("Authorization") String token);

    // Transfers (FundTransferPresenter): destination checks, limit, OTP check, transfers, branches.
    @GET("/api/account/validation")
    Call<ValidationResponse> validateAccount(@Header("Authorization") String token,
                                             @Query("destinationAccountNumber") String accountNumber,
                                             @Query("destinationAccountName") String accountName,
                                             @Query("destinationBranchId") String branchId);

    /**
     * Same path as validateAccount but sends only destinationMobileNumber, so the server tells the
     * two checks apart by which query parameters arrive.
     */
    @GET("/api/account/validation")
    Call<ValidationResponse> validateAccountViaMobileNumber(@Header("Authorization") String token,
                                                            @Query("destinationMobileNumber") String mobileNumber);

    /**
     * Checks a destination without a branch id, on a separate internal-validation path. Unlike the
     * two calls above, this path has no leading slash, so it resolves under the base URL's path.
     */
    @GET("api/account/internal-validation")
    Call<ValidationResponse> validateAccountWithoutBranch(@Header("Authorization") String token,
                                                          @Query("destinationAccountNumber") String accountNumber,
                                                          @Query("destinationAccountName") String accountName);

    /**
     * Shares the api/fundtransfer path with fundTransfer. This variant sends to_mobile_number
     * instead of to_account_number, bank_branch_id and destinationAccountName. Its otp argument
     * comes before remarks, the reverse of the two calls below, so callers must pass them in this
     * order.
     */
    @FormUrlEncoded
    @POST("api/fundtransfer")
    Call<FundTransferResponse> fundTransferViaMobileNumber(@Header("Authorization") String token,
                                                           @Field("from_account_number") String fromAccount,
                                                           @Field("to_mobile_number") String mobileNumber,
                                                           @Field("amount") String amount,
                                                           @Field("mPin") String mPin,
                                                           @Field("otp") String otp,
                                                           @Field("remarks") String remarks);

    /**
     * Account-number transfer to a given branch. Every value, the amount included, is sent as a
     * form string, and otp is the last argument.
     */
    @FormUrlEncoded
    @POST("api/fundtransfer")
    Call<FundTransferResponse> fundTransfer(@Header("Authorization") String token,
                                            @Field("from_account_number") String fromAccount,
                                            @Field("to_account_number") String toAccount,
                                            @Field("bank_branch_id") String branchId,
                                            @Field("destinationAccountName") String accountName,
                                            @Field("amount") String amount,
                                            @Field("mPin") String mPin,
                                            @Field("remarks") String remarks,
                                            @Field("otp") String otp);

    /**
     * Same as fundTransfer without bank_branch_id, on its own internal-fund-transfer path. Once
     * the branch id is left out, its arguments follow fundTransfer's order.
     */
    @FormUrlEncoded
    @POST("api/internal-fund-transfer")
    Call<FundTransferResponse> fundTransferWithoutBranch(@Header("Authorization") String token,
                                                         @Field("from_account_number") String fromAccount,
                                                         @Field("to_account_number") String toAccount,
                                                         @Field("destinationAccountName") String accountName,
                                                         @Field("amount") String amount,
                                                         @Field("mPin") String mPin,
                                                         @Field("remarks") String remarks,
                                                         @Field("otp") String otp);

    /**
     * Fetches the limit for one profileType and account number; both strings are passed as given.
     */
    @GET("/api/limit")
    Call<LimitResponse> getLimit(@Header("Authorization") String token,
                                 @Query("profileType") String profileType,
                                 @Query("accountNumber") String accountNumber);

    /**
     * associatedId is a long, the only numeric parameter in this interface; Retrofit sends it as
     * its decimal text in the query string. The amount and smsReadToken stay strings.
     */
    @GET("/api/otp/request")
    Call<ReqOtpResponse> isOtpRequired(@Header("Authorization") String token,
                                       @Query("serviceInfoType") String serviceInfoType,
                                       @Query("associatedId") long associatedId,
                                       @Query("amount") String amount,
                                       @Query("smsReadToken") String smsReadToken);

    /**
     * No Authorization header here: the client id goes in a header named client, not as a query
     * parameter as in getBankDetails.
     */
    @GET("get/bankbranches")
    Call<BankBranchesResponse> getBankBranches(@Header("client") String clientId);
    /** DishHome subscriber lookup; the same internetpackages endpoint as the Kotlin internet screens. */
    @GET("api/internetpackages")
    Call<DishHomeItemModel> getDishHomeDetails(@Header("Authorization") String token,
                                               @Query("service_identifier") String serviceIdentifier,
                                               @Query("username") String username,
                                               @Query("customer_id") String customerId);

    /** Pays an internet/TV service; the provider values travel as the JSON body. */
    @POST("api/internetpay")
    Call<InternetPayResponse> internetPay(@Header("Authorization") String token,
                                          @Query("service_identifier") String serviceIdentifier,
                                          @Query("username") String username,
                                          @Query("amount") String amount,
                                          @Query("account_number") String accountNumber,
                                          @Query("mPin") String mPin,
                                          @Body HashMap<String, String> hashResponse);

    /**
     * Life insurance lookup that sends the policy number, service identifier and date of birth as
     * query strings, in that order.
     */
    @GET("api/insurance/details")
    Call<LifeInsuranceResponse> getLifeInsuranceDetailsFetch(@Header("Authorization") String token,
                                                             @Query("policy_no") String policyNo,
                                                             @Query("service_identifier") String serviceIdentifier,
                                                             @Query("dob") String dob);

    /** Pays an insurance premium (life or Arhant); the provider values travel as the JSON body. */
    @POST("api/insurance/pay")
    Call<InsurancePayResponse> payingLifeInsurance(@Header("Authorization") String token,
                                                   @Query("policy_no") String policyNo,
                                                   @Query("service_identifier") String serviceIdentifier,
                                                   @Query("account_number") String accountNumber,
                                                   @Query("amount") String amount,
                                                   @Query("mPin") String mPin,
                                                   @Body HashMap<String, String> hashResponse);

    /**
     * Takes the same three query values as getLifeInsuranceDetailsFetch but in a different order,
     * with dob first, so positional callers must not mix them up.
     */
    @GET("api/insurance/arhant")
    Call<InsuranceModelResponse> getArhantInsurance(@Header("Authorization") String token,
                                                    @Query("dob") String dob,
                                                    @Query("policy_no") String policyNo,
                                                    @Query("service_identifier") String serviceIdentifier);

    // QR payments: the QPay lookup of a scanned payload, the wallets a QR may load, and payments to
    // the bank's own merchant QR and to a QPay QR.
    @POST("api/qpay/details")
    Call<QPayResponse> getQPayDetails(@Header("Authorization") String token,
                                      @Header("Content-Type") String contentType,
                                      @Body Map<String, String> body);

    /**
     * The reply is a bare JSON array, mapped straight to a list of WalletDetail with no status or
     * details wrapper.
     */
    @GET("api/wallets")
    Call<List<WalletDetail>> getWalletList(@Header("Authorization") String token);

    /**
     * The merchant is identified only by merchantCode; unlike payQPay, no scanned payload is sent.
     */
    @FormUrlEncoded
    @POST("api/qr/payment")
    Call<QRResponse> payMerchantQr(@Header("Authorization") String token,
                                   @Field("accountNumber") String accountNumber,
                                   @Field("amount") String amount,
                                   @Field("remarks") String remarks,
                                   @Field("merchantCode") String merchantCode,
                                   @Field("mPin") String mPin);

    /**
     * The payload form field carries whatever string the caller passes. The account, amount,
     * remarks and mPin fields match payMerchantQr's but come in a different order.
     */
    @FormUrlEncoded
    @POST("api/qpay/payment")
    Call<QPayPaymentResponse> payQPay(@Header("Authorization") String token,
                                      @Field("payload") String payload,
                                      @Field("accountNumber") String accountNumber,
                                      @Field("amount") String amount,
                                      @Field("remarks") String remarks,
                                      @Field("mPin") String mPin);


    // Bus service tile: the buses on a route for a day; traffic tile: provinces and their districts.
    @GET("api/bus/list")
    Call<com.nornerix.microbanking.BusPayment.busView.pojo.BusListResponse> getBusList(@Header("Authorization") String token,
                                                                                      @Query("service_identifier") String serviceIdentifier,
                                                                                      @Query("from") String from,
                                                                                      @Query("to") String to,
                                                                                      @Query("date") String date);

    /**
     * Token-only. The reply type is written with its full package name, as is every type in this
     * block, because none of them is imported.
     */
    @GET("api/traffic/provinces")
    Call<com.nornerix.microbanking.traffic.pojo.provinceModel.TrafficProvinceListResponse> getTrafficProvinces(@Header("Authorization") String token);

    /**
     * Districts of one province, chosen by the provinceId query value, which is a string.
     */
    @GET("api/traffic/districts")
    Call<com.nornerix.microbanking.traffic.pojo.districtModel.TrafficDistrictListResponse> getTrafficDistricts(@Header("Authorization") String token,
                                                                                                            @Query("provinceId") String provinceId);
}
