/*
 * Models a JSON reply about the user's role, which Gson maps through the SerializedName keys. A
 * success flag and info text wrap a RoleData, which holds a trial flag and a Role. That Role's
 * dynamic part carries the current and upper UserRole plus score, flags and limits. Every property
 * has a default, so keys missing from the JSON keep those defaults and absent nested objects stay
 * null. The outer, dynamic and user-role levels extend SerializableModel, while RoleData and Role
 * do not. Hand-written toString overrides replace the generated ones and give each level its own
 * label.
 */
package app.model.user

import app.model.SerializableModel
import com.google.gson.annotations.SerializedName

data class RoleResponse(
    @SerializedName("success")
    private var success: Boolean = false,
    @SerializedName("data")
    var data: RoleData? = null,
    @SerializedName("info")
    private var info: String = ""

) : SerializableModel() {

    data class RoleData(
        @SerializedName("role")
        var role: Role? = null,
        @SerializedName("trial")
        var isTrial: Boolean = false,
    ) {
        data class Role(
            @SerializedName("dynamic")
            var dynamic: DynamicRole? = null,
        ) {
            data class DynamicRole(
                @SerializedName("userRole")
                var userRole: UserRole? = null,
                @SerializedName("upperRole")
                private var upperRole: UserRole? = null,
                @SerializedName("discount")
                private var discount: Boolean = false,
                @SerializedName("profit")
                private var porofit: Boolean = false,
                @SerializedName("maxReferIds")
                private var maxReferIds: Number = 0,
                @SerializedName("withdrawal")
                private var withdrawal: Boolean = false,
                @SerializedName("score")
                var score: Number = 0,
                @SerializedName("progressPercentage")
                private var progressPercentage: Int = 0,
                @SerializedName("lastModification")
                private var lastModification: Number = 0,
                @SerializedName("lastScores")
                private var lastScores: List<Any> = emptyList()
            ) : SerializableModel() {
                data class UserRole(
                    @SerializedName("name")
                    var name: String = "",
                    @SerializedName("persian")
                    private var persian: String = "",
                    @SerializedName("motto")
                    private var motto: String = "",
                    @SerializedName("logo")
                    private var logo: String = "",
                    @SerializedName("description")
                    private var description: String = ""
                ) : SerializableModel()

                /**
                 * Prints every field, private ones included, under the label Dynamic; data-class
                 * equals and hashCode stay generated.
                 */
                override fun toString(): String {
                    return "Dynamic(userRole=$userRole, upperRole=$upperRole, discount=$discount, porofit=$porofit, " +
                            "maxReferIds=$maxReferIds, withdrawal=$withdrawal, score=$score, " +
                            "progressPercentage=$progressPercentage, lastModification=$lastModification, " +
                            "lastScores=$lastScores)"
                }
            }
        }

        override fun toString(): String {
            return "Data(role=$role, isTrial=$isTrial)"
        }

    }

    /**
     * Logs the success flag as isSuccess under the label MyRoleResponse, so the printed names
     * differ from the class and the JSON keys.
     */
    override fun toString(): String {
        return "MyRoleResponse(isSuccess=$success, data=$data, info=$info)"
    }
}
