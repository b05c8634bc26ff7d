package app.main.insurance.ui.adapter.detailrows

/**
 * A place (province, city) offered in the insurance address forms.
 */
abstract class InsuranceItem {
    abstract val code: Int

    abstract val name: String

    abstract val description: String
}
