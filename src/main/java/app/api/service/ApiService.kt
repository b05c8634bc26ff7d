/*
 * Declares the Retrofit contract the app uses to reach its backend. Each abstract method stands
 * for one HTTP call, and its annotations choose the verb, the path relative to the base URL, and
 * where each argument goes: path segment, query string, form body, converter-serialized body or
 * multipart part. Every method returns an RxJava Single, so a request is built only when the
 * Single is subscribed. Most calls emit a typed response model. A few wrap it in
 * retrofit2.Response so the caller can read the HTTP status. The insurance calls pass an Int
 * receiptId through zones, receipts, document uploads and the transaction requests that start
 * payment.
 */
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
import io.reactivex.Single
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
 * Retrofit reads these annotations at runtime to build the implementation, so a changed path or
 * parameter name changes the request without any compile error.
 */
interface ApiService {

    @FormUrlEncoded
    @POST("auth/login")
    fun login(@FieldMap data: Map<String, @JvmSuppressWildcards String>): Single<LoginResponse.LoginData>

    /**
     * Uses the same form encoding as login, but the reply is only a SimpleResponse.
     */
    @FormUrlEncoded
    @POST("auth/register")
    fun register(@FieldMap data: Map<String, String>): Single<SimpleResponse>

    @GET("user/info")
    fun getUserInfo(): Single<UserInfoResponse>

    /**
     * PATCH with no body: the code goes into the query string, so verifyCode "1234" produces
     * user/verification?code=1234.
     */
    @PATCH("user/verification")
    fun verifyIdentity(@Query("code") verifyCode:String): Single<SimpleResponse>

    @GET("user/verification")
    fun getIdentityVerification(): Single<IdentityVerificationResponse>

    /**
     * The RequestBody is sent as built by the caller, who therefore picks its content type. It
     * shares its path with the GET and PATCH above and differs only by verb.
     */
    @PUT("user/verification")
    fun submitIdentityVerification(@Body body: RequestBody): Single<IdentityVerificationResponse>

    /**
     * section fills one path segment, and each map entry becomes a query parameter. Retrofit
     * URL-encodes both by default.
     */
    @GET("services/elements/{section}")
    fun getElements(@Path("section") type: String, @QueryMap data: Map<String, String>): Single<ElementsResponse>

    @GET("services/elements/one/{id}")
    fun getElement(@Path("id") id: String, @QueryMap data: Map<String, String>): Single<ElementResponse>

    @GET("user/roles/my")
    fun getMyRoles(): Single<RoleResponse>

    @FormUrlEncoded
    @POST("handshake")
    fun handshake(@FieldMap data: Map<String, String>): Single<HandshakeResponse>

