/*
 * Shows a search field above a scrolling list of airport buttons and feeds each edit of the field
 * to the presenter's search. The presenter answers through showAirports, which rebuilds every
 * button below the field; tapping one sets that airport as the activity's OK result and finishes
 * it. The presenter is attached in initViews and detached in onDestroyView.
 */
package app.evrato.flight.di.cities.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import app.flight.model.Airport
import app.ui.base.fragment.BaseFragment
import app.util.HtmlTextUtils
import ir.mimelin.android.R
import ir.mimelin.android.ui.evrato.flight.cities.select_city.CitiesListActivity

/** CitiesListActivity's list: a search field and the airports it finds; a tap returns one to the picker's caller. */
class CitiesFragment : BaseFragment(), CitiesMvpView {
    lateinit var presenter: CitiesPresenter<CitiesMvpView>
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The field and the buttons share this one vertical layout; initViews puts the field at
        // index 0.
        list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun initViews(view: View) {
        // Attached before the first search so its answer finds a view.
        presenter.attachView(this)
        list.addView(EditText(view.context).apply {
            setHint(R.string.city_search_hint)
            HtmlTextUtils.addTextChangeListener(this) { presenter.search(it) }
        })
        presenter.search("")
    }

    override fun showAirports(airports: List<Airport>) {
        // Removes every child after index 0, keeping the field: with the field and three buttons,
        // childCount 4 removes 3.
        list.removeViews(1, list.childCount - 1)
        airports.forEach { airport ->
            list.addView(Button(list.context).apply {
                text = getString(R.string.city_airport, airport.region, airport.name, airport.iataCode)
                setOnClickListener {
                    requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra(CitiesListActivity.EXTRA_AIRPORT, airport))
                    requireActivity().finish()
                }
            })
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
