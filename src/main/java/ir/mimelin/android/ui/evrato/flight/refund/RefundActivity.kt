package ir.mimelin.android.ui.evrato.flight.refund

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity

/**
 * The flight-ticket refund screen: its fragments (the user's tickets, then the refund reason) are
 * shown in nav_host_fragment_evrato.
 */
class RefundActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host_fragment_evrato })
    }
}
