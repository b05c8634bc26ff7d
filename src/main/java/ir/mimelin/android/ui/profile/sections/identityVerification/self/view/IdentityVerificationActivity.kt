/*
 * Injects itself, sets the profile host layout, and on first creation only adds a NavHostFragment
 * for the identity-verification graph as the primary navigation fragment. After recreation, the
 * fragment manager restores the existing host, so no second one is added.
 */
package ir.mimelin.android.ui.profile.sections.identityVerification.self.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.android.di.provider.profile.sections.identityVerification.self.base.IdentityVerificationInjectorFactory
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.PresenterActivity
import dagger.android.support.HasSupportFragmentInjector

/**
 * Identity verification: a navigation host over the status, form, SMS-code and info steps, whose
 * fragments are injected through [dispatcher].
 */
class IdentityVerificationActivity : PresenterActivity(), HasSupportFragmentInjector {

    lateinit var injector: IdentityVerificationInjectorFactory<Any>

    lateinit var dispatcher: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so that dispatcher is set before restored fragments
        // attach and ask for their injection.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_host)
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.nav_identity_verification)
            // Making the host primary gives it the back presses, so back steps through the graph
            // before leaving the screen.
            supportFragmentManager.beginTransaction().add(R.id.profile_host, host).setPrimaryNavigationFragment(host).commit()
        }
    }
}
