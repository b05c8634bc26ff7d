/*
 * Hosts the insurance screens in one full-screen container. It starts on the introduction
 * fragment, swaps the entrance and detail fragments in on the back stack, and starts other
 * activities for the remaining kinds and lists. The requests list is started for a result and
 * hands back its chosen request as JSON, which is parsed here and opened in the detail fragment.
 */
package ir.mimelin.android.ui.evrato.insurance.dana

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.google.gson.Gson
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import insurance.dana.InsuranceType
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances.CurrentInsuranceActivity
import ir.mimelin.android.ui.evrato.insurance.dana.detail.DanaDetailFragment
import ir.mimelin.android.ui.evrato.insurance.dana.entrance.DanaEntranceFragment
import ir.mimelin.android.ui.evrato.insurance.dana.introduction.DanaIntroductionFragment
import ir.mimelin.android.ui.evrato.insurance.vehicle.myinsurances.MyInsurancesActivity
import location.address.CurrentRequest

/**
 * The insurance hub: the introduction list first; personal insurance is the Mehr-e Dana request
 * (entrance form, then its detail), the car and disaster kinds open their own screens, and the
 * ordered car policies and the Mehr-e Dana requests each have their list.
 */
class DanaActivity : BaseActivity(), HasSupportFragmentInjector {
    /**
     * Has to be set before any fragment asks for injection; reading it earlier throws.
     */
    lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        // On recreation the fragment manager restores the current fragment, so the introduction is
        // placed only on a first start. It isn't on the back stack, so back from it leaves the
        // activity.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, DanaIntroductionFragment()).commitNow()
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    /**
     * Any type other than the personal and disasters values, the car kinds among them, goes to the
     * vehicle screen with the type under the "type" extra. The other screens are named by a class
     * name string.
     */
    fun openInsurance(type: String) {
        when (type) {
            InsuranceType.PERSONAL.value -> show(DanaEntranceFragment())
            InsuranceType.DISASTERS.value -> startActivity(Intent().setClassName(this, DISASTERS_SCREEN))
            else -> startActivity(Intent().setClassName(this, VEHICLE_SCREEN).putExtra("type", type))
        }
    }

    fun openDetail(request: CurrentRequest) = show(DanaDetailFragment.newInstance(request))

    /** The ordered car policies. */
    fun openMyInsurances() {
        startActivity(Intent(this, MyInsurancesActivity::class.java))
    }

    /** The Mehr-e Dana requests; the one tapped there comes back and opens its detail. */
    fun openRequests() {
        @Suppress("DEPRECATION")
        startActivityForResult(Intent(this, CurrentInsuranceActivity::class.java), REQUESTS)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without data, or without the request extra, nothing happens, whatever the request code.
        val request = data?.getStringExtra(CurrentInsuranceActivity.EXTRA_REQUEST) ?: return
        if (requestCode == REQUESTS && resultCode == RESULT_OK) openDetail(Gson().fromJson(request, CurrentRequest::class.java))
    }

    companion object {
        private const val VEHICLE_SCREEN = "ir.mimelin.android.ui.evrato.insurance.vehicle.VehicleActivity"
        private const val REQUESTS = 61
        private const val DISASTERS_SCREEN = "ir.mimelin.android.ui.evrato.insurance.disasters.DisastersActivity"
    }
}
