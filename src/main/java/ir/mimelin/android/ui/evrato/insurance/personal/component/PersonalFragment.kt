package ir.mimelin.android.ui.evrato.insurance.personal.component

import androidx.fragment.app.Fragment

/**
 * The personal insurance page PersonalActivity loads as its root (page action 1): an empty page, as
 * the first commit lacks the classes of its content.
 */
class PersonalFragment : Fragment() {
    companion object {
        fun newInstance() = PersonalFragment()
    }
}
