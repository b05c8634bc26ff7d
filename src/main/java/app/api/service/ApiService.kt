package app.api.service

import app.bill.model.UserBillsRequest
import app.bills.model.BillHistoryResponse
import app.bills.model.BillInfoResponse
import app.bills.model.BillListResponse
import app.bills.model.BillsResponse
import app.bills.model.SavedBillsResponse
import app.bills.model.ScheduledBillsResponse
import app.element.model.ElementResponse
import app.element.model.ElementsResponse
import app.flight.model.AirportsResponse
import app.flight.model.BookingRequest
import app.flight.model.FlightReserveResponse
import app.flight.model.FlightSearchResponse
import app.flight.model.PassengersResponse
import app.flight.model.RefundInquiryRequest
import app.flight.model.RefundRequest
import app.flight.model.RefundResponse
import app.flight.model.RefundUrlResponse
import app.model.handshake.HandshakeResponse
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import app.model.inquiry.InternetInquiryResponse
import app.insurance.model.UploadResponse
import app.insurance.model.body.BankListResponse
import app.insurance.model.body.BodyInquiry
import app.insurance.model.body.BodyOrder
import app.insurance.model.body.BodyRecipientInfoRequest
import app.insurance.model.body.DiscountListResponse
import app.insurance.model.body.InvoiceListResponse
import app.insurance.model.body.ReceiptResponse
import app.insurance.model2.PartyOrder
import app.insurance.model2.PartyRecipientInfoRequest
import app.insurance.model2.ThirdpartyInquiry
import app.model.markup.MarkupResponse
import app.model.LoginResponse
import app.model.ReferrerResponse
import app.model.RefererBody
import app.model.SimpleResponse
import app.model.UserInfoResponse
import app.model.user.DailyProfitResponse
import app.model.user.FavoriteNumbersResponse
import app.model.user.LatestInviteesCountResponse
import app.model.user.MessagesResponse
import app.model.user.MyReferIdsResponse
import app.model.user.ReferredPersonsResponse
import app.model.user.RoleResponse
import app.model.user.ShortcutsResponse
import app.model.user.UserPhoneNumber
import app.model.user.WalletDetailResponse
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import app.network.request.OtpResponse
import app.model.transfer.AvailableBanksResponse
import app.model.transfer.CardPasswordRequest
import app.model.transfer.MoneyTransferRequest
import app.model.transfer.MoneyTransferResponse
import app.model.transfer.SecretTransactionRequest
import app.model.transfer.SecretTransactionResponse
import app.util.CryptoHelper
import charity.model.CharityShowCaseResponse
import charity.model.RecurrentPaymentRequest
import charity.model.RecurrentPaymentsInfoResponse
import charity.model.RecurrentPaymentsResponse
import io.reactivex.Single as g_2
import ir.mimelin.android.data.model.api.auth.PreRegisterResponse
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse
import ir.mimelin.android.ui.auth.password.set.SetPasswordRequest
import java.util.HashMap
import location.address.CityResponse
import location.address.CurrentRequestsResponse
import location.address.ProvincesResponse
import location.address.UrlResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import receipt.response.ReceiptInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import thirdparty.insurance.response.CarTypesResponse
import thirdparty.insurance.response.CompaniesResponse
import thirdparty.insurance.response.CoversResponse
import thirdparty.insurance.response.DamagesResponse
import thirdparty.insurance.response.DiscountsResponse
import thirdparty.insurance.response.InsurancesResponse
import thirdparty.insurance.response.InvoicesResponse
import thirdparty.insurance.response.ZonesResponse
import thirdparty.insurance.response.ReceiptIdResponse
import thirdparty.insurance.response.ThirdpartyInquiryResponse
import transaction.api.PaymentResponse
import transaction.api.TransactionResponse
import transaction.api.WithdrawalResponse

/**
 * Every path here is relative and is resolved against the base URL given to Retrofit, which must
 * end with "/". A path starting with "/" would replace the base URL's own path instead of
 * appending to it.
 */
interface ApiService {

