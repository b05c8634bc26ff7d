package ir.mimelin.android.ui.evrato.insurance.vehicle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import app.insurance.model2.InsuranceCity
import app.insurance.model2.InsuranceDistrict
import app.insurance.model2.InsuranceZone
import app.insurance.vehicle.party.documents.di.InsuranceFormMvpView
import app.insurance.vehicle.party.documents.di.RecipientMvpPresenter
import app.ui.base.fragment.BaseFragment
import ir.mimelin.android.R
import location.address.City
import location.address.Province
import java.io.File

/**
 * A policy's recipient page: who receives it (name, mobile, address), where (province, then its
 * city, then the city's zone) and a picture of each document the order needs, picked, cropped and
 * uploaded under the receipt. The form goes to the step's presenter only when it is filled and
 * every required document is in.
 */
abstract class RecipientPage : BaseFragment(), InsuranceFormMvpView {
    private lateinit var fields: List<EditText>
    private lateinit var places: List<Spinner>
    private val documentButtons = ArrayList<Button>()
    private var city: City? = null
    private var zone: InsuranceZone? = null

    protected abstract val recipient: RecipientMvpPresenter

    /** The label of each document, numbered from 1; the first requiredDocuments of them must be in. */
    protected abstract val documents: List<Int>
    protected open val requiredDocuments: Int get() = documents.size
    protected abstract fun receiptId(): Int
    protected abstract fun isUploaded(number: Int): Boolean
    protected abstract fun setUploaded(number: Int, path: String)

    /** Adds a kind's own fields after the places. */
    protected open fun addFields(root: LinearLayout) {}

    /** Sends the filled form; city is the zone's entry for the picked city. */
    protected abstract fun submit(name: String, mobile: String, address: String, zone: InsuranceZone, city: InsuranceCity)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(inflater.context).apply { addView(LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }) }

    override fun initViews(view: View) {
        val root = (view as ScrollView).getChildAt(0) as LinearLayout
        fields = listOf(R.string.fullname, R.string.mobileNumber_hint, R.string.address).map { hint ->
            EditText(view.context).apply { setHint(hint); root.addView(this) }
        }
        places = listOf(R.string.dana_province, R.string.dana_city, R.string.vehicle_zone).map { root.addSpinner(it) }
        addFields(root)
        documents.forEachIndexed { i, label ->
            documentButtons.add(root.addButton(label) { openImagePicker(PICK + i + 1) })
            if (isUploaded(i + 1)) markUploaded(i + 1)
        }
        root.addButton(R.string.register) { send() }
        recipient.loadProvinces()
    }

    private fun send() {
        val (name, mobile, address) = fields.map { it.text.toString().trim() }
        val picked = zone?.cities?.firstOrNull { it.cityId == city?.cityCode }
        when {
            name.isEmpty() || !mobile.matches(Regex("09\\d{9}")) || address.isEmpty() || picked == null ->
                showMessage(R.string.vehicle_fill_form)
            (1..requiredDocuments).any { !isUploaded(it) } -> showMessage(R.string.vehicle_documents_missing)
            else -> submit(name, mobile, address, zone!!, picked)
        }
    }

    /** A picked image is cropped into this page's file for its document, then uploaded. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        val number = requestCode % 100
        val file = File(requireContext().cacheDir, "document_$number.jpg")
        when (requestCode - number) {
            PICK -> data?.data?.let { startImageCrop(it, Uri.fromFile(file), requireContext(), this, CROP + number) }
            CROP -> recipient.uploadPicture(receiptId(), file.path, number)
        }
    }

    override fun showUploadResult(success: Boolean, index: Int) {
        if (!success) return
        setUploaded(index, File(requireContext().cacheDir, "document_$index.jpg").path)
        markUploaded(index)
    }

    private fun markUploaded(number: Int) {
        documentButtons.getOrNull(number - 1)?.text = getString(R.string.vehicle_document_uploaded, getString(documents[number - 1]))
    }

    override fun showProvinces(provinces: ArrayList<Province>) =
        places[0].fill(provinces.map { it.provinceName }) { recipient.loadCities(provinces[it].provinceCode) }

    override fun showCities(cities: ArrayList<City>) =
        places[1].fill(cities.map { it.cityName }) {
            city = cities[it]
            recipient.loadDetail(cities[it].cityCode)
        }

    override fun showDetail(zones: ArrayList<InsuranceZone>) =
        places[2].fill(zones.map { it.name }) { zone = zones[it] }

    override fun showDistricts(districts: ArrayList<InsuranceDistrict>) = Unit

    companion object {
        private const val PICK = 100
        private const val CROP = 200
    }
}
