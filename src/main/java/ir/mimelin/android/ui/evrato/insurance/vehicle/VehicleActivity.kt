/*
 * Runs a vehicle insurance flow in one activity: onCreate builds a VehicleView, adds a
 * NavHostFragment for vehicle_graph into its container and sets up the toolbar. Forward steps go
 * through the navigate* methods. Each one passes bodyInfo or thirdPartyInfo under the key "info",
 * switches the toolbar to a close icon and takes the extra "my insurances" icon off the toolbar.
 * onBackPressed pops the graph, then sets the toolbar to match the destination it landed on. mView
 * and navHostFragment are assigned in onCreate, so every other method here needs onCreate to have
 * run first.
 */
package ir.mimelin.android.ui.evrato.insurance.vehicle

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.bills.type.LayoutParamsFactory
import app.util.dpToPxInt
import androidx.navigation.Navigation
import dagger.android.DispatchingAndroidInjector
import ir.mimelin.android.R
import ir.mimelin.android.data.model.api.insurance.BodyInsuranceInfo
import ir.mimelin.android.data.model.api.insurance.ThirdPartyInsuranceInfo
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.evrato.insurance.vehicle.myinsurances.MyInsurancesActivity
import ir.mimelin.android.util.getDrawableCompat
import ir.mimelin.android.util.setDefaultStyle
import ir.mimelin.android.widget.CustomToolbar
import javax.inject.Inject
import dagger.android.support.HasSupportFragmentInjector

class VehicleActivity : BaseActivity(), HasSupportFragmentInjector {
    /** Variables */
    private val thirdPartyInfo = ThirdPartyInsuranceInfo()
    /**
     * Likewise passed by each body-insurance navigate method.
     */
    private val bodyInfo = BodyInsuranceInfo()
    /**
     * Built on first access, which is addIconToToolbar in onCreate after mView exists; the same
     * ImageView is then added and removed repeatedly.
     */
    private val myInsurancesIcon by lazy {
        // lazy instantiate
        buildMyInsurancesIcon()
    }

    /** Views */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>
    /**
     * Assigned in onCreate. Once added to mContainer, its id is the container's view id, which
     * every findNavController call here looks up.
     */
    lateinit var navHostFragment: NavHostFragment
    lateinit var mView: VehicleView

    /**
     * Pins the icon to the left of mToolbarParent, vertically centred with a 16dp margin. Adding a
     * view that already has a parent throws IllegalStateException, which is swallowed, so
     * onBackPressed can call this even when the icon is still attached.
     */
    private fun addIconToToolbar() {
        try {
            mView.mToolbarParent.addView(myInsurancesIcon, LayoutParamsFactory.createFrameWithGravity(
                    LayoutParamsFactory.wrapContent,
                    LayoutParamsFactory.wrapContent,
                    Gravity.CENTER_VERTICAL or Gravity.LEFT
            ).apply {
                leftMargin = 16.dpToPxInt()
            })
            myInsurancesIcon.invalidate()
        } catch (e: IllegalStateException) {
            // The icon is already attached to a parent
        }
    }

    /**
     * Applies a white tint over ic_past. Its click listener is attached in onCreate.
     */
    private fun buildMyInsurancesIcon(): ImageView = ImageView(this).apply {
        setImageDrawable(getDrawableCompat(context, R.drawable.ic_past))
        setColorFilter(Color.WHITE)
        setDefaultStyle()
        isClickable = true
    }

    /**
     * Each body-insurance step follows this pattern and differs only in its action id. It bundles
     * bodyInfo, navigates, animates the toolbar forward (isReverse false) to the body_insurance
     * title with a close icon, and removes the extra icon.
     */
    fun navigateBodyInsuranceFirst() {
        val bundle = Bundle()
        bundle.putSerializable("info", bodyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_body_insurance_first_fragment, bundle)
        updateToolbar(R.string.body_insurance, R.drawable.ic_close_gray, true, false)
        removeIconFromToolbar()
    }