    /**
     * FieldMap rejects null keys or values with an exception. An empty map produces an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("auth/login")
    fun login(@FieldMap data: Map<String, @JvmSuppressWildcards String>): g_2<LoginResponse.LoginData>

    @FormUrlEncoded
    @POST("auth/register")
    fun register(@FieldMap data: Map<String, String>): g_2<SimpleResponse>

    @GET("user/info")
    fun getUserInfo(): g_2<UserInfoResponse>

    /**
     * PATCH requires a body, so with no Body parameter Retrofit sends an empty one. The code
     * travels only as a query parameter.
     */
    @PATCH("user/verification")
    fun verifyIdentity(@Query("code") verifyCode:String): g_2<SimpleResponse>

    @GET("user/verification")
    fun getIdentityVerification(): g_2<IdentityVerificationResponse>

    /**
     * A RequestBody is sent as given, bypassing the converter, so the caller controls encoding and
     * content type.
     */
    @PUT("user/verification")
    fun submitIdentityVerification(@Body body: RequestBody): g_2<IdentityVerificationResponse>

    @GET("services/elements/{section}")
    fun getElements(@Path("section") type: String, @QueryMap data: Map<String, String>): g_2<ElementsResponse>

    @GET("services/elements/one/{id}")
    fun getElement(@Path("id") id: String, @QueryMap data: Map<String, String>): g_2<ElementResponse>

    @GET("user/roles/my")
    fun getMyRoles(): g_2<RoleResponse>

    @FormUrlEncoded
    @POST("handshake")
    fun handshake(@FieldMap data: Map<String, String>): g_2<HandshakeResponse>

    /**
     * Wrapping the result in Response lets the caller read the status code and headers. The body
     * is left as raw bytes and is never converted to a model.
     */
    @FormUrlEncoded
    @POST("notification/id")
    fun updateNotificationId(@FieldMap data: Map<String, String>): g_2<Response<ResponseBody>>

    /**
     * Each map entry becomes its own query parameter with the value true or false, next to page.
     * An empty map sends only page.
     */
    @GET("transaction")
    fun getTransactions(@QueryMap data: Map<String, Boolean>, @Query("page") page: Int): g_2<TransactionResponse>

    @GET("transaction/{identifier}")
    fun getTransactionDetail(@Path("identifier") identifier: String): g_2<TransactionResponse>

    @HTTP(method = "DELETE", path = "transaction/{identifier}", hasBody = false)
    fun cancelTransaction(@Path("identifier") identifier: String): g_2<SimpleResponse>

    @PATCH("user/favoriteNumbers")
    fun addFavoriteNumber(@Body userPhoneNumber: UserPhoneNumber): g_2<FavoriteNumbersResponse>

    @PUT("user/favoriteNumbers")
    fun updateFavoriteNumber(@Body userPhoneNumber: UserPhoneNumber): g_2<FavoriteNumbersResponse>

