/*
 * Holds the whole state of one car body insurance order in a single mutable object: car choice and
 * lookup lists, chosen covers, discounts, companies and bank, inquiry and invoice results,
 * delivery and visit details, and uploaded document flags and paths. Fields have no setters logic
 * or checks, so any screen can write any field in any order. Java serialization of this object
 * throws if any non-null field refers to a value whose class is not Serializable. `@Keep` stops
 * code shrinking from removing or renaming the class.
 */
package ir.mimelin.android.data.model.api.insurance

import androidx.annotation.Keep
import app.insurance.model.CarConstructionYear
import app.insurance.model.body.BodyBank
import app.insurance.model.body.BodyDiscount
import app.insurance.model.body.BodyInquiry
import app.insurance.model.body.BodyInsuranceInvoice
import app.insurance.model2.CarTypes
import app.insurance.model2.InsuranceCity
import app.insurance.model2.InsuranceDayTimes
import app.insurance.model2.InsuranceDeliveryDay
import app.insurance.model2.InsuranceDistrict
import app.insurance.model2.InsuranceZone
import app.insurance.model2.InsureCompany
import app.insurance.model2.ThirdPartyDiscount
import java.io.Serializable

@Keep
class BodyInsuranceInfo : Serializable {
    var carTypes: CarTypes? = null
    var carBrand: CarTypes.CarBrand? = null
    var carModel: CarTypes.CarModel? = null
    var carConstructionYear: CarConstructionYear? = null
    /**
     * Held as text and starts empty, so callers must parse it before any arithmetic; the same
     * holds for accessoryPrice.
     */
    var carPrice: String = "" // toman
    var accessoryPrice: String = ""
    /**
     * These lists start empty but are nullable, so readers must handle both an empty list and a
     * later assignment of null.
     */
    var carBodyDiscountList: ArrayList<BodyDiscount>? = ArrayList()
    var thirdPartyDiscountList: ArrayList<ThirdPartyDiscount>? = ArrayList()
    var bankList: ArrayList<BodyBank>? = ArrayList()
    var insuranceCompanyList: ArrayList<InsureCompany>? = ArrayList()


    /**
     * Maps start empty; a missing key returns null from get rather than false, so readers need a
     * default.
     */
    var mSelectedCovers: HashMap<String, Boolean> = HashMap()
    var mSelectedDiscounts: HashMap<String, Boolean> = HashMap()


    /**
     * Each chosen item starts null, and nothing here keeps it consistent with the lists above.
     */
    var mSelectedCarBodyDiscount: BodyDiscount? = null
    var mSelectedCarThirdPartyInsureCompany: InsureCompany? = null
    var mSelectedThirdPartyDiscount: ThirdPartyDiscount? = null
    var mSelectedLifeInsureCompany: InsureCompany? = null
    var mSelectedLongTermBank: BodyBank? = null
    /**
     * Starts null; its type must be Serializable for this object to serialize once the field is
     * set.
     */
    var mCarBodyInsuranceExpiryDate: e.d.a.c.a? = null

    // Inquiry
    var inquiry: BodyInquiry? = null

    // BodyInsuranceInvoice
    var bodyInvoice: ArrayList<BodyInsuranceInvoice> = ArrayList()
    /**
     * Nullable but defaults to false and 0, so null only appears if a caller assigns it.
     */
    var isInstallment: Boolean? = false
    var receiptId: Int? = 0

    /**
     * Nothing here checks that this invoice is one of the entries in bodyInvoice.
     */
    var selectedBodyInsuranceInvoice: BodyInsuranceInvoice? = null