    /**
     * Returning Response<ResponseBody> gives the caller the status code and the raw body. A
     * non-2xx reply then arrives as a value rather than as a Single error.
     */
    @FormUrlEncoded
    @POST("notification/id")
    fun updateNotificationId(@FieldMap data: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * Each Boolean in the map is written with toString. A key k mapped to true with page 2 gives
     * transaction?k=true&page=2.
     */
    @GET("transaction")
    fun getTransactions(@QueryMap data: Map<String, Boolean>, @Query("page") page: Int): Single<TransactionResponse>

    @GET("transaction/{identifier}")
    fun getTransactionDetail(@Path("identifier") identifier: String): Single<TransactionResponse>

    @HTTP(method = "DELETE", path = "transaction/{identifier}", hasBody = false)
    fun cancelTransaction(@Path("identifier") identifier: String): Single<SimpleResponse>

    /**
     * Add uses PATCH while update below uses PUT with the same body type. Both reply with the
     * favorites list, so the caller can refresh from the response.
     */
    @PATCH("user/favoriteNumbers")
    fun addFavoriteNumber(@Body userPhoneNumber: UserPhoneNumber): Single<FavoriteNumbersResponse>

    @PUT("user/favoriteNumbers")
    fun updateFavoriteNumber(@Body userPhoneNumber: UserPhoneNumber): Single<FavoriteNumbersResponse>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user/favoriteNumbers", hasBody = true)
    fun removeFavoriteNumber(@Field("phoneNumber") number: String): Single<FavoriteNumbersResponse>

    @GET("user/shortcuts")
    fun getShortcuts(): Single<ShortcutsResponse>

    /**
     * Deleting and adding shortcuts both return ShortcutsResponse, so one reply serves as the
     * updated list.
     */
    @HTTP(method = "DELETE", path = "user/shortcuts/{identifier}", hasBody = false)
    fun deleteShortcut(@Path("identifier") identifier: String): Single<ShortcutsResponse>

    @FormUrlEncoded
    @POST("user/shortcuts")
    fun addShortcut(@Field("transactionId") transactionId: String): Single<ShortcutsResponse>

    @PUT("user/referer")
    fun updateReferer(@Body refer: RefererBody): Single<ReferrerResponse>

    /**
     * Sends the same four form fields as addBankIban; only the verb differs, PUT here and POST
     * there.
     */
    @FormUrlEncoded
    @PUT("user/bank/iban")
    fun updateBankIban(@Field("iban") iban: String, @Field("fname") fName: String
                       , @Field("lname") lName: String, @Field("bank") bank:String): Single<SimpleResponse>
    @FormUrlEncoded
    @POST("user/bank/iban")
    fun addBankIban(@Field("iban") iban: String, @Field("fname") fName: String
                       , @Field("lname") lName: String, @Field("bank") bank:String) : Single<SimpleResponse>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user/bank/iban", hasBody = true)
    fun deleteBankIban(@Field("iban") iban: String): Single<SimpleResponse>

    /**
     * Identifies the user by the current password. The token variant below sends phone and token
     * instead of the old password.
     */
    @FormUrlEncoded
    @PUT("auth/password/change")
    fun changePassword(@Field("oldpass") oldPass: String
                       , @Field("password") newPass: String): Single<SimpleResponse>

    @FormUrlEncoded
    @PUT("auth/password/change/token")
    fun changePasswordWithToken(@Field("phone") phone: String, @Field("token") token: String
                       , @Field("password") password: String): Single<SimpleResponse>


    /**
     * An empty map sends the request with no query parameters.
     */
    @GET("user/wallet/latest")
    fun getWalletLatest(@QueryMap data: Map<String, String>):Single<WalletDetailResponse>

    @GET("user/wallet/details")
    fun getWalletDetails(@Query("page") page: Int ): Single<WalletDetailResponse>

    @GET("user/wallet/overalldaily")
    fun getWalletOverallDaily(@QueryMap data: Map<String, String>):Single<DailyProfitResponse>

    @GET("user/latestInviteesCount")
    fun getLatestInviteesCount(@QueryMap data: Map<String, String>):Single<LatestInviteesCountResponse>
    /**
     * The default empty map lets Kotlin callers omit the argument. The default is filled in by
     * Kotlin before Retrofit sees the call, so Java callers must still pass a map.
     */
    @GET("user/latestInvitees")
    fun getLatestInvitees(@QueryMap data: Map<String, String> = mutableMapOf()):Single<ReferredPersonsResponse>

    @GET("user/myReferIds")
    fun getMyReferIds():Single<MyReferIdsResponse>

    /**
     * Setting and deleting a referid use the same form field name, referid, under PUT and DELETE.
     */
    @FormUrlEncoded
    @PUT("user/referid")
    fun updateReferId(@Field("referid") id: String): Single<SimpleResponse>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user/referid", hasBody = true)
    fun deleteReferId(@Field("referid") id: String): Single<SimpleResponse>

    @PUT("user/info")
    @FormUrlEncoded
    fun updateUserInfo(@FieldMap data: Map<String, String>): Single<SimpleResponse>

    /**
     * Two path segments in fixed order: billid first, then paymentid.
     */
    @GET("services/bill/inquiry/{billid}/{paymentid}")
    fun getBillInquiry(@Path("billid") billId: String, @Path("paymentid") paymentId: String): Single<BillInquiryResponse>

    @GET("services/bill/v2/inquiry/phone/{phoneNumber}")
    fun getPhoneBillInquiry(@Path("phoneNumber") phoneNumber: String): Single<BillHistoryResponse>

    @GET("services/bill/v2/inquiry/electricity/{billId}")
    fun getElectricityBillInquiry(@Path("billId") billId: String): Single<BillsResponse>

    /**
     * Both gasId and type are path segments, so each must be supplied for the URL to form.
     */
    @GET("services/bill/v2/inquiry/gas/{gasId}/{type}")
    fun getGasBills(@Path("gasId") gasId: String, @Path("type") type: String): Single<BillListResponse>

    @GET("services/bill/v2/inquiry/water/{billId}")
    fun getWaterBillInquiry(@Path("billId") billId: String): Single<ScheduledBillsResponse>

    /**
     * Three segments in order provider, sim_type, phone; swapping arguments silently builds a
     * different URL.
     */
    @GET("services/mobile/internet/{provider}/{sim_type}/{phone}")
    fun getInternetInquiry(@Path("provider") provider:String, @Path("sim_type") simType:String, @Path("phone") phone:String): Single<InternetInquiryResponse>

    @GET("services/bill/v2/inquiry/tickets/{barcode}")
    fun getTicketInquiry(@Path("barcode") barcode: String): Single<BillInfoResponse>

    @GET("products/insurance/body/banks")
    fun getInsuranceBodyBanks(): Single<BankListResponse>

    @GET("products/insurance/body/bodyDiscounts")
    fun getBodyDiscounts(): Single<DiscountListResponse>

    /**
     * This body-insurance endpoint returns the thirdparty DiscountsResponse type, not the
     * DiscountListResponse used by getBodyDiscounts.
     */
    @GET("products/insurance/body/thirdpartyDiscounts")
    fun getBodyThirdPartyDiscounts(): Single<DiscountsResponse>

    @GET("products/insurance/thirdparty/driverDiscounts")
    fun getDriverDiscounts(): Single<DiscountsResponse>

    @GET("products/insurance/thirdparty/carDiscounts")
    fun getThirdPartyCarDiscounts(): Single<DiscountsResponse>

    @GET("products/insurance/dana/mehreDana")
    fun getMehreDana(): Single<CurrentRequestsResponse>

    /**
     * Creating sends the map as form fields.
     */
    @FormUrlEncoded
    @POST("products/insurance/dana/mehreDana")
    fun createMehreDana(@FieldMap data: Map<String, @JvmSuppressWildcards String>): Single<CurrentRequestsResponse>

    @PATCH("products/insurance/dana/mehreDana/{identifier}")
    fun updateMehreDana(@Path("identifier") identifier: String, @Body data: Map<String, @JvmSuppressWildcards String>): Single<CurrentRequestsResponse>

    @GET("products/insurance/dana/mehreDana/{id}/pdf")
    fun getMehreDanaPdf(@Path("id") identifier: String): Single<UrlResponse>

    @GET("products/insurance/thirdparty/financialDamages")
    fun getFinancialDamages(): Single<DamagesResponse>

    @GET("products/insurance/thirdparty/driverLifeDamages")
    fun getDriverLifeDamages(): Single<DamagesResponse>

    @GET("products/insurance/thirdparty/lifeDamages")
    fun getThirdPartyLifeDamages(): Single<DamagesResponse>

    @GET("products/insurance/thirdparty/cars")
    fun getThirdPartyCars(): Single<CarTypesResponse>

    /**
     * The Int receiptId is written into the path with toString.
     */
    @GET("products/insurance/thirdparty/zones/{receiptId}")
    fun getThirdPartyZones(@Path("receiptId") receiptId: Int): Single<ZonesResponse>

    /**
     * The inquiry models are serialized by the converter as request bodies. The body and
     * thirdparty inquiries return different response types.
     */
    @POST("products/insurance/body/inquiry")
    fun inquireBodyInsurance(@Body bodyInquiry: BodyInquiry): Single<InvoiceListResponse>

    @POST("products/insurance/thirdparty/inquiry")
    fun inquireThirdPartyInsurance(@Body partyInquiry: ThirdpartyInquiry): Single<ThirdpartyInquiryResponse>

    @GET("products/insurance/body/myInsurances/{receiptId}")
    fun getBodyMyInsurances(@Path("receiptId") receiptId: Int): Single<ReceiptInfoResponse>

    @GET("products/insurance/general/myInsurances")
    fun getGeneralMyInsurances(): Single<InsurancesResponse>


    @GET("products/insurance/body/companies")
    fun getBodyCompanies(): Single<CompaniesResponse>

    @GET("products/insurance/body/cars")
    fun getBodyCars(): Single<CarTypesResponse>

    @GET("products/insurance/body/zones/{receiptId}")
    fun getBodyZones(@Path("receiptId") receiptId: Int): Single<ZonesResponse>

    @GET("products/insurance/thirdparty/companies")
    fun getThirdPartyCompanies(): Single<CompaniesResponse>

    @GET("products/insurance/thirdparty/covers")
    fun getThirdPartyCovers(): Single<CoversResponse>

    @POST("products/insurance/thirdparty/order")
    fun orderThirdPartyInsurance(@Body partyOrder: PartyOrder): @JvmSuppressWildcards Single<ReceiptIdResponse>

    @POST("products/insurance/body/order")
    fun orderBodyInsurance(@Body bodyOrder: BodyOrder): @JvmSuppressWildcards Single<ReceiptResponse>

    @Multipart
    @POST("products/insurance/body/documents/{receiptId}/{pictureNumber}")
    fun uploadBodyDocument(@Path("receiptId") receiptId: Int, @Path("pictureNumber") pictureNumber: Int
                           , @Part file: MultipartBody.Part, @Part("picture") requestBody: RequestBody
    ): Single<UploadResponse>

    @Multipart
    @POST("products/insurance/thirdparty/documents/{receiptId}/{pictureNumber}")
    fun uploadThirdPartyDocument(@Path("receiptId") receiptId: Int, @Path("pictureNumber") pictureNumber: Int
                           , @Part file: MultipartBody.Part, @Part("picture") requestBody: RequestBody
    ): @JvmSuppressWildcards Single<UploadResponse>

    /**
     * Recipient registration reuses UploadResponse as its reply type for both insurance kinds.
     */
    @POST("products/insurance/body/recipient")
    fun registerBodyRecipient(@Body recipientInfo: BodyRecipientInfoRequest): @JvmSuppressWildcards Single<UploadResponse>

    @POST("products/insurance/thirdparty/recipient")
    fun registerThirdPartyRecipient(@Body recipientInfo: PartyRecipientInfoRequest): @JvmSuppressWildcards Single<UploadResponse>

    /**
     * receiptId is sent as a form field here, while the lookup calls put it in the path.
     */
    @FormUrlEncoded
    @POST("transaction/insurance/body")
    fun requestBodyInsuranceTransaction(@Field("receiptId") receiptId: Int): Single<PaymentResponse>

    /**
     * Fully qualified because ReceiptResponse is already imported from the body insurance package.
     */
    @GET("products/insurance/thirdparty/myInsurances/{receiptId}")
    fun getThirdPartyMyInsurance(@Path("receiptId") receiptId: Int): Single<thirdparty.insurance.response.ReceiptResponse>

    @FormUrlEncoded
    @POST("transaction/insurance/thirdparty")
    fun requestThirdPartyInsuranceTransaction(@Field("receiptId") receiptId: Int): Single<PaymentResponse>

    @GET("services/geoData/provinces")
    fun getProvinces(): Single<ProvincesResponse>

    /**
     * provinceId is an Int path segment, written with toString.
     */
    @GET("services/geoData/cities/{provinceId}")
    fun getCities(@Path("provinceId") id: Int): Single<CityResponse>

    @GET("user/bills")
    fun getUserBills() : Single<SavedBillsResponse>

    @GET("services/markup/{key}")
    fun getMarkup(@Path("key") key: String): Single<MarkupResponse>

    /**
     * Eight path segments in fixed order, and each one must be given, returnDate included. Counts
     * are written with toString: adult 2, child 1, infant 0 yield .../2/1/0/... in the URL.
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
    ): Single<FlightSearchResponse>


    /**
     * Takes java.util.HashMap rather than Map, so callers must pass that concrete type; each entry
     * becomes a form field.
     */
    @POST("ticket/flight/reserve")
    @FormUrlEncoded
    fun reserveFlight(
        @FieldMap data: HashMap<String, String>
    ): Single<FlightReserveResponse>

    /**
     * Booking sends a converter-serialized BookingRequest and replies with a PaymentResponse like
     * the other purchase calls.
     */
    @POST("ticket/flight/book")
    fun bookFlight(
        @Body data: BookingRequest
    ): Single<PaymentResponse>

    @POST("ticket/flight/refund")
    fun requestFlightRefund(
        @Body refundRequest: RefundRequest
    ): Single<SimpleResponse>

    /**
     * POSTs a RefundInquiryRequest and reads a RefundResponse, separate from requestFlightRefund,
     * which posts a RefundRequest.
     */
    @POST("ticket/flight/refundPenaltyAmount")
    fun getRefundPenaltyAmount(
        @Body refundRequest: RefundInquiryRequest
    ): Single<RefundResponse>

    @GET("ticket/flight/generateTicketDownloadLink/{id}")
    fun getTicketDownloadLink(
        @Path("id") id: String
    ): Single<RefundUrlResponse>

    /**
     * Recurrent payments are listed under schedule/payment/recurrent; create and update below add
     * /charity.
     */
    @GET("schedule/payment/recurrent")
    fun getRecurrentPayments(): @JvmSuppressWildcards Single<RecurrentPaymentsResponse>

    @POST("schedule/payment/recurrent/charity")
    fun createRecurrentCharity(@Body data: RecurrentPaymentRequest): @JvmSuppressWildcards Single<RecurrentPaymentsInfoResponse>

    @PUT("schedule/payment/recurrent/charity")
    fun updateRecurrentCharity(@Body data: RecurrentPaymentRequest): @JvmSuppressWildcards Single<RecurrentPaymentsInfoResponse>

    @HTTP(method = "DELETE", path = "schedule/payment/recurrent/all/{id}")
    fun deleteRecurrentCharity(@Path("id") id:String): @JvmSuppressWildcards Single<RecurrentPaymentsInfoResponse>

    /**
     * The mutable maps in these payment calls are sent as form fields, one per entry.
     */
    @FormUrlEncoded
    @POST("transaction/bill/utility")
    fun payUtilityBill(@FieldMap data: MutableMap<String, String>): Single<PaymentResponse>

    @FormUrlEncoded
    @POST("transaction/mobile/topup")
    fun payMobileTopup(@FieldMap data: MutableMap<String, String>): Single<PaymentResponse>

    @FormUrlEncoded
    @POST("transaction/mobile/internet")
    fun payInternetBill(@FieldMap data: MutableMap<String, String>): Single<PaymentResponse>

    /**
     * The amount is a String sent in the amountToman field.
     */
    @FormUrlEncoded
    @POST("transaction/goodwill/charity")
    fun donateGoodwillCharity(@Field("amountToman") amount: String, @Field("charityId") id: String): Single<PaymentResponse>

    @FormUrlEncoded
    @POST("transaction/credit/add")
    fun addCredit(@Field("amountToman") credit: String): Single<PaymentResponse>

    /**
     * Wrapping in Response exposes the logout status code as a value.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    fun logout(@Field("deviceUID") deviceId: String): Single<Response<SimpleResponse>>

    @FormUrlEncoded
    @POST("auth/password/forgot")
    fun forgotPassword(@Field("phone") phone: String): Single<SimpleResponse>

    @GET("services/availableBanks")
    fun getAvailableBanks(): Single<AvailableBanksResponse>

    /**
     * This call sends the amount in the amountRial field, while addCredit uses amountToman.
     */
    @FormUrlEncoded
    @POST("transaction/credit/withdrawal")
    fun requestCreditWithdrawal(@Field("iban") iban: String, @Field("amountRial") amountRial: String): Single<WithdrawalResponse>

    @FormUrlEncoded
    @POST("pay/credit")
    fun payCredit(@Field("identifier") identifier: String): Single<TransactionResponse>

    /**
     * POST with no parameters at all, so Retrofit sends an empty request.
     */
    @POST("transaction/transferMoney/cardToCard/blind")
    fun transferCardToCardBlind(): Single<PaymentResponse>

    @FormUrlEncoded
    @POST("mpl/parsian/init")
    fun initParsianPayment(@Field("identifier") identifier: String): Single<MplTokenResponse>

    /**
     * Sends identifier again together with token as two form fields.
     */
    @FormUrlEncoded
    @POST("mpl/parsian/validate")
    fun validateParsianPayment(
        @Field("identifier") identifier: String,
        @Field("token") token: String
    ): Single<TransactionResponse>

    /**
     * The secret fills a path segment directly under transaction/, next to the body model.
     */
    @POST("transaction/{secret}")
    fun submitSecretTransaction(
        @Path("secret") secret: String,
        @Body data: SecretTransactionRequest.SecretTransactionRequestBody
    ): Single<SecretTransactionResponse>

    @POST("user/bills")
    fun requestUserBills(
        @Body userBillsRequest: UserBillsRequest
    ) : Single<SavedBillsResponse>

    /**
     * Deleting a saved bill replies with SavedBillsResponse, the same type as listing and adding.
     */
    @HTTP(method = "DELETE", path = "user/bills/{identifier}")
    fun deleteUserBill(@Path("identifier") identifier: String): Single<SavedBillsResponse>

    @GET("products/charity/showcase/all")
    fun getCharityShowcase(): Single<CharityShowCaseResponse>

    /**
     * Takes an operator path segment in addition to the phone number, unlike getPhoneBillInquiry
     * on the v2 path.
     */
    @GET("services/bills/inquiry/phone/{operator}/{phoneNumber}")
    fun getPhoneBillsInquiry(@Path("operator") operator: String, @Path("phoneNumber") phoneNumber: String): @JvmSuppressWildcards Single<BillHistoryResponse>

    /**
     * If the caller omits secret, the Kotlin default calls CryptoHelper.generateToken() each time
     * and uses an empty string when that returns null. The later parameters have no defaults, so
     * omitting secret needs named arguments.
     */
    @PUT("transaction/{secret}")
    fun confirmMoneyTransfer(@Path("secret") secret: String = CryptoHelper.generateToken() ?: "",
                            @Query("identifier") identifier:String,
                            @Body data: MoneyTransferRequest.MoneyTransferRequestBody): Single<MoneyTransferResponse>

    /**
     * Same default secret as confirmMoneyTransfer, but it uses PATCH with a card password body on
     * the same path.
     */
    @PATCH("transaction/{secret}")
    fun updateSecretTransaction(@Path("secret") secret: String = CryptoHelper.generateToken() ?: "",
                             @Query("identifier") identifier:String,
                             @Body data: CardPasswordRequest.CardPasswordRequestBody): Single<SimpleResponse>

    @GET("airline/airport/search/name")
    fun searchAirports(@Query("match") match: String): Single<AirportsResponse>

    /**
     * A DELETE that carries the caller-built RequestBody, which requires hasBody = true.
     */
    @HTTP(method = "DELETE", path = "user/message", hasBody = true)
    fun deleteMessage(@Body body: RequestBody): Single<SimpleResponse>

    @GET("user/message")
    fun getMessages() : Single<MessagesResponse>

    /**
     * The single-message lookup returns the same MessagesResponse type as the list.
     */
    @GET("user/message/{id}")
    fun getMessage(@Path("id") id:String) : Single<MessagesResponse>

    /**
     * Issues exactly the same GET on the same path as checkPreRegisteredNumber.
     */
    @GET("auth/preRegistration/checkNumber/{mobileNumber}")
    fun fetchPreRegisteredNumber(@Path("mobileNumber") mobileNumber: String): Single<PreRegisterResponse>

    @POST("v2/auth/otp/setPassword")
    fun setOtpPassword(@Body setPasswordRequest: SetPasswordRequest): Single<OtpResponse>

    @GET("auth/preRegistration/checkNumber/{mobileNumber}")
    fun checkPreRegisteredNumber(@Path("mobileNumber") mobileNumber: String): Single<PreRegisterResponse>

    @GET("user/verification/resendSms")
    fun resendVerificationSms() : Single<SimpleResponse>

    @GET("airline/previousPassengers")
    fun getPreviousPassengers() : Single<PassengersResponse>

    /**
     * Like loginWithOtp, each map entry becomes a form field under v2/auth/otp.
     */
    @POST("v2/auth/otp")
    @FormUrlEncoded
    fun requestOtp(@FieldMap data: MutableMap<String, String>): Single<OtpResponse>

    @POST("v2/auth/otp/login")
    @FormUrlEncoded
    fun loginWithOtp(@FieldMap data: MutableMap<String, String>): Single<LoginResponse>

    // Declared without any HTTP annotation.
    fun clearSession()
}