    /**
     * Retrofit's plain DELETE annotation forbids a body, and FormUrlEncoded needs one for its
     * fields, so the generic HTTP form with hasBody = true is required. Setting hasBody to false
     * would make Retrofit reject this method.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user/favoriteNumbers", hasBody = true)
    fun removeFavoriteNumber(@Field("phoneNumber") number: String): g_2<FavoriteNumbersResponse>

    @GET("user/shortcuts")
    fun getShortcuts(): g_2<ShortcutsResponse>

    @HTTP(method = "DELETE", path = "user/shortcuts/{identifier}", hasBody = false)
    fun deleteShortcut(@Path("identifier") identifier: String): g_2<ShortcutsResponse>

    @FormUrlEncoded
    @POST("user/shortcuts")
    fun addShortcut(@Field("transactionId") transactionId: String): g_2<ShortcutsResponse>

    @PUT("user/referer")
    fun updateReferer(@Body refer: RefererBody): g_2<ReferrerResponse>

    @FormUrlEncoded
    @PUT("user/bank/iban")
    fun updateBankIban(@Field("iban") iban: String, @Field("fname") fName: String
                       , @Field("lname") lName: String, @Field("bank") bank:String): g_2<SimpleResponse>
    @FormUrlEncoded
    @POST("user/bank/iban")
    fun addBankIban(@Field("iban") iban: String, @Field("fname") fName: String
                       , @Field("lname") lName: String, @Field("bank") bank:String) : g_2<SimpleResponse>

    /**
     * Same rule as removeFavoriteNumber: the iban travels as a form field in the DELETE body, so
     * hasBody must stay true.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user/bank/iban", hasBody = true)
    fun deleteBankIban(@Field("iban") iban: String): g_2<SimpleResponse>

    @FormUrlEncoded
    @PUT("auth/password/change")
    fun changePassword(@Field("oldpass") oldPass: String
                       , @Field("password") newPass: String): g_2<SimpleResponse>

    @FormUrlEncoded
    @PUT("auth/password/change/token")
    fun changePasswordWithToken(@Field("phone") phone: String, @Field("token") token: String
                       , @Field("password") password: String): g_2<SimpleResponse>


    @GET("user/wallet/latest")
    fun getWalletLatest(@QueryMap data: Map<String, String>):g_2<WalletDetailResponse>

    @GET("user/wallet/details")
    fun getWalletDetails(@Query("page") page: Int ): g_2<WalletDetailResponse>

    @GET("user/wallet/overalldaily")
    fun getWalletOverallDaily(@QueryMap data: Map<String, String>):g_2<DailyProfitResponse>

    @GET("user/latestInviteesCount")
    fun getLatestInviteesCount(@QueryMap data: Map<String, String>):g_2<LatestInviteesCountResponse>
    /**
     * The empty default adds no query parameters, so calling without arguments fetches with server
     * defaults.
     */
    @GET("user/latestInvitees")
    fun getLatestInvitees(@QueryMap data: Map<String, String> = mutableMapOf()):g_2<ReferredPersonsResponse>

    @GET("user/myReferIds")
    fun getMyReferIds():g_2<MyReferIdsResponse>

    @FormUrlEncoded
    @PUT("user/referid")
    fun updateReferId(@Field("referid") id: String): g_2<SimpleResponse>

    /**
     * The referid is sent as a form field in the DELETE body, which only works because hasBody is
     * true.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user/referid", hasBody = true)
    fun deleteReferId(@Field("referid") id: String): g_2<SimpleResponse>

    /**
     * Annotation order does not matter to Retrofit; this is a form-encoded PUT like
     * updateBankIban.
     */
    @PUT("user/info")
    @FormUrlEncoded
    fun updateUserInfo(@FieldMap data: Map<String, String>): g_2<SimpleResponse>

    @GET("services/bill/inquiry/{billid}/{paymentid}")
    fun getBillInquiry(@Path("billid") billId: String, @Path("paymentid") paymentId: String): g_2<BillInquiryResponse>

    @GET("services/bill/v2/inquiry/phone/{phoneNumber}")
    fun getPhoneBillInquiry(@Path("phoneNumber") phoneNumber: String): g_2<BillHistoryResponse>

    @GET("services/bill/v2/inquiry/electricity/{billId}")
    fun getElectricityBillInquiry(@Path("billId") billId: String): g_2<BillsResponse>

    @GET("services/bill/v2/inquiry/gas/{gasId}/{type}")
    fun getGasBills(@Path("gasId") gasId: String, @Path("type") type: String): g_2<BillListResponse>

    @GET("services/bill/v2/inquiry/water/{billId}")
    fun getWaterBillInquiry(@Path("billId") billId: String): g_2<ScheduledBillsResponse>

    @GET("services/mobile/internet/{provider}/{sim_type}/{phone}")
    fun getInternetInquiry(@Path("provider") provider:String, @Path("sim_type") simType:String, @Path("phone") phone:String): g_2<InternetInquiryResponse>

    @GET("services/bill/v2/inquiry/tickets/{barcode}")
    fun getTicketInquiry(@Path("barcode") barcode: String): g_2<BillInfoResponse>

