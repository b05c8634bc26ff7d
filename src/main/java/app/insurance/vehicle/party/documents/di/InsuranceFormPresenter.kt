/*
 * Drives the insurance document form. It uploads document pictures as multipart requests, maps the
 * form's ThirdPartyInsuranceInfo onto a PartyRecipientInfoRequest and submits it, and supplies
 * district, zone, province and city choices. Network calls share one pattern: show loading, run
 * the API observable through the scheduler transformer, observe it with a CallbackObserver bound
 * to the view, and add the subscription to the shared CompositeDisposable. Success handlers hide
 * loading first and act only when the response is non-null and reports success. Districts are
 * built in memory, while provinces and cities come from shared helper functions.
 */
package app.insurance.vehicle.party.documents.di

import app.api.service.CallbackObserver
import app.cards.CardStorage
import app.insurance.model.UploadResponse
import app.insurance.model2.InsuranceDistrict
import app.insurance.model2.PartyRecipientInfoRequest
import app.insurance.vehicle.loadCityList
import app.insurance.vehicle.loadProvinceList
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import thirdparty.insurance.response.ZonesResponse

class InsuranceFormPresenter<V : InsuranceFormMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    InsuranceFormMvpPresenter<V> {
    /**
     * Uploads the picture at realPath for one document slot. The same index is passed to the API
     * and echoed back through showUploadResult, so the view can mark exactly that slot as
     * succeeded or failed.
     */
    override fun uploadPicture(documentType: Int, realPath: String, index: Int) {
        val file = File(realPath)
        // OkHttp reads the file when the request body is written, not here. The multipart part is
        // named "picture" and carries the file's own name.
        val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
        val body = MultipartBody.Part.createFormData("picture", file.name, requestFile)
        mvpView?.showLoading()
        // Both the multipart part and the raw file body are sent, together with the document type
        // and slot index.
        val disposableObserver = apiService.uploadThirdPartyDocument(
            documentType, index,
            body, requestFile
        )
            .compose(
                schedulerProvider.schedulerTransformer()
            ).subscribeWith(object : CallbackObserver<UploadResponse?>(mvpView) {
                // The base error handling runs first; after it, the slot is reported as failed so
                // the view does not leave it pending.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mvpView?.showUploadResult(false, index)
                }

                override fun onSuccess(baseResponse: UploadResponse?) {
                    mvpView?.hideLoading()
                    // A null or unsuccessful response is shown as a connection error and marks the
                    // slot failed. On success, the server's info text is shown before the slot is
                    // marked uploaded.
                    if (baseResponse == null || !baseResponse.isSuccess) {
                        mvpView?.showMessage(R.string.connection_error)
                        mvpView?.showUploadResult(false, index)
                        return
                    }
                    mvpView?.showInfo(baseResponse.info)
                    mvpView?.showUploadResult(true, index)
                }
            })
        compositeDisposable.add(disposableObserver)
    }

    /**
     * Copies the form into the request and registers the recipient. A successful response shows
     * the server's info and then calls onInsuranceSubmitted.
     */
    override fun submitInsurance(mInfo: ThirdPartyInsuranceInfo) {
        val info = PartyRecipientInfoRequest()
        // receiptId must already be set on the form; a null value throws here, before any request
        // is sent.
        info.receiptId = mInfo.receiptId!!
        info.birthday = mInfo.birthdayStr
        info.name = mInfo.name
        info.gender = mInfo.gender
        info.mobilePhone = mInfo.mobileNumber
        info.homePhone = mInfo.landNumber
        // Optional choices fall back to defaults: a null district, city or delivery time becomes
        // id 0, and a null isExpress becomes false. For example, with no dayTime chosen,
        // deliveryTimeId is sent as 0.
        info.district = if (mInfo.district != null) mInfo.district?.districtId!! else 0
        info.address = mInfo.address
        info.cityId = if (mInfo.city != null) mInfo.city?.cityId!! else 0
        info.isExpress = if (mInfo.isExpress != null) mInfo.isExpress == true else false
        info.deliveryTimeId =
            if (mInfo.dayTime != null) mInfo.dayTime?.dayTimeId!! else 0
        info.policyAddress = mInfo.policyAddress
        info.description = mInfo.userDescription
        info.email = mInfo.userEmail
        mvpView?.showLoading()
        val disposableObserver = apiService.registerThirdPartyRecipient(info)
            .compose(
                schedulerProvider.schedulerTransformer()
            ).subscribeWith(object : CallbackObserver<UploadResponse?>(mvpView) {
                override fun onSuccess(baseResponse: UploadResponse?) {
                    mvpView?.hideLoading()
                    // A failed or null response returns silently after loading is hidden. No
                    // message is shown and onInsuranceSubmitted is not called.
                    if (baseResponse == null || !baseResponse.isSuccess) return
                    mvpView?.showInfo(baseResponse.info)
                    mvpView?.onInsuranceSubmitted()
                }
            })
        compositeDisposable.add(disposableObserver)
    }

    /**
     * Builds 22 districts locally with ids 1 through 22, in order, with no network request.
     */
    override fun loadDistricts() {
        val list = ArrayList<InsuranceDistrict>()
        list.add(InsuranceDistrict(1, "منطقه ۱"))
        list.add(InsuranceDistrict(2, "منطقه ۲"))
        list.add(InsuranceDistrict(3, "منطقه ۳"))
        list.add(InsuranceDistrict(4, "منطقه ۴"))
        list.add(InsuranceDistrict(5, "منطقه ۵"))
        list.add(InsuranceDistrict(6, "منطقه ۶"))
        list.add(InsuranceDistrict(7, "منطقه ۷"))
        list.add(InsuranceDistrict(8, "منطقه ۸"))
        list.add(InsuranceDistrict(9, "منطقه ۹"))
        list.add(InsuranceDistrict(10, "منطقه ۱۰"))
        list.add(InsuranceDistrict(11, "منطقه ۱۱"))
        list.add(InsuranceDistrict(12, "منطقه ۱۲"))
        list.add(InsuranceDistrict(13, "منطقه ۱۳"))
        list.add(InsuranceDistrict(14, "منطقه ۱۴"))
        list.add(InsuranceDistrict(15, "منطقه ۱۵"))
        list.add(InsuranceDistrict(16, "منطقه ۱۶"))
        list.add(InsuranceDistrict(17, "منطقه ۱۷"))
        list.add(InsuranceDistrict(18, "منطقه ۱۸"))
        list.add(InsuranceDistrict(19, "منطقه ۱۹"))
        list.add(InsuranceDistrict(20, "منطقه ۲۰"))
        list.add(InsuranceDistrict(21, "منطقه ۲۱"))
        list.add(InsuranceDistrict(22, "منطقه ۲۲"))
        mvpView?.showDistricts(list)
    }

    /**
     * Requests the zones of the given city and passes them to showDetail.
     */
    override fun loadDetail(cityId: Int) {
        mvpView?.showLoading()
        val disposableObserver = apiService.getThirdPartyZones(cityId)
            .compose(schedulerProvider.schedulerTransformer())
            .subscribeWith(object :
                CallbackObserver<ZonesResponse?>(mvpView) {
                override fun onSuccess(baseResponse: ZonesResponse?) {
                    mvpView?.hideLoading()
                    if (baseResponse == null || !baseResponse.isSuccess) return
                    // Zones reach the view only when both data and its zone list are non-null;
                    // otherwise nothing is shown beyond hiding the loading indicator.
                    if (mvpView != null) baseResponse.data?.zones?.let { mvpView?.showDetail(it) }
                }
            })
        compositeDisposable.add(disposableObserver)
    }

    /**
     * Province and city loading are delegated to the shared helper functions rather than
     * implemented in this presenter.
     */
    override fun loadProvinces() = loadProvinceList()

    override fun loadCities(provinceId: Int) = loadCityList(provinceId)
}
