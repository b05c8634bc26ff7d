package ir.mimelin.android.ui.evrato.insurance.healthy.component

import androidx.fragment.app.Fragment

/**
 * The health insurance page HealthyActivity loads as its root (page action 1): an empty page, as the
 * first commit lacks the classes of its content.
 */
class HealthyFragment : Fragment() {
    companion object {
        fun newInstance() = HealthyFragment()
    }
}