    @GET("products/insurance/body/banks")
    fun getInsuranceBodyBanks(): g_2<BankListResponse>

    @GET("products/insurance/body/bodyDiscounts")
    fun getBodyDiscounts(): g_2<DiscountListResponse>

    @GET("products/insurance/body/thirdpartyDiscounts")
    fun getBodyThirdPartyDiscounts(): g_2<DiscountsResponse>

    @GET("products/insurance/thirdparty/driverDiscounts")
    fun getDriverDiscounts(): g_2<DiscountsResponse>

    @GET("products/insurance/thirdparty/carDiscounts")
    fun getThirdPartyCarDiscounts(): g_2<DiscountsResponse>

    @GET("products/insurance/dana/mehreDana")
    fun getMehreDana(): g_2<CurrentRequestsResponse>

    @FormUrlEncoded
    @POST("products/insurance/dana/mehreDana")
    fun createMehreDana(@FieldMap data: Map<String, @JvmSuppressWildcards String>): g_2<CurrentRequestsResponse>

    /**
     * The map is serialized by the configured converter as the request body. createMehreDana sends
     * the same kind of map as form fields instead, so the two requests are encoded differently.
     */
    @PATCH("products/insurance/dana/mehreDana/{identifier}")
    fun updateMehreDana(@Path("identifier") identifier: String, @Body data: Map<String, @JvmSuppressWildcards String>): g_2<CurrentRequestsResponse>

    @GET("products/insurance/dana/mehreDana/{id}/pdf")
    fun getMehreDanaPdf(@Path("id") identifier: String): g_2<UrlResponse>

    @GET("products/insurance/thirdparty/financialDamages")
    fun getFinancialDamages(): g_2<DamagesResponse>

    @GET("products/insurance/thirdparty/driverLifeDamages")
    fun getDriverLifeDamages(): g_2<DamagesResponse>

    @GET("products/insurance/thirdparty/lifeDamages")
    fun getThirdPartyLifeDamages(): g_2<DamagesResponse>

    @GET("products/insurance/thirdparty/cars")
    fun getThirdPartyCars(): g_2<CarTypesResponse>

    @GET("products/insurance/thirdparty/zones/{receiptId}")
    fun getThirdPartyZones(@Path("receiptId") receiptId: Int): g_2<ZonesResponse>

    @POST("products/insurance/body/inquiry")
    fun inquireBodyInsurance(@Body bodyInquiry: BodyInquiry): g_2<InvoiceListResponse>

    @POST("products/insurance/thirdparty/inquiry")
    fun inquireThirdPartyInsurance(@Body partyInquiry: ThirdpartyInquiry): g_2<ThirdpartyInquiryResponse>

    @GET("products/insurance/body/myInsurances/{receiptId}")
    fun getBodyMyInsurances(@Path("receiptId") receiptId: Int): g_2<ReceiptInfoResponse>

    @GET("products/insurance/general/myInsurances")
    fun getGeneralMyInsurances(): g_2<InsurancesResponse>


    @GET("products/insurance/body/companies")
    fun getBodyCompanies(): g_2<CompaniesResponse>

    @GET("products/insurance/body/cars")
    fun getBodyCars(): g_2<CarTypesResponse>

    @GET("products/insurance/body/zones/{receiptId}")
    fun getBodyZones(@Path("receiptId") receiptId: Int): g_2<ZonesResponse>

    @GET("products/insurance/thirdparty/companies")
    fun getThirdPartyCompanies(): g_2<CompaniesResponse>

    @GET("products/insurance/thirdparty/covers")
    fun getThirdPartyCovers(): g_2<CoversResponse>

    /**
     * The Body object is serialized by the configured converter, not form-encoded.
     */
    @POST("products/insurance/thirdparty/order")
    fun orderThirdPartyInsurance(@Body partyOrder: PartyOrder): @JvmSuppressWildcards g_2<ReceiptIdResponse>

    @POST("products/insurance/body/order")
    fun orderBodyInsurance(@Body bodyOrder: BodyOrder): @JvmSuppressWildcards g_2<ReceiptResponse>

