/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface, plus a companion
 * factory that builds the client behind it. Calling NetworkClient() builds an OkHttp client: a 10
 * MB disk cache, a stack of application interceptors and 60-second timeouts. It then binds
 * Retrofit to NetworkUtil.BASE_URL with a Gson converter and returns the generated implementation.
 * Every endpoint is a suspend function returning Response<T>, so callers run it from a coroutine
 * and inspect the status and body themselves. Request data reaches the server as path segments,
 * query parameters, form fields, a header, Gson-serialized JSON bodies or caller-built RequestBody
 * objects.
 */
package com.nornerix.microbanking.network

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.nornerix.microbanking.balanceLimit.LimitResponse
import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantRegistrationListResponse
import com.nornerix.microbanking.becomeMerchant.pojoClass.MerchantSaveDataResponse
import com.nornerix.microbanking.cablecar.pojo.CableCarDetailResponse
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentModel
import com.nornerix.microbanking.cablecar.pojo.payment.CablecarPaymentResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookDocumentUploadResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPaymentResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.mvvm.model.BluebookPickAndDropResponse
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPaymentPojo
import com.nornerix.microbanking.government.bluebook_pick_n_drop.pojo.BluebookPickAndDropPojo
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.AddSupportTicketingResponse
import com.nornerix.microbanking.helpAndSupport.fragments.addTicket.pojoClass.AllSupportTypeResponse
import com.nornerix.microbanking.helpAndSupport.fragments.ticketStatus.pojoClass.AllTicketListResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.AccountValidation
import com.nornerix.microbanking.instant_fundtransfer.pojo.AccountValidationResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.FundPaymentModel
import com.nornerix.microbanking.instant_fundtransfer.pojo.InstantFundTransferBankListResponse
import com.nornerix.microbanking.instant_fundtransfer.pojo.paymentPojo.InstantFundTranferPaymentResponse
import com.nornerix.microbanking.irp.PrizeCouponRequest
import com.nornerix.microbanking.irp.PrizeCouponResponseDto
import com.nornerix.microbanking.irp.WinnerCouponRequest
import com.nornerix.microbanking.irp.WinnerCouponResponseDto
import com.nornerix.microbanking.liveChatingView.model.LiveChatMessageResponse
import com.nornerix.microbanking.liveChatingView.responses.LiveChatMenuResponse
import com.nornerix.microbanking.loadFunda.banklist.model.BankListResponseModel
import com.nornerix.microbanking.loadWallets.loadtoesewa.pojo.WalletChargeResponse
import com.nornerix.microbanking.missedCallbanking.MissedCallResponseDto
import com.nornerix.microbanking.model.BankBranchesResponse
import com.nornerix.microbanking.model.FundTransferResponse
import com.nornerix.microbanking.qr.dynamicQR.DynamicQRResponseDto
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.pojo.ImeRemitReceiveConfirmPojo
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.BirthPlaceApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.DistrictApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.IdentityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitConfirmTransactionApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitDetailResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitOccupationApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.ImeRemitPurposeApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.MunicipalityApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.imeRemit.responses.RelationshipApiResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitIdDescriptionResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitOccupationResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitPaymentResponse
import com.nornerix.microbanking.remittance.receivemoney.ui.samsaraRemit.pojo.SamsaraRemitResponse
import com.nornerix.microbanking.remittance.remit_hub.model.DistrictResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.DistrictsResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.IDTypesResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.MunicipalityResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.OccupationResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.ProvincesResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RelationShipResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitCompaniesRequestDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitCompaniesResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitHubPaymentRequestDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitHubPaymentResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitPurposeResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.RemitRelationshipResponseDto
import com.nornerix.microbanking.remittance.remit_hub.model.VerifyMTCNRequestDto
import com.nornerix.microbanking.remittance.remit_hub.model.VerifyMTCNResponseDto
import com.nornerix.microbanking.remittance.send_money.model.DistrictListResponse
import com.nornerix.microbanking.remittance.send_money.model.SendRemitMoneyResponse
import com.nornerix.microbanking.topupAll.internetPay.InternetPayResponse
import com.nornerix.microbanking.topupAll.internetPay.newInternetPayment.pojo.NewInternetDetailsResponse
import com.nornerix.microbanking.topupAll.internetPay.wifinepal.dto.WifiNepalInquiryResponseDto
import com.nornerix.microbanking.topupAll.nettv.NetTvDetailDto
import com.nornerix.microbanking.topupAll.nettv.NetTvDetailRequest
import com.nornerix.microbanking.topupAll.nettv.NetTvPackagesDto
import com.nornerix.microbanking.topupAll.nettv.NetTvPaymentDto
import com.nornerix.microbanking.topupAll.nettv.NetTvPaymentRequest
import com.nornerix.microbanking.topupAll.nettvcine.CinePayDto
import com.nornerix.microbanking.topupAll.nettvcine.NetTvCineCouponDto
import com.nornerix.microbanking.topupAll.nettvcine.NettvCineRequest
import com.nornerix.microbanking.transactionAnalytics.pojoClass.TransactionAnalyticsResponse
import com.nornerix.microbanking.transactiondetails.model.DownloadPdfResponseModel
import com.nornerix.microbanking.utility.Utility
import com.nornerix.microbanking.validation.ValidationResponse
import com.nornerix.microbanking.validation.otpValidation.pojo.ReqOtpResponse
import com.nornerix.microbanking.worldcup.WorldCupDetailDto
import com.nornerix.microbanking.worldcup.WorldCupPaymentDto
import com.nornerix.microbanking.worldcup.WorldUpPaymentRequestDto