    fun navigateBodyInsuranceSecond() {
        val bundle = Bundle()
        bundle.putSerializable("info", bodyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_body_insurance_second_fragment, bundle)
        updateToolbar(R.string.body_insurance, R.drawable.ic_close_gray, true, false)
        removeIconFromToolbar()
    }

    fun navigateBodyInsuranceThird() {
        val bundle = Bundle()
        bundle.putSerializable("info", bodyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_body_insurance_third_fragment, bundle)
        updateToolbar(R.string.body_insurance, R.drawable.ic_close_gray, true, false)
        removeIconFromToolbar()
    }

    fun navigateBodyInsuranceFourth() {
        val bundle = Bundle()
        bundle.putSerializable("info", bodyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_body_insurance_fourth_fragment, bundle)
        updateToolbar(R.string.body_insurance, R.drawable.ic_close_gray, true, false)
        removeIconFromToolbar()
    }

    /**
     * Starts a separate activity with no extras; this one stays on the back stack.
     */
    fun openMyInsurances() {
        startActivity(Intent(this, MyInsurancesActivity::class.java))
    }

    /**
     * The third-party steps follow the same pattern with thirdPartyInfo. Only the title varies:
     * second is third_party_car_info, fourth is supplementary, fifth is third_party_bank, and the
     * rest are third_party.
     */
    fun navigateThirdPartyFirst() {
        val bundle = Bundle()
        bundle.putSerializable("info", thirdPartyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_third_party_first_fragment, bundle)
        updateToolbar(R.string.third_party, R.drawable.ic_close_gray, true, false)
        removeIconFromToolbar()
    }

    fun navigateThirdPartySecond() {
        val bundle = Bundle()
        bundle.putSerializable("info", thirdPartyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_third_party_second_fragment, bundle)
        updateToolbar(R.string.third_party_car_info, R.drawable.ic_close_gray, true, false)
        removeIconFromToolbar()
    }

    fun navigateThirdPartyThird() {
        val bundle = Bundle()
        bundle.putSerializable("info", thirdPartyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_third_party_third_fragment, bundle)
        updateToolbar(R.string.third_party, R.drawable.ic_close_gray, true, false)
        removeIconFromToolbar()
    }

    fun navigateThirdPartyFourth() {
        val bundle = Bundle()
        bundle.putSerializable("info", thirdPartyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_third_party_fourth_fragment, bundle)
        updateToolbar(R.string.supplementary, R.drawable.ic_close_gray, true, false)

        removeIconFromToolbar()
    }

    fun navigateThirdPartyFifth() {
        val bundle = Bundle()
        bundle.putSerializable("info", thirdPartyInfo)
        Navigation.findNavController(this, navHostFragment.id).navigate(R.id.nav_action_third_party_fifth_fragment, bundle)
        updateToolbar(R.string.third_party_bank, R.drawable.ic_close_gray, true, false)
        removeIconFromToolbar()
    }

