/*
 * Shows a single CitiesFragment in a plain FrameLayout and hands that fragment's injection to the
 * injected CitiesFragmentInjector. The fragment is added only on a fresh start, because after
 * recreation the fragment manager restores it into the same container id.
 */
package ir.mimelin.android.ui.evrato.flight.cities.select_city

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.evrato.flight.di.cities.view.CitiesFragment
import app.evrato.flight.di.cities.view.CitiesFragmentInjector
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import javax.inject.Inject

/** Picks an airport for the flight search; the result carries it under EXTRA_AIRPORT. */
class CitiesListActivity : BaseActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var fragmentInjector: CitiesFragmentInjector<CitiesFragment>

    /**
     * The injector is typed for CitiesFragment only and is cast, unchecked, to the wider fragment
     * type the interface asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun supportFragmentInjector() = fragmentInjector as AndroidInjector<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLocale("fa")
        setContentView(FrameLayout(this).apply { id = R.id.container })
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().add(R.id.container, CitiesFragment()).commit()
    }

    companion object {
        /**
         * The flight search's CitiesFragment reads the chosen Airport from the result intent under
         * this key.
         */
        const val EXTRA_AIRPORT = "airport"
    }
}