import android.content.pm.ApplicationInfo

import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.AllTicketPdfResponse

/**
 * Retrofit generates the implementation at runtime from these annotations. Because each method
 * returns Response<T>, a non-2xx status does not throw; the caller must check isSuccessful() and a
 * possibly null body(). Transport failures such as timeouts or an unreachable host are thrown from
 * the suspend call instead.
 */
interface NetworkClient {

    /**
     * The companion's operator invoke lets callers write NetworkClient() as if constructing it.
     * Each call builds a fresh OkHttpClient, Cache and Retrofit instance; nothing here keeps one
     * for reuse.
     */
    companion object {
        private const val TAG = "NetworkClient"
        operator fun invoke(): NetworkClient {
            val logger = ApiLogger()
            // Masks the application flags with FLAG_DEBUGGABLE, so the result is true only for a
            // debuggable build. This one value decides both the logging level and whether the
            // Chucker inspector is installed.
            val debuggable = (Utility.getApplicationContext().applicationInfo.flags and
                    ApplicationInfo.FLAG_DEBUGGABLE) != 0
            // ApiLogger is the sink that receives the interceptor's log lines. At BODY level,
            // headers and full request and response bodies are logged; at NONE, the interceptor
            // passes calls through without logging.
            val httpLoggingInterceptor = HttpLoggingInterceptor(logger)
            httpLoggingInterceptor.level =
                if (debuggable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE

            // 10 * 1024 * 1024 = 10,485,760 bytes. The L suffix makes the product a Long, which is
            // the type the Cache constructor takes for its maximum size.
            val cacheSize = 10 * 1024 * 1024L //10 Mb cache
            // The HTTP cache lives in the app's cache directory. OkHttp consults it only for
            // responses whose HTTP caching headers allow storage, so the POST payment calls below
            // are not served from it.
            val cache = Cache(Utility.getApplicationContext().cacheDir, cacheSize)


            // OkHttp runs application interceptors in the order they are added. The logging
            // interceptor is outermost: it records each request before later interceptors change
            // it, and each response after they have handled it. The interceptor built with the
            // application context comes second.
            val builder = OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(
                    NetworkConnectionInterceptor(
                        Utility.getApplicationContext()
                    )
                )
            // Chucker is added only in debuggable builds, and it sits between the connection
            // interceptor and the authorization interceptor. So it also captures requests before
            // the authorization interceptor has processed them.
            if (debuggable) {
                builder.addInterceptor(
                    ChuckerInterceptor(
                        Utility.getApplicationContext()
                    )
                )
            }
            // The authorization interceptor is added last, making it the innermost application
            // interceptor, nearest the network. Connect, read and write timeouts are each 60
            // seconds, so one slow phase can take up to a minute before the suspend call throws.
            val client = builder
                .addInterceptor(
                    AuthorizationTokenInterceptor(
                        Utility.getApplicationContext()
                    )
                )
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()



            // Retrofit requires BASE_URL to end with a slash. Endpoint paths without a leading
            // slash, such as "api/fundtransfer", resolve relative to the base URL's path. Paths
            // starting with "/", such as "/api/limit", resolve from the host root and replace any
            // path segment in the base URL. GsonConverterFactory handles every @Body object and
            // every typed response.
            return Retrofit.Builder()
                .baseUrl(NetworkUtil.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(NetworkClient::class.java)
        }
    }


    /**
     * The {type} placeholder is filled from the type argument and URL-encoded as a single path
     * segment. The path has no leading slash, so it resolves under the base URL's path.
     */
    @GET("api/load_from_bank/{type}")
    suspend fun getBankListLoadFund(
        @Path("type") type: String,
    ): Response<BankListResponseModel>

    /**
     * The Double amount is written with its toString form, so 150.0 becomes amount=150.0 in the
     * query string. The response type is shared with the wallet-load feature.
     */
    @GET("api/services/charge/get")
    suspend fun getServiceCharge(
        @Query("amount") amount: Double,
        @Query("serviceChargeOf") service: String,
        @Query("associatedId") associatedIdentifier: String,
    ): Response<WalletChargeResponse>

    /**
     * Validates a destination account identified by number, name and branch id. It shares a URL
     * with validateAccountViaMobileNumber; the server can tell them apart only by which query
     * parameters arrive.
     */
    @GET("/api/account/validation")
    suspend fun validateAccount(
        @Query("destinationAccountNumber") destinationAccountNumber: String,
        @Query("destinationAccountName") destinationAccountName: String,
        @Query("destinationBranchId") destinationBranchId: String
    ): Response<ValidationResponse>

    /**
     * Sends only destinationMobileNumber to the same validation URL as validateAccount, and parses
     * the same ValidationResponse type.
     */
    @GET("/api/account/validation")
    suspend fun validateAccountViaMobileNumber(
        @Query("destinationMobileNumber") mobileNumber: String
    ): Response<ValidationResponse>

    @FormUrlEncoded
    @POST("api/fundtransfer")
    suspend fun fundTransferViaMobileNumber(
        @Field("from_account_number") fromAccount: String,
        @Field("to_mobile_number") toMobileNumber: String,
        @Field("amount") amount: String,
        @Field("mPin") mPin: String,
        @Field("otp") otp: String,
        @Field("remarks") remarks: String
    ): Response<FundTransferResponse>

    /**
     * When otp is null, Retrofit omits that form field entirely instead of sending an empty value.
     * skipValidation is written as "true" or "false". mPin and otp travel in the form body, not
     * the URL.
     */
    @FormUrlEncoded
    @POST("api/fundtransfer")
    suspend fun fundTransfer(
        @Field("from_account_number") fromAccount: String,
        @Field("to_account_number") toAccount: String,
        @Field("bank_branch_id") bank_branch_id: String,
        @Field("destinationAccountName") destinationAccountName: String,
        @Field("amount") amount: String,
        @Field("mPin") mPin: String,
        @Field("remarks") remarks: String,
        @Field("otp") otp: String?,
        @Field("skipValidation") skipValidation: Boolean
    ): Response<FundTransferResponse>


    /**
     * Account check for the internal transfer path. It takes no branch id and is paired with
     * fundTransferWithoutBranch below, which also omits bank_branch_id.
     */
    @GET("api/account/internal-validation")
    suspend fun validateAccountWithoutBranch(
        @Query("destinationAccountNumber") destinationAccountNumber: String,
        @Query("destinationAccountName") destinationAccountName: String
    ): Response<ValidationResponse>

    /**
     * Same form-field layout as fundTransfer minus bank_branch_id, posted to a separate internal
     * transfer URL. A null otp is likewise left out of the body.
     */
    @FormUrlEncoded
    @POST("api/internal-fund-transfer")
    suspend fun fundTransferWithoutBranch(
        @Field("from_account_number") fromAccount: String,
        @Field("to_account_number") toAccount: String,
        @Field("destinationAccountName") destinationAccountName: String,
        @Field("amount") amount: String,
        @Field("mPin") mPin: String,
        @Field("remarks") remarks: String,
        @Field("otp") otp: String?,
        @Field("skipValidation") skipValidation: Boolean
    ): Response<FundTransferResponse>

    /**
     * The client id goes in a per-call "client" request header rather than the query. The relative
     * path resolves under the base URL's path.
     */
    @GET("get/bankbranches")
    suspend fun getBankBranches(
        @Header("client") clientId: String
    ): Response<BankBranchesResponse>

    @GET("/api/nps/getBankList")
    suspend fun getInstantFundTranBankList(): Response<InstantFundTransferBankListResponse>

    /**
     * Gson serializes the AccountValidation object into the JSON request body. Its field names on
     * the wire come from that class, not from this method.
     */
    @POST("/api/nps/doAccountValidation")
    suspend fun getInstantFundAccountValidation(
        @Body accountValidate: AccountValidation
    ): Response<AccountValidationResponse>

    /**
     * Mixes transports: the otp goes in the query string while the FundPaymentModel is sent as a
     * JSON body.
     */
    @POST("/api/nps/doFundtransfer")
    suspend fun getFundTransferPayment(
        @Query("otp") otp: String,
        @Body paymentModel: FundPaymentModel
    ): Response<InstantFundTranferPaymentResponse>

    @GET("/api/getCableCarDetails")
    suspend fun getCableCarDetails(
        @Query("service_identifier") service_identifier: String,
    ): Response<CableCarDetailResponse>


    /**
     * Account number and mPin go as query parameters alongside a JSON CablecarPaymentModel body.
     * service_identifier is the same key used by getCableCarDetails above.
     */
    @POST("/api/cablecarpay")
    suspend fun getCableCarPayment(
        @Query("service_identifier") service_identifier: String,
        @Query("account_number") account_number: String,
        @Query("mPin") mPin: String,
        @Body cableCarPaymentModel: CablecarPaymentModel
    ): Response<CablecarPaymentResponse>

    /**
     * Here the parameter named label is sent under the query key service_identifier. The
     * pick-and-drop pojo is the JSON body, and the response carries the calculated detail.
     */
    @POST("/api/getCalculateDetail")
    suspend fun getBluebookDetails(
        @Query("service_identifier") label: String,
        @Body bluebookPaymentDto: BluebookPickAndDropPojo
    ): Response<BluebookPickAndDropResponse>

    /**
     * Query parameters carry the service identifier, username, amount as a string, account number
     * and mPin. The payment pojo is sent as JSON.
     */
    @POST("/api/blueBookPayment")
    suspend fun bluebookPayment(
        @Query("service_identifier") label: String,
        @Query("username") username: String,
        @Query("amount") amount: String,
        @Query("account_number") accountNumber: String,
        @Query("mPin") mPin: String,
        @Body bluebookPaymentDto: BluebookPaymentPojo
    ): Response<BluebookPaymentResponse>

    /**
     * Kotlin overload of isOtpRequired, resolved by argument types. This one takes a Long
     * associatedId (42 is sent as associatedId=42) and also sends smsReadToken and a coop flag
     * rendered as "true" or "false".
     */
    @GET("/api/otp/request")
    suspend fun isOtpRequired(
        @Query("serviceInfoType") serviceInfoType: String,
        @Query("associatedId") associatedIdentifier: Long,
        @Query("amount") amount: String,
        @Query("smsReadToken") token: String,
        @Query("coop") isCoop: Boolean
    ): Response<ReqOtpResponse>

    /**
     * Shorter overload for the same OTP request URL. It takes associatedId as a String and sends
     * no smsReadToken or coop parameter.
     */
    @GET("/api/otp/request")
    suspend fun isOtpRequired(
        @Query("serviceInfoType") serviceInfoType: String,
        @Query("associatedId") associatedIdentifier: String,
        @Query("amount") amount: String,
    ): Response<ReqOtpResponse>

    @GET("/api/districtName")
    suspend fun getDistrictList(): Response<DistrictListResponse>

    @POST("/api/remittance/send")
    suspend fun sendRemitMoney(@Body body: HashMap<String, String>): Response<SendRemitMoneyResponse>

    @GET("/api/gettransactionreceiptpdf")
    suspend fun getPdf(@Query("transactionId") transId: String): Response<DownloadPdfResponseModel>

    /**
     * Both the profile type and the account number go as query parameters on one GET, returning
     * the limits in LimitResponse.
     */
    @GET("/api/limit")
    suspend fun getLimitRequest(
        @Query("profileType") profileType: String, @Query("accountNumber") accountNumber: String
    ): Response<LimitResponse>

    /**
     * Gson writes the HashMap as a flat JSON object of string keys and values. The caller chooses
     * every key, so a wrong key name is not caught here.
     */
    @POST("/api/remit-receive/pay-confirm-transaction")
    suspend fun getRemitPayment(@Body samsaraRemitHashmap: HashMap<String, String>): Response<SamsaraRemitPaymentResponse>

    @GET("/api/remit-receive/get-id-description")
    suspend fun getRemitIdentityType(): Response<SamsaraRemitIdDescriptionResponse>

    @GET("/api/remit-receive/get-occupation-list")
    suspend fun getRemitOccupationResponse(): Response<SamsaraRemitOccupationResponse>

    /**
     * Looks up a remittance by control number plus a uniqueIdentifier query value; the result is
     * parsed as SamsaraRemitResponse.
     */
    @GET("/api/remit-receive/pay-txn-check")
    suspend fun getRemitReiveDetails(
        @Query("controlINo") controlINo: String,
        @Query("uniqueIdentifier") uniqueIdentifier: String
    ): Response<SamsaraRemitResponse>

    /**
     * The imeremittance group starts with parameterless GETs for dropdown reference data:
     * occupations, relationships, identity types, municipalities, birthplaces, payout districts
     * and purposes.
     */
    @GET("/api/imeremittance/occupation-list")
    suspend fun getImeRemitOccupations(): Response<ImeRemitOccupationApiResponse>

    @GET("/api/imeremittance/relationship-type-list")
    suspend fun getRelationshipType(): Response<RelationshipApiResponse>

    @GET("/api/imeremittance/identity-type-list")
    suspend fun getRemittanceIdentityType(): Response<IdentityApiResponse>

    @GET("/api/imeremittance/municipality-List")
    suspend fun getImeRemitMunicipality(): Response<MunicipalityApiResponse>

    @GET("/api/imeremittance/place-birth-list")
    suspend fun getImeRemitBirthPlace(): Response<BirthPlaceApiResponse>

    @GET("/api/imeremittance/payout-location")
    suspend fun getImeRemitDistrict(): Response<DistrictApiResponse>

    @GET("/api/imeremittance/remittance-list")
    suspend fun getImeRemitPurpose(): Response<ImeRemitPurposeApiResponse>

    /**
     * Searches a payable IME remittance by control number only; confirmation then goes through
     * imeRemitReceiveConfirm with a JSON pojo body.
     */
    @GET("/api/imeremittance/search-pay-transaction")
    suspend fun getImeRemitReceiveDetails(@Query("controlINo") controlINo: String): Response<ImeRemitDetailResponse>

    @POST("/api/imeremittance/confirm-pay-transaction")
    suspend fun imeRemitReceiveConfirm(@Body paymentConfirmPojo: ImeRemitReceiveConfirmPojo): Response<ImeRemitConfirmTransactionApiResponse>

    @GET("/api/world-cup/dish-home/detail-list")
    suspend fun getWorldCupDishHome() : Response<WorldCupDetailDto>

    /**
     * Account number and mPin go as query parameters; the WorldUpPaymentRequestDto goes as the
     * JSON body.
     */
    @POST("/api/world-cup/dish-home/pay")
    suspend fun getWorldCupDishHomePayment(@Query("accountNumber") accountNumber: String, @Query("mPin") mPin: String, @Body request: WorldUpPaymentRequestDto) : Response<WorldCupPaymentDto>

    /**
     * Same URL and query keys as getWifiNepalPackageDetails. Only the declared response type
     * differs, so Gson maps the same payload onto NewInternetDetailsResponse here.
     */
    @GET("/api/internetpackages")
    suspend fun getNewInternetPackageDetails(
        @Query("username") username: String,
        @Query("service_identifier") service_identifier: String,
        @Query("customer_id") customer_id: String
    ):Response<NewInternetDetailsResponse>

    /**
     * Identifying and payment fields are query parameters, and any extra provider-specific values
     * go in the HashMap, serialized as a JSON object.
     */
    @POST("/api/internetpay")
    suspend fun internetPay(
        @Query("service_identifier") service_identifier: String,
        @Query("username") username: String,
        @Query("amount") amount: String,
        @Query("account_number") account_number: String,
        @Query("mPin") mPin: String,
        @Body request: HashMap<String, String>
    ):Response<InternetPayResponse>

    @GET("/api/misscall-services")
    suspend fun getMissedCallService(): Response<MissedCallResponseDto>

    /**
     * A raw RequestBody bypasses the Gson converter. The caller must build it with the right
     * content type, for example a multipart or JSON body.
     */
    @POST("/api/merchantRegistration/save")
    suspend fun saveMerchantRegistrationData(
        @Body body: RequestBody
    ):Response<MerchantSaveDataResponse>

    @GET("/api/merchantRegistration/dropdownList")
    suspend fun getMerchantRegistrationDropdownList():Response<MerchantRegistrationListResponse>

    @GET("/api/transactionDetailsByType")
    suspend fun getTransactionAnalyticDetails():Response<TransactionAnalyticsResponse>

    @GET("/api/ticket/fetchAllTickets")
    suspend fun getAllTicketList():Response<AllTicketListResponse>

    @GET("/api/supportType/getAllSupportType")
    suspend fun getAllSupportTypeList():Response<AllSupportTypeResponse>

    /**
     * Like the merchant save call, this sends a caller-built RequestBody unchanged, so encoding
     * and content type are set where the body is built.
     */
    @POST("/api/ticket/addTickets")
    suspend fun postSupportingTicket(@Body body:RequestBody):Response<AddSupportTicketingResponse>

    @POST("/api/pdf/generateTicketPDF")
    suspend fun getTicketPdf(
        @Query("transactionIdentifier") transactionIdentifier: String,
       @Query("uniqueIdentifier") uniqueIdentifier: String
    ):Response<AllTicketPdfResponse>

    @GET("/api/external-chat")
    suspend fun getLiveChatMenu():Response<LiveChatMenuResponse>

    /**
     * The page and size integers are sent as decimal query values. They select which slice of the
     * chat's message history comes back.
     */
    @GET("/api/external-chat/messages")
    suspend fun getLiveChatMessage(
        @Query("chatId") chatId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ):Response<LiveChatMessageResponse>

    /**
     * Upload body built by the caller, passed through without conversion like the other
     * RequestBody endpoints.
     */
    @POST("/api/bluebookDocument/upload")
    suspend fun bluebookDocumentUpload(@Body requestBody: RequestBody): Response<BluebookDocumentUploadResponse>

    @GET("/api/netTv/cine-coupons")
    suspend fun getCineCoupons(): Response<NetTvCineCouponDto>

    /**
     * Argument order differs from most payment calls: the JSON request body comes first, followed
     * by accountNumber and mPin queries.
     */
    @POST("/api/netTv/cine-coupon/pay")
    suspend fun payCineCoupon(@Body request: NettvCineRequest, @Query("accountNumber") account_number: String, @Query("mPin") mPin: String): Response<CinePayDto>

    /**
     * Takes a JSON NetTvDetailRequest body. Its response is followed by getNetTvPackages, which
     * takes serialNumber and sessionId as queries, and then payNetTv.
     */
    @POST("/api/tvdetails")
    suspend fun getNetTvDetails(@Body request: NetTvDetailRequest): Response<NetTvDetailDto>

    @GET("/api/tvpackages")
    suspend fun getNetTvPackages(@Query("username") username: String, @Query("service_identifier") service_identifier: String, @Query("serialNumber") serialNumber: String, @Query("sessionId") sessionId: String): Response<NetTvPackagesDto>

    /**
     * Seven query parameters plus a JSON body. packageSalesId and sessionId link this payment to a
     * package chosen from getNetTvPackages.
     */
    @POST("/api/tvpay")
    suspend fun payNetTv(@Query("service_identifier") service_identifier: String, @Query("packageSalesId") packageSalesId: String, @Query("sessionId") sessionId: String, @Query("amount") amount: String, @Query("username") username: String, @Query("account_number") account_number: String, @Query("mPin") mPin: String, @Body request: NetTvPaymentRequest): Response<NetTvPaymentDto>


    @GET("/api/remitHub/remittancePurpose")
    suspend fun getRemittancePurpose(): Response<RemitPurposeResponseDto>

    @GET("/api/remitHub/relationship")
    suspend fun getRemittanceRelationship(): Response<RemitRelationshipResponseDto>

    @GET("/api/remitHub/provincesList")
    suspend fun fetchProvince(): Response<ProvincesResponseDto>

    /**
     * Part of a lookup chain: a province id from fetchProvince selects districts here, and a
     * district id then feeds fetchMunicipalityList. Both ids are Int query values.
     */
    @GET("/api/remitHub/districtList")
    suspend fun fetchDistrict(@Query("provinceId") provinceId: Int): Response<DistrictResponseDto>

    @GET("/api/remitHub/municipalityList")
    suspend fun fetchMunicipalityList(@Query("districtId") districtId: Int): Response<MunicipalityResponseDto>

    /**
     * Returns districts without a province filter, unlike fetchDistrict, and uses its own DTO
     * type.
     */
    @GET("/api/remitHub/districts")
    suspend fun fetchDistricts(): Response<DistrictsResponseDto>

    @GET("/api/remitHub/idTypes")
    suspend fun fetchIDTypes(): Response<IDTypesResponseDto>

    @GET("/api/remitHub/relationship-types")
    suspend fun fetchRelationshipType(): Response<RelationShipResponseDto>

    @GET("/api/remitHub/occupationList")
    suspend fun fetchOccupationList(): Response<OccupationResponseDto>

    /**
     * The MTCN verification request is sent as JSON. Its result comes back as
     * VerifyMTCNResponseDto before the remitHub payment call.
     */
    @POST("/api/remitHub/verify/mtcn")
    suspend fun verifyMTCN(@Body request: VerifyMTCNRequestDto): Response<VerifyMTCNResponseDto>

    @POST("/api/remitHub/companies")
    suspend fun getRemitCompanies(@Body request: RemitCompaniesRequestDto): Response<RemitCompaniesResponseDto>

    /**
     * The remitHub payment sends amount, account number, mPin and remarks as queries, with
     * RemitHubPaymentRequestDto as the JSON body.
     */
    @POST("/api/remitHub/process/transaction")
    suspend fun doRemitHubPayment(@Query("amount") amount: String, @Query("account_number") account_number: String, @Query("mPin") mPin: String, @Query("remarks") remarks: String, @Body request: RemitHubPaymentRequestDto): Response<RemitHubPaymentResponseDto>

    /**
     * Both IRD lookups are POSTs with JSON request bodies, returning coupon and winner results
     * respectively.
     */
    @POST("/api/ird/prize-coupon/lookup")
    suspend fun irdPrizeCoupon(@Body request: PrizeCouponRequest): Response<PrizeCouponResponseDto>

    @POST("/api/ird/prize-winners/lookup")
    suspend fun prizeWinners(@Body request: WinnerCouponRequest): Response<WinnerCouponResponseDto>

    /**
     * Reuses the internetpackages URL and query keys of getNewInternetPackageDetails, but Gson
     * parses the response into WifiNepalInquiryResponseDto.
     */
    @GET("/api/internetpackages")
    suspend fun getWifiNepalPackageDetails(
        @Query("username") username: String,
        @Query("service_identifier") service_identifier: String,
        @Query("customer_id") customer_id: String
    ):Response<WifiNepalInquiryResponseDto>
    
    /**
     * The amount is passed as a String and sent unchanged as the amount query value. The response
     * carries the generated dynamic QR data.
     */
    @GET("/api/generateDynamicQr")
    suspend fun generateDynamicQR(
        @Query("amount") amount: String,
    ):Response<DynamicQRResponseDto>
    
}