    ////////////////////////////////  - DELIVERY DATA -  ////////////////////////////////
    var name: String = ""
    /**
     * Identity and contact values are plain strings that start empty, with no format checks here.
     */
    var nationalId: String = ""
    var mobileNumber: String = ""
    var landNumber: String = ""
    var gender: String = ""
    /**
     * Day, month and year are stored apart and joined only by getBirthdayStr.
     */
    var birthday: String = ""
    var birthMonth: String = ""
    var birthYear: String = ""
    var zone: InsuranceZone? = null
    var city: InsuranceCity? = null
    var district: InsuranceDistrict? = null
    var deliveryDay: InsuranceDeliveryDay? = null
    var isExpress: Boolean? = false
    var dayTime: InsuranceDayTimes? = null
    var address: String = ""
    var visitDay: InsuranceDeliveryDay? = null
    var visitTime: InsuranceDayTimes? = null
    var visitorAddress: String = ""
    var policyAddress: String = ""
    var postalCode: String = ""
    var userDescription: String = ""
    var userEmail: String = ""




    ////////////////////////////////  - DOCUMENTS -  ////////////////////////////////
    var isDocumentCarCardFrontUploaded: Boolean = false
    var isDocumentCarCardBackUploaded: Boolean = false
    var isDocumentCarPolicyUploaded: Boolean = false
    var isDocumentCarThirdPartyInsuranceUploaded: Boolean = false
    var isDocumentCarBodyInsuranceUploaded: Boolean = false
    var documentCarCardFrontPath: String = ""
    var documentCarCardBackPath: String = ""
    var documentCarOwnership: String = ""
    var documentCarThirdPartyInsurance: String = ""
    var documentCarBodyInsurance: String = ""



    /**
     * Joins year, month and day with dashes and adds no padding or checks, so month "3" stays "3"
     * and all-empty parts give "--".
     */
    fun getBirthdayStr(): String {
        return "$birthYear-$birthMonth-$birthday"
    }

    /**
     * Prints the car, selection, invoice, delivery and document path fields, with price keys
     * labelled carPriceToman and accessoryPriceToman; the visit fields, visitorAddress and upload
     * flags are not part of the string.
     */
    override fun toString(): String {
        return "BodyInsuranceInfo(carTypes=$carTypes, carBrand=$carBrand, carModel=$carModel, carConstructionYear=$carConstructionYear, carPriceToman='$carPrice', accessoryPriceToman='$accessoryPrice', carBodyDiscountList=$carBodyDiscountList, thirdPartyDiscountList=$thirdPartyDiscountList, bankList=$bankList, insuranceCompanyList=$insuranceCompanyList, mSelectedCovers=$mSelectedCovers, mSelectedDiscounts=$mSelectedDiscounts, mSelectedCarBodyDiscount=$mSelectedCarBodyDiscount, mSelectedCarThirdPartyInsureCompany=$mSelectedCarThirdPartyInsureCompany, mSelectedThirdPartyDiscount=$mSelectedThirdPartyDiscount, mSelectedLifeInsureCompany=$mSelectedLifeInsureCompany, mSelectedLongTermBank=$mSelectedLongTermBank, mCarBodyInsuranceExpiryDate=$mCarBodyInsuranceExpiryDate, inquiry=$inquiry, bodyInvoice=$bodyInvoice, isInstallment=$isInstallment, receiptId=$receiptId, selectedBodyInsuranceInvoice=$selectedBodyInsuranceInvoice, name='$name', nationalId='$nationalId', mobileNumber='$mobileNumber', landNumber='$landNumber', gender='$gender', birthday='$birthday', birthMonth='$birthMonth', birthYear='$birthYear', zone=$zone, city=$city, district=$district, deliveryDay=$deliveryDay, isExpress=$isExpress, dayTime=$dayTime, address='$address', policyAddress='$policyAddress', postalCode='$postalCode', userDescription='$userDescription', userEmail='$userEmail', documentCarCardFrontPath='$documentCarCardFrontPath', documentCarCardBackPath='$documentCarCardBackPath', documentCarThirdPartyInsurance='$documentCarThirdPartyInsurance', documentCarOwnership='$documentCarOwnership', documentCarBodyInsurance='$documentCarBodyInsurance')"
    }

}
