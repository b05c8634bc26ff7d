package insurance.dana

/** The insurance kinds the introduction list opens; value is what DanaActivity.openInsurance takes. */
enum class InsuranceType(val value: String) {
    DISASTERS("disasters"),
    THIRDPARTY("thirdparty"),
    BODY("body"),
    PERSONAL("personal")
}
