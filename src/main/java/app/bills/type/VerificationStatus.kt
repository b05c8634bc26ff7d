package app.bills.type

/**
 * The state of the user's identity verification; value is the server's word for it.
 */
enum class VerificationStatus(val value: String) {
    UNVERIFIED("unverified"),
    VERIFYING("verifying"),
    MISSING_DOCUMENTS("missingDocuments"),
    VERIFIED("verified"),
    REJECTED("rejected")
}
