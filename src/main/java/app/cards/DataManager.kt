/*
 * Acts as the app's single data gateway (the CardStorage implementation), forwarding each call to
 * one of three injected collaborators: preferencesHelper for locally stored session and user
 * state, apiHelper for server requests that come back as RxJava Single values, and dbHelper for
 * debit card rows. Nearly every method is a one-line pass-through that adds no caching, retry,
 * threading or error handling, so callers pick schedulers and handle failures themselves. The few
 * methods with logic combine preference calls: setCredentials writes login mode and the three
 * token values, release reuses it to reset the local session, and isAuthorized and isOpen read
 * back the stored login mode type. That stored mode is the main state shared between the write and
 * read paths.
 */
package app.cards

import android.content.Context
import app.api.service.ApiService
import app.bill.model.UserBillsRequest
import app.bills.model.BillHistoryResponse
import app.bills.model.BillInfoResponse
import app.bills.model.BillListResponse
import app.bills.model.BillsResponse
import app.bills.model.SavedBillsResponse
import app.bills.model.ScheduledBillsResponse
import app.cache.store.PreferencesHelper
import app.cache.store.search.RecentSearch
import app.cards.db.DebitCardDao
import app.element.model.ElementResponse
import app.element.model.ElementsResponse
import app.flight.model.Airport
import app.flight.model.AirportsResponse
import app.flight.model.BookingRequest
import app.flight.model.FlightReserveResponse
import app.flight.model.FlightSearchResponse
import app.flight.model.PassengersResponse
import app.flight.model.RefundInquiryRequest
import app.flight.model.RefundRequest
import app.flight.model.RefundResponse
import app.flight.model.RefundUrlResponse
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
import app.model.LoginResponse
import app.model.RefererBody
import app.model.ReferrerResponse
import app.model.SimpleResponse
import app.model.UserInfoResponse
import app.model.handshake.HandshakeResponse
import ir.mimelin.android.data.model.api.inquiry.BillInquiryResponse
import app.model.inquiry.InternetInquiryResponse
import app.model.markup.MarkupResponse
import ir.mimelin.android.data.model.api.mpl.MplTokenResponse
import app.model.payment.PaymentSetting
import app.model.transfer.AvailableBanksResponse
import app.model.transfer.CardPasswordRequest
import app.model.transfer.MoneyTransferRequest
import app.model.transfer.MoneyTransferResponse
import app.model.transfer.SecretTransactionRequest
import app.model.transfer.SecretTransactionResponse
import app.model.user.DailyProfitResponse
import app.model.user.FavoriteNumbersResponse
import app.model.user.LatestInviteesCountResponse
import app.model.user.MessagesResponse
import app.model.user.MyReferIdsResponse
import app.model.user.ReferredPersonsResponse
import app.model.user.RecentBills
import app.model.user.RecentNumbers
import app.model.user.RoleResponse
import app.model.user.ShortcutsResponse
import app.model.user.UserPhoneNumber
import app.model.user.UserProfile
import app.model.user.WalletDetailResponse
import app.network.request.OtpResponse
import app.util.LoginMode
import app.util.toEnglishDigits
import charity.model.CharityShowCaseResponse
import charity.model.RecurrentPaymentRequest
import charity.model.RecurrentPaymentsInfoResponse
import charity.model.RecurrentPaymentsResponse
import io.reactivex.Single
import ir.mimelin.android.data.database.repository.debitcard.DebitCard
import ir.mimelin.android.data.model.api.auth.PreRegisterResponse
import ir.mimelin.android.data.model.api.user.IdentityVerificationResponse
import ir.mimelin.android.data.preferences.model.SavedDestinationCard
import ir.mimelin.android.ui.auth.password.set.SetPasswordRequest
import location.address.CityResponse
import location.address.CurrentRequestsResponse
import location.address.ProvincesResponse
import location.address.UrlResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import thirdparty.insurance.response.CarTypesResponse
import thirdparty.insurance.response.CompaniesResponse
import thirdparty.insurance.response.CoversResponse
import thirdparty.insurance.response.DamagesResponse
import thirdparty.insurance.response.DiscountsResponse
import thirdparty.insurance.response.InsurancesResponse
import thirdparty.insurance.response.ReceiptResponse as ThirdPartyReceiptResponse
import thirdparty.insurance.response.ZonesResponse
import transaction.api.PaymentResponse
import transaction.api.TransactionResponse
import transaction.api.WithdrawalResponse