    /**
     * Called on every forward step whether or not the icon is attached; any exception is ignored.
     */
    private fun removeIconFromToolbar() {
        try {
            mView.mToolbarParent.removeView(myInsurancesIcon)
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * isChanging picks the change* calls, which take isReverse: forward steps pass false and
     * onBackPressed passes true. Otherwise setIcon and setTitle are used, and isReverse has no
     * effect. For example, onCreate passes (select_vehicle_insurance, ic_back, true, false), so
     * changeIcon and changeTitle run with isReverse false.
     */
    fun updateToolbar(title: Int, icon: Int, isChanging: Boolean, isReverse: Boolean) {
        if (isChanging) {
            mView.mToolbar.changeIcon(icon, isReverse)
            mView.mToolbar.changeTitle(title, isReverse)
        } else {
            mView.mToolbar.setIcon(icon)
            mView.mToolbar.setTitle(title)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Applies the same "fa" locale as onCreate again after each configuration change.
        setLocale("fa")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setLocale("fa")
        mView = VehicleView(this)
        setContentView(mView)

        // Must follow setContentView, because it adds to mView.mToolbarParent.
        addIconToToolbar()

        navHostFragment = NavHostFragment
                .create(R.xml.vehicle_graph)

        val transaction = supportFragmentManager.beginTransaction()
        // The tag and the container id come from mView, so mContainer must already be in the
        // layout.
        transaction.add(mView.mContainer.id, navHostFragment, "nav_host_fragment")
        transaction.commit()
        updateToolbar(R.string.select_vehicle_insurance, R.drawable.ic_back, true, false)
        // Routes the toolbar's action icon through onBackPressed, so the per-destination toolbar
        // restore below applies to it as well.
        mView.mToolbar.setOnActionIconClickListener(object : CustomToolbar.OnActionIconClickListener {
            override fun onActionIconClick() {
                this@VehicleActivity.onBackPressed()
            }
        })

        // Listener goes on the lazily built icon, which addIconToToolbar has already created.
        myInsurancesIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openMyInsurances()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Empties the bundle after super filled it. A recreated activity then gets no saved
        // fragment state, and onCreate's fresh NavHostFragment starts the graph again.
        outState.clear()
    }

    override fun onBackPressed() {
        // navigateUp returns false at the graph's start destination, and super.onBackPressed then
        // handles it. Otherwise the toolbar is restored for the new current destination, with
        // isReverse true.
        if (Navigation.findNavController(this, navHostFragment.id).navigateUp()) {
            val navController = Navigation.findNavController(this, navHostFragment.id)

            // Only the destinations listed here keep the activity open; any other landing
            // destination ends in finish().
            when (navController.currentDestination?.id) {
                // Back at the first third-party screen: restores the back icon and the selection
                // title, and re-adds the extra icon.
                R.id.fragment_first_third_party_fragment -> {
                    updateToolbar(R.string.select_vehicle_insurance, R.drawable.ic_back, true, true)
                    addIconToToolbar()
                }
                R.id.fragment_third_fragment -> {
                    updateToolbar(R.string.third_party_car_info, R.drawable.ic_close_gray, true, true)
                    removeIconFromToolbar()
                }
                R.id.fragment_second_think_party -> {
                    // Requires carOldInsureCompany and its id to be set, because the !!
                    // throws on null.
                    val carDetailDialog = thirdPartyInfo.carOldInsureCompany?.id!!

                    // A negative id calls onBackPressed again, which pops one more destination and
                    // re-runs this when on the destination it reaches next.
                    if (carDetailDialog < 0) {
                        onBackPressed()
                    } else {
                        updateToolbar(R.string.third_party, R.drawable.ic_close_gray, true, true)
                        removeIconFromToolbar()
                    }
                }
                // This branch and the next leave the extra icon as it is and only change the
                // title.
                R.id.fragment_discount_fragment -> {
                    updateToolbar(R.string.third_party_bank, R.drawable.ic_close_gray, true, true)
                }
                R.id.fragment_fourth_third_party_fragment -> {
                    updateToolbar(R.string.supplementary, R.drawable.ic_close_gray, true, true)
                }
                R.id.body_insurance_first_fragment_selection -> {
                    updateToolbar(R.string.body_insurance, R.drawable.ic_close_gray, true, true)
                }
                // These four destinations share the supplementary title.
                R.id.permanent_no_damage_history_fragment_selection,
                R.id.permanent_driving_license_history_selection,
                R.id.permanent_payed_installments_selection,
                R.id.permanent_no_financial_damage_selection -> {
                    updateToolbar(R.string.supplementary, R.drawable.ic_close_gray, true, true)
                }
                else -> finish()
            }
        } else super.onBackPressed()
    }

    /**
     * Returns navigateUp's result directly, without updating the toolbar.
     */
    override fun onSupportNavigateUp(): Boolean =
            Navigation.findNavController(this, navHostFragment.id).navigateUp()

    /**
     * Hands fragments the Dagger-injected dispatcher, which they use for their own injection.
     */
    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> =
            fragmentDispatchingAndroidInjector
}
