/*
 * Runs the flight booking flow as a stack of Fragmentation-library fragments inside a FlightView:
 * a city search form, outbound results, return results and passenger details. Each open method
 * starts its fragment with the shared searchInfo, sets the toolbar title and pushes that
 * fragment's class name onto fragmentStack. fragmentStack mirrors the fragment stack so that back
 * navigation can restore the matching title and the filter button. The filter button is a toolbar
 * overlay that only result pages show. The Persian locale is forced when the activity is created
 * and again after each configuration change.
 */
package ir.mimelin.android.ui.evrato.flight

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import ir.mimelin.android.R
import app.bills.type.LayoutParamsFactory
import app.bills.type.TripType
import app.flight.model.FlightInfo
import ir.mimelin.android.helper.HorizontalAnimator
import ir.mimelin.android.ui.base.view.BaseFragmentationActivity
import ir.mimelin.android.ui.useful.FilterItemView
import ir.mimelin.android.ui.evrato.flight.passengers.PassengersInformationFragment
import ir.mimelin.android.ui.evrato.flight.result.FlightResultFragment
import ir.mimelin.android.ui.evrato.flightsearch.cities.CitiesFragment
import app.util.LogUtils
import app.util.dpToPxInt
import me.yokeyword.fragmentation.anim.FragmentAnimator
import java.util.Stack
import javax.inject.Inject

