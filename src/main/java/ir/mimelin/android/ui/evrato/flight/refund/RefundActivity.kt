/*
 * Hosts the refund flow. On a fresh start it creates a NavHostFragment for refund_graph inside a
 * FrameLayout and makes it the primary navigation fragment, so the system back press pops the
 * graph's back stack before it leaves the activity. Fragment injection goes through
 * fragmentInjector. The step fragments reach objectInjector through the activity.
 */
package ir.mimelin.android.ui.evrato.flight.refund

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.flight.refund.di.RefundMvpPresenter
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity

/**
 * The flight refund: my tickets → reason → passengers → pay way → result, one navigation graph
 * in the container BaseActivity finds by nav_host_fragment_evrato.
 */
class RefundActivity : BaseActivity(), HasSupportFragmentInjector {
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Read by MyTicketFragment, which casts its activity to this class to load tickets.
     */
    lateinit var objectInjector: RefundMvpPresenter<Any>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment_evrato })
        // After recreation, the fragment manager restores the host and its back stack, so a new
        // one is not created.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.refund_graph)
            // commitNow attaches the host before onCreate returns. The container id must match the
            // FrameLayout's id set just above.
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment_evrato, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
