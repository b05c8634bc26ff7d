/*
 * Backs the body insurance recipient step: it uploads document photos, registers the recipient's
 * details for the receipt and fills the address pickers. Each action sends one request through the
 * base presenter's call helper and reports to the view from that helper's callback. Province and
 * city lists come from the shared extensions in VehicleCalls, while zones come from the
 * body-specific call.
 */
package app.insurance.vehicle.body.documents.di

import app.cards.CardStorage
import app.insurance.model.body.BodyRecipientInfoRequest
import app.insurance.vehicle.loadCityList
import app.insurance.vehicle.loadProvinceList
import app.ui.base.presenter.BasePresenter
import app.util.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class VehicleBodyDocumentPresenter<V : VehicleBodyDocumentMvpView>(
    dataManager: CardStorage,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), VehicleBodyDocumentMvpPresenter<V> {

    /**
     * The file is sent twice, as the multipart part named picture and as the raw body; the view
     * always gets the result with index, and new info only on success.
     */
    override fun uploadPicture(documentType: Int, realPath: String, index: Int) {
        val file = File(realPath)
        val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
        call(dataManager.uploadBodyDocument(documentType, index, MultipartBody.Part.createFormData("picture", file.name, requestFile), requestFile)) {
            if (it.isSuccess) mvpView?.showInfo(it.info)
            mvpView?.showUploadResult(it.isSuccess, index)
        }
    }

    override fun submitInsurance(info: BodyInsuranceInfo) {
        // Unset choices become 0 ids and a null isExpress becomes false, so the request is built
        // even from a partly filled form.
        val request = BodyRecipientInfoRequest(
            receiptId = info.receiptId ?: 0, birthday = info.getBirthdayStr(), name = info.name, gender = info.gender,
            mobilePhone = info.mobileNumber, homePhone = info.landNumber, district = info.district?.districtId ?: 0,
            address = info.address, cityId = info.city?.cityId ?: 0, isExpress = info.isExpress == true,
            visitTimeId = info.visitTime?.dayTimeId ?: 0, deliveryTimeId = info.dayTime?.dayTimeId ?: 0,
            visitorAddress = info.visitorAddress, policyAddress = info.policyAddress,
            description = info.userDescription, email = info.userEmail
        )
        call(dataManager.registerBodyRecipient(request)) {
            if (!it.isSuccess) return@call
            mvpView?.showInfo(it.info)
            mvpView?.onInsuranceSubmitted()
        }
    }

    override fun loadProvinces() = loadProvinceList()

    override fun loadCities(provinceId: Int) = loadCityList(provinceId)

    override fun loadDetail(cityId: Int) =
        call(dataManager.getBodyZones(cityId)) { it.data?.zones?.let { zones -> mvpView?.showDetail(zones) } }
}