class FlightActivity : BaseFragmentationActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private var isOutbound = false
    private var isReturn = false

    /**
     * Parsing to Int and back normalizes the extra, so "03" becomes "3" and matches VALUE_RESULT.
     * A missing extra, or one that makes toInt throw, falls back to VALUE_CITIES. Because the
     * value is lazy, it is first read in onCreate.
     */
    private val pageAction: String by lazy {
        try {
            intent?.extras?.getString(EXTRA_PAGE_ACTION)?.toInt()?.toString() ?: VALUE_CITIES
        } catch (ex: Exception) {
            VALUE_CITIES
        }

    }
    /**
     * A single lazy instance lets addFilterView and removeFilterView work on the same view.
     */
    private val filterView by lazy {
        createFilterView()
    }
    /**
     * Holds Class.toString() of each pushed page. Both result pages push the same string, so back
     * handling tells them apart by what lies below them.
     */
    private val fragmentStack = Stack<String>()
    // Named apart from BaseActivity.flightInfo, which holds the trip being paid for.
    private val searchInfo = FlightInfo()

    private lateinit var mView: FlightView


    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return HorizontalAnimator()
    }

    override fun getFragmentAnimator(): FragmentAnimator {
        return HorizontalAnimator()
    }

    fun addFilterView() {
        // addView throws IllegalStateException when filterView already has a parent, so a second
        // call while the button is shown is caught and changes nothing.
        try {
            // The button floats over the toolbar inside mToolbarParent, centered vertically at the
            // left edge with a 16dp margin.
            mView.mToolbarParent.addView(filterView, LayoutParamsFactory.createFrameWithGravity(LayoutParamsFactory.wrapContent, LayoutParamsFactory.wrapContent, Gravity.CENTER_VERTICAL or Gravity.LEFT).apply {
                leftMargin = 16.dpToPxInt()
            })
            filterView.invalidate()
        } catch (e: IllegalStateException) {
        }
    }

    private fun createFilterView(): FilterItemView {
        return FilterItemView(this).apply {
            setValues(R.string.tv_filter,
                    "",
                    R.drawable.ic_filter,
                    R.color.colorPrimaryDark)
            setOnClickListener { refreshTopResult() }
        }
    }

    private fun refreshTopResult() {
        // lastFragment is the top of the Fragmentation stack. Only a result page is refreshed; for
        // any other page the click is just logged.
        val topFragment = lastFragment
        if (topFragment is FlightResultFragment) {
            LogUtils.info("FlightActivity ,top fragment is a FlightResultFragment")
            topFragment.refresh()
        } else {
            LogUtils.info("FlightActivity ,top fragment is not a FlightResultFragment")
        }
    }

    /**
     * The title depends on trip type: one-way and round trip use different formats, both in
     * origin-then-destination order. A missing region shows as an empty string.
     */
    fun openOutboundResult() {
        start(FlightResultFragment.newInstance(searchInfo))
        isOutbound = true
        isReturn = false
        val originTitle = searchInfo.origin?.region ?: ""
        val destinationTitle = searchInfo.destination?.region ?: ""
        val title = when {
            searchInfo.tripType == TripType.ONE_WAY -> getString(R.string.formatFlightOneWay, originTitle, destinationTitle)
            else -> getString(R.string.formatReturnFlight, originTitle, destinationTitle)
        }
        updateToolbarTitle(title, R.drawable.rev_ic_arrow, true, false)
        addFilterView()
        fragmentStack.push(FlightResultFragment::class.java.toString())
    }

    /**
     * The title swaps the order to destination then origin, because this list shows the flight
     * back. addFilterView is not called here, so the button left by the outbound page stays.
     */
    fun openReturnResult() {
        LogUtils.info("FlightActivity , open result fragment for return ticket : $searchInfo")
        start(FlightResultFragment.newInstance(searchInfo, false, true))
        isOutbound = false
        isReturn = true
        val originTitle = searchInfo.origin?.region ?: ""
        val destinationTitle = searchInfo.destination?.region ?: ""
        val title = getString(R.string.flight_return_title, destinationTitle, originTitle)
        updateToolbarTitle(title, R.drawable.rev_ic_arrow, true, false)
        fragmentStack.push(FlightResultFragment::class.java.toString())
    }

    fun openPassengerInfo() {
        LogUtils.info("FlightActivity , open passenger information fragment for return ticket : $searchInfo")
        // The passenger form hides the filter button, because only result pages react to it.
        start(PassengersInformationFragment.newInstance(searchInfo))
        updateToolbar(R.string.passengers_info, R.drawable.rev_ic_arrow, true, false)
        fragmentStack.push(PassengersInformationFragment::class.java.toString())

        removeFilterView()


    }

    private fun removeFilterView() {
        try {
            mView.mToolbarParent.removeView(filterView)
        } catch (e: Exception) {
        }
    }

    /**
     * When isChanging is true, the icon and title change through the toolbar's change calls with
     * isReverse passed on. Forward navigation passes false and back navigation passes true.
     * Otherwise they are set directly.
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

    fun updateToolbarTitle(title: String, icon: Int, isChanging: Boolean, isReverse: Boolean) {
        if (isChanging) {
            mView.mToolbar.changeIcon(icon, isReverse)
            mView.mToolbar.changeTitleText(title, isReverse)
        } else {
            mView.mToolbar.setIcon(icon)
            mView.mToolbar.setTitle(title)
        }

    }


    /**
     * The forced locale is applied again after every configuration change, as in onCreate.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        setLocale("fa")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is set before FlightView is built, so the views are created after it is
        // applied.
        setLocale("fa")

        mView = FlightView(this)
        setContentView(mView)


        setFragmentAnimator(HorizontalAnimator())

        // Only the cities and result actions load a root fragment. The findFragment check skips
        // loading when a fragment of that class is already present, so a page that is already
        // there is not loaded twice.
        when (pageAction) {
            "1" -> {

            }
            VALUE_CITIES -> {
                // Load cities fragment for specify origin and destination
                if (findFragment(CitiesFragment::class.java) == null) {
                    loadRootFragment(R.id.container, CitiesFragment.newInstance(searchInfo))
                    updateToolbar(R.string.flight_tickets, R.drawable.rev_ic_arrow, true, false)
                    fragmentStack.push(CitiesFragment::class.java.toString())
                }
            }
            VALUE_RESULT -> {
                // Load flight results
                if (findFragment(FlightResultFragment::class.java) == null) {
                    loadRootFragment(R.id.container, FlightResultFragment.newInstance(searchInfo))
                    updateToolbar(R.string.flight_results, R.drawable.rev_ic_arrow, true, false)
                    fragmentStack.push(FlightResultFragment::class.java.toString())
                }
            }

            VALUE_OUTBOUND -> {

            }
            VALUE_RETURN -> {

            }
        }

        // The toolbar's action icon shares the hardware back path, so both keep fragmentStack in
        // step.
        mView.mToolbar.setOnActionIconClickListener { onBackPressedSupport() }


    }


    /**
     * super pops the fragment first, then the mirror stack is updated. For example, going back
     * from passenger details with [Cities, Result, Result] pops to [Cities, Result, Result minus
     * one]: the top Result sits on a Result, so it is the return list. With [Cities, Result], the
     * top sits on Cities, so it is the outbound list. If the stack becomes empty, the top is ""
     * and the activity finishes.
     */
    override fun onBackPressedSupport() {
        super.onBackPressedSupport()

        if (fragmentStack.empty()) {
            finish()
            return
        }

        fragmentStack.pop()
        val topElementInStack = if (fragmentStack.empty()) "" else fragmentStack.peek()
        if (topElementInStack == CitiesFragment::class.java.toString()) {
            updateToolbar(R.string.flight_tickets, R.drawable.rev_ic_arrow, true, true)
            removeFilterView()

        } else if (topElementInStack == FlightResultFragment::class.java.toString()) {

            // A result page over another one is the return list; the one over the search form
            // is the outbound list, titled as openOutboundResult titles it.
            isReturn = fragmentStack.size > 1 && fragmentStack[fragmentStack.size - 2] == topElementInStack
            // The trip type only picks the outbound title format; the return title is used
            // whenever isReturn is true.
            isOutbound = !isReturn
            val originTitle = searchInfo.origin?.region ?: ""
            val destinationTitle = searchInfo.destination?.region ?: ""
            val title = when {
                isReturn -> getString(R.string.flight_return_title, destinationTitle, originTitle)
                searchInfo.tripType == TripType.ONE_WAY -> getString(R.string.formatFlightOneWay, originTitle, destinationTitle)
                else -> getString(R.string.formatReturnFlight, originTitle, destinationTitle)
            }

            addFilterView()
            updateToolbarTitle(title, R.drawable.rev_ic_arrow, true, true)


        } else if ("" == topElementInStack) {
            finish()
        }

    }

    /**
     * The page-action values are strings because pageAction is compared as a String in onCreate's
     * when.
     */
    companion object {
        private const val EXTRA_PAGE_ACTION = "extra_page_action"

        private const val VALUE_CITIES = "2"

        private const val VALUE_RESULT = "3"

        private const val VALUE_OUTBOUND = "4"

        private const val VALUE_RETURN = "5"


    }
}
