package app.insurance.vehicle.party.documents.di

/**
 * What a policy's recipient page asks of its step's presenter (third-party or body): a document's
 * upload under the receipt, the provinces, a province's cities and a city's zones.
 */
interface RecipientMvpPresenter {
    /** documentType is the receipt the document belongs to; index, its number, comes back in showUploadResult. */
    fun uploadPicture(documentType: Int, realPath: String, index: Int)
    fun loadProvinces()
    fun loadCities(provinceId: Int)
    fun loadDetail(cityId: Int)
}