    /**
     * A MultipartBody.Part parameter must have an unnamed Part annotation because the part carries
     * its own name and headers. The "picture" part is named here because a bare RequestBody has no
     * name of its own.
     */
    @Multipart
    @POST("products/insurance/body/documents/{receiptId}/{pictureNumber}")
    fun uploadBodyDocument(@Path("receiptId") receiptId: Int, @Path("pictureNumber") pictureNumber: Int
                           , @Part file: MultipartBody.Part, @Part("picture") requestBody: RequestBody
    ): g_2<UploadResponse>

    /**
     * Same multipart rule as uploadBodyDocument: the file part names itself, and only the
     * RequestBody part takes a name in the annotation.
     */
    @Multipart
    @POST("products/insurance/thirdparty/documents/{receiptId}/{pictureNumber}")
    fun uploadThirdPartyDocument(@Path("receiptId") receiptId: Int, @Path("pictureNumber") pictureNumber: Int
                           , @Part file: MultipartBody.Part, @Part("picture") requestBody: RequestBody
    ): @JvmSuppressWildcards g_2<UploadResponse>

    @POST("products/insurance/body/recipient")
    fun registerBodyRecipient(@Body recipientInfo: BodyRecipientInfoRequest): @JvmSuppressWildcards g_2<UploadResponse>

    @POST("products/insurance/thirdparty/recipient")
    fun registerThirdPartyRecipient(@Body recipientInfo: PartyRecipientInfoRequest): @JvmSuppressWildcards g_2<UploadResponse>

    @FormUrlEncoded
    @POST("transaction/insurance/body")
    fun requestBodyInsuranceTransaction(@Field("receiptId") receiptId: Int): g_2<PaymentResponse>

    @GET("products/insurance/thirdparty/myInsurances/{receiptId}")
    fun getThirdPartyMyInsurance(@Path("receiptId") receiptId: Int): g_2<thirdparty.insurance.response.ReceiptResponse>

    @FormUrlEncoded
    @POST("transaction/insurance/thirdparty")
    fun requestThirdPartyInsuranceTransaction(@Field("receiptId") receiptId: Int): g_2<PaymentResponse>

    @GET("services/geoData/provinces")
    fun getProvinces(): g_2<ProvincesResponse>

    @GET("services/geoData/cities/{provinceId}")
    fun getCities(@Path("provinceId") id: Int): g_2<CityResponse>

    @GET("user/bills")
    fun getUserBills() : g_2<SavedBillsResponse>

    @GET("services/markup/{key}")
    fun getMarkup(@Path("key") key: String): g_2<MarkupResponse>

    /**
     * All eight segments are filled in on every call, including return_date. The order of path
     * parameters in the URL comes from the template, not from the argument order.
     */
    @GET("ticket/flight/search/{trip_type}/{adult}/{child}/{infant}/{departure}/{destination}/{departure_date}/{return_date}")
    fun searchFlights(
            @Path("trip_type") tripType: String,
            @Path("adult") adult: Int,
            @Path("child") child: Int,
            @Path("infant") infant: Int,
            @Path("departure") departure: String,
            @Path("destination") destination: String,
            @Path("departure_date") departureDate: String,
            @Path("return_date") returnDate: String
    ): g_2<FlightSearchResponse>


    /**
     * Each map entry is sent as one form field. Keys and values must be non-null or Retrofit
     * throws while building the request.
     */
    @POST("ticket/flight/reserve")
    @FormUrlEncoded
    fun reserveFlight(
        @FieldMap data: HashMap<String, String>
    ): g_2<FlightReserveResponse>

    @POST("ticket/flight/book")
    fun bookFlight(
        @Body data: BookingRequest
    ): g_2<PaymentResponse>

    @POST("ticket/flight/refund")
    fun requestFlightRefund(
        @Body refundRequest: RefundRequest
    ): g_2<SimpleResponse>

    @POST("ticket/flight/refundPenaltyAmount")
    fun getRefundPenaltyAmount(
        @Body refundRequest: RefundInquiryRequest
    ): g_2<RefundResponse>

