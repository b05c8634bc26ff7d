/*
 * Models a three-level vehicle catalogue read from JSON by Gson: a car type holds brands, and each
 * brand holds models. All three classes extend InsuranceItem and answer its id, title and icon
 * queries from their own fields, so any level can be shown as a selectable item. Equality and
 * hashing are written out over every stored field, including the nested lists, so two trees are
 * equal only when they match level by level and in list order.
 */
package app.insurance.model2

import app.common.item.InsuranceItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * brandTitle and modelTitle have no accessor, yet they still count in equals, hashCode and
 * toString. Every constructor parameter has a default, so Kotlin also emits a no-argument
 * constructor.
 */
class CarTypes(
    @SerializedName("carType")
    val carType: String = "",
    @SerializedName("carTypeId")
    val carTypeId: Int = 0,
    @SerializedName("brandTitle")
    private val brandTitle: String = "",
    @SerializedName("modelTitle")
    private val modelTitle: String = "",
    @SerializedName("brands")
    val brands: ArrayList<CarBrand>? = ArrayList()
) : Serializable, InsuranceItem() {

    override fun getId(): Int {
        return carTypeId
    }

    /**
     * No icon field exists at this level, so every instance returns the same constant empty
     * string.
     */
    override fun getIconUrl(): String {
        return ""
    }

    override fun getTitle(): String {
        return carType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarTypes) return false

        if (carType != other.carType) return false
        if (carTypeId != other.carTypeId) return false
        if (brandTitle != other.brandTitle) return false
        if (modelTitle != other.modelTitle) return false
        // brands is nullable: two null lists compare as equal, and a null list never equals an
        // empty one.
        if (brands != other.brands) return false

        return true
    }

    /**
     * Folds fields with the 31-multiplier pattern in the same order as equals, so equal objects
     * hash alike; a null brands list adds 0.
     */
    override fun hashCode(): Int {
        var result = carType.hashCode()
        result = 31 * result + carTypeId
        result = 31 * result + brandTitle.hashCode()
        result = 31 * result + modelTitle.hashCode()
        result = 31 * result + (brands?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarTypes(carType=$carType, carTypeId=$carTypeId, brandTitle=$brandTitle, modelTitle=$modelTitle, brands=$brands)"
    }

    /**
     * The middle level of the tree is one brand with its icon and its models; id and name are
     * reached through getId and getTitle or the brandId and brandName views.
     */
    class CarBrand(
        @SerializedName("id")
        private val id: Int = 0,
        @SerializedName("name")
        private val name: String = "",
        @SerializedName("latinName")
        private val latinName: String = "",
        @SerializedName("iconUrl")
        private val icon: String = "",
        @SerializedName("models")
        val models: ArrayList<CarModel> = ArrayList()
    ) : Serializable, InsuranceItem() {

        override fun getId(): Int {
            return id
        }

        override fun getIconUrl(): String {
            return icon
        }

        override fun getTitle(): String {
            return name
        }

        val brandId: Int
            get() = id

        val brandName: String
            get() = name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CarBrand) return false

            if (id != other.id) return false
            if (name != other.name) return false
            if (latinName != other.latinName) return false
            if (icon != other.icon) return false
            // models is never null, so the lists are compared element by element through
            // CarModel.equals, in order.
            if (models != other.models) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            result = 31 * result + latinName.hashCode()
            result = 31 * result + icon.hashCode()
            result = 31 * result + models.hashCode()
            return result
        }

        override fun toString(): String {
            return "CarBrand(id=$id, name=$name, latinName=$latinName, icon=$icon, models=$models)"
        }
    }

    /**
     * The leaf level is a model that is identified by id and name only.
     */
    class CarModel(
        @SerializedName("id")
        private val id: Int = 0,
        @SerializedName("name")
        private val name: String = ""
    ) : Serializable, InsuranceItem() {

        override fun getId(): Int {
           return id
        }

        override fun getIconUrl(): String {
            return ""
        }

        override fun getTitle(): String {
            return name
        }

        val modelId: Int
            get() = id

        val modelName: String
            get() = name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CarModel) return false

            if (id != other.id) return false
            if (name != other.name) return false

            return true
        }

        /**
         * For example, id 2 and name "A" give 31 * 2 + "A".hashCode(), which is 62 + 65 = 127.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "CarModel(id=$id, name=$name)"
        }
    }
}
