/*
 * Holds the state of one third-party insurance order as it is filled in: the chosen vehicle, the
 * former policy and its discounts, covers and damages, the inquiry and invoices, the buyer's
 * details, delivery choices and document uploads. Every field is a mutable var that starts as
 * null, empty or false, and nothing here enforces an order in which they are set. Java
 * serialization of an instance also needs each non-null field's type to be serializable.
 */
package ir.mimelin.android.data.model.api.insurance

import androidx.annotation.Keep
import app.insurance.model.CarConstructionYear
import app.insurance.model2.CarTypes
import app.insurance.model2.Damage
import app.insurance.model2.InsuranceCity
import app.insurance.model2.InsuranceDayTimes
import app.insurance.model2.InsuranceDeliveryDay
import app.insurance.model2.InsuranceDistrict
import app.insurance.model2.InsuranceValidityDuration
import app.insurance.model2.InsuranceZone
import app.insurance.model2.InsureCompany
import app.insurance.model2.ThirdPartyCover
import app.insurance.model2.ThirdPartyDiscount
import app.insurance.model2.ThirdpartyInquiry
import app.insurance.model2.ThirdpartyInsuranceInvoice
import e.d.a.c.a
import java.io.Serializable

@Keep
class ThirdPartyInsuranceInfo : Serializable {
    
    var carTypes: CarTypes? = null
    var carBrand : CarTypes.CarBrand? = null
    var carModel : CarTypes.CarModel? = null
    var carConstructionYear : CarConstructionYear? = null
    var carOldInsureCompany : InsureCompany? = null

    /**
     * Although it starts as an empty string, the type is nullable, so readers must still handle
     * null once it is assigned.
     */
    var priceId: String? = ""


    var formerInsuranceStartDate: InsuranceDate? = null
    var formerInsuranceEndDate: InsuranceDate? = null
    var carReleaseDate: InsuranceDate? = null
    var thirdPartyDiscount: ThirdPartyDiscount? = null
    var thirdPartyDriverDiscount: ThirdPartyDiscount? = null
    var hasFormerInsuranceUse = false
    var thirdPartyCover : ArrayList<ThirdPartyCover> = arrayListOf()
    var validityDuration : ArrayList<InsuranceValidityDuration> = arrayListOf()
    var thirdPartyFinancialDamage: Damage? = null
    var thirdPartyLifeDamage: Damage? = null
    var driverLifeDamage: Damage? = null

    /*
    * third party insurance
    *
    * */
    var inquiry: ThirdpartyInquiry? = null
    var selectedPartyInsuranceInvoice: ThirdpartyInsuranceInvoice? = null
    /**
     * Both invoice lists are independent and nothing here derives one from the other or keeps the
     * selected invoice inside either.
     */
    var partyInvoice : ArrayList<ThirdpartyInsuranceInvoice> = arrayListOf()
    var filteredPartyInvoice : ArrayList<ThirdpartyInsuranceInvoice> = arrayListOf()

    /**
     * Nullable despite the false default, so a caller may store null as a third state; isExpress
     * below works the same way.
     */
    var isInstallment: Boolean?= false

    var receiptId: Int? = 0

    /*
    *
    * user detail
    * */
    var name: String = ""
    var mobileNumber: String = ""
    var landNumber: String = ""
    var gender: String = ""
    var birthday: String = ""
    var birthMonth: String = ""
    var birthYear: String = ""
    /**
     * Recomputed on every read by joining the three strings with dashes, without padding, unlike
     * InsuranceDate.formatDate.
     */
    val birthdayStr
        get() = "$birthYear-$birthMonth-$birthday"

    var zone: InsuranceZone? = null
    var city: InsuranceCity? = null
    var deliveryDay: InsuranceDeliveryDay? = null
    var isExpress: Boolean?= false
    var dayTime: InsuranceDayTimes? = null
    var address: String = ""
    var policyAddress: String = ""
    var postalCode: String = ""
    var userDescription: String = ""
    var userEmail: String = ""

    /**
     * Each upload flag and its matching path are set separately, and nothing here keeps them
     * consistent.
     */
    var isDocumentCarCardFrontUploaded : Boolean = false
    var isDocumentCarCardBackUploaded : Boolean = false
    var isDocumentCarPolicyUploaded : Boolean = false
    var documentCarCardFrontPath : String = ""
    var documentCarCardBackPath : String = ""
    var documentCarPolicyPath : String = ""

    var district : InsuranceDistrict? = null

    /**
     * Leaves out the lists, the inquiry, the district and the upload flags, and prints
     * thirdPartyDiscount under the label thirdPartyDiscountMonths.
     */
    override fun toString(): String {
        return "ThirdPartyInsuranceInfo(carTypes=$carTypes, carBrand=$carBrand, carModel=$carModel, carConstructionYear=$carConstructionYear, carOldInsureCompany=$carOldInsureCompany, priceId=$priceId, formerInsuranceStartDate=$formerInsuranceStartDate, formerInsuranceEndDate=$formerInsuranceEndDate, thirdPartyDiscountMonths=$thirdPartyDiscount, thirdPartyDriverDiscount=$thirdPartyDriverDiscount, hasFormerInsuranceUse=$hasFormerInsuranceUse, thirdPartyFinancialDamage=$thirdPartyFinancialDamage, thirdPartyLifeDamage=$thirdPartyLifeDamage, driverLifeDamage=$driverLifeDamage, isInstallment=$isInstallment, receiptId=$receiptId, selectedPartyInsuranceInvoice=$selectedPartyInsuranceInvoice, name='$name', mobileNumber='$mobileNumber', landNumber='$landNumber', gender='$gender', birthday='$birthday', birthMonth='$birthMonth', birthYear='$birthYear', zone=$zone, city=$city, deliveryDay=$deliveryDay, isExpress=$isExpress, dayTime=$dayTime, address='$address', policyAddress='$policyAddress', postalCode='$postalCode', userDescription='$userDescription', userEmail='$userEmail', documentCarCardFrontPath='$documentCarCardFrontPath', documentCarCardBackPath='$documentCarCardBackPath', documentCarPolicyPath='$documentCarPolicyPath')"
    }

    /**
     * A nested rather than inner class, so it holds no reference to an outer instance and
     * serializes on its own.
     */
    class InsuranceDate : a(), Serializable {
        // year-month-day, month and day padded to two digits
        fun formatDate(): String = "${h()}-${if (g() < 10) "0" + g() else g()}-${if (c() < 10) "0" + c() else c()}"
        /**
         * Wraps formatDate, so a value of 7 in either padded position is shown as 07 and 12 stays
         * 12.
         */
        override fun toString(): String {
            return "InsuranceDate:${formatDate()}"
        }
    }

}