    @GET("ticket/flight/generateTicketDownloadLink/{id}")
    fun getTicketDownloadLink(
        @Path("id") id: String
    ): g_2<RefundUrlResponse>

    @GET("schedule/payment/recurrent")
    fun getRecurrentPayments(): @JvmSuppressWildcards g_2<RecurrentPaymentsResponse>

    @POST("schedule/payment/recurrent/charity")
    fun createRecurrentCharity(@Body data: RecurrentPaymentRequest): @JvmSuppressWildcards g_2<RecurrentPaymentsInfoResponse>

    @PUT("schedule/payment/recurrent/charity")
    fun updateRecurrentCharity(@Body data: RecurrentPaymentRequest): @JvmSuppressWildcards g_2<RecurrentPaymentsInfoResponse>

    /**
     * hasBody defaults to false, so this DELETE sends no body and must not gain a Body parameter.
     * The id reaches the server only through the path.
     */
    @HTTP(method = "DELETE", path = "schedule/payment/recurrent/all/{id}")
    fun deleteRecurrentCharity(@Path("id") id:String): @JvmSuppressWildcards g_2<RecurrentPaymentsInfoResponse>

    @FormUrlEncoded
    @POST("transaction/bill/utility")
    fun payUtilityBill(@FieldMap data: MutableMap<String, String>): g_2<PaymentResponse>

    @FormUrlEncoded
    @POST("transaction/mobile/topup")
    fun payMobileTopup(@FieldMap data: MutableMap<String, String>): g_2<PaymentResponse>

    @FormUrlEncoded
    @POST("transaction/mobile/internet")
    fun payInternetBill(@FieldMap data: MutableMap<String, String>): g_2<PaymentResponse>

    @FormUrlEncoded
    @POST("transaction/goodwill/charity")
    fun donateGoodwillCharity(@Field("amountToman") amount: String, @Field("charityId") id: String): g_2<PaymentResponse>

    @FormUrlEncoded
    @POST("transaction/credit/add")
    fun addCredit(@Field("amountToman") credit: String): g_2<PaymentResponse>

    /**
     * Wrapping in Response exposes the HTTP status and headers alongside the parsed
     * SimpleResponse.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    fun logout(@Field("deviceUID") deviceId: String): g_2<Response<SimpleResponse>>

    @FormUrlEncoded
    @POST("auth/password/forgot")
    fun forgotPassword(@Field("phone") phone: String): g_2<SimpleResponse>

    @GET("services/availableBanks")
    fun getAvailableBanks(): g_2<AvailableBanksResponse>

    @FormUrlEncoded
    @POST("transaction/credit/withdrawal")
    fun requestCreditWithdrawal(@Field("iban") iban: String, @Field("amountRial") amountRial: String): g_2<WithdrawalResponse>

    @FormUrlEncoded
    @POST("pay/credit")
    fun payCredit(@Field("identifier") identifier: String): g_2<TransactionResponse>

    /**
     * No fields or body are declared, so this POST goes out with an empty body.
     */
    @POST("transaction/transferMoney/cardToCard/blind")
    fun transferCardToCardBlind(): g_2<PaymentResponse>

    @FormUrlEncoded
    @POST("mpl/parsian/init")
    fun initParsianPayment(@Field("identifier") identifier: String): g_2<MplTokenResponse>

    @FormUrlEncoded
    @POST("mpl/parsian/validate")
    fun validateParsianPayment(
        @Field("identifier") identifier: String,
        @Field("token") token: String
    ): g_2<TransactionResponse>

    /**
     * The secret fills the path segment itself, so it becomes part of the request URL rather than
     * the body. The same template serves PUT and PATCH below.
     */
    @POST("transaction/{secret}")
    fun submitSecretTransaction(
        @Path("secret") secret: String,
        @Body data: SecretTransactionRequest.SecretTransactionRequestBody
    ): g_2<SecretTransactionResponse>

