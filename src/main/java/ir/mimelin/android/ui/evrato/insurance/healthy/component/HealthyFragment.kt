package ir.mimelin.android.ui.evrato.insurance.healthy.component

import androidx.fragment.app.Fragment

/** The health insurance page HealthyActivity loads as its root (page action 1). */
class HealthyFragment : Fragment() {
    companion object {
        fun newInstance() = HealthyFragment()
    }
}
