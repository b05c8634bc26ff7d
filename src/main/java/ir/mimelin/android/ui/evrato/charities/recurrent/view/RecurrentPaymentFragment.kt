package ir.mimelin.android.ui.evrato.charities.recurrent.view

import androidx.fragment.app.Fragment

/**
 * The recurrent-payment tab of the charities screen; the first commit holds nothing of its
 * content.
 */
class RecurrentPaymentFragment : Fragment() {

    companion object {
        fun newInstance() = RecurrentPaymentFragment()
    }
}
