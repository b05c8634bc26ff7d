/*
 * Lists the user's requests in a scroll view as text rows built by the showRequests callback. The
 * presenter is attached and asked to load in onCreate and is detached in onDestroy. Tapping a row
 * ends this activity with RESULT_OK and the row's request as JSON under EXTRA_REQUEST, which the
 * hub parses back.
 */
package ir.mimelin.android.ui.evrato.insurance.dana.currentinsurances

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.gson.Gson
import insurance.dana.currentinsurances.CurrentInsuranceInjectorProvider
import insurance.dana.currentinsurances.CurrentInsuranceView
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import location.address.CurrentRequest

/** The user's Mehr-e Dana requests, each with its state; a tapped one goes back to the hub, which opens its detail. */
class CurrentInsuranceActivity : BaseActivity(), CurrentInsuranceView {
    lateinit var presenter: CurrentInsuranceInjectorProvider<CurrentInsuranceView>
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(ScrollView(this).apply { addView(list) })
        presenter.attachView(this)
        presenter.loadRequests()
    }

    override fun showRequests(requests: ArrayList<CurrentRequest>) {
        list.removeAllViews()
        // An empty list shows one message row instead; the loop below then adds nothing.
        if (requests.isEmpty()) list.addView(TextView(this).apply { setText(R.string.dana_no_requests) })
        for (request in requests) {
            list.addView(TextView(this).apply {
                // A missing name, state or address shows as an empty string in the summary rather
                // than failing.
                text = getString(R.string.dana_summary, request.info?.fullName ?: "",
                    request.insuranceDetails?.statePersian ?: "", request.address?.addressDetails ?: "")
                setOnClickListener {
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_REQUEST, Gson().toJson(request)))
                    finish()
                }
            })
        }
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * The caller reads the result with this same key.
         */
        const val EXTRA_REQUEST = "request"
    }
}