    @POST("user/bills")
    fun requestUserBills(
        @Body userBillsRequest: UserBillsRequest
    ) : g_2<SavedBillsResponse>

    /**
     * No body is allowed here because hasBody defaults to false; the identifier travels only in
     * the path.
     */
    @HTTP(method = "DELETE", path = "user/bills/{identifier}")
    fun deleteUserBill(@Path("identifier") identifier: String): g_2<SavedBillsResponse>

    @GET("products/charity/showcase/all")
    fun getCharityShowcase(): g_2<CharityShowCaseResponse>

    @GET("services/bills/inquiry/phone/{operator}/{phoneNumber}")
    fun getPhoneBillsInquiry(@Path("operator") operator: String, @Path("phoneNumber") phoneNumber: String): @JvmSuppressWildcards g_2<BillHistoryResponse>

    /**
     * The secret default is evaluated at the call site on every call, so each call that omits it
     * gets a newly generated token. Java callers do not see Kotlin defaults and must pass it
     * themselves. This path template is shared with submitSecretTransaction and
     * performRequestCardPassword; only the HTTP method (POST, PUT or PATCH) tells the server which
     * step is meant.
     */
    @PUT("transaction/{secret}")
    fun confirmMoneyTransfer(@Path("secret") secret: String = CryptoHelper.generateToken() ?: "",
                            @Query("identifier") identifier:String,
                            @Body data: MoneyTransferRequest.MoneyTransferRequestBody): g_2<MoneyTransferResponse>

    /**
     * Like performMoneyTransferFinalize, a fresh token is generated per call when secret is
     * omitted. PATCH here and PUT there target the same "transaction/{secret}" path, so changing
     * either method changes which operation the server runs.
     */
    @PATCH("transaction/{secret}")
    fun updateSecretTransaction(@Path("secret") secret: String = CryptoHelper.generateToken() ?: "",
                             @Query("identifier") identifier:String,
                             @Body data: CardPasswordRequest.CardPasswordRequestBody): g_2<SimpleResponse>

    @GET("airline/airport/search/name")
    fun searchAirports(@Query("match") match: String): g_2<AirportsResponse>

    /**
     * The caller builds the RequestBody, including its content type, and Retrofit sends it
     * unchanged. hasBody must stay true for a DELETE to carry it.
     */
    @HTTP(method = "DELETE", path = "user/message", hasBody = true)
    fun deleteMessage(@Body body: RequestBody): g_2<SimpleResponse>

    @GET("user/message")
    fun getMessages() : g_2<MessagesResponse>

    @GET("user/message/{id}")
    fun getMessage(@Path("id") id:String) : g_2<MessagesResponse>

    /**
     * This requests the same path and response type as checkPreRegisteredNumber, so changing the
     * path in one does not change the other.
     */
    @GET("auth/preRegistration/checkNumber/{mobileNumber}")
    fun fetchPreRegisteredNumber(@Path("mobileNumber") mobileNumber: String): g_2<PreRegisterResponse>

    @POST("v2/auth/otp/setPassword")
    fun setOtpPassword(@Body setPasswordRequest: SetPasswordRequest): g_2<OtpResponse>

    /**
     * Same endpoint as fetchPreRegisteredNumber; both must be edited together to stay in step.
     */
    @GET("auth/preRegistration/checkNumber/{mobileNumber}")
    fun checkPreRegisteredNumber(@Path("mobileNumber") mobileNumber: String): g_2<PreRegisterResponse>

    @GET("user/verification/resendSms")
    fun resendVerificationSms() : g_2<SimpleResponse>

    @GET("airline/previousPassengers")
    fun getPreviousPassengers() : g_2<PassengersResponse>

    @POST("v2/auth/otp")
    @FormUrlEncoded
    fun requestOtp(@FieldMap data: MutableMap<String, String>): g_2<OtpResponse>

    @POST("v2/auth/otp/login")
    @FormUrlEncoded
    fun loginWithOtp(@FieldMap data: MutableMap<String, String>): g_2<LoginResponse>

    // Declared without any HTTP annotation.
    fun clearSession()
}
