/*
 * Shows one request in a vertical list: a summary line, an address field with an update button,
 * and a policy button. The request arrives serialized in the arguments under "request".
 * showRequest keeps the latest copy, so both buttons act on its identifier. The presenter is
 * attached in initViews and detached in onDestroyView.
 */
package ir.mimelin.android.ui.evrato.insurance.dana.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.base.fragment.BaseFragment
import insurance.dana.detail.DanaDetailMvpPresenter
import insurance.dana.detail.DanaDetailMvpView
import ir.mimelin.android.R
import location.address.CurrentRequest

/** One Mehr-e Dana request: its state, a changed address sent as an update, and its policy file. */
class DanaDetailFragment : BaseFragment(), DanaDetailMvpView {
    lateinit var presenter: DanaDetailMvpPresenter<DanaDetailMvpView>
    private lateinit var request: CurrentRequest
    private lateinit var summary: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }

    override fun initViews(view: View) {
        presenter.attachView(this)
        val root = view as LinearLayout
        summary = TextView(view.context).also { root.addView(it) }
        // The summary view must exist before this call, because showRequest writes into it.
        showRequest(requireArguments().getSerializable("request") as CurrentRequest)
        val address = EditText(view.context).apply { setHint(R.string.dana_address); root.addView(this) }
        root.addView(Button(view.context).apply {
            setText(R.string.dana_update)
            // Only addressDetails is sent, with the field's raw text, so an empty field sends an
            // empty string.
            setOnClickListener { presenter.updateRequest(request.identifier, mapOf("addressDetails" to address.text.toString())) }
        })
        root.addView(Button(view.context).apply {
            setText(R.string.dana_policy)
            setOnClickListener { presenter.loadPdf(request.identifier) }
        })
    }

    override fun showRequest(request: CurrentRequest) {
        // The presenter may call this again after an update, and the buttons read this field at
        // click time.
        this.request = request
        summary.text = getString(R.string.dana_summary, request.info?.fullName ?: "",
            request.insuranceDetails?.statePersian ?: "", request.address?.addressDetails ?: "")
    }

    override fun openPdf(identifier: String, url: String?) = openWebView(identifier, url)

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    companion object {
        /**
         * Uses the same "request" key that initViews reads back.
         */
        fun newInstance(request: CurrentRequest) = DanaDetailFragment().apply { arguments = Bundle().apply { putSerializable("request", request) } }
    }
}