/**
 * Keeps no fields beyond the three injected collaborators, so every value a method returns comes
 * straight from preferences, the server or the debit card table at the moment of the call.
 */
class DataManager(
    context: Context,
    private val preferencesHelper: PreferencesHelper,
    private val apiHelper: ApiService,
    private val dbHelper: DebitCardDao
) : CardStorage {
    /**
     * Synchronous preference write; release passes an empty string here to blank the stored phone.
     */
    override fun savePhone(phone: String) {
        preferencesHelper.savePhone(phone)
    }

    /**
     * The Single from apiHelper is returned as-is, so subscription, threading and error handling
     * all belong to the caller; the same holds for every Single-returning method below.
     */
    override fun bookFlight(data: BookingRequest): Single<PaymentResponse> = apiHelper.bookFlight(data)
    override fun getInsuranceBodyBanks(): Single<BankListResponse> = apiHelper.getInsuranceBodyBanks()
    /**
     * Read synchronously from preferences; after setCredentials or release it reflects the last
     * access token passed to setAccessToken.
     */
    override fun getAccessToken(): String = preferencesHelper.getAccessToken()
    override fun addFavoriteNumber(userPhoneNumber: UserPhoneNumber): Single<FavoriteNumbersResponse> =
        apiHelper.addFavoriteNumber(userPhoneNumber)

    /**
     * The mode written here is the value getLoggedInModeType later returns, which isAuthorized and
     * isOpen compare against LoginMode type constants.
     */
    override fun setLoggedInMode(mode: LoginMode) = preferencesHelper.setLoggedInMode(mode)

    override fun checkPreRegisteredNumber(mobileNumber: String): Single<PreRegisterResponse> =
        apiHelper.checkPreRegisteredNumber(mobileNumber)

    override fun getInternetInquiry(
        provider: String, simType: String,
        phone: String
    ): Single<InternetInquiryResponse> =
        apiHelper.getInternetInquiry(provider, simType, phone)

    /**
     * All eight parameters reach the request unchanged; the caller supplies passenger counts and
     * date strings already in the form the server expects.
     */
    override fun searchFlights(
        tripType: String,
        adultCount: Int,
        childCount: Int,
        infantCount: Int,
        departure: String,
        destination: String,
        departureDate: String,
        returnDate: String
    ): Single<FlightSearchResponse> {
        // Arguments are passed by position, and six of them are Strings, so swapping departure
        // with destination or the two dates would still compile; keep this order in step with
        // ApiService.searchFlights.
        return apiHelper.searchFlights(
            tripType,
            adultCount,
            childCount,
            infantCount,
            departure,
            destination,
            departureDate,
            returnDate
        )
    }

    /**
     * Stores the pairing of a transaction identifier and destination card number in local
     * preferences only; nothing is sent to the server.
     */
    override fun saveTransactionDestination(transactionIdentifier: String, destinationCardNumber: String) =
        preferencesHelper.saveTransactionDestination(transactionIdentifier, destinationCardNumber)

    override fun transferCardToCardBlind(): Single<PaymentResponse> =
        apiHelper.transferCardToCardBlind()

    /**
     * Returns the body-insurance ReceiptResponse; the third-party insurance receipt type is
     * imported under the alias ThirdPartyReceiptResponse so the two same-named classes can be used
     * in one file.
     */
    override fun orderBodyInsurance(
        @Body bodyOrder: BodyOrder
    ): Single<ReceiptResponse> = apiHelper.orderBodyInsurance(bodyOrder)

    override fun getMessage(id: String): Single<MessagesResponse> = apiHelper.getMessage(id)
    override fun getBillInquiry(billId: String, paymentId: String): Single<BillInquiryResponse> =
        apiHelper.getBillInquiry(billId, paymentId)

    override fun getAvailableBanks(): Single<AvailableBanksResponse> = apiHelper.getAvailableBanks()

    override fun getThirdPartyLifeDamages(): Single<DamagesResponse> =
        apiHelper.getThirdPartyLifeDamages()

    override fun getUserBills(): Single<SavedBillsResponse> = apiHelper.getUserBills()

    // Logs the user out locally: clears tokens, phone, profile and used numbers.
    override fun release() {
        // Resets through this class's own setCredentials, so the logged-out mode and empty tokens
        // land in the same preference entries a login writes. Only preferences change: the debit
        // card table (deleteAll) and the server calls logout and clearSession are left to the
        // caller.
        setCredentials(LoginMode.LOGGED_IN_MODE_LOGGED_OUT, "", "", "")
        setTokenType("")
        savePhone("")
        // Null is accepted because setUserInfo takes a nullable UserProfile.
        setUserInfo(null)
        // A fresh RecentNumbers is stored rather than null, since setUsedNumbers takes a non-null
        // value.
        setUsedNumbers(RecentNumbers())
    }

    /**
     * Synchronous local check against preferences; no server call is made.
     */
    override fun isNumberValid(number: UserPhoneNumber) = preferencesHelper.isNumberValid(number)
    override fun inquireBodyInsurance(bodyInquiry: BodyInquiry): Single<InvoiceListResponse> =
        apiHelper.inquireBodyInsurance(bodyInquiry)

    /**
     * A local preference lookup by a string value, separate from isStored below, which also goes
     * to preferencesHelper but through a different method.
     */
    override fun hasValue(value: String) = preferencesHelper.hasValue(value)
    /**
     * The identifier selects the record, and the map is forwarded whole, so its keys must match
     * what the server expects for this update.
     */
    override fun updateMehreDana(
        identifier: String,
        data: Map<String, String>
    ): Single<CurrentRequestsResponse> = apiHelper.updateMehreDana(identifier, data)

    /**
     * Called both on its own and from setCredentials, so the token type can change without
     * touching the tokens.
     */
    override fun setTokenType(tokenType: String) = preferencesHelper.setTokenType(tokenType)

    override fun setUserId(id: String) = preferencesHelper.setUserId(id)
    override fun getProvinces(): Single<ProvincesResponse> = apiHelper.getProvinces()

    override fun getThirdPartyZones(id: Int): Single<ZonesResponse> =
        apiHelper.getThirdPartyZones(id)

    override fun getThirdPartyCars(): Single<CarTypesResponse> = apiHelper.getThirdPartyCars()
    override fun getThirdPartyCarDiscounts(): Single<DiscountsResponse> =
        apiHelper.getThirdPartyCarDiscounts()

    override fun setOtpPassword(setPasswordRequest: SetPasswordRequest): Single<OtpResponse> =
        apiHelper.setOtpPassword(setPasswordRequest)

    /**
     * The map is sent unchanged; this class adds no device or session fields to it.
     */
    override fun handshake(data: Map<String, String>): Single<HandshakeResponse> =
        apiHelper.handshake(data)

    override fun getMyReferIds(): Single<MyReferIdsResponse> = apiHelper.getMyReferIds()

    override fun setOriginAirport(airport: Airport) = preferencesHelper.setOriginAirport(airport)
    override fun requestBodyInsuranceTransaction(id: Int): Single<PaymentResponse> =
        apiHelper.requestBodyInsuranceTransaction(id)

    /**
     * No declared return type, so the type is inferred from apiHelper.getBodyMyInsurances;
     * changing that method's type changes this override's too, and it must still match
     * CardStorage. The same applies to the other overrides below written without a declared type.
     */
    override fun getBodyMyInsurances(id: Int) = apiHelper.getBodyMyInsurances(id)
    override fun getWaterBillInquiry(billId: String): Single<ScheduledBillsResponse> =
        apiHelper.getWaterBillInquiry(billId)

    /**
     * Goes to apiHelper, not preferences, so it leaves the stored tokens and login mode untouched;
     * release is the local counterpart.
     */
    override fun clearSession() = apiHelper.clearSession()
    override fun getTicketInquiry(barcode: String): Single<BillInfoResponse> =
        apiHelper.getTicketInquiry(barcode)

    override fun getBodyCars(): Single<CarTypesResponse> = apiHelper.getBodyCars()
    override fun payUtilityBill(data: MutableMap<String, String>): Single<PaymentResponse> =
        apiHelper.payUtilityBill(data)

    override fun getShortcuts(): Single<ShortcutsResponse> = apiHelper.getShortcuts()
    override fun getBodyCompanies(): Single<CompaniesResponse> = apiHelper.getBodyCompanies()

    override fun getMehreDanaPdf(identifier: String): Single<UrlResponse> =
        apiHelper.getMehreDanaPdf(identifier)

    override fun getUserInfo(): Single<UserInfoResponse> = apiHelper.getUserInfo()

    override fun logout(deviceId: String): Single<Response<SimpleResponse>> =
        apiHelper.logout(deviceId)

    /**
     * The id is passed through toEnglishDigits before sending. This is the only forwarder here
     * that alters an argument; every other one passes its arguments through unchanged.
     */
    override fun updateReferId(id: String): Single<SimpleResponse> =
        apiHelper.updateReferId(id.toEnglishDigits())

    override fun updateRecurrentCharity(data: RecurrentPaymentRequest): Single<RecurrentPaymentsInfoResponse> =
        apiHelper.updateRecurrentCharity(data)

    override fun getGeneralMyInsurances(): Single<InsurancesResponse> =
        apiHelper.getGeneralMyInsurances()

    override fun updateBankIban(
        iban: String,
        fName: String,
        lName: String,
        bank: String
    ): Single<SimpleResponse> = apiHelper.updateBankIban(iban, fName, lName, bank)

    /**
     * Returns the login data without storing anything; saving the tokens is left to the caller,
     * for example through setCredentials.
     */
    override fun login(data: Map<String, String>): Single<LoginResponse.LoginData> =
        apiHelper.login(data)

    override fun getRecurrentPayments(): Single<RecurrentPaymentsResponse> =
        apiHelper.getRecurrentPayments()

    override fun getGasBills(gasId: String, type: String): Single<BillListResponse> =
        apiHelper.getGasBills(gasId, type)

    override fun createMehreDana(data: Map<String, String>): Single<CurrentRequestsResponse> =
        apiHelper.createMehreDana(data)

    override fun addBankIban(
        iban: String,
        fName: String,
        lName: String,
        bank: String
    ): Single<SimpleResponse> = apiHelper.addBankIban(iban, fName, lName, bank)

    /**
     * Each value goes through this class's own setter, so a change to one setter also changes
     * login and logout. For example, release calls this with the logged-out mode and three empty
     * strings, which blanks the access token, refresh token and token type.
     */
    override fun setCredentials(
        loggedInMode: LoginMode,
        accessToken: String,
        refreshToken: String,
        tokenType: String
    ) {
        setLoggedInMode(loggedInMode)
        setAccessToken(accessToken)
        setRefreshToken(refreshToken)
        setTokenType(tokenType)
    }

    override fun getWalletOverallDaily(data: Map<String, String>): Single<DailyProfitResponse> =
        apiHelper.getWalletOverallDaily(data)

    override fun getTransactionDetail(identifier: String): Single<TransactionResponse> =
        apiHelper.getTransactionDetail(identifier)

    override fun requestFlightRefund(refundRequest: RefundRequest): Single<SimpleResponse> =
        apiHelper.requestFlightRefund(refundRequest)

    override fun getMessages(): Single<MessagesResponse> = apiHelper.getMessages()
    /**
     * Read synchronously from preferences as an ArrayList; no server request is involved.
     */
    override fun getSavedDestinationCards(): ArrayList<SavedDestinationCard> =
        preferencesHelper.getSavedDestinationCards()
    /**
     * Nullable parameter, so passing null clears the stored profile, as release does.
     */
    override fun setUserInfo(userProfile: UserProfile?) = preferencesHelper.setUserInfo(userProfile)
    override fun getElements(
        type: String,
        data: Map<String, String>
    ): Single<ElementsResponse> = apiHelper.getElements(type, data)

    override fun getSavedNumbers(): RecentBills = preferencesHelper.getSavedNumbers()
    override fun getBodyThirdPartyDiscounts(): Single<DiscountsResponse> =
        apiHelper.getBodyThirdPartyDiscounts()

    /**
     * This class only stores the count; reading it with getLoginAttempts, changing it and writing
     * it back is up to the caller.
     */
    override fun setLoginAttempts(attempts: Int) = preferencesHelper.setLoginAttempts(attempts)
    override fun getWalletLatest(data: Map<String, String>): Single<WalletDetailResponse> =
        apiHelper.getWalletLatest(data)

    override fun createRecurrentCharity(data: RecurrentPaymentRequest): Single<RecurrentPaymentsInfoResponse> =
        apiHelper.createRecurrentCharity(data)

    override fun deleteShortcut(identifier: String): Single<ShortcutsResponse> =
        apiHelper.deleteShortcut(identifier)

    /**
     * Secret, identifier and body are passed in this order to apiHelper.confirmMoneyTransfer.
     */
    override fun confirmMoneyTransfer(
        @Path("secret") secret: String,
        @Query("identifier") identifier: String,
        @Body data: MoneyTransferRequest.MoneyTransferRequestBody
    ): Single<MoneyTransferResponse> = apiHelper.confirmMoneyTransfer(secret, identifier, data)

    override fun getMyRoles(): Single<RoleResponse> = apiHelper.getMyRoles()
    override fun initParsianPayment(identifier: String): Single<MplTokenResponse> =
        apiHelper.initParsianPayment(identifier)

    /**
     * Body-insurance counterpart of registerThirdPartyRecipient at the end of the class; both
     * return UploadResponse.
     */
    override fun registerBodyRecipient(recipientInfo: BodyRecipientInfoRequest): Single<UploadResponse> =
        apiHelper.registerBodyRecipient(recipientInfo)

    /**
     * Returns the raw Retrofit Response, so the caller sees HTTP status and body itself instead of
     * a parsed model.
     */
    override fun updateNotificationId(data: Map<String, String>): Single<Response<ResponseBody>> =
        apiHelper.updateNotificationId(data)

    /**
     * The only request here that takes a map of Boolean values; it is forwarded together with the
     * page number, unchanged.
     */
    override fun getTransactions(
        data: Map<String, Boolean>,
        page: Int
    ): Single<TransactionResponse> =
        apiHelper.getTransactions(data, page)

    /**
     * Local preference write of a phone number; unlike addFavoriteNumber, nothing goes to the
     * server.
     */
    override fun saveDestinationNumber(number: UserPhoneNumber) =
        preferencesHelper.saveDestinationNumber(number)

    override fun getDriverLifeDamages(): Single<DamagesResponse> =
        apiHelper.getDriverLifeDamages()

    /**
     * The multipart file part and the extra request body are forwarded as built by the caller;
     * their content type and form names are decided there.
     */
    override fun uploadBodyDocument(
        id: Int, type: Int, file: MultipartBody.Part, requestBody: RequestBody
    ) = apiHelper.uploadBodyDocument(id, type, file, requestBody)

    /**
     * Takes a HashMap rather than a Map, so callers must build that concrete type.
     */
    override fun reserveFlight(data: HashMap<String, String>): Single<FlightReserveResponse> =
        apiHelper.reserveFlight(data)

    override fun isAuthorized(): Boolean {
        return getLoggedInModeType() == LoginMode.LOGGED_IN_MODE_GUEST.type
    }

    override fun payInternetBill(data: MutableMap<String, String>): Single<PaymentResponse> =
        apiHelper.payInternetBill(data)

    override fun payCredit(identifier: String): Single<TransactionResponse> =
        apiHelper.payCredit(identifier)

    override fun getLatestInvitees(data: Map<String, String>): Single<ReferredPersonsResponse> =
        apiHelper.getLatestInvitees(data)

    override fun getTicketDownloadLink(id: String): Single<RefundUrlResponse> =
        apiHelper.getTicketDownloadLink(id)
    override fun isFirstLaunch() = preferencesHelper.isFirstLaunch()

    override fun payMobileTopup(data: MutableMap<String, String>): Single<PaymentResponse> {
        return apiHelper.payMobileTopup(data)
    }

    /**
     * Returns the locally stored profile synchronously, while getUserInfo fetches it from the
     * server; this class does not copy one into the other.
     */
    override fun getUserData(): UserProfile = preferencesHelper.getUserData()
    override fun getFinancialDamages(): Single<DamagesResponse> {
        return apiHelper.getFinancialDamages()
    }

    override fun getMarkup(key: String): Single<MarkupResponse> {
        return apiHelper.getMarkup(key)
    }

    /**
     * The amount is sent as a String, so any formatting or digit conversion must happen before
     * this call.
     */
    override fun donateGoodwillCharity(amount: String, id: String): Single<PaymentResponse> {
        return apiHelper.donateGoodwillCharity(amount, id)
    }

    override fun deleteBankIban(iban: String): Single<SimpleResponse> {
        return apiHelper.deleteBankIban(iban)
    }

    override fun validateParsianPayment(
        identifier: String, token: String
    ): Single<TransactionResponse> {
        return apiHelper.validateParsianPayment(identifier, token)
    }

    override fun getThirdPartyCovers(): Single<CoversResponse> {
        return apiHelper.getThirdPartyCovers()
    }

    /**
     * Updates the profile on the server only; keeping the local copy in step needs a separate
     * setUserInfo call.
     */
    override fun updateUserInfo(data: Map<String, String>): Single<SimpleResponse> {

        return apiHelper.updateUserInfo(data)
    }

    override fun forgotPassword(phone: String): Single<SimpleResponse> {
        return apiHelper.forgotPassword(phone)
    }

    override fun deleteRecurrentCharity(id: String): Single<RecurrentPaymentsInfoResponse> {
        return apiHelper.deleteRecurrentCharity(id)
    }

    override fun getPhoneBillInquiry(phoneNumber: String): Single<BillHistoryResponse> {
        return apiHelper.getPhoneBillInquiry(phoneNumber)
    }

    override fun submitIdentityVerification(body: RequestBody): Single<IdentityVerificationResponse> {
        return apiHelper.submitIdentityVerification(body)
    }

    override fun getRefundPenaltyAmount(refundRequest: RefundInquiryRequest): Single<RefundResponse> {
        return apiHelper.getRefundPenaltyAmount(refundRequest)
    }

    /**
     * Starts the OTP flow; loginWithOtp below sends the code back, and neither call stores
     * anything locally.
     */
    override fun requestOtp(data: MutableMap<String, String>): Single<OtpResponse> {
        return apiHelper.requestOtp(data)
    }

    /**
     * Uses the aliased third-party receipt type, not the body-insurance ReceiptResponse imported
     * above.
     */
    override fun getThirdPartyMyInsurance(id: Int): Single<ThirdPartyReceiptResponse> {
        return apiHelper.getThirdPartyMyInsurance(id)
    }

    override fun addShortcut(transactionId: String): Single<ShortcutsResponse> {
        return apiHelper.addShortcut(transactionId)
    }

    /**
     * Runs on the caller's thread with no Single wrapper, like every dbHelper call in this class.
     */
    override fun insert(card: DebitCard) = dbHelper.insert(card)

    override fun cancelTransaction(identifier: String): Single<SimpleResponse> {
        return apiHelper.cancelTransaction(identifier)
    }

    override fun removeFavoriteNumber(number: String): Single<FavoriteNumbersResponse> {
        return apiHelper.removeFavoriteNumber(number)
    }

    override fun addCredit(credit: String): Single<PaymentResponse> {
        return apiHelper.addCredit(credit)
    }

    override fun getCharityShowcase(): Single<CharityShowCaseResponse> = apiHelper.getCharityShowcase()

    override fun requestThirdPartyInsuranceTransaction(id: Int): Single<PaymentResponse> {
        return apiHelper.requestThirdPartyInsuranceTransaction(id)
    }

    override fun getPreviousPassengers(): Single<PassengersResponse> {
        return apiHelper.getPreviousPassengers()
    }

    /**
     * Returns the raw stored type value; isAuthorized and isOpen compare it with the type field of
     * LoginMode constants.
     */
    override fun getLoggedInModeType() = preferencesHelper.getLoggedInModeType()

    /**
     * Returns only the cards matching the given enabled flag, directly as a List, while
     * getAllCards returns every row without filtering.
     */
    override fun getCards(enabled: Boolean): List<DebitCard> = dbHelper.getCards(enabled)

    /**
     * The return type is inferred from apiHelper, as with orderThirdPartyInsurance below.
     */
    override fun inquireThirdPartyInsurance(partyInquiry: ThirdpartyInquiry) =
        apiHelper.inquireThirdPartyInsurance(partyInquiry)

    override fun searchAirports(match: String): Single<AirportsResponse> {
        return apiHelper.searchAirports(match)
    }

    /**
     * Id and query map are forwarded in order; the map's entries are passed through unchanged.
     */
    override fun getElement(@Path("id") id: String, @QueryMap data: Map<String, String>): Single<ElementResponse> {
        return apiHelper.getElement(id, data)
    }

    override fun getAllCards(): List<DebitCard> = dbHelper.getAllCards()

    override fun deleteMessage(body: RequestBody): Single<SimpleResponse> {
        return apiHelper.deleteMessage(body)
    }

    override fun getBodyZones(id: Int): Single<ZonesResponse> = apiHelper.getBodyZones(id)

    override fun orderThirdPartyInsurance(partyOrder: PartyOrder) =
        apiHelper.orderThirdPartyInsurance(partyOrder)

    /**
     * Asks preferencesHelper directly instead of comparing login mode types as isAuthorized and
     * isOpen do.
     */
    override fun isLoggedIn() = preferencesHelper.isLoggedIn()
    override fun submitSecretTransaction(
        @Path("secret") secret: String, @Body data: SecretTransactionRequest.SecretTransactionRequestBody
    ): Single<SecretTransactionResponse> {
        return apiHelper.submitSecretTransaction(secret, data)
    }

    override fun updateSecretTransaction(
        secret: String, identifier: String, data: CardPasswordRequest.CardPasswordRequestBody
    ): Single<SimpleResponse> {
        return apiHelper.updateSecretTransaction(secret, identifier, data)
    }

    /**
     * The amount is a String named in rial; no conversion or validation happens here.
     */
    override fun requestCreditWithdrawal(
        iban: String,
        amountRial: String
    ): Single<WithdrawalResponse> {
        return apiHelper.requestCreditWithdrawal(iban, amountRial)
    }

    override fun getIdentityVerification(): Single<IdentityVerificationResponse> {
        return apiHelper.getIdentityVerification()
    }

    /**
     * Accepts null, unlike setRefreshToken, whose parameter is non-null; release passes an empty
     * string through setCredentials.
     */
    override fun setAccessToken(accessToken: String?) = preferencesHelper.setAccessToken(accessToken)

    override fun updateReferer(refer: RefererBody): Single<ReferrerResponse> =
        apiHelper.updateReferer(refer)

    override fun requestUserBills(userBillsRequest: UserBillsRequest): Single<SavedBillsResponse> {
        return apiHelper.requestUserBills(userBillsRequest)
    }

    /**
     * Separate preference check from hasValue, though both take a single String.
     */
    override fun isStored(value: String): Boolean = preferencesHelper.isStored(value)

    override fun register(data: Map<String, String>): Single<SimpleResponse> =
        apiHelper.register(data)

    override fun uploadThirdPartyDocument(
        id: Int, type: Int, file: MultipartBody.Part, requestBody: RequestBody
    ): Single<UploadResponse> {
        return apiHelper.uploadThirdPartyDocument(id, type, file, requestBody)
    }

    override fun changePassword(oldPass: String, newPass: String): Single<SimpleResponse> =
        apiHelper.changePassword(oldPass, newPass)

    override fun saveSetting(setting: PaymentSetting) =
        preferencesHelper.saveSetting(setting)

    override fun getBodyDiscounts(): Single<DiscountListResponse> =
        apiHelper.getBodyDiscounts()

    /**
     * Synchronous preference read; after release it reflects the empty string that setCredentials
     * wrote.
     */
    override fun getRefreshToken(): String {
        return preferencesHelper.getRefreshToken()
    }

    override fun getSetting(): PaymentSetting = preferencesHelper.getSetting()

    /**
     * Type inferred from apiHelper; the mutable map from the OTP flow is passed unchanged.
     */
    override fun loginWithOtp(data: MutableMap<String, String>) =
        apiHelper.loginWithOtp(data)

    override fun getCities(provinceId: Int): Single<CityResponse> =
        apiHelper.getCities(provinceId)

    /**
     * True only when the stored type equals LOGGED_IN_MODE_SERVER.type; after release the stored
     * mode is logged-out, so this returns false.
     */
    override fun isOpen(): Boolean {
        return getLoggedInModeType() == LoginMode.LOGGED_IN_MODE_SERVER.type
    }

    override fun updateFavoriteNumber(userPhoneNumber: UserPhoneNumber): Single<FavoriteNumbersResponse> =
        apiHelper.updateFavoriteNumber(userPhoneNumber)

    override fun deleteUserBill(identifier: String): Single<SavedBillsResponse> {
        return apiHelper.deleteUserBill(identifier)
    }

    /**
     * Read side of the counter written by setLoginAttempts.
     */
    override fun getLoginAttempts(): Int = preferencesHelper.getLoginAttempts()

    /**
     * Stored only in preferences; sending it to the server is a separate call such as
     * updateNotificationId.
     */
    override fun saveFcmToken(token: String) = preferencesHelper.saveFcmToken(token)

    override fun getFcmToken(): String = preferencesHelper.getFcmToken()

    /**
     * Synchronous read from preferences; no request is made.
     */
    override fun getUniqueId(): String = preferencesHelper.getUniqueId()

    override fun changePasswordWithToken(phone: String, token: String, password: String) =
        apiHelper.changePasswordWithToken(phone, token, password)

    override fun setRefreshToken(refreshToken: String) =
        preferencesHelper.setRefreshToken(refreshToken)

    /**
     * The spread operator passes the vararg array's elements on as separate arguments; without it
     * the array would be handed over as one value.
     */
    override fun insertAll(vararg card: DebitCard) = dbHelper.insertAll(*card)

    override fun getElectricityBillInquiry(billId: String): Single<BillsResponse> {
        return apiHelper.getElectricityBillInquiry(billId)
    }

    override fun fetchPreRegisteredNumber(mobileNumber: String) =
        apiHelper.fetchPreRegisteredNumber(mobileNumber)

    /**
     * Same spread forwarding as insertAll, so one call can delete any number of cards, including
     * none.
     */
    override fun delete(vararg card: DebitCard) = dbHelper.delete(*card)

    override fun resendVerificationSms() = apiHelper.resendVerificationSms()

    override fun getThirdPartyCompanies(): Single<CompaniesResponse> =
        apiHelper.getThirdPartyCompanies()

    /**
     * Clears the debit card table; release does not call this, so cards survive a local logout
     * unless the caller removes them.
     */
    override fun deleteAll() = dbHelper.deleteAll()

    override fun getMehreDana(): Single<CurrentRequestsResponse> = apiHelper.getMehreDana()

    /**
     * Returns the ArrayList held by preferences; nothing here copies or sorts it.
     */
    override fun getRecentSearches(): ArrayList<RecentSearch> = preferencesHelper.getRecentSearches()

    /**
     * Operator and number are passed positionally; both are Strings, so their order must match
     * ApiService.getPhoneBillsInquiry.
     */
    override fun getPhoneBillsInquiry(
        operator: String,
        phoneNumber: String
    ): Single<BillHistoryResponse> {
        return apiHelper.getPhoneBillsInquiry(operator, phoneNumber)
    }

    override fun getLatestInviteesCount(data: Map<String, String>):
            Single<LatestInviteesCountResponse> {
        return apiHelper.getLatestInviteesCount(data)
    }

    /**
     * Returns RecentNumbers, the same type release resets through setUsedNumbers.
     */
    override fun getUserSession(): RecentNumbers = preferencesHelper.getUserSession()

    override fun getDriverDiscounts(): Single<DiscountsResponse> = apiHelper.getDriverDiscounts()

    override fun getWalletDetails(id: Int) = apiHelper.getWalletDetails(id)
    override fun verifyIdentity(verifyCode: String) = apiHelper.verifyIdentity(verifyCode)
    /**
     * Overwrites the stored value with the given object; release uses it with an empty
     * RecentNumbers.
     */
    override fun setUsedNumbers(usedNumbers: RecentNumbers) =
        preferencesHelper.setUsedNumbers(usedNumbers)

    override fun deleteReferId(id: String): Single<SimpleResponse> =
        apiHelper.deleteReferId(id)

    /**
     * Third-party counterpart of registerBodyRecipient; both forward the recipient request
     * unchanged and return UploadResponse.
     */
    override fun registerThirdPartyRecipient(recipientInfo: PartyRecipientInfoRequest): Single<UploadResponse> =
        apiHelper.registerThirdPartyRecipient(recipientInfo)
}
